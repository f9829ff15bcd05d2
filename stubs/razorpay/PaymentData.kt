/*
 * Stand-in for com.razorpay.PaymentData of Razorpay's Android SDK, which no registry here serves
 * (see Razorpay.kt beside it). It carries what the app reads after a checkout: the payment id, the
 * order id and the signature, each empty when not known. The stand-in Razorpay.submit() fills the
 * order id from the payload and the payment id only on a test's own request; it never computes a
 * signature. Plain properties with defaults, so Gson can turn it into JSON and back as
 * RazorpayActivity and the payment screens do.
 */
package com.razorpay

class PaymentData(
    val paymentId: String = "",
    val orderId: String = "",
    val signature: String = ""
)
