/*
 * One log entry that keeps a request type with its request and response text.
 */
package com.lorrilix.mobileapp.Model.Razorpay

data class RazorpayLogsData(
    var request_type:String? = null,
    var request:String? = null,
    var response:String? = null

)
