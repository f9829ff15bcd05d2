/*
 * Runs the net-banking checkout. It shows a searchable list of banks, and when Pay is pressed with
 * a Razorpay provider it builds an order, sends a pre-request, launches the payment activity, then
 * sends a post-request before handing off to the success handler or the failure screen. The steps
 * are chained through boolean state flags that the composable body checks on each composition.
 * Each flag is cleared as soon as its block runs, so recomposition does not repeat a network call.
 * Every step also appends to the shared AppConstant.razorpayLogsData list, and the whole
 * accumulated list is sent to the server each time.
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.creteRazorpayOrder
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.sendPostRequest
import com.lorrilix.mobileapp.Component.sendPreRequest
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Razorpay.OrderData
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData
import com.lorrilix.mobileapp.Model.Razorpay.Token
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.RazorpayActivity
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.Utils.findActivity
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.ViewModel.CouponViewModel
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.gson.Gson
import com.razorpay.PaymentData
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import com.razorpay.Razorpay
import org.json.JSONObject
import com.lorrilix.p8.R
import java.util.Calendar

/**
 * Screen for choosing a bank and paying by net banking. The order, pre-request and payment steps
 * live in if-blocks after the Scaffold, not in click handlers. Each block fires in a later
 * composition once the flag before it is set, in this order: createOrderAndRequestRazorPay, then
 * isSendPreRequest, then isSendRequestToRazorpay. The mobile-number sheet can be inserted before
 * order creation. Pack, payment mode, customer id, bank list and coupon are read from
 * sharedViewModel, and the code expects them to be filled before this screen opens.
 */
