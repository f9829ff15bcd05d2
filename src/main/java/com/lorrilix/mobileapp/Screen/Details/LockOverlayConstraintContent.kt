/*
 * Draws the controls of a screen-lock overlay inside a ConstraintLayout: a white rounded pill
 * holding a lock icon, pinned to the bottom-start corner, and a two-line white caption placed to
 * its right. A locally remembered openState controls the pill: when true, the icon switches to the
 * open lock and an unlock label appears beside it. Tapping the pill hands openState and the two
 * caller-owned flags to UnlockTapAction and invokes what that returns. The function extends
 * ConstraintLayoutScope, so it can only be called from a ConstraintLayout content block, which
 * supplies createRefs and constrainAs.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
internal fun ConstraintLayoutScope.LockOverlayConstraintContent(
    isScreenLocked: MutableState<Boolean>,
    isBackPressed: MutableState<Boolean>
) {
    // The caption is anchored to lockRef's end edge, so the caption moves with the pill whenever
    // the pill changes width.
    val (lockRef, textRef) = createRefs()

    // remember keeps this flag across recompositions, but it starts again at false whenever this
    // composable leaves and re-enters the composition.
    val openState = remember {
        mutableStateOf(false)
    }

    // Modifier order matters here: the first padding sits outside the white background and acts as
    // a margin from the parent corner. The six-dp padding sits inside the rounded shape. Because
    // clickable comes after both paddings, only the inner area responds to taps.
    Row(modifier = Modifier
        .constrainAs(lockRef) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
        .padding(
            start = dimensionResource(id = R.dimen.sixteen_dp),
            bottom = dimensionResource(id = R.dimen.twelve_dp)
        )
        .height(dimensionResource(id = R.dimen.forty_dp))
        .background(
            Color.White,
            RoundedCornerShape(dimensionResource(id = R.dimen.twenty_dp))
        )
        .padding(dimensionResource(id = R.dimen.six_dp))
        .clickable(onClick = {
            UnlockTapAction(openState, isScreenLocked, isBackPressed)()
        }),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start) {

        // The painter is chosen again on each recomposition, so changing openState is enough to
        // swap the icon.
        val modifierLock =
            if (openState.value) painterResource(id = R.drawable.ic_lock_open) else painterResource(
                id = R.drawable.ic_lock
            )

        Icon(
            painter = modifierLock,
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.forty_dp))
                .width(dimensionResource(id = R.dimen.twenty_eight_dp)),
            contentDescription = "Lockscreen",
            tint = Color.Black
        )

        // The label is added only in the open state, and the pill's wrapContent width grows to fit
        // it, which also pushes the caption to the right.
        if (openState.value) {
            Text(
                text = stringResource(id = R.string.unlock_screen),
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(id = R.dimen.eight_dp),
                        end = dimensionResource(id = R.dimen.eight_dp)
                    )
                    .align(Alignment.CenterVertically),
                color = Color.Black,
                fontSize = fontDimensionResource(id = R.dimen.sixteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }


    // The start is linked to the pill and the end to the parent, with wrapContent width, so the
    // caption is centred in the space between those two anchors.
    Column(
        modifier = Modifier
            .constrainAs(textRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(lockRef.end)
                end.linkTo(parent.end)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
            .padding(
                start = dimensionResource(id = R.dimen.sixteen_dp),
                bottom = dimensionResource(id = R.dimen.eight_dp)
            )
            .wrapContentWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The fixed twenty-dp height keeps this bold line to one row.
        Text(
            text = stringResource(id = R.string.screen_locked),
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.twenty_dp)),
            color = Color.White,
            fontSize = fontDimensionResource(id = R.dimen.sixteen_sp),
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // This line has no height set, so its height follows the ten-sp text.
        Text(
            text = stringResource(id = R.string.tap_to_unlock),

            color = Color.White,
            fontSize = fontDimensionResource(id = R.dimen.ten_sp),
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

}
