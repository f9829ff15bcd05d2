package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * Always emits exactly four cells of the same fixed content, whatever data has loaded.
 */
private object FourItemsGridContent : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) = lazyGridScope.items(
        count = 4,
        itemContent = `ComposableSingletons$MoreScreenKt`.`lambda-4`
    )
}
