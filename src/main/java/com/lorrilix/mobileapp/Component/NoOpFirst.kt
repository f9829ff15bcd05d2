/*
 * Holds a function value that does nothing when invoked, returning Unit.
 */
package com.lorrilix.mobileapp.Component

val noOpFirst = fun() { Unit }