@Composable
fun NetBankingScreen(navController: NavController, sharedViewModel: SharedViewModel)
{
    TrackedScreen("NetBanking")
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    val context = LocalContext.current
    val connectionState by NetworkConnectionManager(context).observer().collectAsState(ConnectionManager.Status.unavailable)

    var isBackPressed by remember { mutableStateOf(false) }
    // These values are copied from sharedViewModel only when the screen first composes. Later
    // changes in the view model are not seen while this screen stays in composition.
    var netBankingList by remember { mutableStateOf(sharedViewModel.razorPayNetBanking) }
    var groupPack by remember { mutableStateOf(sharedViewModel.groupPack) }
    var pack by remember { mutableStateOf(sharedViewModel.pack) }
    var paymentMode by remember { mutableStateOf(sharedViewModel.paymentMode) }
    var customerId by remember { mutableStateOf(sharedViewModel.customerId) }
    // Null means no coupon is applied. The order, payload and charged amount then fall back to the
    // pack's PMPRICE.
    var couponData by remember { mutableStateOf(if (sharedViewModel.couponData != null) sharedViewModel.couponData else null) }
    var searchString by remember { mutableStateOf("") }
    // A value of -1 means no bank is chosen. Pay then shows a toast instead of starting an order.
    var selectedPosition by remember { mutableStateOf(-1) }
    // A value of 1 selects the e-mandate branches in both the order and the payload. 0 is a
    // one-off net-banking payment, and -1 is set for a non-Razorpay provider. The value is also
    // sent to sendPreRequest as a string.
    var isRecurring by remember { mutableStateOf(0) }
    var nonRecurring by remember { mutableStateOf(false) }
    // This is filled by the creteRazorpayOrder callback. It must be non-null for the pre-request
    // and payment blocks, which use it with !!.
    var orderId:String? by remember { mutableStateOf(null) }
    var isSendPreRequest by remember { mutableStateOf(false) }
    var isSendRequestToRazorpay by remember { mutableStateOf(false) }
    var isShowMobileNoDialog by remember { mutableStateOf(false) }
    var userContactForMandate by remember { mutableStateOf("") }
    var razorpay by remember {mutableStateOf<Razorpay?>(null)}
    // Unlike the other flags, this one is restored with saved instance state. The order block
    // clears it as soon as it reads it.
    var createOrderAndRequestRazorPay by rememberSaveable { mutableStateOf(false) }
    // ViewModel
    val couponViewModel: CouponViewModel = hiltViewModel()
    val razorpayLogsViewModel: RazorpayLogsViewModel = hiltViewModel()
    // The instance is created only while the remembered slot is still null, so later
    // recompositions reuse it.
    if (razorpay==null){
        razorpay = Razorpay(context.findActivity(), "RAZORPAY_KEY_ID_PLACEHOLDER")
    }

    // Filtering is a case-insensitive substring match on bankName, and an empty search shows the
    // whole list. Both netBankingList and every bankName must be non-null, because the !! throw
    // otherwise. The list is rebuilt from searchString on every recomposition of the screen.
    var filteredList = if (searchString.isNotEmpty()) netBankingList!!.filter { it.bankName!!.contains(searchString, ignoreCase = true) } else netBankingList!!
    val TAG = "NetBankingScreen"
    Scaffold (
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.other_bank),
                        color = colorResource(R.color.text_color),
                        fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily)
                },
                navigationIcon = {
                    IconButton(onClick = {
                        isBackPressed = true
                    }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_left_arrow),
                            contentDescription = "Localized description",
                            tint = colorResource(R.color.text_color),
                            modifier = Modifier.size(dimensionResource(R.dimen.twenty_four_dp))
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.bg_color),
                    titleContentColor = colorResource(R.color.bg_color)
                )
            )
        }
    ) {innerPadding ->
        ConstraintLayout(
            modifier = Modifier
                .padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize()
                .navigationBarsPadding()
                .background(colorResource(R.color.bg_color))
        ) {
            // The two references form a vertical chain: the bank list sits above the terms and Pay
            // area, which is pinned to the bottom of the parent.
            val (topLayout, bottomLayout) = createRefs()
            val currentContext = LocalContext.current
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(topLayout) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Tying the list's bottom to the pay area's top keeps the list from
                        // running under the Pay button.
                        bottom.linkTo(bottomLayout.top)
                    }
                    .background(colorResource(R.color.bg_color))
                    .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
            ) {
                // Search field drawn with outlined-field decoration. Each edit also clears the
                // selection, because a new filter changes which bank sits at each index. For
                // example, index 2 in the full list and index 2 after typing "sbi" are usually
                // different banks.
                BasicTextField(
                    value = searchString,
                    onValueChange = {
                        searchString = it
                        selectedPosition = -1

                    },
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.eighteen_dp))
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textStyle = TextStyle(
                        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily,
                        color = colorResource(R.color.text_color_light)
                    ),
                    decorationBox = {
                        OutlinedTextFieldDefaults.DecorationBox(
                            value = searchString,
                            innerTextField = it,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            contentPadding = PaddingValues(
                                vertical = dimensionResource(R.dimen.four_dp),
                                horizontal = dimensionResource(R.dimen.eight_dp)
                            ),
                            interactionSource = remember { MutableInteractionSource() },
                            container = {
                                OutlinedTextFieldDefaults.ContainerBox(
                                    enabled = true,
                                    isError = false,
                                    interactionSource = remember { MutableInteractionSource() },
                                    colors = TextFieldDefaults.colors(
                                        focusedTextColor = Color.White,
                                        unfocusedTextColor = Color.White,
                                        disabledTextColor = Color.White,
                                        focusedLabelColor = Color.White,
                                        unfocusedLabelColor = Color.White,
                                        disabledLabelColor = Color.White,
                                        focusedContainerColor = Color.Transparent,
                                        unfocusedContainerColor = Color.Transparent,
                                        disabledContainerColor = Color.Transparent,
                                        errorContainerColor = Color.Transparent
                                    ),
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                                    focusedBorderThickness = 1.dp,
                                    unfocusedBorderThickness = 1.dp
                                )
                            },
                            placeholder = {
                                Text(
                                    text = stringResource(R.string.search_banks),
                                    color = colorResource(R.color.text_color),
                                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = customFontFamily
                                )
                            }
                        )
                    }
                )
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(vertical = dimensionResource(R.dimen.sixteen_dp))

                ) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentPadding = PaddingValues(top = dimensionResource(R.dimen.eight_dp))
                    ) {
                        // The first "INDB" entry is not offered in this list
                        if (filteredList.firstOrNull()?.bankCode == "INDB"){
                            // The reassignment changes the screen's filteredList variable, which
                            // is recomputed from netBankingList on the next recomposition.
                            filteredList = filteredList.drop(1)
                        }
                        // index is the row's position in the displayed list, and that is the value
                        // stored in selectedPosition.
                        itemsIndexed(filteredList) { index, item ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(colorResource(R.color.card_back_color))
                                    .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                    .clickable {
                                        // selectedPosition indexes filteredList as displayed, not
                                        // the full bank list, and it is reset when the search
                                        // text changes.
                                        selectedPosition = index

                                    }
                                    .border(
                                        BorderStroke(
                                            dimensionResource(R.dimen.one_dp),
                                            colorResource(R.color.fill_field_color)
                                        ),
                                        RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
                                    )
                                    .padding(dimensionResource(R.dimen.sixteen_dp))
                            ) {
                                Text(
                                    text = item.bankName!!,
                                    modifier = Modifier.wrapContentSize(),
                                    color = colorResource(R.color.white),
                                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = customFontFamily,
                                    textAlign = TextAlign.Start,
                                    lineHeight = fontDimensionResource(R.dimen.twenty_sp)
                                )
                                // The filled icon marks the selected row, and every other row
                                // shows the outline icon.
                                Image(
                                    painter = painterResource(if (index == selectedPosition) R.drawable.ic_filled_right else R.drawable.ic_left_right),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(start = dimensionResource(R.dimen.four_dp))
                                        .size(dimensionResource(R.dimen.twenty_four_dp))
                                        .align(Alignment.CenterVertically)
                                )

                            }
                        }

                    }
                }
            }
            // Bottom area holding the terms text and the Pay button, constrained below the list.
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.bg_color))
                    .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                    .constrainAs(bottomLayout) {
                        top.linkTo(topLayout.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            ){
                Text(
                    text = stringResource(R.string.terms_conditions),
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.sixteen_dp))
                        .fillMaxWidth(),
                    color = colorResource(R.color.text_color_light),
                    fontSize = fontDimensionResource(R.dimen.twelve_sp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily
                )
                GradientButton(buttonText = stringResource(R.string.pay_securely),
                    gradientColors = listOf(colorResource(R.color.button_start_color), colorResource(R.color.button_end_color)),
                    roundedCornerShape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                    cornerRadius = dimensionResource(R.dimen.eight_dp),
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.sixteen_dp))
                        .fillMaxWidth(),
                    onClick = {
                        if (selectedPosition!=-1){
                            // selectedPosition indexes filteredList as displayed, so it must still
                            // be in range when this runs.
                            Log.d(TAG, "Selected bank: ${filteredList[selectedPosition].bankName}")
                            // paymentMode must be set, or the !! throws. With a Razorpay provider,
                            // a one-off payment (isRecurring 0) is chosen and the order block
                            // below is triggered on the next composition.
                            if(paymentMode!!.PROVIDER == AppConstant.RAZORPAY){
                                nonRecurring = false
                                isRecurring = 0
                                createOrderAndRequestRazorPay = true
                            }else{
                                // For any other provider only these two flags change.
                                // createOrderAndRequestRazorPay stays false, so no order block
                                // runs from here.
                                nonRecurring = true
                                isRecurring = -1
                            }
                        }else{
                            Toast.makeText(currentContext, currentContext.getString(R.string.please_select_a_bank), Toast.LENGTH_SHORT).show()
                        }


                    })
            }

        }
    }

    if (isShowMobileNoDialog){
        // The sheet always reports false as the first value, so it closes on both Save and
        // dismiss. The second value is the typed text; if it is non-empty it becomes the mandate
        // contact and the order block runs again. Dismissing with text already typed therefore
        // also continues the payment.
        showMobileNumberDialog {
            isShowMobileNoDialog = it.first
            if (it.second.isNotEmpty()){
                userContactForMandate = it.second
                createOrderAndRequestRazorPay = true
            }
        }
    }

    // Runs during composition, not in a click handler. The flag is reset first so a recomposition
    // inside this block cannot start a second order.
    if (createOrderAndRequestRazorPay){

        createOrderAndRequestRazorPay = false
        // Amounts in this block are in the currency's smallest unit. Prices are stored as decimal
        // strings and multiplied by 100.
        var data = OrderData()
        data.currency = pack!!.CURRENCY
        data.customer_id = customerId

        // E-mandate branch. The order amount is 0, and the token carries the mandate limits and
        // the first charge.
        if(isRecurring == 1){
            data.amount = 0
            data.method = "emandate"
            data.payment_capture = true
            var token = Token()
            // The mandate cap is 200 times the pack price in smallest units. For example, PMPRICE
            // "99" gives 200 × 99.0 = 19800.
            token.max_amount = (200 * pack!!.PMPRICE!!.toDouble()).roundToInt()
            val calendar: Calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 4)
            // The expiry is four years from now as epoch seconds, from milliseconds divided by
            // 1000 and narrowed to Int.
            token.expire_at = (calendar.timeInMillis / 1000L).toInt()
            token.auth_type = "netbanking"
            if(couponData != null){
                // A coupon's finalPrice replaces the pack price for the first charge. For example,
                // "49.5" gives 49.5 × 100 = 4950.
                token.first_payment_amount = ((couponData!!.finalPrice!!.toDouble())*100).roundToInt()
            }else{
                token.first_payment_amount = (pack!!.PMPRICE!!.toDouble()*100).roundToInt()
            }
            data.token = token

        }else{
            if(couponData != null){
                // One-off payment amount with a coupon. For example, finalPrice "149.99" gives
                // 14999 after roundToInt.
                data.amount = ((couponData!!.finalPrice!!.toDouble())*100).roundToInt()
            }else{
                // Without a coupon the pack price is used. For example, PMPRICE "199" gives 19900.
                data.amount = (pack!!.PMPRICE!!.toDouble()*100).roundToInt()
            }
        }

        // AppConstant.razorpayLogsData is a shared list that is never cleared here, so each send
        // includes every earlier entry. When the mobile sheet path is taken, this block runs twice
        // and the CREATE ORDER entry is added twice.
        AppConstant.razorpayLogsData.add(RazorpayLogsData("CREATE ORDER",data.toString(),""))
        // An oauth_token must be saved in preferences, or the !! throws before the log is sent.
        var token = SharedPreferencesManager.getSavedString("oauth_token",null)!!
        var razorpayLogs = RazorpayLogs(platform = "android",payment_request_body = AppConstant.razorpayLogsData)
        razorpayLogsViewModel.sendRazorpayLogs(bearerToken = token, razorpayLogs = razorpayLogs)
        // Users whose username contains "@" (email logins) must give a mobile number before an
        // order is created. The sheet's callback sets userContactForMandate and re-triggers this
        // block, which then takes the else branch.
        if (SharedPreferencesManager.getSavedString("username",null)!!.contains("@") && userContactForMandate.isEmpty()){
            isShowMobileNoDialog = true
        }else{
            // A null order id from the callback stops the flow here. The user has to press Pay
            // again.
            creteRazorpayOrder(data,razorpayLogsViewModel){
                if(it != null){
                    orderId = it
                    isSendPreRequest = true
                }
            }
        }

    }
    // Cleared before the call so composition does not send it twice. A false result leaves the flag
    // cleared, so the pre-request is not re-sent until Pay starts a new order.
    if(isSendPreRequest){
        isSendPreRequest = false
        // Only one identifier is filled, depending on whether username contains "@": the email, or
        // country_code joined to mobile. customerId and PMCHARGECODE must be non-null. The voucher
        // code is always sent empty.
        sendPreRequest(
            emailId = if(SharedPreferencesManager.getSavedString("username",null)!!.contains("@")) SharedPreferencesManager.getSavedString("username","")!! else "",
            mobileNumber = if(!SharedPreferencesManager.getSavedString("username",null)!!.contains("@")) SharedPreferencesManager.getSavedString("country_code","")!!+SharedPreferencesManager.getSavedString("mobile","")!! else "",
            orderId = orderId!!,
            isRecurring = isRecurring.toString(),
            voucherCode = "",
            customerId = customerId!!,
            pack = paymentMode!!.PMCHARGECODE!!,
            razorpayLogsViewModel = razorpayLogsViewModel){
            // Only a true result moves on to launching the payment. Either way the pre-request
            // flag stays cleared.
            if (it){
                isSendRequestToRazorpay = true
                isSendPreRequest = false
            }else{
                isSendRequestToRazorpay = false
                isSendPreRequest = false
            }
        }
    }
    // The orderId check guards the !! inside the call. The block stays in composition until the
    // payment callback clears isSendRequestToRazorpay.
    if (isSendRequestToRazorpay && orderId!=null){
        // The bank code is taken from the list with the same leading "INDB" drop used for display,
        // so selectedPosition points to the same bank the user tapped. pack and customerId must be
        // non-null.
        sendRequestToRazorPayNetBanking(customerId!!,orderId!!,isRecurring,pack!!,filteredList.let { if (it.firstOrNull()?.bankCode == "INDB") it.drop(1) else it }[selectedPosition].bankCode!!,razorpayLogsViewModel = razorpayLogsViewModel, userContactForMandate = userContactForMandate, couponData = couponData){
            val isPaymentSuccess = it.first
            var paymentResponse = it.second
            val paymentMessage = it.third
            // The flag is cleared first so the payment composable leaves composition and does not
            // launch the payment activity again.
            isSendRequestToRazorpay = false
            // The charged amount is the decimal price as stored, not the ×100 value sent to
            // Razorpay. For example, a coupon price "149.99" is reported as 149.99, not 14999.
            val amount = if (couponData != null) couponData!!.finalPrice!! else pack!!.PMPRICE
            if (isPaymentSuccess){
                // The post-request runs only after the payment activity reports success, and
                // paymentResponse must then be non-null for paymentId.
                sendPostRequest(
                    orderId = orderId!!,
                    chargedAmount = amount.toString(),
                    pack = paymentMode!!.PMCHARGECODE!!,
                    packValidity = pack!!.PMVALIDITY!!,
                    subsccriberId = if (SharedPreferencesManager.getSavedString("username",null)!!.contains("@")) {
                        SharedPreferencesManager.getSavedString("username","")!!
                    } else if (!SharedPreferencesManager.getSavedString("username",null).isNullOrEmpty()) {
                        if (!SharedPreferencesManager.getSavedString("username",null)!!.contains("@")) SharedPreferencesManager.getSavedString("country_code","")!!+SharedPreferencesManager.getSavedString("mobile","")!! else ""
                    } else {
                        ""
                    },
                    paymentId = paymentResponse!!.paymentId,
                    razorpayLogsViewModel = razorpayLogsViewModel){ isSuccess ->
                    if (isSuccess){
                        // These Ref and state holders are created here around the current values.
                        // They are not the screen's remembered state, so changes made to them do
                        // not reach this screen.
                        PaymentSuccessHandler(paymentResponse = Ref.ObjectRef<PaymentData>().apply { element = paymentResponse!! },
                            couponViewModel = couponViewModel, razorpayLogsViewModel = razorpayLogsViewModel,
                            sharedViewModel = sharedViewModel, navController = navController,
                            packToCreateOrder = mutableStateOf(pack), couponForRedeem = mutableStateOf(couponData),
                            orderId = mutableStateOf(orderId!!), paymentModeBilling = mutableStateOf(paymentMode))
                    }else{
                        // The payment succeeded but the post-request failed, and that still leads
                        // to the failure screen.
                        navController.navigate(NavScreens.PLAN_FAILURE_SCREEN.route)
                    }
                }
            }else{
                // Both a reported error and a cancel (success false, null data) end on the failure
                // screen.
                navController.navigate(NavScreens.PLAN_FAILURE_SCREEN.route)
            }
        }

    }

    // With enabled set to false this handler does not intercept the system back press. Only the
    // top bar arrow sets isBackPressed.
    BackHandler(enabled = false) {
        isBackPressed = true
    }

    // Keyed on isBackPressed, so the back stack is popped once each time the flag becomes true.
    LaunchedEffect(isBackPressed) {
        if (isBackPressed) {
            navController.popBackStack()
        }
    }


}
/**
 * Bottom sheet that asks for a mobile number. It reports back through contactDialog as a pair of a
 * show flag and the typed text. Both dismiss and a non-empty Save send false, so the caller hides
 * the sheet either way. The caller checks whether the text is empty to decide if payment
 * continues.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMobileNumberDialog(contactDialog : (Pair<Boolean,String>)->Unit){
    // skipPartiallyExpanded opens the sheet fully expanded, without a half-height stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The typed text is held only while the sheet stays in composition, so it starts empty each
    // time the sheet is shown.
    var contact by remember { mutableStateOf("") }
    var isShowErrorMsg by remember { mutableStateOf(false) }

    // Dismissing by swipe or tap outside still passes the typed text back, which the caller treats
    // like Save when it is non-empty.
    ModalBottomSheet(
        onDismissRequest = {
            contactDialog.invoke(Pair(false,contact))
        },
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(
                    horizontal = dimensionResource(R.dimen.sixteen_dp),
                    vertical = dimensionResource(R.dimen.sixteen_dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.enter_mobile_number),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource( R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.twenty_sp),
                fontWeight = FontWeight.Bold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontDimensionResource(R.dimen.twenty_two_sp)
            )

            Text(
                text = stringResource(R.string.mobile_mandate),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.sixteen_dp))
                    .fillMaxWidth(),
                color = colorResource( R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontWeight = FontWeight.Bold,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
            )
            // The number keyboard is only an input hint. Save passes on any non-empty text.
            OutlinedTextField(
                value = contact,
                onValueChange = {contact = it},
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.thirty_two_dp))
                    .wrapContentHeight()
                    .fillMaxWidth(),

                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily
                ),
                label = {
                    Text(text = stringResource(R.string.enter_mobile_number))
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                colors = TextFieldDefaults.textFieldColors(
                    containerColor = Color.Transparent,
                    disabledIndicatorColor = colorResource(R.color.login_text_disabled),
                    unfocusedIndicatorColor = colorResource(R.color.login_text_disabled),
                    focusedIndicatorColor = colorResource(R.color.login_text_disabled),
                    focusedLabelColor = Color.Gray,
                    unfocusedLabelColor = Color.Gray,
                    focusedTrailingIconColor = Color.Gray
                )
            )
            GradientButton(
                gradientColors = listOf(colorResource(R.color.button_start_color),
                    colorResource(R.color.button_end_color)),
                cornerRadius = dimensionResource(R.dimen.eight_dp),
                buttonText = stringResource(R.string.save),
                roundedCornerShape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.sixteen_dp))
                    .fillMaxWidth(),
                onClick = {
                    if (contact.isNotEmpty()){
                        // Any non-empty text closes the sheet and hands the contact to the caller.
                        contactDialog.invoke(Pair(false,contact))
                    }else{
                        // An empty field keeps the sheet open and raises the error flag. The toast
                        // for it is shown below during composition.
                        isShowErrorMsg = true
                    }
                }
            )
        }
    }
    if (isShowErrorMsg){
        // The flag is cleared in the same composition that shows the toast, so each failed Save
        // shows the message once.
        isShowErrorMsg = false
        Toast.makeText(LocalContext.current, stringResource(R.string.please_enter_mobile), Toast.LENGTH_SHORT).show()
    }
}
/**
 * Composable that builds the Razorpay net-banking payload and launches RazorpayActivity with it.
 * It reports the outcome through onPaymentResponse as a triple of success, PaymentData and a
 * message: the payment id on success, the error text on error, and null on cancel. The payload is
 * built and a log entry is added and sent every time this function composes, not only when it
 * launches. The caller keeps it in composition until the callback fires.
 */
