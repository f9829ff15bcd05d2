package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.p8.R

class LiveTvDetailScreenConstraintLayoutContent(
    private val constraintScope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit
) {
    // Loading placeholder: a spinner over the player area and shimmer blocks for the details below.
    @Composable
    operator fun invoke() {
        // Read the helpers hash before reset() so that the value after this pass can be compared
        // with the one from the previous pass.
        val helpersHashCode = constraintScope.helpersHashCode
        // Clear the constraints and refs left by the last composition; without this, createRefs()
        // and constrainAs() would pile up on earlier ones.
        constraintScope.reset()
        with(constraintScope) {

            // Each block below links its top to the bottom of the one before, so they stack down
            // from the player area in this order.
            val (layoutPlayerRef, layoutHeadingRef, layoutLiveProgressRef, layoutRadioGroupRef,
                layoutContinuereadingRef, layoutContentDetailRef, layoutFunctionRef) = createRefs()

            // The 1.78f aspect ratio gives a roughly 16:9 area, so at 360dp wide the spinner box
            // is about 202dp tall.
            Box(
                modifier = Modifier
                    .constrainAs(layoutPlayerRef) {
                        top.linkTo(parent.top)
                    }
                    .fillMaxWidth()
                    .aspectRatio(1.78f),
                contentAlignment = Alignment.TopStart

            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.primary_color),
                    strokeWidth = dimensionResource(id = R.dimen.four_dp)
                )

            }

            // Padding comes before width, so the 80dp square is inset by 16dp and the whole box
            // takes 112dp across; clip follows the padding, so the rounded corners land on the
            // square itself.
            Box(
                modifier = Modifier
                    .constrainAs(layoutHeadingRef) {
                        top.linkTo(layoutPlayerRef.bottom)

                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp))
                    .width(dimensionResource(id = R.dimen.eighty_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                    .aspectRatio(1f)
                    .shimmerEffect()

            )

            // The column's top is tied to the heading box's outer edge, padding included, so its
            // first bar starts 16dp above the square.
            Column(
                modifier = Modifier.constrainAs(layoutLiveProgressRef) {
                    top.linkTo(layoutHeadingRef.top)
                    start.linkTo(layoutHeadingRef.end)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the column from the heading's end to the
                    // parent's end, and the 16dp end padding then keeps it off the screen edge.
                    width = Dimension.fillToConstraints
                }.padding(
                    end = dimensionResource(id = R.dimen.sixteen_dp)
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                        .height(dimensionResource(id = R.dimen.twenty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                        .shimmerEffect()

                )

                // The 4dp top padding separates the two text bars.
                Box(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.four_dp))
                        .width(dimensionResource(id = R.dimen.hundred_eighty_dp))
                        .height(dimensionResource(id = R.dimen.twenty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                        .shimmerEffect()

                )
            }

            Box(
                modifier = Modifier
                    .constrainAs(layoutRadioGroupRef) {
                        top.linkTo(layoutHeadingRef.bottom)
                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp))
                    .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                    .height(dimensionResource(id = R.dimen.twenty_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                    .shimmerEffect()

            )
            Box(
                modifier = Modifier
                    .constrainAs(layoutContinuereadingRef) {
                        top.linkTo(layoutRadioGroupRef.bottom)
                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp))
                    .height(dimensionResource(id = R.dimen.sixty_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                    .shimmerEffect()

            )
            Box(
                modifier = Modifier
                    .constrainAs(layoutContentDetailRef) {
                        top.linkTo(layoutContinuereadingRef.bottom)
                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp))
                    .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                    .height(dimensionResource(id = R.dimen.twenty_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                    .shimmerEffect()

            )

            Row (
                modifier = Modifier
                    .constrainAs(layoutFunctionRef) {
                        top.linkTo(layoutContentDetailRef.bottom)
                    }
                    .padding(dimensionResource(id = R.dimen.sixteen_dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ){
                // Each tile is 150dp square, and every tile after the first carries 16dp of start
                // padding as a gap.
                Box(
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                        .shimmerEffect()

                )
                Box(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.sixteen_dp))
                        .width(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                        .shimmerEffect()

                )
                Box(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.sixteen_dp))
                        .width(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .height(dimensionResource(id = R.dimen.hundred_fifty_dp))
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                        .shimmerEffect()

                )
            }



        }

        // Compare with the hash read before reset(), so onHelpersChanged() runs only when this
        // pass changed the helpers.
        if (constraintScope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }

}
