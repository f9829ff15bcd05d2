/*
 * Collects card details on a Compose screen and runs one card payment through a chain of state
 * flags. CardBillingScreen keeps the form fields and the values read from SharedViewModel, and its
 * Pay button hands state holders to CreateOrderAction, which fills orderIdState and raises
 * isSendPreRequestState. The next composition calls sendPreRequest, whose callback raises
 * isSendRequestToRazorpay; that flag, with a non-empty orderId, composes
 * sendRequestToRazorPayCard, which builds the card payload and launches RazorpayActivity for a
 * result. A successful result leads to sendPostRequest and then CardBillingResultHandler, and a
 * failure opens the plan failure screen. Two effects meanwhile look up whether the typed card
 * supports recurring charges and set isRecurring, which drives both the auto-charge notice and the
 * payload's "recurring" field.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.checkCardRecurring
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.sendPostRequest
import com.lorrilix.mobileapp.Component.sendPreRequest
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.RazorpayActivity
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.Utils.findActivity
import com.lorrilix.mobileapp.ViewModel.CouponViewModel
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.gson.Gson
import com.razorpay.PaymentData
import com.razorpay.Razorpay
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import com.lorrilix.p8.R
import org.json.JSONObject

/**
 * Card billing screen. sharedViewModel.pack and groupPack must be non-null on the first
 * composition, paymentMode once the card-number effect runs, and customerId before Pay is pressed,
 * since each is dereferenced with !!.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardBillingScreen(
    navController: NavController, sharedViewModel: SharedViewModel
) {
    TrackedScreen("Card Billing")
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

    val context = LocalContext.current
    NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)

    // Set by the top bar icon and by BackHandler; the LaunchedEffect keyed on it does the actual
    // popBackStack, so both back paths share one exit.
    var isBackPressed by remember { mutableStateOf(false) }
    // Raw text of the form fields. Nothing here trims, formats or limits them, so the strings
    // typed are the ones sent in the payload.
    var cardNumber by remember { mutableStateOf("") }
    var cardHolderName by remember { mutableStateOf("") }
    var expiryMonth by remember { mutableStateOf("") }
    var expiryYear by remember { mutableStateOf("") }
    var cvv by remember { mutableStateOf("") }
    // These remember calls have no keys, so each value is read from sharedViewModel once, when the
    // screen first composes; later changes in sharedViewModel are not picked up by this screen.
    val groupPack by remember { mutableStateOf(sharedViewModel.groupPack) }
    val pack by remember { mutableStateOf(sharedViewModel.pack) }
    val paymentMode by remember { mutableStateOf(sharedViewModel.paymentMode) }
    val customerId by remember { mutableStateOf(sharedViewModel.customerId) }
    val isCreditCard by remember { mutableStateOf(sharedViewModel.isCreditCard) }
    val couponData by remember { mutableStateOf(sharedViewModel.couponData) }
    // Raw JSON text delivered by checkCardRecurring; null while no lookup answer is held, which
    // also hides the recurring section.
    var cardRecurringData by remember { mutableStateOf<String?>(null) }
    // 1 when the card supports recurring charges, otherwise 0. The MutableState itself is kept so
    // the same holder can be passed to CreateOrderAction, letting both sides read and write one
    // value.
    val isRecurringState = remember { mutableStateOf(0) }
    var isRecurring by isRecurringState
    // Backs the auto-charge checkbox; the recurring lookup sets it to true whenever it reports
    // support.
    var isChecked by remember { mutableStateOf(false) }

    // razorpayLogsViewModel is handed to every request helper below for logging; couponViewModel
    // is passed only to CardBillingResultHandler.
    val couponViewModel = hiltViewModel<CouponViewModel>()
    val razorpayLogsViewModel = hiltViewModel<RazorpayLogsViewModel>()

    // Set by the order CreateOrderAction creates (empty until then), and passed to sendPreRequest and
    // sendRequestToRazorPayCard. The payment request is only composed once this is non-empty.
    val orderIdState = remember { mutableStateOf("") }
    val orderId by orderIdState
    // Raised once the Pay button's order is created, and consumed during composition below. Each
    // set causes one pre-request call.
    val isSendPreRequestState = remember { mutableStateOf(false) }
    var isSendPreRequest by isSendPreRequestState
    // Raised by a successful pre-request. While it is true and orderId is non-empty,
    // sendRequestToRazorPayCard is part of the composition; its callback lowers it again.
    var isSendRequestToRazorpay by remember { mutableStateOf(false) }

    var razorpay by remember {
        mutableStateOf<Razorpay?>(null)
    }

    // Runs on the first composition only; afterwards the remembered state already holds the
    // instance, so recompositions reuse it.
    if (razorpay == null) {
        razorpay = Razorpay(context.findActivity(), "YOUR_RAZORPAY_KEY_ID")
    }

    // Prefers the pack's PMVSYMBOL and falls back to CURRENCY when that is null or empty; for
    // example PMVSYMBOL "" with CURRENCY "INR" gives "INR".
    val currencySymbol = pack!!.PMVSYMBOL.takeIf { !it.isNullOrEmpty() } ?: pack!!.CURRENCY


    // The top bar is transparent so the gradient header drawn below shows through it.
    Scaffold(modifier = Modifier, topBar = {
        CenterAlignedTopAppBar(title = {}, navigationIcon = {
            IconButton(onClick = { isBackPressed = true }) {
                Icon(
                    painter = painterResource(R.drawable.ic_btn_back),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }, colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent, titleContentColor = Color.Transparent
        )
        )
    }) {
        // Two layers: the first Column paints the background bands, the second Column, drawn after
        // it, holds the form on top.
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // A non-empty groupPack color list is read at indexes 0 and 1, so it needs at
                // least two strings that android.graphics.Color.parseColor accepts, such as
                // "#RRGGBB"; parseColor throws IllegalArgumentException otherwise.
                val topBoxColorList =
                    if (!groupPack!!.color.isNullOrEmpty()) {
                        listOf(
                            Color(
                                color = android.graphics.Color.parseColor(
                                    groupPack!!.color!![0]
                                )
                            ),
                            Color(
                                color = android.graphics.Color.parseColor(
                                    groupPack!!.color!![1]
                                )
                            )
                        )
                    } else {
                        // Without group colors the header fades from transparent to 80% black.
                        listOf(
                            Color.Transparent,
                            Color.Black.copy(.8f)
                        )
                    }
                // The 0.4 and 0.6 weights split the screen height between header and body.
                // Infinite offsets are resolved by Compose to the box's own edges, so the gradient
                // runs from the bottom-left to the top-right corner at any size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.4f)
                        .background(
                            brush = Brush.linearGradient(
                                colors = topBoxColorList,
                                start = Offset(0f, Float.POSITIVE_INFINITY),
                                end = Offset(Float.POSITIVE_INFINITY, 0f),
                            )
                        )
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.6f)
                        .background(color = colorResource(R.color.background_color))
                )
            }

            // Padded by the Scaffold's top inset so the form starts below the app bar while the
            // background still fills the area behind it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = it.calculateTopPadding())
            ) {
                // Heading wording follows sharedViewModel.isCreditCard, read once above.
                Text(
                    text = if (isCreditCard) stringResource(id = R.string.enter_your_credit_card_details) else stringResource(
                        id = R.string.enter_your_debit_card_details
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                        .padding(
                            top = dimensionResource(R.dimen.twenty_four_dp)
                        ),
                    color = Color.White,
                    fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                )
                // Border and background share the same rounded shape so the gradient stays inside
                // the border; the gradient uses fixed 500 px offsets rather than the panel's size.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.twenty_four_dp))
                        .border(
                            width = dimensionResource(R.dimen.one_dp),
                            color = Color.Gray,
                            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
                        )
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(R.color.black),
                                    colorResource(R.color.billing_box_top_color)
                                ),
                                start = Offset(500f, 0f),
                                end = Offset(0f, 500f)
                            ),
                            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.sixteen_dp),
                            vertical = dimensionResource(R.dimen.twenty_four_dp)
                        )
                ) {
                    Text(
                        text = stringResource(id = R.string.card_number),
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                    )

                    // Card number field. KeyboardType.Number only picks the soft keyboard, so any
                    // text that arrives is stored as is; its length drives the recurring lookup
                    // below.
                    BasicTextField(
                        value = cardNumber,
                        onValueChange = { cardNumber = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.ten_dp)),
                        singleLine = true,
                        textStyle = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                            lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Number
                        ),
                        cursorBrush = SolidColor(Color.White),
                        decorationBox = { innerTextField ->
                            innerTextField()
                        }
                    )

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.twenty_four_dp)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(

                        ) {
                            Text(
                                text = stringResource(id = R.string.expiry),
                                color = Color.White,
                                fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                            )

                            Row(
                                modifier = Modifier
                                    .padding(top = dimensionResource(R.dimen.ten_dp)),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Expiry month field, 26 dp wide; its text is sent unchanged as
                                // card[expiry_month].
                                BasicTextField(
                                    value = expiryMonth,
                                    onValueChange = { expiryMonth = it },
                                    modifier = Modifier
                                        .width(dimensionResource(R.dimen.twenty_six_dp)),
                                    singleLine = true,
                                    textStyle = TextStyle(
                                        color = colorResource(R.color.white),
                                        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                                        lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                                    ),
                                    keyboardOptions = KeyboardOptions.Default.copy(
                                        keyboardType = KeyboardType.Number
                                    ),
                                    cursorBrush = SolidColor(Color.White),
                                    decorationBox = { innerTextField ->
                                        innerTextField()
                                    }
                                )
                                Text(
                                    text = "/",
                                    modifier = Modifier
                                        .padding(horizontal = dimensionResource(R.dimen.ten_dp))
                                        .align(Alignment.CenterVertically),
                                    color = Color.Gray,
                                    fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = customFontFamily,
                                    lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                                )

                                // Expiry year field; its text is sent unchanged as
                                // card[expiry_year].
                                BasicTextField(
                                    value = expiryYear,
                                    onValueChange = { expiryYear = it },
                                    modifier = Modifier
                                        .width(dimensionResource(R.dimen.twenty_six_dp)),
                                    singleLine = true,
                                    textStyle = TextStyle(
                                        color = colorResource(R.color.white),
                                        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                                        textAlign = TextAlign.Center,
                                        lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                                    ),
                                    keyboardOptions = KeyboardOptions.Default.copy(
                                        keyboardType = KeyboardType.Number
                                    ),
                                    cursorBrush = SolidColor(Color.White),
                                    decorationBox = { innerTextField ->
                                        innerTextField()
                                    }
                                )
                            }
                        }

                        Column(
                            modifier = Modifier
                                .width(dimensionResource(R.dimen.hundred_fifty_dp))
                        ) {
                            Text(
                                text = stringResource(id = R.string.cvv),
                                color = Color.White,
                                fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = customFontFamily,
                                lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                            )
                            // CVV field; it is required by the Pay click and is replaced with
                            // asterisks in every logged copy of the payload.
                            BasicTextField(
                                value = cvv,
                                onValueChange = { cvv = it },
                                modifier = Modifier
                                    .padding(top = dimensionResource(R.dimen.ten_dp))
                                    .width(dimensionResource(R.dimen.thirty_two_dp)),
                                singleLine = true,
                                textStyle = TextStyle(
                                    color = colorResource(R.color.white),
                                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                                    textAlign = TextAlign.Center,
                                    lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                                ),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.Number
                                ),
                                cursorBrush = SolidColor(Color.White),
                                decorationBox = { innerTextField ->
                                    innerTextField()
                                }
                            )
                        }
                    }
                    Text(
                        text = stringResource(id = R.string.card_holder_name),
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.twenty_four_dp)),
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                    )
                    // Card holder name uses the default keyboard and is sent as card[name].
                    BasicTextField(
                        value = cardHolderName,
                        onValueChange = { cardHolderName = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.ten_dp)),
                        singleLine = true,
                        textStyle = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                            lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                        ),
                        cursorBrush = SolidColor(Color.White),
                        decorationBox = { innerTextField ->
                            innerTextField()
                        }
                    )
                    // Card brand logos separated by thin vertical dividers; they have no click
                    // handling.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.twenty_four_dp)),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_visa),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            contentDescription = null
                        )
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .height(dimensionResource(R.dimen.twenty_dp))
                                .width(dimensionResource(R.dimen.one_dp))
                                .background(
                                    color = colorResource(R.color.spacer_color)
                                )
                        )

                        Image(
                            painter = painterResource(R.drawable.ic_master),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            contentDescription = null
                        )
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .height(dimensionResource(R.dimen.twenty_dp))
                                .width(dimensionResource(R.dimen.one_dp))
                                .background(
                                    color = colorResource(R.color.spacer_color)
                                )
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_american_card),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            contentDescription = null
                        )
                        Spacer(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .height(dimensionResource(R.dimen.twenty_dp))
                                .width(dimensionResource(R.dimen.one_dp))
                                .background(
                                    color = colorResource(R.color.spacer_color)
                                )
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_rupay_card),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            contentDescription = null
                        )
                    }
                }

                // Shown only when a lookup answer is held and more than five characters are typed.
                // Cutting the number back to five characters resets isRecurring to 0 in the
                // card-number effect, and this condition hides the section.
                if (!cardRecurringData.isNullOrEmpty() && cardNumber.length > 5) {
                    // isRecurring 1 shows the auto-charge checkbox and notice; any other value
                    // shows the unsupported message.
                    if (isRecurring == 1) {
                        Row(
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                .padding(
                                    start = dimensionResource(R.dimen.sixteen_dp),
                                    end = dimensionResource(R.dimen.twenty_four_dp),
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Pre-checked by the lookup effect when the card supports recurring
                            // charges.
                            Checkbox(
                                checked = isChecked,
                                onCheckedChange = { it ->
                                    isChecked = it
                                },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = colorResource(id = R.color.text_color),
                                    checkmarkColor = colorResource(id = R.color.bg_color),
                                ),
                            )
                            // Built from paymentMode rather than pack or coupon; for example
                            // symbol "₹", PMPRICE 199 and PMVALIDITY 30 read "₹ 199 after every 30
                            // days".
                            Text(
                                text = "You will be automatically charged $currencySymbol ${paymentMode!!.PMPRICE} after every ${paymentMode!!.PMVALIDITY} days until you cancel.",
                                modifier = Modifier
                                    .padding(start = dimensionResource(R.dimen.eight_dp)),
                                color = colorResource(id = R.color.text_color),
                                style = TextStyle(
                                    fontFamily = customFontFamily,
                                    fontWeight = FontWeight.Normal,
                                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                                    lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                                )
                            )
                        }
                    } else {
                        Text(
                            text = "This card dosen't support recurring payment",
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                .padding(horizontal = dimensionResource(R.dimen.twenty_four_dp)),
                            color = Color.White,
                            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                        )
                    }
                }

                // Colored once number, month, year and holder name are non-empty, while onClick
                // checks number, month, year and CVV. The label shows the coupon's finalPrice when
                // a coupon is present, otherwise pack.PMPRICE. Most values reach CreateOrderAction
                // in fresh mutableStateOf wrappers that hold current snapshots; only
                // isRecurringState, orderIdState and isSendPreRequestState are this screen's own
                // holders, so only writes to those come back here.
                GradientButton(
                    gradientColors = if (cardNumber.isNotEmpty() && expiryMonth.isNotEmpty() && expiryYear.isNotEmpty() && cardHolderName.isNotEmpty()) listOf(
                        colorResource(R.color.button_start_color),
                        colorResource(R.color.button_end_color)
                    )
                    else listOf(
                        colorResource(R.color.button_neutral_color),
                        colorResource(R.color.button_neutral_color)
                    ),
                    cornerRadius = dimensionResource(R.dimen.eight_dp),
                    buttonText = "Pay $currencySymbol ${if (couponData != null) couponData!!.finalPrice!! else pack!!.PMPRICE}",
                    roundedCornerShape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.twenty_four_dp)),
                    onClick = {
                        if (cardNumber.isNotEmpty() && expiryMonth.isNotEmpty() && expiryYear.isNotEmpty() && cvv.isNotEmpty()) {
                            // Checks the card, creates the order, then raises isSendPreRequest
                            CreateOrderAction(
                                context, razorpayLogsViewModel, mutableStateOf(cardNumber), mutableStateOf(expiryMonth),
                                mutableStateOf(expiryYear), mutableStateOf(cvv), mutableStateOf(couponData), mutableStateOf(pack),
                                mutableStateOf(customerId!!), mutableStateOf(paymentMode), isRecurringState, orderIdState,
                                isSendPreRequestState
                            )()
                        } else {
                            // Reached when any of number, month, year or CVV is empty; nothing is
                            // sent.
                            Toast.makeText(context, "Please enter valid card details", Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            }
        }
    }

    // Restarts on every edit of the card number. The lookup needs SDKRENEWFLAG "Y", and the two
    // length checks let it fire only at exactly six characters: typing "411111" queries once, and
    // a seventh digit keeps that answer. A number pasted in one step past six characters is not
    // looked up, so cardRecurringData keeps whatever it held.
    LaunchedEffect(cardNumber) {
        if (paymentMode!!.SDKRENEWFLAG == "Y" && cardNumber.length > 5) {
            // Recurring support is looked up once, from the card's first digits
            if (cardNumber.length < 7) {
                // Clearing first hides the recurring section until the new prefix's answer
                // arrives.
                cardRecurringData = null
                // The callback's string becomes cardRecurringData, which the next effect parses.
                checkCardRecurring(cardNumber) {
                    cardRecurringData = it
                }
            }
        } else {
            // Renewal not offered or five or fewer characters typed, so the payment goes out
            // without the "recurring" field.
            isRecurring = 0
        }
    }

    // Expects a JSON object with an "iin" key and a "recurring" object holding a boolean
    // "available". org.json's getString, getJSONObject and getBoolean throw JSONException for a
    // missing key, and that would surface from inside this effect.
    LaunchedEffect(cardRecurringData) {
        if (!cardRecurringData.isNullOrEmpty()) {
            val jsonObject = JSONObject(cardRecurringData)
            if (jsonObject.getString("iin") != null) {
                // Checked again because the number may have been shortened while the lookup was
                // running.
                if (cardNumber.length > 5) {
                    if (jsonObject.getJSONObject("recurring").getBoolean("available")) {
                        // Supported card: the checkbox starts checked and isRecurring becomes 1.
                        isChecked = true
                        isRecurring = 1
                    } else {
                        isRecurring = 0
                    }
                } else {
                    isRecurring = 0
                }
            } else {
                isRecurring = 0
            }
        }
    }

    // Runs during composition, not in an effect. The flag is lowered first so the recomposition
    // caused by that write does not send a second pre-request.
    if (isSendPreRequest) {
        isSendPreRequest = false
        // The saved "username" must exist (!!). A value with "@" is treated as an email, and
        // mobile is left empty.
        val email = if (SharedPreferencesManager.getSavedString("username", null)!!.contains("@")) {
            SharedPreferencesManager.getSavedString("username", "")!!
        } else {
            ""
        }
        // A username without "@" gives an empty email and a mobile of country_code + mobile; for
        // example "+1" and "5550100" give "+15550100".
        val mobile =
            if (!SharedPreferencesManager.getSavedString("username", null)!!.contains("@")) {
                SharedPreferencesManager.getSavedString(
                    "country_code",
                    ""
                )!! + SharedPreferencesManager.getSavedString(
                    "mobile",
                    ""
                )!!
            } else {
                ""
            }
        // isRecurring goes over as "0" or "1"; customerId and paymentMode.PMCHARGECODE must be
        // non-null here.
        sendPreRequest(
            email,
            mobile,
            orderId,
            isRecurring.toString(),
            "",
            customerId!!,
            paymentMode!!.PMCHARGECODE!!,
            razorpayLogsViewModel
        ) { isPreRequestSend ->
            if (isPreRequestSend) {
                // Pre-request accepted: the next composition brings in sendRequestToRazorPayCard.
                isSendRequestToRazorpay = true
                isSendPreRequest = false
            } else {
                isSendRequestToRazorpay = false
                // Each failure raises the flag again, so the pre-request is repeated on the
                // following composition with no cap on attempts.
                isSendPreRequest = true
            }
        }
    }

    // Because sendRequestToRazorPayCard is a composable called under this condition, its launcher
    // and LaunchedEffect enter composition when the condition becomes true, so the payment
    // activity is launched once per entry.
    if (isSendRequestToRazorpay && orderId.isNotEmpty()) {
        sendRequestToRazorPayCard(
            customerId!!,
            orderId,
            isRecurring,
            pack!!,
            couponData,
            cardHolderName,
            cardNumber,
            expiryMonth,
            expiryYear,
            cvv,
            razorpayLogsViewModel
        ) { it2 ->
            isSendRequestToRazorpay = false
            // Same amount the Pay button shows: the coupon's finalPrice when a coupon is held,
            // otherwise pack.PMPRICE.
            val price = if (couponData != null) {
                couponData!!.finalPrice!!
            } else {
                pack!!.PMPRICE
            }
            // first is true only for RESULT_OK; an error or a cancel result leads to the failure
            // screen.
            if (it2.first) {
                // A username with "@" is used as is; any other non-empty username is replaced by
                // country_code + mobile, and a null or empty username yields "".
                val userName =
                    if (SharedPreferencesManager.getSavedString("username", null)!!.contains("@")) {
                        SharedPreferencesManager.getSavedString("username", "")!!
                    } else if (!SharedPreferencesManager.getSavedString("username", null).isNullOrEmpty()) {
                        if (!SharedPreferencesManager.getSavedString("username", null)!!.contains("@")) {
                            SharedPreferencesManager.getSavedString("country_code", "")!! +
                                    SharedPreferencesManager.getSavedString("mobile", "")!!
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                // Reports the paid order with its price string, charge code, pack validity, user
                // name and Razorpay payment id; pack.PMVALIDITY and the returned PaymentData must
                // be non-null.
                sendPostRequest(
                    orderId,
                    price.toString(),
                    paymentMode!!.PMCHARGECODE!!,
                    pack!!.PMVALIDITY!!,
                    userName,
                    it2.second!!.paymentId,
                    razorpayLogsViewModel
                ) { isPosted ->
                    if (isPosted) {
                        // The PaymentData reaches the handler through a Ref.ObjectRef. Among the
                        // state arguments only orderIdState is the screen's own holder; the others
                        // are new snapshots of current values.
                        CardBillingResultHandler(
                            Ref.ObjectRef<PaymentData>().apply { element = it2.second!! },
                            couponViewModel, razorpayLogsViewModel, sharedViewModel, navController,
                            mutableStateOf(pack), mutableStateOf(couponData), orderIdState, mutableStateOf(paymentMode)
                        )(isPosted)
                    } else {
                        // The post request failed after the payment went through, and the user is
                        // sent to the plan failure screen.
                        navController.navigate(NavScreens.PLAN_FAILURE_SCREEN.route)
                    }
                }
            } else {
                // Payment error or cancel result.
                navController.navigate(NavScreens.PLAN_FAILURE_SCREEN.route)
            }
        }
    }

    // Keyed on the flag, so it runs again whenever the flag changes and pops only when it is true.
    LaunchedEffect(isBackPressed) {
        if (isBackPressed) {
            navController.popBackStack()
        }
    }

    // System back sets the same flag instead of navigating directly.
    BackHandler {
        isBackPressed = true
    }
}

/**
 * Builds the Razorpay card payload, logs a masked copy, and launches RazorpayActivity once with
 * the full payload, reporting the outcome through onPaymentResponse as (success, PaymentData,
 * payment id or error text). It must be called from composition because it reads LocalContext and
 * registers a result launcher; the payload building and logging run on every recomposition of the
 * call, while the launch happens only when it first enters composition.
 */
