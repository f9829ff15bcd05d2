/*
 * A no-argument function that does nothing when invoked, returning Unit.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

internal class `EmptyClickAction` : Function0<Unit> {
  public override operator fun invoke() {
  }
}
