/*
 * Returns the number of group packs as the pager's page count; loaded data is required, since !!
 * throws otherwise.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.State
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData

internal class PagerPageCount(private val packGroupData: State<PackGroupData?>) : Function0<Int> {
    override fun invoke(): Int {
        return packGroupData.value!!.result!!.groupPack!!.size
    }
}
