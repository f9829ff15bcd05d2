/*
 * Pairs a platform name with a list of logged request entries; both are nullable.
 */
package com.lorrilix.mobileapp.Model.Razorpay

import java.util.ArrayList

data class RazorpayLogs(
    var platform:String? = null,

    var payment_request_body: ArrayList<RazorpayLogsData>? = null
)
