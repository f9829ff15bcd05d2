/*
 * Builds three composable lambdas once, when the object initializes: a billing-option title, a
 * back-arrow icon and a fixed "username@bank" text. Each is stored in a var field and returned as
 * is by its getter. Styling follows the net banking lambdas, with colour and sizes taken from app
 * resources.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

// Shared composable lambda instances used by the Razorpay options screen.
object `ComposableSingletons$RazorpayOptionsScreenKt` {

    /**
     * The title text comes from a string resource rather than a literal, unlike the net banking
     * title. Colour, size, weight and font match that title.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(449021694, false) @Composable {
        Text(
            stringResource(R.string.billing_option),
            color = colorResource(R.color.text_color),
            fontSize = fontDimensionResource(R.dimen.eighteen_sp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    } as Function2<Composer, Int, Unit>

    /**
     * This is the same back icon as on the net banking screen, but it is registered under a
     * different key and so is a separate instance.
     */
    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1563406563, false) @Composable {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "Back",
            tint = colorResource(R.color.text_color)
        )
    } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(304537083, false) @Composable {
        // Only the font size is set, so colour and font come from Text's defaults.
        Text(
            "username@bank",
            fontSize = fontDimensionResource(R.dimen.fourteen_sp)
        )
    } as Function2<Composer, Int, Unit>

    /**
     * These getters return the fields directly and add no logic, so replacing a field changes what
     * callers get.
     */
    fun `getLambda_1$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_1

    fun `getLambda_2$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_2

    fun `getLambda_3$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_3
}
