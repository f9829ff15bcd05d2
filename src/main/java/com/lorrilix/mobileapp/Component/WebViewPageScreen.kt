package com.lorrilix.mobileapp.Component

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows a web page (such as a purchase page) full screen in a WebView. The factory runs only when
 * the view is first created, so the page is not reloaded on recomposition.
 */
@Composable
fun WebViewPageScreen(url: String) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Payment pages need JavaScript and DOM storage to run.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Links tapped in the page load inside this WebView instead of an external browser.
                webViewClient = WebViewClient()
                loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize()
    )
}
