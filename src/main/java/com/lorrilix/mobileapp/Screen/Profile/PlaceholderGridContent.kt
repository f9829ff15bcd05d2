/*
 * Adds four fixed cells to a lazy grid. Each cell is drawn by the same item content and has no
 * key, span or content type.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.lazy.grid.LazyGridScope

internal object PlaceholderGridContent : Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        gridScope.items(
            count = 4, key = null, span = null, contentType = { null },
            itemContent = ComposableSingletonsEditProfileScreenKt.lambda_12
        )
    }
}
