/*
 * Supplies the body of a lazy column as a single item built from SubscriptionScreenItem. The pager
 * and list states arrive in Ref.ObjectRef holders. The pack data, both selection positions, the
 * coroutine scope and the NavController are handed on unchanged, so the item shares its caller's
 * state.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class LazyColumnContent(
    private val pagerState: Ref.ObjectRef<PagerState>,
    private val listState: Ref.ObjectRef<LazyListState>,
    private val packGroupData: State<PackGroupData?>,
    private val selectedPlanPosition: MutableIntState,
    private val selectedPackGroupPosition: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Built once per invoke, outside the item block; the block then calls it with the
        // LazyItemScope as receiver.
        val subscriptionHeaderContent = SubscriptionScreenItem(
            pagerState = pagerState, listState = listState,
            packGroupData = packGroupData, selectedPlanPosition = selectedPlanPosition,
            selectedPackGroupPosition = selectedPackGroupPosition,
            coroutineScope = coroutineScope, navController = navController
        )
        lazyColumn.item {
            subscriptionHeaderContent(this)
        }
    }
}
