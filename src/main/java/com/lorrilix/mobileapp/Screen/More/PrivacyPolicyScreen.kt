/*
 * Shows the privacy policy as a web page inside a Scaffold whose top bar holds a localized title
 * and a back arrow. On each composition the screen first fixes portrait orientation and passes its
 * label to TrackedScreen, then lays out the bar and a full-size WebView padded by the Scaffold's
 * insets. The back arrow pops one entry off the NavController's back stack, so the user returns to
 * whichever screen opened this one.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.pm.ActivityInfo
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The opt-in is required because CenterAlignedTopAppBar and TopAppBarDefaults.topAppBarColors are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyPolicyScreen(navController: NavController) {

    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("Privacy Policy")
    // The bar's titleContentColor is set to bg_color, but the title Text passes text_color
    // explicitly, and an explicit Text color takes precedence, so the title still renders in
    // text_color.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = stringResource(id = R.string.more_privacy_policy),
                        fontFamily = customFontFamily,
                        fontSize = dimensionResource(id = R.dimen.twenty_sp).value.sp,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(id = R.color.text_color)
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The content description lets screen readers announce the icon; it is a
                        // literal string rather than a localized resource.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back Button",
                            tint = colorResource(id = R.color.text_color)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.bg_color),
                    titleContentColor = colorResource(id = R.color.bg_color),
                )
            )
        }
    ) {
        // The factory runs only when the view is first created, so the WebView and its page load
        // are not redone on recomposition. The Scaffold's insets are applied here.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = false // Disable JavaScript
                    // Setting a WebViewClient makes links tapped in the page load inside this
                    // WebView instead of being handed to an external browser app.
                    webViewClient = WebViewClient()
                    loadUrl("https://policy-pages.example/general/privacy-policy")
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
        )
    }
}
