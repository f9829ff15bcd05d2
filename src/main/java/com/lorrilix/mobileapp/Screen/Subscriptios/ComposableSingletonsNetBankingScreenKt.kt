/*
 * Builds five composable lambdas once, when the object is first initialized, and keeps them in
 * fields that the getters below hand back unchanged. They supply a title text, a back-arrow icon,
 * a bank list, a search icon and a mobile-number label. Each has the Composer-and-Int shape that
 * Compose content slots take. Colours, sizes and fonts come from app resources; the title and bank
 * names are fixed literals.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

// Shared composable lambda instances used by the net banking screen.
object `ComposableSingletons$NetBankingScreenKt` {

    /**
     * Each field is created with its own fixed key. Because it is a var, it can be replaced at
     * runtime, and the getter would then return the new lambda.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(995113340, false) @Composable {
        Text(
            "Net Banking",
            color = colorResource(R.color.text_color),
            fontSize = fontDimensionResource(R.dimen.eighteen_sp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1374932059, false) @Composable {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "Back",
            tint = colorResource(R.color.text_color)
        )
    } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-274317358, false) @Composable {
        // A new list is built each time this lambda composes. HDFC Bank is added inside apply and
        // the other three names follow, so BankList gets four names in this order.
        val elements = mutableListOf<String>().apply { add("HDFC Bank") }
        elements.add("Open Bank")
        elements.add("Open Bank Elite")
        elements.add("Open Bank Premium")
        BankList(
            bankList = elements
        )
    } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(272075283, false) @Composable {
        // The icon comes from a drawable painter rather than a vector, and its size is set
        // explicitly from the twenty_four_dp dimension resource.
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = "search",
            modifier = Modifier.size(dimensionResource(R.dimen.twenty_four_dp)),
            tint = colorResource(R.color.text_color)
        )
    } as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(-1738846562, false) @Composable {
        // Unlike the title, no colour, weight or font family is set here, so those come from
        // Text's defaults.
        Text(
            text = stringResource(R.string.enter_mobile),
            fontSize = fontDimensionResource(R.dimen.fourteen_sp)
        )
    } as Function2<Composer, Int, Unit>

    /**
     * Each getter returns the field's current value, so a reassigned field is what callers
     * receive.
     */
    fun `getLambda_1$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_1

    fun `getLambda_2$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_2

    fun `getLambda_3$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_3

    fun `getLambda_4$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_4

    fun `getLambda_5$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_5
}
