package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource

import com.lorrilix.p8.R

// Shared composable lambda instances used by the subscription screen.
object `ComposableSingletons$SubscriptionScreenKt` {

    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1565215005, false) @Composable {
        // Tinted with white rather than text_color, so this back icon does not follow changes to
        // that color resource.
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "Back",
            tint = colorResource(R.color.white)
        )
    } as Function2<Composer, Int, Unit>

    /**
     * Returns the current field, so callers get whatever lambda_1 holds at the time of the call.
     */
    fun `getLambda_1$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_1
}
