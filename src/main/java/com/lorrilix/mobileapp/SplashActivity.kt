/*
 * Runs the launch screen: it plays a bundled video and only then, once the network is available,
 * asks SplashViewModel for an upgrade record and a build summary. SplashActivity reads a session
 * id from default preferences and builds an optional notification target from a deep link or from
 * "asset_type"/"asset_code" extras, then hands it to SplashScreen. SplashScreen reacts to two view
 * model state flows. The build summary stores the registration type and may show an update dialog.
 * The upgrade result moves credentials into the "USER" preferences. Setting goToApp is the single
 * route to MainActivity, and it forwards the notification target there.
 */
package com.lorrilix.mobileapp

import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.WindowManager
import androidx.activity.compose.setContent
import com.lorrilix.mobileapp.Model.NotificationData
import com.lorrilix.mobileapp.Network.WifiService
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.example.sampleapp.ui.theme.SampleAppTheme
import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.ViewModel.SplashViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val TAG = "SplashActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the system bars, so the full-screen
        // video can cover the whole display.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        )
        setupServices()
        var sessionId = ""
        try {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            // getString returns a nullable value, and toString turns a missing value into the text
            // "null", which the check below rejects.
            sessionId = sharedPreferences.getString("session_id", "").toString()
        } catch (ex: Exception) {
            Log.e("TAG", "onCreate: $ex")
        }
        // The manager is initialised after the default preferences are read; the session id is
        // only copied into it further down, once it has been validated.
        SharedPreferencesManager.init(this) // Init preferences manager
        Utils.getFireBaseToken()
        FirebaseAnalyticsLogs.init(this)
        FirebaseAnalyticsLogs.screenView("Splash")
        val i = this.intent
        var assetType: String? = i.getStringExtra("asset_type")
        var assetCode: String? = i.getStringExtra("asset_code")

        var notification: NotificationData? = null
        var mSharedViewModel: SharedViewModel = SharedViewModel()
        // Only a non-empty session id that is not the literal "null" is copied into
        // SharedPreferencesManager, where SplashScreen later looks for it.
        if (sessionId.isNotEmpty() && !sessionId.equals("null", ignoreCase = true)) {
            SharedPreferencesManager.saveSavedString("session_id", sessionId)
        }
        var data: Uri? = if (intent?.data != null) {
            intent.data
        } else {
            null
        }
        // A deep link becomes a NotificationData holding its first path segment and its host; for
        // a link with host "shop" and path "/item/7" that is "item" and "shop". elementAtOrNull
        // gives null when the path is empty.
        if (data != null) {
            var host = data.host // deeplink host
            var segments: List<String>? = data.pathSegments
            notification = NotificationData(
                null, null, segments?.elementAtOrNull(0), host
            )
        }
        // A non-empty asset_type extra replaces any deep-link target, so push extras win when both
        // are present.
        if (assetType != null && assetType.isNotEmpty()) {
            notification = NotificationData(
                assetType, assetCode, null, null
            )
        }
        setContent {
            SampleAppTheme {
                SplashScreen(notification, mSharedViewModel)
            }
        }
    }

    private fun setupServices() {
        // Wi-fi service
        WifiService.getInstance().initializeWithApplicationContext(this)
    }
}

/**
 * SplashScreen needs API level R or higher. Everything below is re-evaluated on recomposition, so
 * each branch is driven by the current state values.
 */
