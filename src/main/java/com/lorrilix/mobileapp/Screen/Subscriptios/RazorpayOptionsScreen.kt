/*
 * Runs the Razorpay checkout for the pack held in the shared view model. On first composition it
 * creates the Razorpay SDK object, asks for the server's payment modes and the SDK's payment
 * methods, and creates a Razorpay customer over REST. A payment then passes through boolean state
 * flags read during composition: an order is created, a pre-request is sent, the payment request
 * is launched in RazorpayActivity, a post-request is sent, and the success or failure screen
 * follows. The UPI intent flow also polls the order status. Each step adds an entry to
 * AppConstant.razorpayLogsData and sends the whole list.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.checkUpiIntentCallback
import com.lorrilix.mobileapp.Component.creteRazorpayOrder
import com.lorrilix.mobileapp.Component.sendPostRequest
import com.lorrilix.mobileapp.Component.sendPreRequest
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Model.Razorpay.CustomerData
import com.lorrilix.mobileapp.Model.Razorpay.OrderData
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData
import com.lorrilix.mobileapp.Model.Razorpay.Token
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Network.RazorpayApi
import com.lorrilix.mobileapp.RazorpayActivity
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.findActivity
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.CouponViewModel
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.mobileapp.ViewModel.RazorpayViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets
import com.example.sampleapp.ui.theme.customFontFamily
import com.google.gson.Gson
import com.razorpay.PaymentData
import com.razorpay.PaymentMethodsCallback
import com.razorpay.Razorpay
import com.lorrilix.p8.R
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Calendar

/**
 * Most steps are one-shot triggers: a flag is tested in the composition body and cleared before
 * its work starts, so a later recomposition does not repeat that work. Every remembered state
 * holder lives as long as this screen stays in composition, and many of them are shared with
 * razorpayOptionsLazyColumn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RazorpayOptionsScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    TrackedScreen("Razorpay Billing Option")
    val context = LocalContext.current
    val connectionStatus by NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)

    // Set by the top bar arrow and by the system back handler. The LaunchedEffect keyed on it at
    // the end of this function consumes it.
    var backPressed by remember { mutableStateOf(false) }

    // These holders are filled from sharedViewModel only on first composition, because remember
    // has no keys. Later changes to the view model fields do not reach this screen.
    val packsGroupState = remember { mutableStateOf<GroupPack?>(sharedViewModel.groupPack) }
    val packState = remember { mutableStateOf<Pack?>(sharedViewModel.pack) }
    var packData by packState
    val paymentModeState = remember { mutableStateOf(sharedViewModel.paymentMode) }
    var paymentMode by paymentModeState
    // Holds "N" unless the pack's PMAUTORENEWFLAG is non-empty, in which case the init block
    // copies that flag here.
    val isSdkRenewFlagState = remember { mutableStateOf("N") }
    var isSdkRenewFlag by isSdkRenewFlagState

    val razorpayViewModel = hiltViewModel<RazorpayViewModel>()
    // Collected from the view model's flow. It fills once the getPaymentModes call in the init
    // block completes.
    val resultData = razorpayViewModel.paymentModes.collectAsState()
    // Passed to the option list together with the payment mode list so the list can record whether
    // the fetched modes have been mapped.
    val isListingDataMappedState = remember { mutableStateOf(false) }
    val paymentsModeArrayListState = remember { mutableStateOf(ArrayList<PaymentModes>()) }

    val couponDataState = remember { mutableStateOf(sharedViewModel.couponData) }
    var couponData by couponDataState

    // A null value here means the SDK has not been set up yet. It guards the one-time init block
    // below.
    val razorpayState = remember { mutableStateOf<Razorpay?>(null) }
    var razorpay by razorpayState
    // Receives the raw payment-methods string that initRazorpay gets from the SDK.
    val razorpayDataState = remember { mutableStateOf("") }
    var razorpayData: String by razorpayDataState

    val upiExpandedState = remember { mutableStateOf(false) }
    val cardExpandedState = remember { mutableStateOf(false) }
    val walletExpandedState = remember { mutableStateOf(false) }

    // Saved across configuration changes. It stays null until createCustomer reports a customer
    // id, and the pre-request and payment payload both read it.
    val customerId = rememberSaveable { mutableStateOf<String?>(null) }
    // Holds 1 when the UPI sheet returned the autopay choice as true, otherwise 0. It selects the
    // recurring token and the "recurring" payload field.
    var isRecurring by remember { mutableStateOf(0) }
    val showUpiDialogState = remember { mutableStateOf(false) }
    var showDialog: Boolean by showUpiDialogState

    // One of "wallet", "upi" or "upiDialog". It picks the payload shape and decides whether the
    // intent-flow polling starts.
    val selectedPaymentModeState = remember { mutableStateOf(value = "") }
    var selectedPaymentMode: String by selectedPaymentModeState
    val selectedWalletState = remember { mutableStateOf<Wallets?>(null) }
    var selectedWallet by selectedWalletState
    var upiId by remember { mutableStateOf<String?>(null) }

    val couponViewModel = hiltViewModel<CouponViewModel>()
    val razorpayLogsViewModel = hiltViewModel<RazorpayLogsViewModel>()
    // Filled by the order-creation callback. The pre-request, the payment payload, the
    // post-request and the UPI status polling all read it.
    val orderIdState = remember { mutableStateOf<String?>(null) }
    var orderId by orderIdState

    // These flags form the payment pipeline. The order callback sets the pre-request flag, a
    // successful pre-request sets the Razorpay request flag, and the UPI intent mode also turns on
    // polling with its own attempt counter.
    val isSendPreRequestState = remember { mutableStateOf(false) }
    var isSendPreRequest: Boolean by isSendPreRequestState
    var isSendRequestToRazorpay: Boolean by remember { mutableStateOf(false) }
    var isCheckForUpiIntentCallback: Boolean by remember { mutableStateOf(false) }
    var upiIntentCallbackCount by remember { mutableStateOf(0) }

    // Runs only while razorpay is null, and it sets razorpay itself, so it executes once per
    // screen instance. It needs packData to be non-null and an oauth_token to be saved.
    if (razorpay == null) {
        if (!packData!!.PMAUTORENEWFLAG.isNullOrEmpty()) {
            isSdkRenewFlag = packData!!.PMAUTORENEWFLAG!!
        }
        // The SDK object is bound to the Activity found from the current context.
        razorpay = Razorpay(context.findActivity(), "YOUR_RAZORPAY_KEY_ID")
        val oauthToken = SharedPreferencesManager.getSavedString("oauth_token", null)
        // The result arrives asynchronously through razorpayViewModel.paymentModes, which is
        // collected above as resultData.
        razorpayViewModel.getPaymentModes(oauthToken!!)
        // Hands the SDK's payment-methods string to razorpayData once the SDK calls back.
        initRazorpay(razorpay = razorpay!!, razorpayData = { data ->
            razorpayData = data!!
        })
    }

    // Starts true so the customer block runs right after the SDK init. It is set true again only
    // when a retry is needed.
    var isCreateCustomer by remember { mutableStateOf(true) }
    // Once true, later customer-creation attempts always send fail_existing "0".
    var isChangeFailExisting by remember { mutableStateOf(false) }

    // On first composition this runs in the same pass as the init block, because razorpay was just
    // assigned. The flag is cleared before the asynchronous call so recompositions do not send a
    // second request.
    if (razorpay != null && isCreateCustomer) {
        isCreateCustomer = false
        val customerData = CustomerData(
            name = SharedPreferencesManager.getSavedString("name", null)
                .let { if (it.isNullOrEmpty()) null else it },
            contact = if (!SharedPreferencesManager.getSavedString(
                    "username",
                    null
                )!!.contains("@")
            ) SharedPreferencesManager.getSavedString("username", null) else "9999999999",
            email = if (SharedPreferencesManager.getSavedString(
                    "username",
                    null
                )!!.contains("@")
            ) SharedPreferencesManager.getSavedString("username", null) else "test@mail.example",
            fail_existing = if (isChangeFailExisting) "0" else {
                // On a first attempt this is "0" when a razorpay_customer_id is already saved and
                // "1" when none is. A retry always sends "0".
                if (!SharedPreferencesManager.getSavedString("razorpay_customer_id", null)
                        .isNullOrEmpty()
                ) "0" else "1"
            }
        )
        // A reply carrying a customer id stores it for this screen. A reply with a null id sets
        // both flags, so the next recomposition re-enters the block above and creates the customer
        // again with fail_existing "0".
        createCustomer(
            customer = customerData,
            customerData = {
                if (it.customerId != null) {
                    customerId.value = it.customerId
                } else {
                    isChangeFailExisting = true
                    isCreateCustomer = true
                }
            }
        )
    }

    // The top bar has an empty title. All content sits below the bar's inset on the background
    // colour.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = ""
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { backPressed = true }) {
                        // Tapping the arrow only sets backPressed, so it shares the same pop path
                        // as the system back gesture.
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = colorResource(R.color.text_color)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.bg_color),
                    titleContentColor = colorResource(R.color.bg_color),
                ),
            )
        },
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .padding(top = it.calculateTopPadding())
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .background(color = colorResource(R.color.bg_color))
            ) {
                // Two references: the heading and the option list constrained under it.
                val (title, options) = createRefs()

                // Heading pinned to the top-start of the layout.
                Text(
                    text = stringResource(R.string.choose_a_payment_method),
                    color = colorResource(R.color.text_color),
                    fontSize = fontDimensionResource(R.dimen.twenty_sp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily,
                    modifier = Modifier
                        .constrainAs(title) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .padding(dimensionResource(R.dimen.sixteen_dp))
                )

                // The plan, the coupon row and the payment methods; entering a UPI ID opens the UPI bottom sheet
                LazyColumn(
                    modifier = Modifier
                        .constrainAs(options) {
                            // The list's height fills exactly the space between the heading's
                            // bottom and the parent's bottom, so it scrolls inside that area.
                            top.linkTo(title.bottom)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            height = Dimension.fillToConstraints
                        }
                        .fillMaxWidth(),
                    content = razorpayOptionsLazyColumn(
                        packsGroupState, packState, couponDataState, navController, sharedViewModel,
                        resultData, razorpayDataState, isListingDataMappedState, paymentsModeArrayListState,
                        razorpayState, isSdkRenewFlagState, upiExpandedState, cardExpandedState,
                        walletExpandedState, showUpiDialogState, razorpayLogsViewModel, selectedPaymentModeState,
                        customerId, orderIdState, isSendPreRequestState, selectedWalletState
                    )
                )
            }
        }
    )

    // The shared showUpiDialogState drives this sheet, and the sheet's dismiss callback turns it
    // off again.
    if (showDialog) {
        // Requires non-null packData and paymentMode. Only a dismissal that carries a non-empty
        // UPI ID goes on to build an order.
        upiDialog(
            pack = packData!!,
            paymentModes = paymentMode!!,
            result = couponData,
            dismissDialog = {
                showDialog = it.first
                isRecurring = if (it.third) 1 else 0
                if (!it.second.isNullOrEmpty()) {
                    // The entered ID goes into the payload's "vpa" field, and the "upiDialog" mode
                    // selects that payload shape.
                    upiId = it.second
                    selectedPaymentMode = "upiDialog"
                    val orderData = OrderData()
                    if (couponData != null) {
                        // Amounts are sent in hundredths of the price and rounded, and a coupon's
                        // final price takes priority over the pack price. For example, finalPrice
                        // "99.5" gives 9950 and PMPRICE "199" gives 19900.
                        orderData.amount = (couponData!!.finalPrice!!.toDouble() * 100).roundToInt()
                    } else {
                        orderData.amount = (packData!!.PMPRICE!!.toDouble() * 100).roundToInt()
                    }
                    // The order carries the pack's currency, the customer created earlier, and the
                    // UPI method.
                    orderData.currency = packData!!.CURRENCY
                    orderData.customer_id = customerId.value
                    orderData.method = "upi"
                    // A mandate token is attached only when the autopay choice came back true.
                    if (isRecurring == 1) {
                        val token = Token()
                        // The cap is twice the pack price in hundredths and always uses PMPRICE,
                        // even with a coupon. For example, "199" gives 39800.
                        token.max_amount = (packData!!.PMPRICE!!.toDouble() * 200).roundToInt()
                        // The expiry is four years from now, expressed as Unix seconds.
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.YEAR, 4)
                        token.expire_at = (calendar.timeInMillis / 1000L).toInt()
                        // Validity in days picks the frequency: 7 or less gives as_presented, 31
                        // or less gives monthly, 90 or less gives quarterly, 180 or less gives
                        // half_yearly, and anything longer gives yearly. For example, 30 gives
                        // monthly and 365 gives yearly.
                        if (packData!!.PMVALIDITY!!.toInt() <= 7) {
                            token.frequency = "as_presented"
                        } else {
                            if (packData!!.PMVALIDITY!!.toInt() <= 31) {
                                token.frequency = "monthly"
                            } else if (packData!!.PMVALIDITY!!.toInt() <= 90) {
                                token.frequency = "quarterly"
                            } else if (packData!!.PMVALIDITY!!.toInt() <= 180) {
                                token.frequency = "half_yearly"
                            } else {
                                token.frequency = "yearly"
                            }
                            // Only non-as_presented tokens get a recurring day. It is today's day
                            // of the month, so an order made on the 15th sends "15" with
                            // recurring_type "on".
                            token.recurring_value =
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
                            token.recurring_type = "on"
                        }
                        orderData.token = token
                    }
                    // The entry is appended to the shared log list, and the whole list is then
                    // sent with the saved oauth token.
                    AppConstant.razorpayLogsData.add(
                        RazorpayLogsData("CREATE ORDER", orderData.toString(), "")
                    )
                    val token = SharedPreferencesManager.getSavedString("oauth_token", null)!!
                    razorpayLogsViewModel.sendRazorpayLogs(
                        token,
                        RazorpayLogs("android", AppConstant.razorpayLogsData)
                    )
                    // The callback stores the new order id and raises the pre-request flag, which
                    // the block below consumes on the next recomposition.
                    creteRazorpayOrder(orderData, razorpayLogsViewModel) { createdOrderId ->
                        orderId = createdOrderId
                        isSendPreRequest = true
                    }
                }
            }
        )
    }

    // The flag is cleared first so this block runs once per trigger.
    if (isSendPreRequest) {
        isSendPreRequest = false
        // An email-style username goes out as the name with an empty phone. Otherwise the phone is
        // the country code joined to the mobile number, and the name is empty. For example, "91"
        // plus "9876543210" gives "919876543210".
        val name = if (SharedPreferencesManager.getSavedString("username", null)!!
                .contains("@")
        ) SharedPreferencesManager.getSavedString("username", "")!! else ""
        val phone =
            if (!SharedPreferencesManager.getSavedString("username", null)!!
                    .contains("@")
            ) (SharedPreferencesManager.getSavedString("country_code", "")!!)
                .plus(SharedPreferencesManager.getSavedString("mobile", "")!!) else ""
        // Requires orderId, the customer id and the payment mode's charge code to be non-null. The
        // empty string fills one argument slot.
        sendPreRequest(
            name,
            phone,
            orderId!!,
            isRecurring.toString(),
            "",
            customerId.value!!,
            paymentMode!!.PMCHARGECODE!!,
            razorpayLogsViewModel
        ) {
            // A true result moves on to the Razorpay request. A false result raises the
            // pre-request flag again, so the next recomposition resends it.
            isSendRequestToRazorpay = it
            isSendPreRequest = !it
        }
    }

    // Stays true while RazorpayActivity is open. That keeps sendRequestToRazorPayMethods, and with
    // it the result launcher, in composition until the payment callback clears the flag.
    if (isSendRequestToRazorpay && orderId != null) {
        // The amount follows the same rule as the order amount, so the two match: coupon final
        // price first, otherwise pack price, times 100, rounded.
        val payload = JSONObject()
        payload.put("customer_id", customerId.value)
        payload.put("order_id", orderId)
        payload.put("currency", packData!!.CURRENCY)
        payload.put(
            "amount", if (couponData != null) (couponData!!.finalPrice!!.toDouble() * 100).roundToInt() else (packData!!.PMPRICE!!.toDouble() * 100).roundToInt()
        )
        // Contact and email follow the same "@" rule as the customer data, using the same fixed
        // literals.
        if (!SharedPreferencesManager.getSavedString("username", null)!!
                .contains("@")
        ) payload.put(
            "contact",
            SharedPreferencesManager.getSavedString("username", null)
        ) else payload.put("contact", "9999999999")
        if (SharedPreferencesManager.getSavedString("username", null)!!
                .contains("@")
        ) payload.put(
            "email",
            SharedPreferencesManager.getSavedString("username", null)
        ) else payload.put("email", "test@mail.example")
        // Any mode other than these three adds no method fields.
        when (selectedPaymentMode) {
            "wallet" -> {
                payload.put("method", "wallet")
                // With no wallet selected, only the method is sent.
                if (selectedWallet != null) {
                    payload.put("wallet", selectedWallet!!.walletCode)
                }
            }

            "upi" -> {
                // The same package list is given as both the preferred order and the order for
                // other apps.
                val appsArray = JSONArray()
                appsArray.put("in.org.npci.upiapp")      // BHIM
                appsArray.put("net.one97.paytm")         // Paytm
                appsArray.put("com.phonepe.app")         // PhonePe
                appsArray.put("com.google.android.apps.nbu.paisa.user") // Google Pay
                appsArray.put("com.freecharge.android")
                appsArray.put("com.mobikwik_new")        // MobiKwik
                appsArray.put("com.whatsapp")
                appsArray.put("com.myairtelapp")

                payload.put("method", "upi")
                // Asks the SDK for the intent flow, which hands off to an installed app. That is
                // why this mode also starts polling.
                payload.put("_[flow]", "intent")
                payload.put("preferred_apps_order", appsArray)
                payload.put("other_apps_order", appsArray)
            }

            "upiDialog" -> {
                // Only the UPI ID sheet can mark the payment as recurring, and it sends the
                // entered VPA.
                if (isRecurring == 1) payload.put("recurring", 1)
                payload.put("method", "upi")
                payload.put("vpa", upiId)
            }
        }

        // The counter is reset before the flag is turned on, so the polling effect always starts
        // from zero attempts.
        if (selectedPaymentMode == "upi") {
            upiIntentCallbackCount = 0
            isCheckForUpiIntentCallback = true
        }

        // The call happens during composition while the flag is true. Its callback clears the flag
        // first and then either posts the result or opens the failure screen.
        sendRequestToRazorPayMethods(
            payload = payload,
            selectedPaymentMode = selectedPaymentMode,
            razorpayLogsViewModel = razorpayLogsViewModel,
            onPaymentResponse = {
                val paymentResponse = it.second
                isSendRequestToRazorpay = false
                val price =
                    if (couponData != null) couponData!!.finalPrice!! else packData!!.PMPRICE
                if (it.first) {
                    // The same identity rule as before: an email-style username is used as is, a
                    // non-empty phone-style username becomes country code plus mobile, and
                    // anything else becomes an empty string.
                    val userName =
                        if (SharedPreferencesManager.getSavedString("username", null)!!
                                .contains("@")
                        ) SharedPreferencesManager.getSavedString(
                            "username",
                            ""
                        )!! else if (!SharedPreferencesManager.getSavedString("username", null)
                                .isNullOrEmpty() &&
                            !SharedPreferencesManager.getSavedString("username", null)!!
                                .contains("@")
                        ) SharedPreferencesManager.getSavedString("country_code", "")!! +
                                SharedPreferencesManager.getSavedString("mobile", "")!! else ""
                    // The charged price is sent as text: the coupon's final price when a coupon is
                    // applied, otherwise the pack price. The Razorpay payment id must be present
                    // in the returned PaymentData.
                    sendPostRequest(
                        orderId!!,
                        price.toString(),
                        paymentMode!!.PMCHARGECODE!!,
                        packData!!.PMVALIDITY!!,
                        userName,
                        paymentResponse!!.paymentId,
                        razorpayLogsViewModel
                    ) { isPosted ->
                        if (isPosted) {
                            // PaymentSuccessHandler receives the payment data wrapped in a Ref
                            // along with the shared state holders, and the function it returns is
                            // then invoked with the post result.
                            PaymentSuccessHandler(
                                Ref.ObjectRef<PaymentData>().apply { element = paymentResponse },
                                couponViewModel, razorpayLogsViewModel, sharedViewModel, navController,
                                packState, couponDataState, orderIdState, paymentModeState
                            )(isPosted)
                        } else {
                            // The post-request was not accepted.
                            navController.navigate(NavScreens.PLAN_FAILURE_SCREEN.route)
                        }
                    }
                } else {
                    // Both an error and a cancel from the checkout activity end up here.
                    navController.navigate(NavScreens.PLAN_FAILURE_SCREEN.route)
                }
            }
        )
    }

    // Polls the UPI intent payment status every 10 seconds, giving up after the 11th attempt
    LaunchedEffect(isCheckForUpiIntentCallback) {
        // Changing the key restarts this effect. Setting the flag false cancels the running loop,
        // and the restarted effect does nothing because the flag is now false.
        if (selectedPaymentMode == "upi" && isCheckForUpiIntentCallback) {
            // Each pass first raises the counter. Passes 1 to 10 query the status, and pass 11
            // reports failure. With the 10-second delay, the checks run roughly from 0 to 90
            // seconds and the failure comes at about 100 seconds.
            repeat(12) {
                upiIntentCallbackCount++
                if (upiIntentCallbackCount < 11) {
                    // A non-null status reply counts as paid. Its first item's id is used as the
                    // payment id, and both flags are cleared, which also ends the loop.
                    checkUpiIntentCallback(orderId!!) { isPaid ->
                        if (isPaid != null) {
                            isSendRequestToRazorpay = false
                            isCheckForUpiIntentCallback = false
                            PaymentIdSuccessHandler(
                                Ref.ObjectRef<String?>().apply { element = isPaid.items!![0].id },
                                couponViewModel, razorpayLogsViewModel, sharedViewModel, navController,
                                packState, orderIdState, couponDataState, paymentModeState
                            )(true)
                        }
                    }
                } else {
                    // No paid status was seen in time, so both flags are cleared and the failure
                    // screen opens.
                    isSendRequestToRazorpay = false
                    isCheckForUpiIntentCallback = false
                    navController.navigate(NavScreens.PLAN_FAILURE_SCREEN.route)
                }

                // Waits between attempts. Because it suspends, cancelling the effect stops the
                // loop here.
                delay(10000L)
            }
        }
    }

    // Routes the system back gesture through the same flag the toolbar arrow uses.
    BackHandler {
        backPressed = true
    }

    // The pop happens in an effect keyed on the flag, not inside the click handlers.
    LaunchedEffect(backPressed) {
        if (backPressed)
            navController.popBackStack()
    }
}

/**
 * A bottom sheet that collects a UPI ID. Its callback receives a Triple of the sheet's visibility,
 * the ID and the autopay choice. Closing the sheet or dismissing it reports (false, "", false),
 * while a valid entry reports (true, id, isChecked).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun upiDialog(
    pack: Pack,
    paymentModes: PAYMENTMODES,
    result: CouponResult?,
    dismissDialog: (Triple<Boolean, String, Boolean>) -> Unit
) {
    // skipPartiallyExpanded opens the sheet fully instead of stopping at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    var upiId by remember { mutableStateOf("") }

    // Raised by an invalid Continue press. The Toast block at the end consumes it.
    var isShowErrorMsg by remember { mutableStateOf(false) }

    // Autopay checkbox state
    var isChecked by remember { mutableStateOf(true) }

    // The display symbol PMVSYMBOL is preferred over the currency code when it is non-empty.
    val currency =
        if (!paymentModes.PMVSYMBOL.isNullOrEmpty()) paymentModes.PMVSYMBOL else paymentModes.CURRENCY
    // A coupon's final price replaces the payment mode's own price, just as the caller's order
    // amount does.
    val packPrice = if (result != null) result.finalPrice!! else paymentModes.PMPRICE

    // Swiping or tapping outside the sheet reports "not shown" with no ID and no autopay.
    ModalBottomSheet(
        onDismissRequest = {
            dismissDialog(Triple(false, "", false))
        },
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(vertical = dimensionResource(R.dimen.sixteen_dp))
                .padding(end = dimensionResource(R.dimen.sixteen_dp))
        ) {
            Box(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.enter_your_upi_id),
                    modifier = Modifier.align(Alignment.TopStart),
                    color = colorResource(R.color.text_color),
                    fontSize = fontDimensionResource(R.dimen.twenty_sp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.twenty_two_sp)
                )
                Icon(
                    painter = painterResource(R.drawable.close_icon),
                    contentDescription = "Close",
                    modifier = Modifier
                        .height(dimensionResource(R.dimen.twenty_six_dp))
                        .width(dimensionResource(R.dimen.twenty_six_dp))
                        .align(Alignment.TopEnd)
                        .clickable {
                            // The close icon sends the same empty result as an outside dismissal.
                            dismissDialog(Triple(false, "", false))
                        },
                    tint = colorResource(R.color.text_color)
                )
            }
            // The text is held in local state and only leaves the sheet through the Continue
            // button.
            OutlinedTextField(
                value = upiId,
                onValueChange = { upiId = it },
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.twenty_four_dp),
                        bottom = dimensionResource(R.dimen.sixteen_dp)
                    )
                    .wrapContentHeight()
                    .fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(R.color.text_color),
                    fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily
                ),
                label = {
                    Text(text = stringResource(R.string.enter_your_upi_id))
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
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

            // Price info
            Row(
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen.sixteen_dp))
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.app_name),
                        color = colorResource(R.color.text_color),
                        fontSize = fontDimensionResource(R.dimen.eighteen_sp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.twenty_sp)
                    )
                    // Shows, for example, "₹99 / 30 days" for symbol "₹", price "99" and validity
                    // "30".
                    Text(
                        text = "$currency$packPrice / ${paymentModes.PMVALIDITY} days",
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.four_dp)),
                        color = colorResource(R.color.text_color),
                        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                    )
                }

                // Continue button
                GradientButton(
                    listOf(
                        colorResource(R.color.button_start_color),
                        colorResource(R.color.button_end_color)
                    ),
                    dimensionResource(R.dimen.eight_dp),
                    stringResource(R.string.continue_btn),
                    RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                    Modifier
                        .width(dimensionResource(R.dimen.hundred_sixty_dp))
                        .align(Alignment.CenterVertically)
                ) {
                    // The only check is non-empty text containing "@". For example, "abc" raises
                    // the error, while "name@bank" is accepted.
                    if (upiId.isEmpty() || !upiId.contains("@")) {
                        isShowErrorMsg = true
                    } else {
                        // isChecked starts true, so the third value is still true when the autopay
                        // row is not shown.
                        dismissDialog(Triple(true, upiId, isChecked))
                    }
                }
            }
            // Autopay row, only shown if SDKRENEWFLAG == Y
            if (paymentModes.SDKRENEWFLAG == "Y") {
                // The row appears only when SDKRENEWFLAG is exactly "Y". Its checkbox sets the
                // autopay value that Continue returns.
                Row(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.four_dp))
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = { isChecked = it },
                        colors = CheckboxDefaults.colors(
                            checkedColor = colorResource(R.color.text_color),
                            checkmarkColor = colorResource(R.color.bg_color)
                        )
                    )
                    Text(
                        text = "You will be automatically charged $currency$packPrice after every ${paymentModes.PMVALIDITY} days until you cancel.",
                        color = colorResource(R.color.text_color),
                        style = TextStyle(
                            fontSize = fontDimensionResource(R.dimen.twelve_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(R.dimen.fourteen_sp)
                        )
                    )
                }
            }
        }
    }

    // The flag is cleared during the same composition that shows the Toast, so each invalid press
    // shows it once.
    if (isShowErrorMsg) {
        isShowErrorMsg = false
        Toast.makeText(
            LocalContext.current,
            stringResource(R.string.please_enter_upi_id),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Each call asks the SDK for its payment methods. The screen makes this call only inside its
 * one-time init block. A null result or an error is only logged, and razorpayData is not called.
 */
