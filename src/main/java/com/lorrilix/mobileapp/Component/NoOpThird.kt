/*
 * Holds a function value that does nothing when invoked, yielding Unit.
 */
package com.lorrilix.mobileapp.Component

val noOpThird = fun() { Unit }
