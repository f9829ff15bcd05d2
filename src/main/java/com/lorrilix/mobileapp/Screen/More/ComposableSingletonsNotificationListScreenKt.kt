/*
 * Provides fixed composable content for the notification list: a title from the
 * notification_center string, a back-arrow image, and two placeholder images typed for the loading
 * and error states of coil's SubcomposeAsyncImage. Each lambda is created once with a constant key
 * and no tracked inputs, so the same instance serves every composition. The title and back image
 * match the account screen's pair, and only the string and the keys differ.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.p8.R

object `ComposableSingletons$NotificationListScreenKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -489160971,
        tracked = false,
        block = @Composable {
            // The string and colour are resolved from resources at each composition, so they
            // follow the current configuration, such as locale or night mode.
            Text(
                text = stringResource(id = R.string.notification_center),
                color = colorResource(id = R.color.text_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.SansSerif
            )
        }) as Function2<Composer, Int, Unit>
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 212909460,
        tracked = false,
        block = @Composable {
            // Chained paddings add up rather than replace each other: eight_dp at the end,
            // eight_dp at the bottom and two_dp at the top, all outside the twenty_dp square that
            // is set afterwards.
            Image(
                painter = painterResource(id = R.drawable.back_icon),
                contentDescription = "back icon",
                modifier = Modifier
                    .padding(end = dimensionResource(id = R.dimen.eight_dp))
                    .padding(bottom = dimensionResource(id = R.dimen.eight_dp))
                    .padding(top = dimensionResource(id = R.dimen.two_dp))
                    .height(dimensionResource(id = R.dimen.twenty_dp))
                    .width(dimensionResource(id = R.dimen.twenty_dp))
            )
        }) as Function2<Composer, Int, Unit>
    /**
     * The receiver is coil's image scope. The Loading state arrives as it but is never read, so
     * every load still in progress shows the same placeholder.
     */
    internal val lambda_3: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit> = composableLambdaInstance(
        key = 1754943743,
        tracked = false,
        block = @Composable fun SubcomposeAsyncImageScope.(it: AsyncImagePainter.State.Loading) {
            // align is available because SubcomposeAsyncImageScope is a BoxScope; it centres the
            // seventy_dp square within the async image's bounds.
            Image(
                painter = painterResource(id = R.drawable.profile_placeholder),
                contentDescription = "Place Holder",
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.seventy_dp))
                    .height(dimensionResource(id = R.dimen.seventy_dp))
                    .align(alignment = Alignment.Center)
            )
        }) as Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit>
    /**
     * Shows the same placeholder as lambda_3 under the Error type, so a failed load looks the same
     * as one still loading. The Error state, including its throwable, is ignored.
     */
    internal val lambda_4: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> = composableLambdaInstance(
        key = -378760567,
        tracked = false,
        block = @Composable fun SubcomposeAsyncImageScope.(it: AsyncImagePainter.State.Error) {
            Image(
                painter = painterResource(id = R.drawable.profile_placeholder),
                contentDescription = "Place Holder",
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.seventy_dp))
                    .height(dimensionResource(id = R.dimen.seventy_dp))
                    .align(alignment = Alignment.Center)
            )

        }) as Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit>
}
