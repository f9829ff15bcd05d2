/*
 * Maps a position to a key by applying key to items at that index.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

class `ItemKeyProvider`(
  private val key: Function1<Any?, Any>,
  private val items: List<Any>,
) : Function1<Int, Any> {
  public override operator fun invoke(it: Int): Any = key.invoke(items[it])
}
