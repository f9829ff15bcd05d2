/*
 * The exit offset ignores the measured height and always returns 2000 px downward.
 */
package com.lorrilix.mobileapp.NestedGraph

internal val HomeSlideOutOffset: (Int) -> Int = { fullHeight -> 2000 }
