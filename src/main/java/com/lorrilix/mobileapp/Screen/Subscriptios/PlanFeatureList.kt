/*
 * Fills a lazy list with one PlanFeatureItem row per groupDescription entry of the plan.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Model.Plans.Result

internal class PlanFeatureList(private val planData: MutableState<Result?>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The count is taken when the list builds, and a null plan or list throws here.
        scope.items(
            count = planData.value!!.groupDescription!!.size,
            itemContent = { PlanFeatureItem(
                planData
            )(this, it) }
        )
    }

}