@RequiresApi(Build.VERSION_CODES.R)
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SplashScreen(data: NotificationData?, shareViewModel: SharedViewModel) {
    val context = LocalContext.current
    val splashViewModel: SplashViewModel = hiltViewModel()
    // Both flows are read as state; a null value means that call has not answered yet, and nothing
    // in the response handling below happens until it does.
    val tokenEventState = splashViewModel.buildSummary.collectAsState()
    val upgradeEventState = splashViewModel.appUpgrade.collectAsState()
    val connectionManager = NetworkConnectionManager(context)
    // The status starts as unavailable, so no request is made before the observer reports a
    // connection.
    val connectionState = connectionManager.observer().collectAsState(ConnectionManager.Status.unavailable)
    // goToApp drives the navigation effect at the end; isSplashFinished changes to true only when
    // the video reaches its end.
    var goToApp by remember { mutableStateOf(false) }
    var isSplashFinished by remember { mutableStateOf(false) }
    // remember keeps a single player across recompositions; it plays the raw splash_video resource
    // at once and never repeats, so the ended state is reached once.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            val uri = Uri.parse("android.resource://${context.packageName}/${R.raw.splash_video}")
            val mediaItem = MediaItem.fromUri(uri)
            setMediaItem(mediaItem)
            prepare()
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_OFF
        }
    }

    // Listener to detect when the video ends
    exoPlayer.addListener(object : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // The ended state unlocks the network calls through isSplashFinished, and the player
            // is released because the video will not play again.
            if (playbackState == Player.STATE_ENDED) {
                isSplashFinished = true
                exoPlayer.release() // Release the video player
            }
        }
    })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.TopStart
    ) {
        // The PlayerView is created once by the factory and shows the remembered player with no
        // controls, zoomed so that it fills the box.
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    player = exoPlayer
                    useController = false // Hide playback controls
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    // Requests start only when the status is "avaiable" and the video has finished.
    // LaunchedEffect(true) runs once each time this branch enters the composition.
    if (connectionState.value == ConnectionManager.Status.avaiable) {
        if (isSplashFinished) { // Ensure API calls happen after video ends
            LaunchedEffect(true) {
                // The upgrade call is made only when a non-empty session id is saved, and both the
                // device id and the session id must be non-null. The build summary is requested in
                // every case.
                SharedPreferencesManager.getSavedString("session_id", null)?.let {
                    if (it.length > 0) {
                        splashViewModel.getAppUpgrade(
                            Utils.getDeviceId(context)!!,
                            SharedPreferencesManager.getSavedString(
                                "session_id",
                                null
                            )!!
                        )
                    }
                }
                splashViewModel.getBuildSummary()
            }
        }
    } else if (connectionState.value == ConnectionManager.Status.lost) {
        // A lost connection only shows a toast; the calls wait until the status is available
        // again.
        Toast.makeText(context, "Connection Error", Toast.LENGTH_SHORT).show()
    }


//    ---------------------------BUILD--------------------SUMMARY-------------------------
    if (tokenEventState.value != null) {
        // Only a 200 response can keep the user on this screen, through the dialog; every other
        // code, including 201, 400, 503 and 504, goes straight to the app.
        tokenEventState.value!!.responseCode?.let { responseCode ->
            when (responseCode) {
                200 -> {
                    // The registration type is stored in three places: the AppConstant field, the
                    // preferences and the shared view model.
                    tokenEventState.value?.result?.registrationPrefrence?.let { data ->
                        data.registrationType?.let { type ->
                            AppConstant.REGISTRATION_MODE = type
                            SharedPreferencesManager.saveSavedString("registration_type", type)
                            shareViewModel.addRegistrationType(type)
                        }
                    }
                    // Versions are compared as integers with the dots removed; for example "1.2.4"
                    // becomes 124 and an installed "1.2.3" becomes 123, so the dialog appears. A
                    // version that is not numeric makes toInt throw.
                    if (tokenEventState.value!!.result!!.buildSummaryRecord != null && tokenEventState.value!!.result!!.buildSummaryRecord?.version?.isNotEmpty() == true) {
                        if (tokenEventState.value!!.result!!.buildSummaryRecord!!.version!!.replace(".", "").toInt() > Utils.getBuildVersion(context).replace(".", "").toInt()) {
                            // Dismissing the dialog or pressing "Update Later" continues into the
                            // app. "Update Now" only opens the record's URL in a viewer with
                            // NO_HISTORY and NEW_DOCUMENT flags and does not set goToApp.
                            AlertDialog(
                                onDismissRequest = { goToApp = true },
                                confirmButton = {
                                    TextButton(
                                        onClick = {
                                            val updateUrl = tokenEventState.value!!.result?.buildSummaryRecord?.url
                                            val url = Uri.parse(updateUrl)
                                            val intent = Intent(Intent.ACTION_VIEW, url)
                                            intent.addFlags(
                                                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                            )
                                            context.startActivity(intent)
                                        }
                                    ) {
                                        Text("Update Now")
                                    }
                                },
                                dismissButton = {
                                    TextButton(
                                        onClick = { goToApp = true },
                                    ) {
                                        Text("Update Later")
                                    }
                                },
                                title = { Text("Update Available") },
                                text = {
                                    Text(
                                        tokenEventState.value!!.result!!.buildSummaryRecord!!.message!!,
                                        style = TextStyle(
                                            color = colorResource(id = R.color.text_color),
                                            fontFamily = customFontFamily
                                        )
                                    )
                                }
                            )
                        } else goToApp = true
                    } else {
                        goToApp = true
                    }
                }

                201 -> {
                    goToApp = true
                }

                400 -> {
                    goToApp = true
                }

                503 -> {
                    goToApp = true
                }

                504 -> {
                    goToApp = true
                }

                else -> {
                    goToApp = true
                }
            }


        }
    }
    // An upgrade response is handled only when it carries a result; any code other than 200 is
    // just logged.
    upgradeEventState.value?.let { event ->
        event.result?.let { result ->
            event.responseCode.let { responseCode ->
                when (responseCode) {
                    200 -> {
                        // On 200 the session id is removed: putString with null deletes the key
                        // from the "USER" preferences, and the manager's copy is set to an empty
                        // string, so the upgrade call is not repeated on the next launch.
                        val preferences = context.getSharedPreferences("USER", Activity.MODE_PRIVATE)
                        val editor = preferences.edit()
                        editor.putString("session_id", null)

                        SharedPreferencesManager.saveSavedString(
                            "session_id",
                            "",
                        )

                        // A username containing "@" is stored as an email and marks the type
                        // false; any other username is stored as a mobile number with its country
                        // code and marks the type true. The username must be non-null.
                        val credential = event.result?.username?.contains("@")!!
                        if (credential) {
                            editor.putString("email", event.result?.username)
                            shareViewModel.addType(false)
                            SharedPreferencesManager.saveSavedString(
                                "username",
                                event.result?.username!!
                            )
                        } else {
                            editor.putString("country_code", event.result?.countryCode)
                            editor.putString("mobile", event.result?.username)
                            shareViewModel.addType(true)
                            SharedPreferencesManager.saveSavedString(
                                "username",
                                event.result?.username!!
                            )
                        }
                        // The tokens and the profile id are written with the other fields, and
                        // apply commits the whole edit asynchronously.
                        editor.putString("refresh_token", event.result?.refreshToken)
                        editor.putString("oauth_token", event.result?.oauthToken)
                        editor.putString("_id", event.result?.profileId)
                        editor.apply()
                    }


                    // A 202 response is logged at debug level, and any other code at error level;
                    // neither changes preferences or navigation.
                    202 -> {
                        Log.d("SplashScreen", "SplashScreen: ${event.message}")

                    }

                    else -> {
                        Log.e("SplashScreen", "SplashScreen: ${event.message}")

                    }
                }
            }
        }
    }

    // The effect restarts whenever goToApp changes. Resetting it to false first allows a later
    // true to start MainActivity again. The intent carries the notification target passed to
    // SplashScreen and uses CLEAR_TOP.
    LaunchedEffect(goToApp) {
        if (goToApp) {
            goToApp = false
            val intent = Intent(context, MainActivity::class.java).putExtra("notificationData", data)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)

        }
    }

}
