/*
 * Keeps the subscription screen's fixed Compose content in singleton lambdas, so each block is
 * built once and the same instance is reused. Each value wraps its block with
 * composableLambdaInstance, passing a fixed key and tracked set to false. The result is then cast
 * to the plain FunctionN type that a Compose content slot accepts. The slots are a white
 * back-arrow icon, a bordered "learn more" button body used in a RowScope, and two lazy-list items
 * that render the same grey billing note. Only the icon has a getter here; the other values are
 * internal, so only code in the same module can reach them.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.robotoFontFamily

/**
 * Holds no mutable state; each property is set once, when the object is first accessed.
 */
object `ComposableSingletons$SubscriptionScreenKt` {

    /**
     * Takes no receiver scope, so it fits a content slot that expects a composable with no scope.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1565215005, false,
        @Composable {
            // The tint is read from the white color resource on each composition, and "Back" is
            // the text that accessibility services announce for the icon.
            Icon(
                imageVector = Icons.Rounded.ArrowBackIosNew,
                contentDescription = "Back",
                tint = colorResource(R.color.white)
            )
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Returns the cached lambda_1 itself rather than building a new lambda, so every caller gets
     * the same instance.
     */
    fun `getLambda_1$app_nexgtvRelease`(): Function2<Composer, Int, Unit> = lambda_1

    /** Content of the "learn more" button. */
    internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        446342234, false,
        @Composable { _: RowScope ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = dimensionResource(R.dimen.one_dp),
                        color = Color(android.graphics.Color.parseColor("#DADCE0")),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.four_dp))
                    )
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.four_dp)))
                    .padding(
                        vertical = dimensionResource(R.dimen.twelve_dp),
                        horizontal = dimensionResource(R.dimen.eight_dp)
                    ),
                contentAlignment = Alignment.Center
            )
            {
                // The text is centered in a full-width Box whose modifier order matters. The
                // border is drawn first. The clip then trims content to the same four_dp rounded
                // corners. Padding comes last, so the text keeps the twelve_dp vertical and
                // eight_dp horizontal insets inside the outline. FontWeight(500) is the medium
                // weight.
                Text(
                    text = stringResource(R.string.learn_more_btn),
                    color = Color(android.graphics.Color.parseColor("#01875F")),
                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                    fontWeight =  FontWeight(500),
                    fontFamily = robotoFontFamily,
                )
            }
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /** Billing note shown as a lazy list item. */
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -1922013934, false,
        @Composable { _: LazyItemScope ->
            Text(
                text = stringResource(R.string.billing_more),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                style = TextStyle(
                    color = Color(android.graphics.Color.parseColor("#5F6368")),
                    fontSize = fontDimensionResource(R.dimen.twelve_sp),
                    fontWeight =  FontWeight(400),
                    fontFamily = robotoFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.fourteen_sp)
                )
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /** Billing note shown as a lazy list item. */
    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        -964636279, false,
        @Composable { _: LazyItemScope ->
            Text(
                text = stringResource(R.string.billing_more),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                style = TextStyle(
                    color = Color(android.graphics.Color.parseColor("#5F6368")),
                    fontSize = fontDimensionResource(R.dimen.twelve_sp),
                    fontWeight =  FontWeight(400),
                    fontFamily = robotoFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.fourteen_sp)
                )
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
