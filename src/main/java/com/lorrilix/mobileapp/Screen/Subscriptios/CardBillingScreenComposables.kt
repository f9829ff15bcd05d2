/*
 * Holds seven composable lambdas, each stored as a top-level value so it can be passed directly
 * wherever a `@Composable () -> Unit` slot is expected. Five of them draw a gray prompt at the
 * fourteen_sp size with sixteen_sp line height. The "MM", "YY" and "***" prompts are centered; the
 * two sentence prompts are not.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R

/**
 * Only forwards to CardBillingScreenLambda1, wrapped so it can be handed around as a value.
 */
internal val `lambda-1`: @Composable () -> Unit = { CardBillingScreenLambda1() }

/**
 * Only forwards to CardBillingScreenLambda2, in the same way as the value above.
 */
internal val `lambda-2`: @Composable () -> Unit = { CardBillingScreenLambda2() }

/**
 * Card number prompt; it sets no textAlign, so it keeps the alignment of the inherited text style.
 */
internal val `lambda-3`: @Composable () -> Unit = {
    Text(
        text = "Enter the card number here",
        color = Color.Gray,
        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)

    )
}

/**
 * Month prompt, centered like the year and "***" prompts below.
 */
internal val `lambda-4`: @Composable () -> Unit = {
    Text(
        text = "MM",
        color = Color.Gray,
        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
        textAlign = TextAlign.Center,
        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
    )
}
internal val `lambda-5`: @Composable () -> Unit = {
    Text(
        text = "YY",
        color = Color.Gray,
        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
        textAlign = TextAlign.Center,
        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
    )
}

/**
 * Three asterisks, centered like the "MM" and "YY" prompts.
 */
internal val `lambda-6`: @Composable () -> Unit = {
    Text(
        text = "***",
        color = Color.Gray,
        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
        textAlign = TextAlign.Center,
        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
    )
}
/**
 * Card holder prompt, unaligned like the card number prompt.
 */
internal val `lambda-7`: @Composable () -> Unit = {
    Text(
        text = "Enter the card holder name",
        color = Color.Gray,
        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)

    )
}
