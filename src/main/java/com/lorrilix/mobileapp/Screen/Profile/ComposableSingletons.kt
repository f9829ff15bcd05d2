/*
 * Holds ready-made composable lambdas for the profile screens: title texts, a rounded back-arrow
 * icon, a shimmering placeholder grid cell and a plus-icon overlay. Each is a val inside an
 * object, so it is built once and callers get the same lambda instance on every recomposition.
 * Strings, colors and dimensions are looked up inside each lambda during composition, so they
 * follow the current configuration. No member holds mutable state.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.p8.R

/**
 * Shared composable lambdas used by the user profile screen: back icons and
 * the "manage profile" title, plus the screen's other reusable content blocks.
 */
object ComposableSingletonsUserProfileKt {

    /**
     * Profile title in 18sp semibold with customFontFamily; lambda_3 renders the same thing, so a
     * style change made here does not reach it.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            androidx.compose.material3.Text(
                text = androidx.compose.ui.res.stringResource(R.string.profle),
                color = androidx.compose.ui.res.colorResource(R.color.text_color),
                fontSize = 18.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                fontFamily = com.example.sampleapp.ui.theme.customFontFamily,
            )
        }

    /**
     * Back arrow tinted with R.color.text_color; the Icon carries no click handling and uses a
     * bare Modifier. Its "Back" description is a literal rather than a string resource, so it is
     * not localized.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.Rounded.ArrowBackIosNew,
                contentDescription = "Back",
                modifier = androidx.compose.ui.Modifier,
                tint = androidx.compose.ui.res.colorResource(R.color.text_color),
            )
        }

    /**
     * Same profile title as lambda_1.
     */
    internal val lambda_3: @Composable () -> Unit =
        {
            androidx.compose.material3.Text(
                text = androidx.compose.ui.res.stringResource(R.string.profle),
                color = androidx.compose.ui.res.colorResource(R.color.text_color),
                fontSize = 18.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                fontFamily = com.example.sampleapp.ui.theme.customFontFamily,
            )
        }

    /**
     * Same back arrow as lambda_2.
     */
    internal val lambda_4: @Composable () -> Unit =
        {
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.Rounded.ArrowBackIosNew,
                contentDescription = "Back",
                modifier = androidx.compose.ui.Modifier,
                tint = androidx.compose.ui.res.colorResource(R.color.text_color),
            )
        }

    /**
     * Manage-profile title; unlike lambda_1 and lambda_3 it uses the platform SansSerif family
     * instead of customFontFamily.
     */
    internal val lambda_5: @Composable () -> Unit =
        {
            androidx.compose.material3.Text(
                text = androidx.compose.ui.res.stringResource(R.string.manage_profle),
                color = androidx.compose.ui.res.colorResource(R.color.text_color),
                fontSize = 18.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                fontFamily = androidx.compose.ui.text.font.FontFamily.SansSerif,
            )
        }

    /**
     * Same back arrow as lambda_2.
     */
    internal val lambda_6: @Composable () -> Unit =
        {
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.Rounded.ArrowBackIosNew,
                contentDescription = "Back",
                modifier = androidx.compose.ui.Modifier,
                tint = androidx.compose.ui.res.colorResource(R.color.text_color),
            )
        }

    /**
     * Same manage-profile title as lambda_5.
     */
    internal val lambda_7: @Composable () -> Unit =
        {
            androidx.compose.material3.Text(
                text = androidx.compose.ui.res.stringResource(R.string.manage_profle),
                color = androidx.compose.ui.res.colorResource(R.color.text_color),
                fontSize = 18.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                fontFamily = androidx.compose.ui.text.font.FontFamily.SansSerif,
            )
        }

    /**
     * Same back arrow as lambda_2.
     */
    internal val lambda_8: @Composable () -> Unit =
        {
            androidx.compose.material3.Icon(
                imageVector = androidx.compose.material.icons.Icons.Rounded.ArrowBackIosNew,
                contentDescription = "Back",
                modifier = androidx.compose.ui.Modifier,
                tint = androidx.compose.ui.res.colorResource(R.color.text_color),
            )
        }

    /**
     * Grid item content that receives the item index but ignores it, so every cell draws an
     * identical placeholder. The Box has no children, so the explicit size is what gives it any
     * area. clip is applied before shimmerEffect, which keeps whatever shimmerEffect draws inside
     * the rounded corners.
     */
    internal val lambda_9: @Composable LazyGridItemScope.(Int) -> Unit =
        {
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .size(androidx.compose.ui.res.dimensionResource(R.dimen.hundred_twenty_dp))
                    .clip(androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.res.dimensionResource(R.dimen.eight_dp)))
                    .shimmerEffect()
            )
        }

    /**
     * The ColumnScope receiver lets this be passed as column content. The transparent background
     * paints nothing.
     */
    internal val lambda_10: @Composable ColumnScope.() -> Unit =
        {
            androidx.compose.foundation.layout.Box(modifier = androidx.compose.ui.Modifier.background(androidx.compose.ui.graphics.Color.Transparent)) {
                // Width and height both use thrity_six_dp, so the icon is square. The tint is
                // fixed white rather than R.color.text_color, so it does not follow that color
                // resource the way the back arrows do.
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(R.drawable.ic_plus),
                    contentDescription = "",
                    modifier = androidx.compose.ui.Modifier
                        .width(androidx.compose.ui.res.dimensionResource(R.dimen.thrity_six_dp))
                        .height(androidx.compose.ui.res.dimensionResource(R.dimen.thrity_six_dp))
                        .align(androidx.compose.ui.Alignment.Center),
                    tint = androidx.compose.ui.graphics.Color.White
                )
            }
        }
}
