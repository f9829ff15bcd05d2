/*
 * Supplies fixed pieces of the edit-profile UI as shared lambda values: inset dividers, spacers,
 * an edit icon, empty image slots, and wrappers around lambdas held in other singleton objects.
 * Each value is created once, when the object is first accessed. The resources inside a body are
 * looked up every time it is composed, so configuration changes still apply. The wrapped values
 * follow Compose's calling convention, where a composable lambda takes its normal arguments plus a
 * Composer and an Int of change flags. That is why they are cast to plain FunctionN types.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.p8.R

// Shared composable lambdas of EditProfileScreen; the ones without a body here wrap the precompiled lambda classes.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsEditProfileScreenKt {
    /**
     * Padding comes before fillMaxWidth, so the line spans the parent width minus sixteen_dp on
     * each side. Its total height is one_dp plus four_dp above and below.
     */
    internal val lambda_1: @Composable () -> Unit = {
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                    vertical = dimensionResource(id = R.dimen.four_dp)
                )
                .fillMaxWidth(),
            thickness = dimensionResource(id = R.dimen.one_dp),
            color = colorResource(id = R.color.color_fill3)
        )
    }

    /**
     * Draws no content and only reserves ten_dp of height across the full width.
     */
    internal val lambda_10: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.ten_dp))
        )
    }

    /**
     * Grid item content whose Int is the item index; the body ignores it, so every index gets the
     * same three_dp gap.
     */
    internal val lambda_11: @Composable LazyGridItemScope.(Int) -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.three_dp))
        )
    }

    /**
     * Combines lambda_1's inset divider with lambda_11's three_dp gap in a single grid item. The
     * index is ignored here as well.
     */
    internal val lambda_12: @Composable LazyGridItemScope.(Int) -> Unit = {
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                    vertical = dimensionResource(id = R.dimen.four_dp)
                )
                .fillMaxWidth(),
            thickness = dimensionResource(id = R.dimen.one_dp),
            color = colorResource(id = R.color.color_fill3)
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.three_dp))
        )
    }

    /**
     * Wraps another singleton's lambda under a fixed key, with tracking off. Generic type
     * arguments are erased at run time, so the cast does not check them; a mismatch would only
     * surface when the lambda is called.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1155673720, false, ComposableSingletonsEditProfileScreenKt1.lambda1)
                as Function2<Composer, Int, Unit>

    /**
     * Accepts the PaddingValues it is given and draws nothing, so that padding is discarded.
     */
    internal val lambda_3: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(-1036516271, false, @Composable { _: PaddingValues -> })
                as Function3<PaddingValues, Composer, Int, Unit>

    /**
     * Loading slot for Coil's SubcomposeAsyncImage; the empty body shows nothing while the image
     * loads.
     */
    internal val lambda_4: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit> =
        composableLambdaInstance(-1683185737, false, @Composable { _: SubcomposeAsyncImageScope, _: AsyncImagePainter.State.Loading -> })
                as Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit>

    /**
     * Error slot of the same kind; nothing replaces the image when loading fails.
     */
    internal val lambda_5: Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> =
        composableLambdaInstance(-2013061183, false, @Composable { _: SubcomposeAsyncImageScope, _: AsyncImagePainter.State.Error -> })
                as Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit>

    /**
     * The ColumnScope receiver is what makes align(CenterHorizontally) available. Background comes
     * before the size and padding, so white fills the whole forty_dp square and the glyph sits
     * eight_dp inside it. If these resolve to 40dp and 8dp, the icon is drawn at 24dp.
     */
    internal val lambda_6: @Composable ColumnScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_edit),
            contentDescription = "Edit Profile",
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .width(dimensionResource(id = R.dimen.forty_dp))
                .height(dimensionResource(id = R.dimen.forty_dp))
                .padding(dimensionResource(id = R.dimen.eight_dp))
                .align(Alignment.CenterHorizontally),
            tint = Color.Black
        )
    }

    /**
     * Uses the same wrapping pattern as lambda_2, applied to the lambda10 value.
     */
    internal val lambda_7: Function2<Composer, Int, Unit> =
        composableLambdaInstance(692828410, false, ComposableSingletonsEditProfileScreenKt10.lambda10)
                as Function2<Composer, Int, Unit>

    internal val lambda_8: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-11034565, false, ComposableSingletonsEditProfileScreenKt11.lambda11)
                as Function2<Composer, Int, Unit>

    internal val lambda_9: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2057003968, false, ComposableSingletonsEditProfileScreenKt12.lambda12)
                as Function2<Composer, Int, Unit>
}
