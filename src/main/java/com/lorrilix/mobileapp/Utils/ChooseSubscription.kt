/*
 * Runs a Google Play Billing purchase for the single product whose ID is passed to billingSetup.
 * billingSetup stores the renewable flag, product ID and username, picks subscription or one-time
 * type, and connects the client. Once connected, it publishes any purchase already bought, then
 * fetches product details and opens the purchase screen. Results come back through
 * purchaseUpdateListener, which hands each purchase to handlePurchase to be consumed, acknowledged
 * and published on subscriptions. billingSetup must run first, because the later async callbacks
 * read the product ID, type and username it stores.
 */
package com.lorrilix.mobileapp.Utils

import android.app.Activity
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import java.nio.charset.Charset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChooseSubscription(private val activity: Activity) {
    private val TAG = "ChooseSubscription"

    private var billingClient: BillingClient
    /**
     * Stays SUBS until billingSetup changes it, and both purchase queries and the product-details
     * query use it.
     */
    private var productType = BillingClient.ProductType.SUBS

    private val _subscriptions = MutableStateFlow<Purchase?>(null)
    /**
     * Observers see the latest purchased item that was found or acknowledged, or null after the
     * user cancels.
     */
    val subscriptions: StateFlow<Purchase?> = _subscriptions.asStateFlow()

    /**
     * Together with chargeCode and username, this is set by billingSetup and read later inside the
     * async billing callbacks.
     */
    private var isRenewable:Boolean=false
    private var chargeCode:String?=null
    private var username:String?=null
    /**
     * The client calls this with each purchase-flow result: OK with a list handles every purchase,
     * a cancel clears the flow, and any other code is only logged.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        Log.e(TAG, "response: " + billingResult.responseCode)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.e(TAG, "response:: " + purchases.size)
            for (purchase in purchases) {
                Log.e(TAG, "response:: $purchase")
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e(TAG, "error: USER CANCELLED")
            _subscriptions.update { null }
        } else {
            Log.e(TAG, "Another error: " + billingResult.responseCode)
        }
    }

    /**
     * Starts a consume of the token without waiting for its result. Then, only for a PURCHASED
     * item that is not yet acknowledged, it acknowledges it and publishes it once the
     * acknowledgement returns OK. Pending or already acknowledged purchases are not published
     * here.
     */
    private fun handlePurchase(purchase:Purchase){
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        val consumeListener = ConsumeResponseListener { billingResult, outToken ->
            // The consume result is not used.
        }

        billingClient.consumeAsync(consumeParams,consumeListener)
        Log.e(TAG, "handlePurchase: ${purchase.purchaseState }", )
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e(TAG, "handlePurchase: ${!purchase.isAcknowledged}", )
            if (!purchase.isAcknowledged) {
                Log.e(TAG, "handlePurchase: ---> ${purchase.purchaseToken}", )
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    Log.e(TAG, "acknowledgePurchase: " + billingResult.responseCode)
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        _subscriptions.update { purchase }
                    }
                }
            }
        }
    }

    init {
        // The listener has to be set at build time so that every purchase result is routed to
        // purchaseUpdateListener.
        billingClient = BillingClient.newBuilder(activity).setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()
    }

    fun billingSetup(isRenewable:Boolean,pMCHARGECODE:String?,username:String) {
        this.isRenewable=isRenewable
        this.chargeCode=pMCHARGECODE
        this.username=username

        Log.e(TAG, "billingSetup: ${username}", )
        // For example, isRenewable true gives SUBS and false gives INAPP.
        productType = if (isRenewable) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP

        billingClient.startConnection(object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Runs only after a successful connection. The two queries are independent and
                    // async, so their results can arrive in either order.
                    hasSubscription()
                    // The !! throws if billingSetup was given a null charge code.
                    checkSubscriptionStatus(chargeCode!!)
                }
            }

            // A dropped connection does nothing, and there is no reconnect.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun hasSubscription(){
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Publishes the first PURCHASED entry and stops. If none is found, the flow keeps
                // its earlier value.
                for (purchase in list) {
                    if(purchase.purchaseState == Purchase.PurchaseState.PURCHASED){
                        _subscriptions.update { purchase }
                        break
                    }
                }
            }
        }
    }

    fun checkSubscriptionStatus(subscriptionPlanId:String){
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(productType)
                .build()

        // querySubscriptionPlans reads the product ID from chargeCode rather than from this
        // parameter.
        billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, list ->
            // The plans are queried whatever the response.
            querySubscriptionPlans(subscriptionPlanId)

        }
    }

    private fun querySubscriptionPlans(subscriptionPlanId:String) {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(chargeCode!!)
                            .setProductType(productType)
                            .build()
                    )
                ).build()

        // Subscriptions need an offer token in the flow params, while one-time products do not.
        if(isRenewable) {
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    var productDetails: ProductDetails? = null

                    var offerToken: String = ""
                    for (details in productDetailsList) {
                        // any { true } holds when the offer list is non-empty. The first product
                        // with at least one offer supplies its first offer's token, and the flow
                        // launches only if such a product exists.
                        if (details.subscriptionOfferDetails?.any { true } == true) {
                            productDetails = details
                            details.subscriptionOfferDetails?.firstOrNull()?.let { offerDetails ->
                                offerToken = offerDetails.offerToken
                            }
                            break
                        }
                    }
                    if (productDetails != null) {
                        // launchBillingFlow always uses element 0 of the list it is given.
                        launchBillingFlow(productDetailsList, offerToken)
                    }
                }
            }
        }else{
            // One time product.
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    launchBillingFlow(productDetailsList, null)
                }
            }
        }
    }

    /**
     * Builds params for the first product detail and adds the offer token only when it is
     * non-null. It tags the order with the UTF-8 username in Base64 as the account ID, then opens
     * the Play purchase screen over activity. The outcome arrives at purchaseUpdateListener.
     */
    private fun launchBillingFlow(productDetailsList:List<ProductDetails>,offerToken:String?){
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetailsList[0])
                .apply { offerToken?.let { this.setOfferToken(it) } }
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(Base64.encodeToString(username!!.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT))
            .build()

        billingClient.launchBillingFlow(activity, billingFlowParams)
    }
}
