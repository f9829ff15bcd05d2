/*
 * Shows the user's subscription plans. It watches network connectivity and, while online, asks
 * PlanViewModel to load plans with the saved OAuth token. The loaded plans are drawn in a
 * Scaffold, with a top bar and constraint-based content. A saveable flag set on the lifecycle
 * ON_START event keys the fetch effect. The system back press, and the flag passed to the top-bar
 * icon content, both feed one boolean that a separate effect watches before popping the navigation
 * back stack.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.ComposableLifecycle
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.PlanViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyPlansScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    TrackedScreen(screenName = "My Plans")
    // Get the current context and connectivity status
    val context = LocalContext.current
    // collectAsState starts at unavailable, so no fetch is attempted until the observer emits the
    // available status.
    val connectionManager = NetworkConnectionManager(context)
    val connectivityStatus by connectionManager.observer().collectAsState(
        initial = ConnectionManager.Status.unavailable
    )

    // To check if the back button has been pressed
    val isBackPressed = remember { mutableStateOf(false) }

    // Obtain ViewModel instance
    val viewModel: PlanViewModel = hiltViewModel()
    // The State itself is passed down rather than its value, so the content composable reads the
    // latest plans when it recomposes.
    val planData = viewModel.planData.collectAsState()

    // Track if data should be loaded
    var loadData by rememberSaveable { mutableStateOf(false) }

    // Load Lottie animation composition
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.no_coupon))
    // Both sizes are a quarter of the screen height in dp. For example, an 800 dp tall screen
    // gives 200 dp for each.
    val adjustedHeight = LocalConfiguration.current.screenHeightDp * 0.25f
    val adjustWidth = LocalConfiguration.current.screenHeightDp * 0.25f

    // Check if "Buy Now" button should be displayed
    val isShowBuyNowButton = remember { mutableStateOf(true) }

    // Lifecycle callback to detect start events
    ComposableLifecycle { _, event ->
        when (event) {
            // loadData starts false and becomes true on the first start. Later ON_START events
            // leave it true, so they do not change the effect key again.
            Lifecycle.Event.ON_START -> loadData = true
            else -> {}
        }
    }

    // Fetch plan data if the device is online
    if (connectivityStatus == ConnectionManager.Status.avaiable) {
        // The effect runs when it enters composition because connectivity became available, and
        // again when loadData changes from false to true. While offline it is removed from
        // composition.
        LaunchedEffect(loadData) {
            // This requires a saved oauth_token. A missing token makes the !! throw a
            // NullPointerException inside the effect.
            val tok = SharedPreferencesManager.getSavedString("oauth_token", null)!!
            viewModel.getPlans(tok)
        }
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { EmptyPlanScreenLambda1() },
                navigationIcon = {
                    BackPressedIconContent(
                        isBackPressed, EmptyPlanScreenLambda2
                    )()
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color)
                )
            )
        }
    ) { values ->
        ConstraintLayout(
            modifier = Modifier
                .padding(values)
                .fillMaxSize()
                .background(colorResource(id = R.color.bg_color))
        ) {
            // The helper returns a composable lambda that is invoked right away inside this
            // ConstraintLayout scope, which is passed as the first argument.
            MyPlansScreenConstraintContent(
                this,
                isShowBuyNowButton,
                planData,
                sharedViewModel,
                navController,
                adjustedHeight.dp,
                adjustWidth.dp,
                composition
            )()
        }
    }

    // Handle back navigation
    BackHandler {
        // Only the flag is set here. The actual navigation happens in the keyed effect below.
        isBackPressed.value = true
    }

    // Keyed on the flag, so the pop runs once when it becomes true. Nothing in this screen resets
    // it to false.
    LaunchedEffect(isBackPressed.value) {
        if (isBackPressed.value) {
            navController.popBackStack()
        }
    }
}
