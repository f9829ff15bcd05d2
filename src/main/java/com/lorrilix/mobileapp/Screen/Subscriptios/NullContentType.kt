/*
 * A function that ignores its argument and always returns null for every input.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

class `NullContentType` : Function1<Any?, Void?> {
  public override operator fun invoke(it: Any?): Void? = null
}
