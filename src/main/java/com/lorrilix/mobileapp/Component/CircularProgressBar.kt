/*
 * Composable that shows a circular spinner in the loader colour only while loading is true. When
 * loading is false it emits nothing, so it takes no space in the layout.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.lorrilix.p8.R

@Composable
fun circularProgressBar(
    loading: Boolean,
    modifier: Modifier
) {
    if (loading) {
        CircularProgressIndicator(
            modifier = modifier,
            color = colorResource(R.color.loader_color),
            trackColor = MaterialTheme.colorScheme.surfaceVariant
        )
    }
}
