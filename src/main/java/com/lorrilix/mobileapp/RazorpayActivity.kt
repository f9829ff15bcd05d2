/*
 * Hosts a Razorpay checkout inside a WebView and reports the outcome to the launching activity as
 * a result intent. onCreate parses the "payload" extra into JSON, hands the WebView to the
 * Razorpay client and submits the payload. The listener's success or error callback, or a back
 * press, then sets a result whose "responseType" extra is "success", "error" or "cancel" and
 * finishes the activity. Callers should read that extra first, because it decides which other
 * extras are present.
 */
package com.lorrilix.mobileapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import com.lorrilix.p8.R
import com.google.gson.Gson
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.razorpay.Razorpay
import org.json.JSONObject

class RazorpayActivity : ComponentActivity() {
    private val TAG = "RazorpayActivity"
    private lateinit var webView: WebView
    private lateinit var razorpay: Razorpay
    private lateinit var payload: JSONObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_razorpay)

        // The launching intent must carry a "payload" string extra holding a JSON object;
        // JSONObject throws if it is missing or malformed, and onCreate then fails.
        payload = JSONObject(intent.getStringExtra("payload"))
        webView = findViewById<WebView>(R.id.webView)!!
        razorpay = Razorpay(this, "YOUR_RAZORPAY_KEY_ID")

        // Clearing cache, form data, history and child views gives each checkout a fresh WebView;
        // scripts and automatic window opening are enabled before the view is handed to Razorpay.
        webView.apply {
            clearCache(true)
            clearFormData()
            removeAllViews()
            clearHistory()
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
        }
        razorpay?.setWebView(webView)

        // submit comes after setWebView so that the checkout renders into this activity's WebView.
        razorpay.submit(payload, object : PaymentResultWithDataListener {
            override fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData) {
                try {
                    Log.e(TAG, "onPaymentSuccess: " + razorpayPaymentID + "\n" + paymentData)
                    val resultIntent = Intent().apply {
                        putExtra("responseType", "success")
                        putExtra("razorpayPaymentID", razorpayPaymentID)
                        putExtra("paymentData", Gson().toJson(paymentData))
                    }
                    // Success returns RESULT_OK with the payment ID and the PaymentData serialized
                    // to JSON by Gson.
                    setResult(RESULT_OK, resultIntent)
                    finish()
                } catch (e: Exception) {
                    Log.e(TAG, "onPaymentSuccess:: " + e)
                }
            }

            override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData) {
                try {
                    Log.e(TAG, "onPaymentError: " + response)
                    val resultIntent = Intent().apply {
                        putExtra("responseType", "error")
                        putExtra("response", response)
                        putExtra("paymentData", Gson().toJson(paymentData))
                    }
                    // An error also returns RESULT_CANCELED, like a user cancel; only responseType
                    // tells them apart, and the numeric code is not forwarded.
                    setResult(RESULT_CANCELED, resultIntent)
                    finish()
                } catch (e: Exception) {
                    Log.e(TAG, "onPaymentError:: " + e)
                }
            }
        })



        // This replaces the default back handling, so leaving the checkout always sets a "cancel"
        // result before finishing.
        onBackPressedDispatcher.addCallback {
            val resultIntent = Intent().apply {
                putExtra("responseType", "cancel")
            }
            setResult(RESULT_CANCELED, resultIntent)
            finish()
        }
    }
}
