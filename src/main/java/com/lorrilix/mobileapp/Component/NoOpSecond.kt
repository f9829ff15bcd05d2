/*
 * Holds a function value that does nothing when called, returning Unit.
 */
package com.lorrilix.mobileapp.Component

val noOpSecond = fun() { Unit }
