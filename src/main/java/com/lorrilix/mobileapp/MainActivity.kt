/*
 * MainActivity hosts the app's Compose UI and MobileAppScreen builds it. onCreate switches to
 * edge-to-edge drawing, logs a screen view, requests the messaging token, reads an optional
 * notification payload from the launching intent, locks the screen to portrait and sets the
 * content. An orientation listener then releases that lock once the device tilts towards
 * landscape. MobileAppScreen picks a start route from the stored "USER" preferences and hands the
 * payload to a shared ViewModel. It hosts the auth, profile and home graphs, and each graph
 * toggles the bottom bar through a callback.
 */
package com.lorrilix.mobileapp

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.core.view.WindowCompat
import com.lorrilix.mobileapp.Model.NotificationData
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.Utils
import com.example.sampleapp.ui.theme.SampleAppTheme
import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lorrilix.mobileapp.Component.BottomBar
import com.lorrilix.mobileapp.NestedGraph.authGraph
import com.lorrilix.mobileapp.NestedGraph.homeGraph
import com.lorrilix.mobileapp.NestedGraph.profileGraph
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val TAG: String = "MainActivity"
    private var orientationEventListener: OrientationEventListener? = null

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, and the Scaffold's zero content insets below mean
        // it is not padded back in for them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        FirebaseAnalyticsLogs.screenView("Main")
        Utils.getFireBaseToken()
        // The safe cast gives null when the extra is missing or of another type, and
        // MobileAppScreen accepts null.
        val data = intent.getSerializableExtra("notificationData") as? NotificationData
        // Start locked to portrait (either way up, following the sensor)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        setContent {
            SampleAppTheme {
                // This runs inside composition, so it runs again whenever this content lambda
                // recomposes, each time before MobileAppScreen.
                SharedPreferencesManager.init(this)
                MobileAppScreen(data)
            }
        }

        // Initialize OrientationEventListener
        orientationEventListener = object : OrientationEventListener(this) {
            // Degrees arrive in 0..359, or -1 when the device lies flat. Since -1 is outside both
            // ranges, a flat device keeps the lock. For example, 60 degrees with auto-rotate on
            // (setting 1; a missing setting reads as 0) and RESET_ORIENTATION true switches to
            // UNSPECIFIED. Nothing in this listener sets portrait again afterwards.
            override fun onOrientationChanged(orientation: Int) {
                // Check if auto-rotate is allowed
                val rotationSetting = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)

                // If the device is tilted towards landscape (40-90 or 300-320 degrees), release the portrait lock
                if (rotationSetting == 1 &&
                    ((orientation in 40..90) || (orientation in 300..320)) &&
                    AppConstant.RESET_ORIENTATION
                ) {
                    // Let the system choose the orientation
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }

        // Enable the OrientationEventListener
        orientationEventListener?.enable()
    }

    /**
     * This pairs with enable() in onCreate so the listener stops receiving sensor updates when the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Disable the OrientationEventListener
        orientationEventListener?.disable()
    }
}

@Composable
fun MobileAppScreen(data: NotificationData?) {

    val context = LocalContext.current
    // The preferences are read directly here rather than through SharedPreferencesManager.
    val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    // Start at login when no account is stored, at profile selection when no profile is chosen
    var route =
        if (sharedPreferences.getString("mobile", null).isNullOrEmpty() &&
            sharedPreferences.getString("email", null).isNullOrEmpty()
        ) {
            "auth"
        } else {
            // For example, a stored email with an empty or missing profile_id routes to "profile".
            // A stored mobile number plus a profile_id routes to "main" and copies the id into the
            // global PROFILE_ID.
            if (!sharedPreferences.getString("profile_id", null).isNullOrEmpty()) {
                AppConstant.PROFILE_ID =
                    sharedPreferences.getString("profile_id", null).toString()
                "main"
            } else {
                "profile"
            }
        }

    // This is called on every recomposition of MobileAppScreen, not only on first display.
    Utils.changeAppLanguage(context)

    // The state is remembered across recompositions and starts false, so the bar stays hidden
    // until a graph callback passes true.
    val bottomAppBarVisible = remember {
        mutableStateOf(false)
    }

    val navController = rememberNavController()

    // Every graph below receives this one instance, so data set here, such as the notification
    // payload, is visible to all of them.
    val sharedViewModelInstance: SharedViewModel = viewModel()

    // This repeats with the same payload on each recomposition.
    sharedViewModelInstance.setNotificationData(data)

    // Because the content insets are zero, innerPadding reflects only the bottom bar's space.
    Scaffold(

        bottomBar = {

            BottomBar(
                navController = navController,
                state = bottomAppBarVisible.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.hundred_twenty_dp))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(id = R.color.bottom_bar_start_color),
                                colorResource(id = R.color.bottom_bar_end_color)
                            )
                        )
                    )
            )
        },

        contentWindowInsets = WindowInsets(
            left = dimensionResource(id = R.dimen.zero_dp),
            top = dimensionResource(id = R.dimen.zero_dp),
            right = dimensionResource(id = R.dimen.zero_dp),
            bottom = dimensionResource(id = R.dimen.zero_dp),
        )

    ) { innerPadding ->

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(innerPadding)
        ) {

            // The start route must be one of the routes declared by the three graphs, "auth",
            // "profile" or "main", all nested under "root".
            NavHost(
                navController = navController,
                startDestination = route,
                route = "root"
            ) {

                // Each graph gets the same controller and ViewModel plus a lambda that writes its
                // Boolean into the bottom bar visibility state.
                authGraph(navController, sharedViewModelInstance) {
                    bottomAppBarVisible.value = it
                }

                profileGraph(navController, sharedViewModelInstance) {
                    bottomAppBarVisible.value = it
                }

                homeGraph(navController, sharedViewModelInstance) {
                    bottomAppBarVisible.value = it
                }

            }

        }

    }

}
