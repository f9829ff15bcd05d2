/*
 * Renders the subscription purchase screen and the two bottom sheets that lead into payment.
 * SubscriptionScreen requests pack groups from SubscriptionViewModel while the network is
 * available, draws a backdrop from the response image and the selected group's color, and shows a
 * paged group list above a price bar for the selected group and plan. The Continue button opens
 * chooseBillingFlowInfo; that sheet's callback can hand over to chooseBillingFlow, and both sheets
 * can compose requestGooglePlayPack for the chosen Pack. Two saveable positions pick the group and
 * the plan, and the list content, the price bar and both sheets all read them. Back navigation
 * clears the shared pack code before popping.
 */
@file:JvmName("SubscriptionScreenKt")

package com.lorrilix.mobileapp.Screen.Subscriptios

import android.annotation.SuppressLint
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.Component.requestGooglePlayPack
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.ComposableLifecycle
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.SubscriptionViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R
import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.text.style.TextOverflow
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.example.sampleapp.ui.theme.robotoFontFamily
import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Ref

/**
 * Builds the whole screen from a few pieces of state. networkState and loadData decide when to
 * request data, and dataFromApi drives every visible part. The two saved positions pick the group
 * and the plan, and three boolean flags decide which billing composable follows the main layout.
 * The layout indexes into the response only inside responseCode == 200 checks. The sheet blocks at
 * the end rely on flags that the shown code only raises from the Continue button inside such a
 * check.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SubscriptionScreen(navController :NavController, sharedViewModel: SharedViewModel){
    TrackedScreen("My Subscription")
    val context = LocalContext.current
    val networkConnectionManager = NetworkConnectionManager(context)
    // The flow starts as unavailable, so the loading effect below is not composed on the first
    // composition; it appears once the observer emits avaiable.
    val networkState = networkConnectionManager.observer().collectAsState(initial = ConnectionManager.Status.unavailable)

    // Both the toolbar back button and the system back gesture set this flag. The LaunchedEffect
    // at the end of this function does the navigation, so both routes clear the shared pack code
    // the same way.
    val isBackPressed = remember { mutableStateOf(false) }

    // Obtained through Hilt from the current ViewModelStoreOwner, so the same instance survives
    // recomposition and configuration changes.
    val vm : SubscriptionViewModel = hiltViewModel()

    // Nullable result of the pack-group request. Each read below starts from responseCode and
    // result, and the screen recomposes on every new value the view model emits.
    val dataFromApi =   vm.packGroupData.collectAsState()

   // Survives configuration changes through saved state. It only ever goes from false to true, so
   // it changes the loading effect's key at most once; later ON_START events write true again
   // without restarting that effect.
   val loadData = rememberSaveable() { mutableStateOf(false) }

    // Index into groupPack for the group shown by the pager. It also selects the background color,
    // the price bar contents and the pack handed to the billing sheets.
    val selectedPackGroupPosition = rememberSaveable(init = SelectedPackGroupPositionFactory)
    // Index into the selected group's packs. It is only meaningful together with
    // selectedPackGroupPosition, because each group has its own packs list.
    val selectedPlanPosition = rememberSaveable(init = SelectedPlanPositionFactory)

    // Shows chooseBillingFlowInfo while true. The Continue button sets it, and that sheet's
    // callback keeps or clears it.
    val clickOnContinueForPayment = remember { mutableStateOf(false) }
    // Shows chooseBillingFlow while true. Only the info sheet's callback sets it, and the payment
    // sheet's callback always clears it.
    val continueForPayment = remember { mutableStateOf(false) }
    // Gates a direct requestGooglePlayPack call below; the Continue button clears it before
    // opening the info sheet.
    val requestGooglePlay = remember { mutableStateOf(false) }
    // Read from the shared view model once, when this state is first remembered. Later changes to
    // sharedViewModel.codeForPack do not reach this copy, and this copy is what every getPackGroup
    // call here receives.
    val codeForPack = remember { mutableStateOf(sharedViewModel.codeForPack) }
    val coroutineScope = rememberCoroutineScope()

    // Marks the screen for loading each time the lifecycle reaches ON_START; every other event is
    // ignored.
    ComposableLifecycle{_,event->
        when(event){
            Lifecycle.Event.ON_START ->{
                loadData.value = true
            }
            else -> {}
        }
    }
    // The effect is composed only while online. It launches whenever it enters composition, so
    // each return of the network to avaiable sends a new request, and it relaunches when
    // loadData.value changes while online. Example: if the screen opens offline and then connects,
    // the block enters composition and getPackGroup runs once.
    if (networkState.value == ConnectionManager.Status.avaiable ) {
        LaunchedEffect(key1 = loadData.value) {
            // The token is read from shared preferences with a null default and asserted non-null,
            // so loading requires a saved oauth_token.
            val token = SharedPreferencesManager.getSavedString("oauth_token", null)
            vm.getPackGroup(
                token!!,
                codeForPack.value
            )
        }
    }
    val view = LocalView.current
    // Requires the hosting view's context to be an Activity. The navigation bar color is written
    // on every recomposition, not only once.
    val systemUiController = (view.context as Activity).window
   systemUiController.navigationBarColor = colorResource(id = R.color.navigation_bar_color).toArgb()

    // Scroll state of the main plan list. Because firstVisibleItemIndex is read during
    // composition, the screen recomposes whenever that index changes, and the status bar color
    // follows it.
    val listState = rememberLazyListState()
    // Determine the status bar color based on the scroll position

    if (listState.firstVisibleItemIndex == 0) {
        // At top position, make the status bar transparent
        systemUiController.statusBarColor = Color.Transparent.toArgb()
    } else {
        // Scrolled, use the status bar color resource
        systemUiController.statusBarColor = colorResource(id = R.color.status_bar_color).toArgb()
    }
    // Children are drawn in order: the background columns first, then the toolbar, the plan list
    // and the price bar on top of them. Navigation bar padding keeps the price bar above the
    // system bar.
    ConstraintLayout(modifier = Modifier
        .navigationBarsPadding()
        .fillMaxSize()
        .background(colorResource(id = R.color.background_color))) {
        // Going by the constraints below, backgroundImage positions the toolbar Box, backBtn the
        // plan list and confirmBottomBar the price bar.
        val (backgroundImage, backBtn , confirmBottomBar) = createRefs()
        val packData = dataFromApi.value
        // The backdrop only draws for a 200 response with at least one group; otherwise only the
        // plain background color shows behind the toolbar.
        if (packData?.responseCode == 200){
            if ((!packData.result!!.groupPack.isNullOrEmpty() )){
                // Column weights are relative. The image gets 0.32 of a total weight of 1.04,
                // about 31 percent of the height, and the empty Box below takes the rest.
                Column(modifier = Modifier.fillMaxWidth()){
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(packData.result!!.image)
                            .crossfade(true)
                            .build(),
                        contentDescription = "circular",
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.32f),
                        contentScale = ContentScale.Crop
                    )
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.72f))
                }
                // Drawn after the image, so it overlays it. The top 32 percent darkens from
                // half-transparent black to solid black, and the lower 68 percent blends into the
                // selected group's color.
                Column(modifier = Modifier.fillMaxSize()) {
                    //Top half
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.32f)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Black.copy(alpha = 0.5f),
                                        Color.Black.copy(alpha = 0.85f),
                                        Color.Black,
                                        Color.Black,

                                        )
                                )
                            )
                    )
                    //Bottom half
                    val brushColor = if (packData.result!!.groupPack!![selectedPackGroupPosition.intValue].color.isNullOrEmpty()
                    )

                        // A group without color entries gets black fading to 60 percent black.
                        // Otherwise the gradient runs from black to the entry at index 1 of the
                        // group's color collection. That entry must exist and be a string
                        // android.graphics.Color.parseColor accepts, or parsing throws. The choice
                        // is recomputed whenever selectedPackGroupPosition changes, so the
                        // backdrop follows the pager.
                        listOf(Color.Black, Color.Black.copy(alpha = 0.6f)) else listOf(
                        Color.Black,
                        if (packData.result!!.groupPack!![selectedPackGroupPosition.intValue].color.isNullOrEmpty()) Color.Black
                        else Color(
                            android.graphics.Color.parseColor(
                                packData.result!!.groupPack!![selectedPackGroupPosition.intValue].color!!.get(
                                    1
                                )
                            )
                        ),
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.68f)
                            .background(
                                Brush.verticalGradient(
                                    brushColor
                                )
                            )
                    )
                }
            }

        }

        // Toolbar of fifty_six_dp placed below the status bar padding and pinned to the top of the
        // layout.
        Box(modifier = Modifier
            .constrainAs(backgroundImage) {
                top.linkTo(parent.top)
            }
            .statusBarsPadding()
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.fifty_six_dp))
            , contentAlignment = Alignment.TopStart) {

            // Only raises isBackPressed; the navigation itself happens in the effect at the end of
            // the screen.
            IconButton(
                onClick = { isBackPressed.value = true },
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .align(Alignment.CenterStart)
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            // An unspecified tint draws the logo drawable in its own colors instead of the icon
            // content color.
            Icon(
                painter = painterResource(id = R.drawable.login_logo_auth),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.Center),
                tint = Color.Unspecified
            )
        }
        // The pager, plan list and price bar exist only for a 200 response with at least one
        // group, so the indexing inside can assume groupPack is non-empty.
        if (packData?.responseCode == 200 && !packData.result!!.groupPack.isNullOrEmpty()){
            // Start on the highlighted pack group, or the first one if none is highlighted
            val highlightedPosition = packData.result!!.groupPack!!.indexOfFirst { it.highlighted == "1" }
            // Example: highlighted values "0", "1", "1" give index 1, the first match. If no entry
            // equals the string "1", indexOfFirst returns -1 and the pager starts at page 0.
            val initialPage = if (highlightedPosition >= 0) highlightedPosition else 0
            // initialPage is used only when the state is first created. pageCount follows the size
            // of the latest groupPack list. The Ref holders hand the states to the list's content.
            val pagerState = Ref.ObjectRef<PagerState>()
            // PagerPageCount receives the State object itself, not its current value.
            pagerState.element = rememberPagerState(initialPage = initialPage, pageCount = PagerPageCount(dataFromApi))
            val planListState = Ref.ObjectRef<LazyListState>()
            planListState.element = rememberLazyListState()
            // On every page change the plan selection goes back to 0 and the plan row scrolls to
            // its start, so selectedPlanPosition always indexes the packs of the group now shown.
            LaunchedEffect(pagerState.element) {
                // The key is the remembered PagerState, which stays the same object while this
                // branch is composed. The effect therefore starts once when the branch appears and
                // is cancelled only when the branch leaves composition.
                pageSelectionEffect(pagerState.element, planListState.element, selectedPackGroupPosition, selectedPlanPosition)
            }
            // Fills the space between the toolbar and the price bar through fillToConstraints. It
            // uses listState, whose first visible index sets the status bar color. Its content
            // receives both selection states along with the pager and plan list states, so the
            // list and the price bar work from the same positions.
            LazyColumn(
                modifier = Modifier.constrainAs(backBtn) {
                    top.linkTo(backgroundImage.bottom)
                    bottom.linkTo(confirmBottomBar.top)
                    height = Dimension.fillToConstraints
                },
                state = listState,
                content = LazyColumnContent(pagerState, planListState, dataFromApi, selectedPlanPosition, selectedPackGroupPosition, coroutineScope, navController)
            )
            // Price bar pinned to the bottom at eighty_dp: a one_dp divider at 20 percent white
            // sits above a row on 75 percent black.
            Column(modifier = Modifier
                .constrainAs(confirmBottomBar) {
                    bottom.linkTo(parent.bottom)
                }
                .height(dimensionResource(id = R.dimen.eighty_dp))) {
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.one_dp))
                    .border(width = dimensionResource(id = R.dimen.one_dp), color = Color.White.copy(0.2f))
                )
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .height(dimensionResource(id = R.dimen.eighty_dp))
                        .background(Color.Black.copy(alpha = 0.75f)),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Left side of the price bar. It shows the same pack the billing sheets
                    // receive, because all of them index dataFromApi with the same two positions.
                    Column(modifier = Modifier
                        .padding(start = dimensionResource(id = R.dimen.sixteen_dp))
                        .wrapContentSize()
                        .align(Alignment.CenterVertically)) {
                        // Resolved on every recomposition from both positions, so the price
                        // changes as soon as either position changes. Example: group 1 and plan 2
                        // read groupPack[1].packs[2].
                        val selectedPack = packData.result!!.groupPack!![selectedPackGroupPosition.intValue].packs!![selectedPlanPosition.intValue]
                        // A non-empty PMVSYMBOL wins; otherwise CURRENCY is used. Example: an
                        // empty PMVSYMBOL, CURRENCY "ABC" and PMPRICE "499" render "ABC 499".
                        val currencySymbol = if (!selectedPack.PMVSYMBOL.isNullOrEmpty()) selectedPack.PMVSYMBOL else selectedPack.CURRENCY
                        Row {
                            // The PCHISDISCOUNT value appears before the current price only when
                            // it is present and not "0". Example: PCHISDISCOUNT "999" and PMPRICE
                            // "499" show the symbol with 999 under a slanted line, then the symbol
                            // with 499.
                            if (!selectedPack.PCHISDISCOUNT.isNullOrEmpty() && !selectedPack.PCHISDISCOUNT.equals("0")) {
                                Box(modifier = Modifier
                                    .wrapContentSize()
                                    .padding(end = dimensionResource(id = R.dimen.eight_dp))
                                    .align(Alignment.CenterVertically)) {
                                    Text(
                                        text = "$currencySymbol ${selectedPack.PCHISDISCOUNT}",
                                        modifier = Modifier.wrapContentSize(),
                                        color = Color.White,
                                        style = TextStyle(
                                            fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                                            fontWeight = FontWeight.SemiBold,
                                            fontFamily = customFontFamily,
                                            lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                                        )
                                    )
                                    // Strike-through line over the old price
                                    Box(modifier = Modifier
                                        .rotate(-20f)
                                        .width(dimensionResource(id = R.dimen.twenty_four_dp))
                                        .height(dimensionResource(id = R.dimen.one_dp))
                                        .background(
                                            Color.White,
                                            RoundedCornerShape(dimensionResource(id = R.dimen.zero_point_five_dp))
                                        )
                                        .align(Alignment.Center))
                                }
                            }
                            // The current price always shows, in a larger bold style than the
                            // discount value.
                            Text(
                                text = "$currencySymbol ${selectedPack.PMPRICE}",
                                color = Color.White,
                                style = TextStyle(
                                    fontSize = fontDimensionResource(R.dimen.twenty_sp),
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = customFontFamily,
                                    lineHeight = fontDimensionResource(R.dimen.twenty_two_sp)
                                )
                            )
                        }
                        // PMVALIDITY is inserted as given, so "30" reads "Validity: 30 days"; no
                        // other formatting happens here.
                        Text(
                            text = "Validity: ${selectedPack.PMVALIDITY} days",
                            color = colorResource(id = R.color.white),
                            fontSize = fontDimensionResource(R.dimen.ten_sp),
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily,
                            textAlign = TextAlign.Center,
                            lineHeight = fontDimensionResource(R.dimen.twelve_sp)
                        )
                    }
                    // The trailing lambda is the click action. It clears requestGooglePlay and
                    // raises clickOnContinueForPayment, which composes the billing info sheet
                    // after this layout.
                    GradientButton(
                        listOf(
                            colorResource(id = R.color.button_start_color),
                            colorResource(id = R.color.button_end_color)
                        ),
                        dimensionResource(id = R.dimen.eight_dp),
                        stringResource(id = R.string.continue_plan),
                        RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
                        Modifier
                            .align(Alignment.CenterVertically)
                            .width(dimensionResource(id = R.dimen.two_hundred_dp))
                            .padding(
                                start = dimensionResource(id = R.dimen.sixteen_dp),
                                end = dimensionResource(id = R.dimen.sixteen_dp)
                            )
                    ) {
                        requestGooglePlay.value = false
                        clickOnContinueForPayment.value = true
                    }
                }
            }
        }
    }
    // Composed only while requestGooglePlay is true. Its completion callback is empty, so nothing
    // here changes the flag afterwards.
    if (requestGooglePlay.value) {
        requestGooglePlayPack(
            navController,
            sharedViewModel,
            dataFromApi.value!!.result!!.groupPack!![selectedPackGroupPosition.intValue].packs!![selectedPlanPosition.intValue]
        ) { }
    }
    // Composed after the layout, so the sheet stacks above it. The callback writes both flags at
    // once: the first value keeps or closes this sheet, and the second opens chooseBillingFlow.
    // Example: (false, true) swaps the info sheet for the payment sheet, and (false, false) closes
    // both. Requires catalogueSettings.isSdk in the loaded result.
    if (clickOnContinueForPayment.value) {
        chooseBillingFlowInfo(
            dataFromApi.value!!.result!!.catalogueSettings!!.isSdk!!,
            dataFromApi.value!!.result!!.groupPack!![selectedPackGroupPosition.intValue],
            dataFromApi.value!!.result!!.groupPack!![selectedPackGroupPosition.intValue].packs!![selectedPlanPosition.intValue],
            navController,
            sharedViewModel
        ) {
            clickOnContinueForPayment.value = it.first
            continueForPayment.value = it.second
        }
    }
    // The payment sheet's callback ignores the Boolean it receives and always closes the sheet.
    if (continueForPayment.value) {
        chooseBillingFlow(
            dataFromApi.value!!.result!!.catalogueSettings!!.isSdk!!,
            dataFromApi.value!!.result!!.groupPack!![selectedPackGroupPosition.intValue],
            dataFromApi.value!!.result!!.groupPack!![selectedPackGroupPosition.intValue].packs!![selectedPlanPosition.intValue],
            navController,
            sharedViewModel
        ) {
            continueForPayment.value = false
        }
    }
    // Intercepts the system back gesture while this screen is composed and routes it through the
    // same flag as the toolbar button.
    BackHandler {
        isBackPressed.value = true
    }

    // Runs on entry with false and does nothing. When the flag becomes true, it clears the shared
    // pack code before popping the back stack. The flag stays true after that, so later writes of
    // true don't restart the effect.
    LaunchedEffect(key1 = isBackPressed.value) {
        if (isBackPressed.value) {
            sharedViewModel.addCodeForPack(null)
            navController.popBackStack()
        }
    }
}

// Bottom sheet explaining the billing options for a pack; the second button starts the
// Google Play or the in-house billing flow.
@Composable
fun chooseBillingFlowInfo(
    isSdk: String,
    groupPack: GroupPack,
    pack: Pack,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    updateEvent: (Pair<Boolean, Boolean>) -> Unit
) {
    // Passed to OpenGooglePlaySupportLink to build the first button's click action.
    val context = LocalContext.current
    // Skipping the partially expanded state makes the sheet open fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // With isSdk "1" and more than one payment mode, any PACKTYPE equal to "GOOGLE" counts,
    // compared case-sensitively. With a single mode, that one is compared ignoring case. Any other
    // isSdk uses the case-sensitive check over all modes. PAYMENTMODES must be non-null, and
    // non-empty when isSdk is "1". Example: with isSdk "1", modes ["google"] give true, while
    // ["google", "CARD"] give false.
    val isGooglePlayAvailable = if (isSdk == "1") {
        pack.PAYMENTMODES!!.let { list -> if (list.size > 1) list.any { it.PACKTYPE.equals("GOOGLE") } else list[0].PACKTYPE.equals("GOOGLE", true) }
    } else pack.PAYMENTMODES!!.any { it.PACKTYPE.equals("GOOGLE") }
    // Passed to the second button's action. While it is true, requestGooglePlayPack is composed
    // after the sheet for this pack.
    val isBillingFlowLaunched = remember { mutableStateOf(false) }
    // Dismissing the sheet sends (false, false), which closes this sheet and leaves the payment
    // sheet closed.
    ModalBottomSheet(
        onDismissRequest = { updateEvent.invoke(Pair(false, false)) },
        modifier = Modifier.fillMaxWidth().heightIn(
            max = dimensionResource(id = R.dimen.four_hundred_fifty_dp)
        ),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        Box(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.twenty_four_dp),
                    end = dimensionResource(id = R.dimen.twenty_four_dp),
                    bottom = dimensionResource(id = R.dimen.twenty_four_dp)
                )
            ) {
                // Each text switches between two string resources on isGooglePlayAvailable, so the
                // wording matches the label of the second button.
                val messageId = if (isGooglePlayAvailable) R.string.billing_info_title else R.string.billing_info_title_dg
                Text(
                    text = stringResource(messageId),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    style = TextStyle(
                        color = Color(android.graphics.Color.parseColor("#202124")),
                        fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
                    ),
                )
                var messageIntroId = if (isGooglePlayAvailable) R.string.billing_info_1 else R.string.billing_info_1_dg
                Text(
                    text = stringResource(messageIntroId),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                    style = TextStyle(
                        color = Color(android.graphics.Color.parseColor("#5F6368")),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                    )
                )
                // messageIntroId is reassigned for the smaller second paragraph, again picking the
                // _dg resource when Google Play isn't available.
                messageIntroId = if (isGooglePlayAvailable) R.string.billing_info_2 else R.string.billing_info_2_dg
                Text(
                    text = stringResource(messageIntroId),
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = dimensionResource(id = R.dimen.sixteen_dp)),
                    style = TextStyle(
                        color = Color(android.graphics.Color.parseColor("#5F6368")),
                        fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp)
                    )
                )
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .padding(top = dimensionResource(id = R.dimen.twenty_four_dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.sixteen_dp)),
                    verticalAlignment = Alignment.Top
                ) {
                    // The click handler comes from OpenGooglePlaySupportLink(context), evaluated
                    // on each recomposition. The transparent button relies on its colored
                    // buy_on_email text to stand out.
                    Button(
                        onClick = OpenGooglePlaySupportLink(context),
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(android.graphics.Color.TRANSPARENT)
                        ),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        val buttonTextId = R.string.buy_on_email
                        Text(
                            text = stringResource(buttonTextId),
                            style = TextStyle(
                                color = Color(android.graphics.Color.parseColor("#F65C0F")),
                                fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = robotoFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
                            ),
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                                vertical = dimensionResource(id = R.dimen.twelve_dp)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            softWrap = false
                        )
                    }
                    // Both buttons share the row equally through weight(1f). The action receives
                    // the caller's updateEvent and isBillingFlowLaunched, the two states that
                    // decide what follows this sheet.
                    Button(
                        onClick = BillingFlowSelectAction(isGooglePlayAvailable, updateEvent, pack, sharedViewModel, isSdk, groupPack, navController, isBillingFlowLaunched),
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(android.graphics.Color.TRANSPARENT)
                        ),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        // The label joins buy_on with either google_play or dg_billing, separated
                        // by a space, following the same availability flag as the texts.
                        Text(
                            text = if (isGooglePlayAvailable) "${stringResource(id = R.string.buy_on)}" +
                                " ${stringResource(id = R.string.google_play)}"
                            else "${stringResource(id = R.string.buy_on)}" +
                                " ${stringResource(id = R.string.dg_billing)}",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
                                fontWeight = FontWeight.Normal,
                                fontFamily = robotoFontFamily,
                                textAlign = TextAlign.Center,
                                lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
                            ),
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(id = R.dimen.sixteen_dp),
                                vertical = dimensionResource(id = R.dimen.twelve_dp)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            softWrap = false
                        )
                    }
                }
            }
        }
    }
    // Composed outside the sheet, so it stays while the flag is true. When its callback fires,
    // (false, false) clears the caller's flag for this sheet, which removes this request from
    // composition as well.
    val event = isBillingFlowLaunched.value
    if (event) {
        requestGooglePlayPack(navController, sharedViewModel, pack) {
            updateEvent.invoke(Pair(false, false))
        }
    }
}

// Bottom sheet that lets the user pay for a pack either through the app's own payment
// options or through Google Play billing.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun chooseBillingFlow(
    isSdk: String,
    groupPack: GroupPack,
    pack: Pack,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    updateEvents: (Boolean) -> Unit,
) {
    // Opens fully expanded, like the info sheet.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Set only through the Google Play option's click callback. While true, requestGooglePlayPack
    // is composed after the sheet.
    var isRequestGooglePlay by remember { mutableStateOf(false) }
    // Remembered per updateEvents, so the same dismiss lambda is reused across recompositions
    // until the caller passes a different callback. It reports false, which closes this sheet.
    val onDismiss = remember(updateEvents) { { updateEvents.invoke(false) } }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = dimensionResource(id = R.dimen.four_hundred_fifty_dp)),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
        ) {

            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.twenty_four_dp),
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.twenty_four_dp),
                    bottom = dimensionResource(id = R.dimen.twenty_four_dp)
                )
            ) {
                Text(
                    text = stringResource(id = R.string.billing_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    style = TextStyle(
                        color = Color(
                            android.graphics.Color.parseColor("#202124")
                        ),
                        fontSize = fontDimensionResource(id = R.dimen.eighteen_sp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.twenty_sp)
                    )
                )
                Text(
                    text = stringResource(id = R.string.billing_details),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            top = dimensionResource(id = R.dimen.twenty_four_dp)
                        ),
                    style = TextStyle(
                        color = Color(
                            android.graphics.Color.parseColor("#5F6368")
                        ),
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Normal,
                        fontFamily = robotoFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                    )
                )
                // First option. Border and clip come before clickable, so the ripple stays inside
                // the rounded corners. Padding comes after clickable, so the whole padded area
                // takes touches.
                Box(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.twenty_four_dp)
                        )
                        .fillMaxWidth()
                        .border(
                            width = dimensionResource(id = R.dimen.one_dp),
                            color = Color(
                                android.graphics.Color.parseColor(
                                    "#DADCE0"
                                )
                            ),
                            shape = RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.four_dp
                                )
                            )
                        )
                        .clip(
                            RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.four_dp
                                )
                            )
                        )
                        .clickable {
                            // BillingFlowAction builds a handler from the pack, group, isSdk and
                            // updateEvents on every tap, and that handler is called at once.
                            BillingFlowAction(
                                updateEvents,
                                pack,
                                sharedViewModel,
                                isSdk,
                                groupPack,
                                navController
                            )()
                        }
                        .padding(dimensionResource(id = R.dimen.sixteen_dp))
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.app_square_icon),
                            contentDescription = stringResource(R.string.app_name),
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen.twenty_four_dp))
                                .align(Alignment.CenterVertically)
                        )
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.sixteen_dp)
                                )
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically)
                        ) {
                            Text(
                                text = stringResource(id = R.string.app_name),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                style = TextStyle(
                                    color = Color(
                                        android.graphics.Color.parseColor(
                                            "#202124"
                                        )
                                    ),
                                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = robotoFontFamily,
                                    lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                                )
                            )
                            // Icons for the app's own payment option. The array is rebuilt each
                            // time this column recomposes.
                            val paymentIcon =
                                arrayOf(
                                    R.drawable.ic_razorpay,
                                    R.drawable.ic_paytm,
                                    R.drawable.ic_upi,
                                    R.drawable.ic_visa_card,
                                    R.drawable.ic_master_card
                                )
                            LazyRow(
                                modifier = Modifier
                                    .padding(
                                        top = dimensionResource(
                                            id = R.dimen.eight_dp
                                        )
                                    )
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.spacedBy(
                                    dimensionResource(
                                        id = R.dimen.eight_dp
                                    )
                                )
                            ) {
                                // The result of PaymentIconsRowA is invoked with this LazyRow's
                                // LazyListScope, so whatever it adds belongs to this row.
                                PaymentIconsRowA(paymentIcon)(this)
                            }
                        }
                    }
                }

                // Second option, built with the same border, clip, clickable and padding order as
                // the first and spaced sixteen_dp below it.
                Box(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.sixteen_dp)
                        )
                        .fillMaxWidth()
                        .border(
                            width = dimensionResource(id = R.dimen.one_dp),
                            color = Color(
                                android.graphics.Color.parseColor(
                                    "#DADCE0"
                                )
                            ),
                            shape = RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.four_dp
                                )
                            )
                        )
                        .clip(
                            RoundedCornerShape(
                                dimensionResource(
                                    id = R.dimen.four_dp
                                )
                            )
                        )
                        .clickable {
                            // The handler is built from the pack and a callback that writes
                            // isRequestGooglePlay, then invoked at once. The value it passes
                            // decides whether requestGooglePlayPack is composed.
                            PaymentGatewaySelectionClick(
                                pack
                            ) { isRequestGooglePlay = it }()
                        }
                        .padding(dimensionResource(id = R.dimen.sixteen_dp))
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // The google_play string serves as both the icon's content description and
                        // the option title.
                        Image(
                            painter = painterResource(id = R.drawable.ic_google_play),
                            contentDescription = stringResource(R.string.google_play),
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen.twenty_four_dp))
                                .align(Alignment.CenterVertically)
                        )
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.sixteen_dp)
                                )
                                .fillMaxWidth()
                                .align(Alignment.CenterVertically)
                        ) {
                            Text(
                                text = stringResource(id = R.string.google_play),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                style = TextStyle(
                                    color = Color(
                                        android.graphics.Color.parseColor(
                                            "#202124"
                                        )
                                    ),
                                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = robotoFontFamily,
                                    lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp)
                                )
                            )
                            // Icons for the Google Play option, added to their row through
                            // PaymentIconsRowB in the same way as the first row.
                            val packIcon = arrayOf(
                                R.drawable.ic_visa_card,
                                R.drawable.ic_master_card,
                                R.drawable.ic_american_card,
                                R.drawable.ic_google_play,
                                R.drawable.ic_union_pay
                            )
                            LazyRow(
                                modifier = Modifier.padding(
                                    top = dimensionResource(
                                        id = R.dimen.eight_dp
                                    )
                                ).fillMaxWidth()
                                    .wrapContentHeight(),
                                horizontalArrangement = Arrangement.spacedBy(
                                    dimensionResource(
                                        id = R.dimen.eight_dp
                                    )
                                )
                            ) {
                                PaymentIconsRowB(packIcon)(this)

                            }
                        }

                    }

                }
            }
        }

    }
    // Composed after the sheet while the flag is true. The cancel lambda is remembered per
    // updateEvents, ignores its Boolean and always reports false, which closes this sheet and
    // removes this request with it.
    if (isRequestGooglePlay) {
        val cancelGooglePlayPack = remember(updateEvents) {
            { _: Boolean ->
                updateEvents.invoke(false)
            }
        }
        requestGooglePlayPack(
            navController,
            sharedViewModel,
            pack,
            cancelGooglePlayPack
        )
    }
}
