/*
 * Stand-in for Razorpay's Android custom-UI checkout SDK (package com.razorpay), which no registry
 * here serves. It holds only the members the app calls: the Razorpay class (constructor,
 * setWebView, submit, getPaymentMethods, getWalletSqLogoUrl, getBankLogoUrl) and the two callback
 * interfaces; PaymentData is in PaymentData.kt. It takes no payment:
 *  - submit() answers on the main thread with onPaymentError(PAYMENT_CANCELED, ...): the payment
 *    is cancelled, unpaid;
 *  - getPaymentMethods() asks Razorpay's REST API for the key's methods (GET /v1/methods?key_id=,
 *    on the lorrilix.razorpayBaseUrl setting, so the stand-in server answers here) and passes on its
 *    JSON, or onError when it can't be had;
 *  - the logo lookups answer null: no logo is available here.
 * The one test hook: a test that itself sets Razorpay.testPaymentId makes the next submit()
 * answer onPaymentSuccess with that id (the hook is cleared on use). Nothing in the app sets it.
 */
package com.razorpay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class Razorpay(activity: Activity, private val key: String) {
    private var webView: WebView? = null

    fun setWebView(webView: WebView) {
        this.webView = webView
    }

    fun submit(payload: JSONObject, listener: PaymentResultWithDataListener) {
        val orderId = payload.optString("order_id")
        val paymentId = testPaymentId
        testPaymentId = null
        Handler(Looper.getMainLooper()).post {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId, PaymentData(paymentId = paymentId, orderId = orderId))
            } else {
                listener.onPaymentError(
                    PAYMENT_CANCELED,
                    JSONObject().put(
                        "error", JSONObject()
                            .put("code", "BAD_REQUEST_ERROR")
                            .put("description", "Payment cancelled: the Razorpay checkout is not available in this build")
                            .put("reason", "payment_cancelled")
                    ).toString(),
                    PaymentData(orderId = orderId)
                )
            }
        }
    }

    fun getPaymentMethods(callback: PaymentMethodsCallback) {
        val url = System.getProperty("lorrilix.razorpayBaseUrl", "https://api.razorpay.com").trimEnd('/') +
                "/v1/methods?key_id=" + URLEncoder.encode(key, "UTF-8")
        Thread {
            val answer = try {
                val c = URL(url).openConnection() as HttpURLConnection
                if (c.responseCode == 200) c.inputStream.bufferedReader().readText() else "HTTP ${c.responseCode}"
            } catch (e: Exception) {
                e.toString()
            }
            Handler(Looper.getMainLooper()).post {
                if (answer.startsWith("{")) callback.onPaymentMethodsReceived(answer)
                else callback.onError("Payment methods are not available: $answer")
            }
        }.start()
    }

    fun getWalletSqLogoUrl(wallet: String?): String? = null

    fun getBankLogoUrl(bankCode: String?): String? = null

    companion object {
        private const val PAYMENT_CANCELED = 0

        /** Test hook: set only by a test; the next submit() then reports this payment id as paid. */
        @JvmStatic
        @Volatile
        var testPaymentId: String? = null
    }
}

interface PaymentResultWithDataListener {
    fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData)
    fun onPaymentError(code: Int, response: String?, paymentData: PaymentData)
}

interface PaymentMethodsCallback {
    fun onPaymentMethodsReceived(result: String?)
    fun onError(error: String?)
}