@Composable
fun initRazorpay(razorpay: Razorpay, razorpayData: (String?) -> Unit) {
    val TAG = "InitRazorpay"
    razorpay.getPaymentMethods(object : PaymentMethodsCallback {
        override fun onPaymentMethodsReceived(result: String?) {
            if (result != null) {
                razorpayData(result)
            } else {
                Log.e(TAG, "error: Result not found.")
            }
        }

        // On error the caller's razorpayData stays at its initial empty string.
        override fun onError(error: String?) {
            Log.e(TAG, "onError: $error")
        }
    })
}

/**
 * Creates a customer with the Razorpay REST API using HTTP Basic auth. The callback fires with the
 * server's data when a non-empty id comes back, with an empty CustomerData on an unsuccessful
 * reply, and not at all on a network failure or an empty id.
 */
fun createCustomer(
    customer: CustomerData,
    customerData: (CustomerData) -> Unit
) {
    val username = "YOUR_RAZORPAY_KEY_ID"
    val password = "YOUR_RAZORPAY_KEY_SECRET"
    // Basic auth joins the key id and secret with ":" and Base64-encodes them. NO_WRAP keeps the
    // header value on one line.
    val credentials = "$username:$password"
    val basicAuth =
        "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
    // A Retrofit instance is built on every call. The base URL comes from the
    // "lorrilix.razorpayBaseUrl" system property, with the public API host as the default.
    val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("lorrilix.razorpayBaseUrl", "https://api.razorpay.com"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RazorpayApi::class.java)
    val customerDataRequest = retrofit
        .createCustomer(basicAuth, customer)
    // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks on
    // the main thread.
    customerDataRequest!!.enqueue(object : Callback<CustomerData> {
        override fun onResponse(call: Call<CustomerData>, response: Response<CustomerData>) {
            Log.e("CreteCustomer", "Response: $response")
            Log.e("CreteCustomer", "onResponse:: ${response.body()}")
            if (response.isSuccessful) {  // Check if the response was successful
                val customerData1 = response.body()
                if (customerData1 != null) {
                    val customerId = customerData1.customerId
                    // The id is also saved to preferences. The screen reads that saved value to
                    // choose fail_existing on later visits.
                    if (!customerId.isNullOrEmpty()) {
                        SharedPreferencesManager.saveSavedString(
                            "razorpay_customer_id",
                            customerId
                        )
                        customerData(customerData1)
                    }
                }
            } else {
                // Retrofit leaves body() null on unsuccessful responses, so any non-2xx reply
                // sends an empty CustomerData. Its null id makes the caller retry.
                if (response.body() == null) {
                    customerData(CustomerData())
                }
            }
        }

        // A transport failure is only logged, so the screen does not retry customer creation.
        override fun onFailure(call: Call<CustomerData>, t: Throwable) {
            Log.e("CreteCustomer", "Failed mate - ${t.message}")
        }
    })
}


