/*
 * Draws the plans screen's body inside a ConstraintLayout, choosing the content from the current
 * PlanData. A response code of 200 with a non-empty result shows a lazy list of plan cards. A 200
 * with a null or empty result shows an animation above a no-active-plan message. Any other code,
 * or null data, shows a rounded shimmer placeholder. The buy-now button is composed in every case,
 * and its visibility follows a flag that is written from canBuy earlier in the same composition.
 * Small function classes supply the list content, the button's constraints and the click
 * navigation.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Visibility
import androidx.navigation.NavController
import com.airbnb.lottie.LottieComposition
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.MyPlansCard
import com.lorrilix.mobileapp.Component.ShowGif
import com.lorrilix.mobileapp.Model.Plans.PlanData
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

// Content of the plans screen's ConstraintLayout: the plan list, the
// no-active-plan message or a loading shimmer, and the buy-now button.
class MyPlansScreenConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val isShowBuyNowButtonDelegate: MutableState<Boolean>,
    private val plansDataDelegate: State<PlanData?>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val adjustedHeight: Dp,
    private val adjustWidth: Dp,
    private val compositionDelegate: LottieComposition?
) {

    // Not restartable: a change of the plan data recomposes the ConstraintLayout's content, which
    // resets the scope's references before these are created again.
    @Composable
    @NonRestartableComposable
    operator fun invoke() {
        // Each branch uses only its own reference. refBuyNow is used in every case, because the
        // button is always placed.
        val (refListRef, refNoPlan, refBuyNow) = scope.createRefs()

        // Null data gives a null code through the safe call, so it falls to the shimmer branch
        // just like a non-200 code.
        if (plansDataDelegate.value?.responseCode == 200) {
            // Only the exact string "Y" shows the button, so "y", null or any other value hides
            // it. The flag is left unchanged when the code is not 200, so it keeps its last value
            // while loading.
            isShowBuyNowButtonDelegate.value = plansDataDelegate.value!!.canBuy == "Y"
            // The !! cannot fail here, because a matching code implies a non-null value. A null
            // result and an empty list both lead to the no-plan branch.
            if (!(plansDataDelegate.value!!.result.isNullOrEmpty())) {
                // Remembered per button reference, so a new constraint object is built only when
                // refBuyNow changes.
                val constrainRefList = remember(refBuyNow) {
                    BottomHeaderConstraints(refBuyNow)
                }
                // MyPlansLazyContent dereferences result with !!, which relies on the non-empty
                // check made just above.
                LazyColumn(
                    modifier = with(scope) {
                        Modifier.constrainAs(refListRef, constrainRefList)
                    },
                    content = MyPlansLazyContent(
                        plansDataDelegate,
                        sharedViewModel,
                        navController
                    )
                )
            } else {
                // Built the same way as the list's constraints, but remembered separately because
                // each branch has its own remember slot.
                val constrainRefNoPlan = remember(refBuyNow) {
                    BottomHeaderConstraints(refBuyNow)
                }
                Column(
                    modifier = with(scope) {
                        Modifier.constrainAs(refNoPlan, constrainRefNoPlan)
                    }
                        .padding(horizontal = dimensionResource(id = R.dimen.forty_dp))
                        .padding(bottom = dimensionResource(id = R.dimen.thirty_two_dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The animation is sized by the caller's adjustedHeight and adjustWidth and
                    // centred in a column that is otherwise start-aligned. The composition may be
                    // null.
                    ShowGif(
                        compositionDelegate,
                        Modifier
                            .height(adjustedHeight)
                            .width(adjustWidth)
                            .align(alignment = Alignment.CenterHorizontally),
                        true
                    )
                    Text(
                        text = stringResource(R.string.no_active_plan_msg),
                        modifier = Modifier
                            .align(alignment = Alignment.CenterHorizontally)
                            .padding(top = dimensionResource(id = R.dimen.thirty_two_dp)),
                        color = colorResource(R.color.text_color),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                    )
                }
            }
        } else {
            // Nothing constrains the placeholder. Because clip comes before shimmerEffect in the
            // chain, whatever the effect draws is cut to the 8dp rounded corners.
            Box(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.sixteen_dp))
                    .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.hundred_sixty_dp))
                    .clip(
                        RoundedCornerShape(
                            dimensionResource(R.dimen.eight_dp)
                        )
                    )
                    .shimmerEffect()
            )
        }

        // Composed even while loading. Whether it shows is decided only by the visibility that
        // MyPlansBuyNowConstrain sets.
        GradientButton(
            gradientColors = listOf(
                colorResource(R.color.button_start_color),
                colorResource(R.color.button_end_color)
            ),
            cornerRadius = dimensionResource(R.dimen.eight_dp),
            buttonText = stringResource(R.string.buy_now),
            roundedCornerShape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            modifier = with(scope) {
                // The padding applies after constrainAs, so it insets the button inside the area
                // its constraints give it instead of moving that area.
                Modifier.constrainAs(
                    refBuyNow,
                    remember(isShowBuyNowButtonDelegate) {
                        // The object holds the MutableState, not a copy of its value, so it reads
                        // the current flag each time the constraints run.
                        MyPlansBuyNowConstrain(isShowBuyNowButtonDelegate)
                    }
                )
            }
                .padding(
                    bottom = dimensionResource(R.dimen.sixteen_dp),
                    end = dimensionResource(R.dimen.sixteen_dp),
                    start = dimensionResource(R.dimen.sixteen_dp)
                ),
            onClick = MyPlansBuyNowClick(navController)
        )
    }
}

// The plan list: one MyPlansCard per plan; "View Details" keeps the plan in sharedViewModel and opens
// the plan detail screen, which reads it from there.
internal class MyPlansLazyContent(
    private val plansDataDelegate: State<PlanData?>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    /**
     * Runs on every change of the list content and reads plansDataDelegate at that time, not when
     * the object was made.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // Both !! rely on the caller's check that the data and its result are non-null. No key is
        // given, so items are identified by position.
        lazyColumn.items(plansDataDelegate.value!!.result!!) { plan ->
            MyPlansCard(plan) {
                // Storing comes before navigating so that the plan is already there when the
                // detail screen reads it.
                sharedViewModel.addPlanData(plan)
                navController.navigate(NavScreens.My_PLAN_DETAIL_SCREEN.route)
            }
        }
    }
}

// The buy-now button sits on the parent's bottom across its width, and is shown only while the flag
// is true.
internal class MyPlansBuyNowConstrain(private val isShowBuyNowButton: MutableState<Boolean>) : (ConstrainScope) -> Unit {
    /**
     * Called by constrainAs on each constraint pass.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        BottomConstraint(constrainAs)
        // Gone, unlike Invisible, removes the button from layout so it takes no space.
        constrainAs.visibility = if (isShowBuyNowButton.value) Visibility.Visible else Visibility.Gone
    }
}

// "Buy now" opens the subscription screen.
internal class MyPlansBuyNowClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // Without NavOptions, each click pushes another entry onto the back stack.
        navController.navigate(NavScreens.SUBSCRIPTION_SCREEN.route)
    }
}
