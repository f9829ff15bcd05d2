/*
 * Shows the details of a subscription plan held in SharedViewModel and handles how that plan can
 * be cancelled. MyPlanDetailScreen reads the plan once and draws a gradient summary card. Below
 * the card are label/value rows for the name, price, renewal or validity date, purchase mode and
 * last transaction date. Active plans that auto-renew also get a cancel action and an auto-renew
 * note. Tapping cancel sets a flag. Packs of type ios, amazon or google then open
 * cancelPlanDialog, a bottom sheet of store steps that clears the flag when closed, while other
 * pack types show CancelSubscriptionDialog. Leaving the screen goes through the isBackPressed
 * state, which a LaunchedEffect turns into a pop of the back stack.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.CancelSubscriptionDialog
import com.lorrilix.mobileapp.Model.Plans.Result
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Expects sharedViewModel.planData to be non-null, with packDescription, pmvValDes,
 * pchPurModeDesc, expiryDate and purchaseTime set, and both dates in the yyyy-MM-dd HH:mm:ss
 * pattern. A null in any of these throws a NullPointerException during composition, and a badly
 * formed date throws a ParseException. The opt-in covers the Material 3 top app bar APIs used
 * here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyPlanDetailScreen(navController: NavController, sharedViewModel: SharedViewModel) {

    TrackedScreen("My Plan Detail")

    val context = LocalContext.current
    // Starts false and is handed to the top bar's navigation icon content. The LaunchedEffect at
    // the end pops the back stack once this becomes true, and nothing in this screen sets it back
    // to false.
    val isBackPressed = remember { mutableStateOf(false) }
    // remember keeps the value read on first composition, so later reassignment of
    // sharedViewModel.planData is not seen until this screen leaves composition and is recreated.
    // Every read below dereferences it with !!.
    val planData = remember { mutableStateOf(sharedViewModel.planData) }
    // The offsets are in pixels, so the gradient runs from primary_color at (500, 0) to black at
    // (0, 500). With the default clamp tiling, any area beyond that diagonal repeats the end
    // colors.
    val brush: Brush = Brush.linearGradient(
        colors = listOf(colorResource(id = R.color.primary_color), colorResource(id = R.color.black)),
        start = Offset(500f, 0f),
        end = Offset(0f, 500f)    // Diagonal gradient
    )

    // showDialog decides whether CancelSubscriptionDialog is composed. isPerformPlanCancellation
    // is set only by the cancel text and is read further down to pick between the dialog and the
    // store bottom sheet.
    val showDialog = remember { mutableStateOf(false) }
    val isPerformPlanCancellation = remember { mutableStateOf(false) }


    // Parse and format date

    val currencySymbol = if (!planData.value!!.pmvSymbol.isNullOrEmpty()) planData.value!!.pmvSymbol else planData.value!!.currency
    // Both formatters use the device's default locale and time zone. Because parsing and
    // formatting share the same zone, the printed day is the calendar day written in the input
    // string. The abbreviated month name follows the default locale.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val outputFormat = SimpleDateFormat("dd MMM yyyy")
    var date: Date? = null

    // The content lambda's padding, it, is applied to the Column, so the rows start below the top
    // bar instead of under it.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { EmptyPlanScreenLambda1() },
                navigationIcon = { BackPressedIconContent(isBackPressed, EmptyPlanScreenLambda2)() },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color)
                )
            )
        },
        content =
        {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.bg_color))
                    .padding(it)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The card content comes from PlanDetailCardContent, which receives the gradient
                // and the planData state itself rather than its current value.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                            vertical = dimensionResource(id = R.dimen.eight_dp)
                        )
                        .background(Color.Transparent)

                ) {
                    PlanDetailCardContent(brush, planData)
                }

                Text(
                    text = stringResource(id = R.string.purchase_details),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = dimensionResource(id = R.dimen.sixteen_dp),
                            top = dimensionResource(id = R.dimen.thirty_two_dp),
                            end = dimensionResource(id = R.dimen.sixteen_dp)
                        ),
                    color = colorResource(id = R.color.text_color),
                    style = TextStyle(
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp),
                    )
                )

                // Every detail row uses SpaceBetween with a full-width row, so the grey label sits
                // at the left edge and the value at the right, both inset by thirty_two_dp.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.thirty_two_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.thirty_two_dp)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                )
                {
                    Text(
                        text = "Plan Name",
                        color = colorResource(id = R.color.synopsis_text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                        )
                    )

                    // Joins the two fields with a spaced dash, so a packDescription of "Premium"
                    // and a pmvValDes of "1 Month" display as "Premium - 1 Month". Both fields
                    // must be non-null.
                    Text(
                        text = planData.value!!.packDescription!! + " - " + planData.value!!.pmvValDes!!,
                        color = colorResource(id = R.color.text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                        )
                    )
                }

                // The whole price row is left out when packPrice is null or empty, so a currency
                // symbol is never shown without an amount.
                if (!planData.value!!.packPrice.isNullOrEmpty()) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(id = R.dimen.thirty_two_dp),
                                top = dimensionResource(id = R.dimen.sixteen_dp),
                                end = dimensionResource(id = R.dimen.thirty_two_dp)
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    )
                    {
                        Text(
                            text = "Price",
                            color = colorResource(id = R.color.synopsis_text_color),
                            style = TextStyle(
                                fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                            )
                        )

                        // currencySymbol is pmvSymbol when that is non-empty, otherwise currency.
                        // For example, a pmvSymbol of "" with a currency of "USD" and a packPrice
                        // of "9.99" renders "USD 9.99".
                        Text(
                            text = currencySymbol + " " + planData.value!!.packPrice,
                            color = colorResource(id = R.color.text_color),
                            style = TextStyle(
                                fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                            )
                        )
                    }
                }

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.thirty_two_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.thirty_two_dp)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                )
                {
                    // The check is a case-insensitive substring match. A purchase mode of "Gift
                    // Voucher" labels the row "Valid Till", while "Card" labels it "Renewal Date".
                    // Both labels show the same expiryDate.
                    Text(
                        text = if (planData.value!!.pchPurModeDesc!!.contains(
                                "voucher",
                                true
                            )
                        ) "Valid Till" else "Renewal Date",
                        color = colorResource(id = R.color.synopsis_text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                        )
                    )

                    // The parse runs on every recomposition. The result is printed as a two-digit
                    // day, an abbreviated month and a four-digit year.
                    date = inputFormat.parse(planData.value!!.expiryDate!!)
                    val formattedDate = outputFormat.format(date)

                    Text(
                        text = formattedDate,
                        color = colorResource(id = R.color.text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Medium,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                        )
                    )
                }

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.thirty_two_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.thirty_two_dp)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                )
                {
                    Text(
                        text = "Purchase Mode",
                        color = colorResource(id = R.color.synopsis_text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                        )
                    )

                    // This value is already dereferenced with !! in the renewal row above, so by
                    // this point it is non-null and toString prints the stored text.
                    Text(
                        text = planData.value!!.pchPurModeDesc.toString(),
                        color = colorResource(id = R.color.text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                        )
                    )
                }

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.thirty_two_dp),
                            top = dimensionResource(id = R.dimen.sixteen_dp),
                            end = dimensionResource(id = R.dimen.thirty_two_dp)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                )
                {
                    Text(
                        text = "Date of Last Transaction",
                        color = colorResource(id = R.color.synopsis_text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                        )
                    )

                    // purchaseTime must follow the same input pattern as expiryDate and is
                    // reformatted the same way.
                    date = inputFormat.parse(planData.value!!.purchaseTime!!)
                    val formattedDate = outputFormat.format(date)

                    Text(
                        text = formattedDate,
                        color = colorResource(id = R.color.text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                        )
                    )
                }

                // Kotlin's nullable String.equals with ignoreCase returns false when the receiver
                // is null. So a missing status or renewal flag hides the action, while "a" or "y"
                // in lower case still match.
                if (planData.value!!.customerStatus.equals("A", true)
                    && planData.value!!.renewalYesNo.equals("Y", true)
                )
                {
                    // clip comes before clickable so the ripple gets rounded corners. The paddings
                    // come after clickable, so the touch area extends past the text by sixteen_dp
                    // horizontally and eight_dp vertically.
                    Text(
                        text = stringResource(id = R.string.cancel_subscription),
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.thirty_two_dp))
                            .wrapContentSize()
                            .align(Alignment.CenterHorizontally)
                            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                            .clickable { isPerformPlanCancellation.value = true }
                            .padding(horizontal = dimensionResource(id = R.dimen.sixteen_dp))
                            .padding(vertical = dimensionResource(id = R.dimen.eight_dp)),
                        color = colorResource(id = R.color.text_button_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.sixteen_sp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.eighteen_sp)
                        )
                    )

                }

            }

        })

    // Uses the same condition as the cancel action, so the auto-renew note appears exactly when
    // that action does. The note is emitted after the Scaffold, not inside its Column, in a
    // full-size Box.
    if (planData.value!!.customerStatus.equals("A", true)
        && planData.value!!.renewalYesNo.equals("Y", true)
    ) {
        if (planData.value!!.renewalYesNo.equals("Y", true)) {
            Box(
                modifier = Modifier.fillMaxSize(), // Outer Box fills the screen
            ) {
                // It is aligned to BottomCenter, and navigationBarsPadding lifts it above the
                // system navigation bar.
                Text(
                    text = "Subscription will be auto renewed, if the payment mode supports recurring payment. You may cancel it any time",
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.sixteen_dp))
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .navigationBarsPadding()
                        .align(Alignment.BottomCenter),
                    color = colorResource(id = R.color.text_color),
                    fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                )
            }
        }
    }

    if (showDialog.value)
        // Both callbacks only clear showDialog.
        CancelSubscriptionDialog(onDismiss = { showDialog.value = false }, onConfirm = { showDialog.value =false })

    // packType is compared without regard to case. "Google" opens the store sheet, while "web", an
    // empty string or null fails all three checks and takes the dialog branch.
    if (isPerformPlanCancellation.value) {
        if (!planData.value!!.packType.equals("ios", true) &&
            !planData.value!!.packType.equals("amazon", true) &&
            !planData.value!!.packType.equals("google", true)
            ) {
            // This is a state write made during composition. Because showDialog is read above, the
            // next composition includes CancelSubscriptionDialog.
            showDialog.value = true
        }else{
            // The !! holds here because one of the equals calls matched a non-null string. The
            // sheet reports false when closed, which clears the flag and drops the sheet from
            // composition on the next pass.
            cancelPlanDialog(planData.value!!.packType!!, updateEvents = {
                isPerformPlanCancellation.value = it
            })

        }
    }


    // With enabled set to false, this handler does not intercept the system back gesture and its
    // block does not run. Other back handlers, such as the navigation default, receive the event
    // instead.
    BackHandler(
        enabled = false,
    ) {
        isBackPressed.value = true

    }

    // Keyed on the flag's value, the effect restarts whenever the value changes but pops only when
    // it is true. Since the flag is never reset, at most one pop happens per instance of this
    // screen.
    LaunchedEffect(key1 = isBackPressed.value) {
        if (isBackPressed.value) {
            navController.popBackStack()
        }
    }

}

/**
 * The sheet stays visible only while the caller keeps composing it. Every way of closing it calls
 * updateEvents(false) and leaves the removal to the caller. Any planType other than ios or amazon,
 * compared without regard to case, gets the Google Play text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun cancelPlanDialog(planType: String, updateEvents: (Boolean) -> Unit) {
    // skipPartiallyExpanded set to true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // onDismissRequest fires on a scrim tap, a swipe down or a system back press. heightIn caps
    // the sheet at the four_hundred_fifty_dp dimension, whatever the length of the steps.
    ModalBottomSheet(
        onDismissRequest = {
            updateEvents.invoke(false)
        },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = dimensionResource(id = R.dimen.four_hundred_fifty_dp))
            .navigationBarsPadding(),
        sheetState = sheetState
    )
    {


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(id = R.dimen.twenty_four_dp),
                    end = dimensionResource(id = R.dimen.twenty_four_dp),
                    bottom = dimensionResource(id = R.dimen.twenty_four_dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The close icon calls the same callback as a dismissal and does not call
            // sheetState.hide first, so the sheet goes away when the caller stops composing it.
            // Its tint is fixed white, and it has no content description.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable { updateEvents.invoke(false) },
                tint = colorResource(id = R.color.white)
            )

            // For example, "IOS" selects the iTunes title and "Amazon" the Amazon title, while
            // every other value falls through to Google Play.
            Text(
                text = if (planType.equals("ios", true))
                    "iTunes Cancellation Steps"
                else if (planType.equals("amazon", true))
                    "Amazon Cancellation Steps"
                else
                    "Google Play Cancellation Steps",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.eight_dp)),
                color = colorResource(id = R.color.text_color),
                fontSize = fontDimensionResource(id = R.dimen.sixteen_sp),
                fontWeight = FontWeight.Bold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontDimensionResource(id = R.dimen.eighteen_sp)
            )


            // The steps use the same branching as the title, so heading and steps always name the
            // same store. Each bullet is one line joined by \n inside a single Text.
            Text(
                text = if (planType.equals("ios", true))
                    "• Sign in on your iOS device using the Apple ID with which you purchased this subscription.\n" +
                            "• Open Settings.\n" +
                            "• Click on the option \"iTunes & App Store.\" Click on Apple ID.\n" +
                            "• Click on View Apple ID.\n" +
                            "• Login with your Apple credentials.\n" +
                            "• Click on Subscriptions.\n" +
                            "• Select the pack you wish to unsubscribe."
                else if (planType.equals("amazon", true))
                    "• Go to Your Memberships and Subscriptions in your Amazon account.\n" +
                            "• Select Manage Subscriptions next to the subscription you'd like to cancel.\n" +
                            "• Click the link under Advance Controls to be directed to the main subscription page. On this page:\n" +
                            "• Click on the Actions dropdown against the subscription you want to discontinue.\n" +
                            "• Choose the 'Turn off auto-renewal' option to cancel your subscription."
                else
                    "• Sign in to Play Store using the account with which you purchased this subscription.\n" +
                            "• Select Subscriptions.\n" +
                            "• Click on Unsubscribe.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                color = colorResource(id = R.color.text_color),
                fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
                lineHeight = fontDimensionResource(id = R.dimen.eighteen_sp),
            )

        }
    }
}