/**
 * Launches RazorpayActivity once with the payload and maps its result to a Triple of success,
 * PaymentData and a detail string. This is the payment id on success, the error text on error, and
 * null on cancel. It is a composable because it registers an activity-result launcher, so it must
 * stay in composition until the result arrives.
 */
@Composable
fun sendRequestToRazorPayMethods(
    payload: JSONObject,
    selectedPaymentMode: String,
    razorpayLogsViewModel: RazorpayLogsViewModel,
    onPaymentResponse: (Triple<Boolean, PaymentData?, String?>) -> Unit
) {
    val context = LocalContext.current
    // This label tags each log entry with the flow that produced it.
    val paymentModeData: String =
        when (selectedPaymentMode) {
            "wallet" -> {
                "WALLET"
            }

            "upi" -> {
                "UPI INTENT FLOW"
            }

            "upiDialog" -> {
                "UPI DIALOG FLOW"
            }

            else -> {
                ""
            }
        }

    // The request is logged before launch, and each outcome appends another entry with the same
    // label.
    AppConstant.razorpayLogsData.add(
        RazorpayLogsData(
            "REQUEST RAZORPAY FOR $paymentModeData",
            payload.toString(),
            ""
        )
    )
    val token = SharedPreferencesManager.getSavedString("oauth_token", null)!!
    razorpayLogsViewModel.sendRazorpayLogs(
        token,
        RazorpayLogs("android", AppConstant.razorpayLogsData)
    )

    // The result callback assumes the activity always returns an Intent. It reads the extras
    // "razorpayPaymentID", "paymentData", "responseType" and "response".
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            val data = result.data!!
            if (result.resultCode == Activity.RESULT_OK) {
                // This id only goes into the log and the Triple's third value. The caller reads
                // the payment id from the parsed PaymentData instead.
                val razorpayPaymentId = data.getStringExtra("razorpayPaymentID")
                val paymentData = Gson().fromJson(
                    data.getStringExtra("paymentData"),
                    PaymentData::class.java
                )

                AppConstant.razorpayLogsData.add(
                    RazorpayLogsData(
                        "REQUEST RAZORPAY FOR $paymentModeData",
                        payload.toString(),
                        "Razorpay Payment Id: $razorpayPaymentId"
                    )
                )

                val token = SharedPreferencesManager.getSavedString("oauth_token", null)!!
                razorpayLogsViewModel.sendRazorpayLogs(
                    token,
                    RazorpayLogs("android", AppConstant.razorpayLogsData)
                )

                onPaymentResponse(Triple(true, paymentData, razorpayPaymentId))
            } else {
                // An "error" response type logs the error text and reports failure together with
                // whatever PaymentData was returned.
                if (data.getStringExtra("responseType").equals("error")) {
                    val error = data.getStringExtra("response")
                    val paymentData = Gson().fromJson(
                        data.getStringExtra("paymentData"),
                        PaymentData::class.java
                    )

                    AppConstant.razorpayLogsData.add(
                        RazorpayLogsData(
                            "REQUEST RAZORPAY FOR $paymentModeData",
                            payload.toString(),
                            error.toString()
                        )
                    )

                    val token =
                        SharedPreferencesManager.getSavedString("oauth_token", null)!!
                    razorpayLogsViewModel.sendRazorpayLogs(
                        token,
                        RazorpayLogs("android", AppConstant.razorpayLogsData)
                    )

                    onPaymentResponse(Triple(false, paymentData, error))
                } else if (data.getStringExtra("responseType").equals("cancel")) {
                    onPaymentResponse(Triple(false, null, null))
                }
            }
        }
    )

    // Keyed on Unit, this launches the activity once for each time this composable enters
    // composition. The caller keeps it in composition until the result comes back.
    LaunchedEffect(Unit) {
        val intent = Intent(context, RazorpayActivity::class.java)
        intent.putExtra("payload", payload.toString())
        launcher.launch(intent)
    }
}
