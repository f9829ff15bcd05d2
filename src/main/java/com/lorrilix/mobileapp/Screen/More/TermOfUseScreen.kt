/*
 * Shows the terms of use as a full-screen web page under a top bar with a back arrow. The screen
 * fixes portrait orientation and reports itself under the name "T&C". A Scaffold then places the
 * bar above an embedded WebView, which loads the page once when the view is created. Tapping the
 * arrow pops the navigation back stack and returns to the screen that opened this one.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.pm.ActivityInfo
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.p8.R

/**
 * Takes the caller's NavController so the back arrow can leave this screen.
 */
@Composable
fun TermOfUseScreen(navController: NavController){
    // Called with the portrait constant before any layout is built, so the page is shown in
    // portrait.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // Passes the fixed label "T&C" as this screen's name, not the visible title "Terms of Use".
    TrackedScreen("T&C")
    // The Scaffold's content padding goes to the WebView, so the page starts below the bar. The
    // factory runs only when the view is created, so recompositions don't reload the page. The
    // title sets its own white color because titleContentColor matches the bar background. The
    // attached WebViewClient keeps clicked links inside the WebView.
    Scaffold(topBar = {
        CenterAlignedTopAppBar(
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colorResource(id = R.color.bg_color),
                titleContentColor = colorResource(id = R.color.bg_color)
            ),

            title = {
                Text("Terms of Use", color = Color.White, fontSize = 16.sp)
            },
            navigationIcon = {
                IconButton(
                    onClick = {
                        navController.popBackStack()
                    }) {
                    // Tinted white so it stands out on the bar background. Screen readers announce
                    // it as "back".
                    Icon(
                        painter = painterResource(id = R.drawable.baseline_arrow_back_24),
                        contentDescription = "back",
                        tint = Color.White
                    )
                }
            },
        )
    }) { paddingValues ->

        AndroidView(
            modifier = Modifier.fillMaxSize().padding(paddingValues).background(color = colorResource(R.color.bg_color)),

            factory = {
                val web = WebView(it)
                val ws = web.settings
                ws.javaScriptEnabled = true
                ws.cacheMode = WebSettings.LOAD_DEFAULT
                ws.setSupportZoom(false)

                web.webViewClient = object : WebViewClient() {

                }
                web.loadUrl("https://www.provider.example/terms-conditions/")
                web
            })

    }

}
