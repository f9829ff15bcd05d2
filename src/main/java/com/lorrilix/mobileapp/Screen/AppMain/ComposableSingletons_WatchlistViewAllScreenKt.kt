/*
 * Builds the top bar of a watchlist view-all screen. lambda_2 creates a centered top app bar and
 * passes lambda_1 in as its title slot, so the title's look and the bar's colours are set in
 * separate values.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R

/**
 * Opt-in is needed because the Material3 centered top app bar and its colour defaults are marked
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletons_WatchlistViewAllScreenKt {

    internal val lambda_1 = @Composable{
        Text(text = stringResource(R.string.watchlist), color = colorResource(R.color.text_color),
            fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
    }

    internal val lambda_2 = @Composable {
        // titleContentColor matches the container colour. The title still shows because lambda_1
        // gives Text an explicit text_color, which overrides the inherited content colour.
        CenterAlignedTopAppBar(title = lambda_1, colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(R.color.bg_color),
            titleContentColor = colorResource(R.color.bg_color)))
    }
}
