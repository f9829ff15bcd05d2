/*
 * Single shared one-argument function that ignores its argument and always returns null.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object SeeAllGridItemKey : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