@Composable
fun sendRequestToRazorPayNetBanking(customerId:String,orderId:String,isRecurring: Int,pack: Pack,bank:String,userContactForMandate:String,couponData:CouponResult?,razorpayLogsViewModel: RazorpayLogsViewModel,onPaymentResponse : (Triple<Boolean,PaymentData?,String?>)->Unit){
    var context = LocalContext.current
    var payload = JSONObject()
    payload.put("customer_id",customerId)
    payload.put("order_id",orderId)
    payload.put("currency",pack.CURRENCY)
    // In the mandate case the amount is 0 and recurring, method and auth_type select an e-mandate
    // authorised through net banking. The one-off case sends the price ×100, taken from the coupon
    // when one is given.
    if (isRecurring==1){
        payload.put("amount",0)
        payload.put("recurring","1")
        payload.put("method","emandate")
        payload.put("auth_type","netbanking")
    }else{
        if (couponData!=null){
            payload.put("amount",(100*couponData.finalPrice!!.toDouble()).roundToInt())
        }else{
            payload.put("amount",(100*pack.PMPRICE!!.toDouble()).roundToInt())
        }
        payload.put("method","netbanking")
    }
    // A username without "@" is used directly as the contact. Email logins use
    // userContactForMandate, or a fixed fallback number when it is empty.
    if (!SharedPreferencesManager.getSavedString("username",null)!!.contains("@")){
        payload.put("contact",SharedPreferencesManager.getSavedString("username",null))
    }else if (userContactForMandate.isEmpty()){
        payload.put("contact","9999999999")
    }else{
        payload.put("contact",userContactForMandate)
    }
    // The email field takes the username for email logins and a fixed fallback address otherwise.
    // The username must be saved in preferences, or the !! throws.
    if (SharedPreferencesManager.getSavedString("username",null)!!.contains("@")){
        payload.put("email",SharedPreferencesManager.getSavedString("username",null))
    }else{
        payload.put("email","test@user.example")
    }
    // bank is the bank code chosen on the screen.
    payload.put("bank",bank)
    Log.e("TAG", "sendRequestToRazorPay: $payload", )
    AppConstant.razorpayLogsData.add(RazorpayLogsData("REQUEST RAZORPAY FOR NET BANKING",payload.toString(),""))
    var token = SharedPreferencesManager.getSavedString("oauth_token",null)!!
    var razorpayLogs = RazorpayLogs(platform = "android",payment_request_body = AppConstant.razorpayLogsData)
    razorpayLogsViewModel.sendRazorpayLogs(bearerToken = token, razorpayLogs = razorpayLogs)
    // The launcher must be registered during composition, before the LaunchedEffect below launches
    // it.
    val razorpayLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result.resultCode == RESULT_OK) {
            val data = result.data
            // A successful result must carry an intent, because the !! throws otherwise. The
            // paymentData extra is JSON that Gson parses into PaymentData.
            val paymentId = data!!.getStringExtra("razorpayPaymentID")
            val paymentData = data.getStringExtra("paymentData")
            val successData = Gson().fromJson(paymentData, PaymentData::class.java)
            // The log entry is added again, this time with the payment id as its response.
            AppConstant.razorpayLogsData.add(RazorpayLogsData("REQUEST RAZORPAY FOR NET BANKING",payload.toString(),"Razorpay Payment Id: $paymentId"))
            var token = SharedPreferencesManager.getSavedString("oauth_token",null)!!
            var razorpayLogs = RazorpayLogs(platform = "android",payment_request_body = AppConstant.razorpayLogsData)
            razorpayLogsViewModel.sendRazorpayLogs(bearerToken = token, razorpayLogs = razorpayLogs)
            onPaymentResponse(Triple(true,successData,paymentId))
        } else {
            // Any result other than RESULT_OK must also carry an intent. Only the "error" and
            // "cancel" response types are handled.
            val data = result.data!!
            val responseType = data.getStringExtra("responseType")

            // equals on the nullable string is false when responseType is missing. In that case
            // neither branch runs and no callback is made, so the caller's isSendRequestToRazorpay
            // stays set.
            if (responseType.equals("error")) {
                val errorMsg = data.getStringExtra("response")
                val paymentData = data.getStringExtra("paymentData")
                val failureData = Gson().fromJson(paymentData, PaymentData::class.java)
                AppConstant.razorpayLogsData.add(RazorpayLogsData("REQUEST RAZORPAY FOR NET BANKING",payload.toString(),errorMsg.toString()))
                var token = SharedPreferencesManager.getSavedString("oauth_token",null)!!
                var razorpayLogs = RazorpayLogs(platform = "android",payment_request_body = AppConstant.razorpayLogsData)
                razorpayLogsViewModel.sendRazorpayLogs(bearerToken = token, razorpayLogs = razorpayLogs)
                // Failure is reported with the parsed payment data and the error text from the
                // "response" extra.
                onPaymentResponse(Triple(false,failureData,errorMsg))
            } else if (responseType.equals("cancel")) {
                // A cancel reports failure with no data or message, so the caller sends the user
                // to the failure screen.
                onPaymentResponse(Triple(false,null,null))
            }
        }


    }
    // Keyed on Unit, so the activity launches once each time this composable enters composition.
    // Later recompositions do not relaunch it.
    LaunchedEffect(Unit) {
        val razorpayActivity = Intent(context, RazorpayActivity::class.java)
        // The payload goes to RazorpayActivity as a JSON string extra.
        razorpayActivity.putExtra("payload", payload.toString())
        razorpayLauncher.launch(razorpayActivity)
    }
}