@Composable
fun sendRequestToRazorPayCard(
    customerId: String,
    orderId: String,
    isRecurring: Int,
    pack: Pack,
    couponData: CouponResult?,
    cardHolderName: String,
    cardNumber: String,
    expiryMonth: String,
    expiryYear: String,
    cvv: String,
    razorpayLogsViewModel: RazorpayLogsViewModel,
    onPaymentResponse: (Triple<Boolean, PaymentData?, String?>) -> Unit
) {
    val context = LocalContext.current
    val payload: JSONObject = JSONObject()

    payload.put("customer_id", customerId)
    payload.put("order_id", orderId)
    payload.put("currency", pack.CURRENCY)
    // The "recurring" key is present only for 1; otherwise it is left out entirely.
    if (isRecurring == 1) {
        payload.put("recurring", 1)
    }

    // Amounts go in the currency's smallest unit: price × 100, rounded. For example "199.99" gives
    // 19999, and "19.99" gives 1999 even though the double product is 1998.9999999999998.
    if (couponData != null) {
        payload.put("amount", (100 * couponData.finalPrice!!.toDouble()).roundToInt())
    } else {
        payload.put("amount", (pack.PMPRICE!!.toDouble() * 100).roundToInt())
    }
    payload.put("method", "card")

    // A username without "@" is sent as contact exactly as stored, without the country code the
    // pre-request adds; an email username gets a fixed fallback contact instead.
    if (!SharedPreferencesManager.getSavedString("username", null)!!.contains("@")) {
        payload.put(
            "contact",
            SharedPreferencesManager.getSavedString("username", null)
        )
    } else {
        payload.put("contact", "9999999999")
    }
    // Same username test as the contact: the email goes in only when the username contains "@",
    // otherwise a fixed fallback address is sent.
    if (SharedPreferencesManager.getSavedString("username", null)!!.contains("@")) {
        payload.put(
            "email",
            SharedPreferencesManager.getSavedString("username", null)
        )
    } else {
        payload.put("email", "test@vendor.example")
    }
    // Card fields use flat, bracketed key names at the top level of the payload.
    payload.put("card[name]", cardHolderName)
    payload.put("card[number]", cardNumber)
    payload.put("card[expiry_month]", expiryMonth)
    payload.put("card[expiry_year]", expiryYear)
    payload.put("card[cvv]", cvv)

    // Copy of the payload without card number and CVV, used for logging
    val maskedPayload = JSONObject(payload.toString()).apply {
        // Parsing payload.toString() gives an independent object, so these overwrites leave the
        // real number and CVV in payload for the intent. Name and expiry stay unmasked in the
        // copy.
        put("card[number]", "****")
        put("card[cvv]", "***")
    }

    // Only the masked copy is written to the system log, at error level under the tag "TAG".
    Log.e("TAG", "sendRequestToRazorPay: ${maskedPayload}")

    // AppConstant.razorpayLogsData is a shared list that only grows here, and each
    // sendRazorpayLogs call below sends the whole list as it stands.
    AppConstant.razorpayLogsData.add(
        RazorpayLogsData(
            "REQUEST RAZORPAY FOR CARD",
            maskedPayload.toString(),
            ""
        )
    )

    // Requires a saved "oauth_token"; a missing token throws at this !!.
    val token = SharedPreferencesManager.getSavedString("oauth_token", null)!!
    razorpayLogsViewModel.sendRazorpayLogs(
        token,
        RazorpayLogs(
            "android",
            AppConstant.razorpayLogsData
        )
    )

    // A result without an intent throws at result.data!!. RazorpayActivity's reply is read from
    // the extras "razorpayPaymentID", "paymentData" (JSON parsed with Gson into PaymentData),
    // "responseType" and "response".
    val activityResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data!!
        if (result.resultCode == RESULT_OK) {
            val paymentId = data.getStringExtra("razorpayPaymentID")
            val paymentData = Gson().fromJson(
                data.getStringExtra("paymentData"),
                PaymentData::class.java
            )
            // The success entry records the payment id next to the masked request before the log
            // list is sent again.
            AppConstant.razorpayLogsData.add(
                RazorpayLogsData(
                    "REQUEST RAZORPAY FOR CARD",
                    maskedPayload.toString(),
                    "Razorpay Payment Id: ${paymentId}"
                )
            )

            val token = SharedPreferencesManager.getSavedString("oauth_token", null)!!
            razorpayLogsViewModel.sendRazorpayLogs(
                token,
                RazorpayLogs(
                    "android",
                    AppConstant.razorpayLogsData
                )
            )
            // Success: the caller receives the parsed PaymentData and the payment id.
            onPaymentResponse(
                Triple(
                    true,
                    paymentData,
                    paymentId
                )
            )
        } else {
            // "error" reports failure with the "response" text. Only "error" and "cancel" are
            // handled; any other responseType never calls onPaymentResponse, so the screen's
            // isSendRequestToRazorpay stays true.
            if (data.getStringExtra("responseType") == "error") {
                val paymentError = data.getStringExtra("response")
                val paymentData = Gson().fromJson(
                    data.getStringExtra("paymentData"),
                    PaymentData::class.java
                )
                AppConstant.razorpayLogsData.add(
                    RazorpayLogsData(
                        "REQUEST RAZORPAY FOR CARD",
                        maskedPayload.toString(),
                        paymentError.toString()
                    )
                )

                val token = SharedPreferencesManager.getSavedString("oauth_token", null)!!
                razorpayLogsViewModel.sendRazorpayLogs(
                    token,
                    RazorpayLogs(
                        "android",
                        AppConstant.razorpayLogsData
                    )
                )
                onPaymentResponse(
                    Triple(
                        false,
                        paymentData,
                        paymentError
                    )
                )
            } else if (data.getStringExtra("responseType") == "cancel") {
                // Cancel reports failure with neither data nor error text.
                onPaymentResponse(Triple(false, null, null))
            }
        }
    }

    // Keyed on Unit, so it runs once per entry into composition and sends the unmasked payload as
    // the "payload" string extra.
    LaunchedEffect(Unit) {
        val intent = Intent(context, RazorpayActivity::class.java)
        intent.putExtra("payload", payload.toString())
        activityResultLauncher.launch(intent)
    }
}
