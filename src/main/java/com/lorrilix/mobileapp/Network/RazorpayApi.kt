/*
 * Retrofit declarations for payment calls; each returns a Call that callers execute or enqueue
 * themselves. The two GET endpoints take order and pack details as query parameters relative to
 * the base URL. The order, payment, card and customer endpoints use paths beginning with a slash,
 * which Retrofit resolves against the host root, dropping any path in the base URL. Those four
 * take the Authorization header value exactly as passed.
 */
package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.Razorpay.CustomerData
import com.lorrilix.mobileapp.Model.Razorpay.OrderData
import com.lorrilix.prideplex.payment.model.OrderStatus.OrderStatus
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RazorpayApi {


    @GET("webhook/sdk/razorpay?")
    fun sendPostRequest(
        @Query("orderId") orderId: String,
        @Query("chargedAmount") chargedAmount: String,
        @Query("pack") pack: String,
        @Query("packValidity") packValidity: String,
        @Query("subsccriberId") subscriberId: String,
        @Query("paymentId") paymentId: String
    ): Call<String>

    /**
     * The subid query carries emailId and msisdn carries mobileNumber, so values go out under
     * these names.
     */
    @GET("jocg/SDKCharge/PG/NEXG_SDK?")
    fun sendPreRequest(
        @Query("subid") emailId: String,
        @Query("msisdn") mobileNumber: String,
        @Query("orderId") orderId: String,
        @Query("rr") isRecurring: String,
        @Query("voucherCode") voucherCode: String,
        @Query("cust_id") customerId: String,
        @Query("pack") pack: String
    ): Call<String>

    @POST("/v1/orders")
    fun createOrder(
    @Header("Authorization") authHeader: String,
    @Body orderData: OrderData
    ): Call<OrderData>

    /**
     * orderId fills the path segment, and the reply is parsed into OrderStatus.
     */
    @GET("/v1/orders/{orderId}/payments")
    fun checkUpiIntentCallback(
    @Header("Authorization") authHeader: String,
    @Path("orderId") orderId: String
    ): Call<OrderStatus>


    @GET("/v1/iins/{cardNumber}")
    fun checkCardRecurring(
    @Header("Authorization") authHeader: String,
    @Path("cardNumber") cardNumber: String
    ): Call<String>


    @POST("/v1/customers")
    fun createCustomer(
    @Header("Authorization") authHeader: String,
    @Body customerData: CustomerData
    ): Call<CustomerData>


}
