/*
 * Builds and draws the list of Razorpay payment-method cards for a payment screen. The caller owns
 * every state holder passed in, and invoke reads them on each composition and writes results back.
 * On the first pass where the API payment modes (response code 200) and the Razorpay method JSON
 * are both present, it turns the JSON into UPI, card, wallet and net-banking entries and overlays
 * titles, images, recurring flags and wallet names from the API list. It then sets the mapped
 * flag, which triggers a recomposition. The next pass draws one Card per entry and hands the
 * card's contents and clicks to other composables and actions. Until the data arrive, four shimmer
 * boxes stand in.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import android.util.Log

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.PaymentMode.NetBanking
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets
import com.lorrilix.p8.R
import com.razorpay.Razorpay

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own: every constructor argument is a state holder or view model from the
 * caller, so the payment-mode list, the mapped flag and the expand and selection flags live
 * outside this object and are shared with the composables it calls. The ArrayList inside
 * paymentsModeArrayListState is changed in place, and isListingDataMappedState decides whether a
 * composition builds that list or draws it. razorpayState must hold a Razorpay instance before the
 * build step, which dereferences it with !! to look up wallet and bank logo URLs.
 */
internal class RazorpayItemContent(
    private val apiPaymentModesState: State<PaymentModes?>,
    private val razorpayDataState: MutableState<String>,
    private val isListingDataMappedState: MutableState<Boolean>,
    private val paymentsModeArrayListState: MutableState<ArrayList<PaymentModes>>,
    private val razorpayState: MutableState<Razorpay?>,
    private val isSdkRenewFlagState: MutableState<String>,
    private val upiExpandedState: MutableState<Boolean>,
    private val cardExpandedState: MutableState<Boolean>,
    private val walletExpandedState: MutableState<Boolean>,
    private val showUpiDialogState: MutableState<Boolean>,
    private val razorpayLogsViewModel: RazorpayLogsViewModel,
    private val selectedPaymentModeState: MutableState<String>,
    private val couponDataState: MutableState<CouponResult?>,
    private val packState: MutableState<Pack?>,
    private val customerIdState: MutableState<String?>,
    private val orderIdState: MutableState<String?>,
    private val isSendPreRequestState: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val selectedWalletState: MutableState<Wallets?>
) {
    /**
     * Runs in two phases across compositions: a build pass that fills and enriches
     * paymentsModeArrayList, then a draw pass that emits cards from it. The item parameter
     * receives the LazyItemScope of the lazy list item that calls this.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Reading each .value here subscribes this composable to those states, so a later write to
        // any of them schedules a recomposition. The mapped flag written at the end of the build
        // pass is one such write.
        var apiPaymentModes = apiPaymentModesState.value
        var razorpayData = razorpayDataState.value
        var isListingDataMapped = isListingDataMappedState.value
        var paymentsModeArrayList = paymentsModeArrayListState.value
        // All three conditions must hold before anything is built or drawn: API modes present, a
        // 200 response code and a non-empty Razorpay method JSON string. Otherwise the outer else
        // branch shows placeholders.
        if (apiPaymentModes != null && apiPaymentModes.responseCode == 200 && razorpayData.isNotEmpty()) {
            // Build pass. It runs only while the mapped flag is false and does not clear the list
            // first, so entries are appended to whatever it already holds. Example:
            // {"upi":true,"card":false,"wallet":{"w1":true,"w2":false},"netbanking":{"b1":"Bank
            // One"}} yields UPI, then WALLET holding w1, then NET_BANKING holding b1. Entries
            // always come in the fixed order UPI, card, wallet, net banking.
            if (!isListingDataMapped) {
                /**
                 * First set main payment modes list whether available
                 * or not the available then add in arraylist
                 * then set the concatenate regarding information
                 */
                val parentObject = JSONObject(razorpayData)
                /**
                 * Check if upi is available
                 */
                if ((parentObject.has("upi")) && (parentObject.getBoolean("upi"))) {
                    //Yes UPI is available and fill into the array list
                    paymentsModeArrayList.add(
                        PaymentModes(
                            modeType = AppConstant.UPI_MODE
                        )
                    )
                }
                /**
                 * Check if card is available
                 */
                if ((parentObject.has("card")) && (parentObject.getBoolean("card"))) {
                    //Yes card is available and fill into the array list
                    paymentsModeArrayList.add(
                        PaymentModes(
                            modeType = AppConstant.CARD_MODE
                        )
                    )
                }
                /**
                 * Check if wallet is available
                 */
                val walletList = remember {
                    // remember keeps this ArrayList across recompositions. The same instance
                    // placed in the WALLET entry is the one the merge loop later renames and
                    // re-images.
                    mutableStateOf(ArrayList<Wallets>())
                }

                // The "wallet" key must exist and hold a JSON object. getJSONObject sits outside
                // the try below, so a missing or non-object value throws JSONException out of this
                // composable instead of being logged.
                val walletListObject = parentObject.getJSONObject("wallet")
                val iterator = walletListObject.keys()
                while (iterator.hasNext()) {
                    // Each key is a wallet code, and its boolean value says whether that wallet is
                    // enabled. Only entries set to true are kept.
                    val walletObject = iterator.next()
                    // If a value is not a boolean, getBoolean throws. The catch logs it and skips
                    // only that key, so one bad entry does not drop the other wallets.
                    try {
                        if (walletListObject.getBoolean(walletObject)) {
                            // Name and code both start as the JSON key, and the logo comes from
                            // the Razorpay SDK by that code. The merge loop may later replace the
                            // name and logo with the API's.
                            val wallet = Wallets(
                                walletImage = razorpayState.value!!.getWalletSqLogoUrl(
                                    walletObject
                                ),
                                walletName = walletObject,
                                walletCode = walletObject
                            )
                            walletList.value.add(wallet)
                        }
                    } catch (exception: JSONException) {
                        Log.e(
                            "Error on reading wallets list",
                            exception.localizedMessage
                        )
                    }
                }
                // A WALLET entry is added only when at least one wallet was enabled. It is given
                // walletList.value, the list the merge loop changes later.
                if (!walletList.value.isNullOrEmpty()) {
                    //Yes wallet is available and fill into the array list
                    paymentsModeArrayList.add(
                        PaymentModes(
                            modeType = AppConstant.WALLET_MODE,
                            wallet = walletList.value
                        )
                    )
                }
                /**
                 * Check if netbanking is available
                 */
                val bankList = remember {
                    mutableStateOf(ArrayList<NetBanking>())
                }
                // Same precondition as the wallet object: "netbanking" must be present as an
                // object. Here every key is kept, with the key as bank code and its string value
                // as bank name; for example {"b1":"Bank One"} gives code b1 and name Bank One.
                val bankListObject = parentObject.getJSONObject("netbanking")
                val iterator1 = bankListObject.keys()

                while (iterator1.hasNext()) {
                    val bankObject = iterator1.next()
                    // A read failure for one bank is logged and only that key is skipped.
                    try {
                        val bankName = bankListObject.getString(bankObject)
                        val bank = NetBanking(
                            bankImage = razorpayState.value!!.getBankLogoUrl(bankObject),
                            bankName = bankName,
                            bankCode = bankObject
                        )
                        bankList.value.add(bank)
                    } catch (exception: JSONException) {
                        Log.e("Error on reading banks list", exception.localizedMessage)
                    }
                }
                // A NET_BANKING entry is added only when at least one bank was read.
                if (!bankList.value.isNullOrEmpty()) {
                    //Yes bank list is available and fill into the array list
                    paymentsModeArrayList.add(
                        PaymentModes(
                            modeType = AppConstant.NET_BANKING_MODE,
                            netBanking = bankList.value
                        )
                    )
                }


                /**
                 * Now when array list is ready then iterate and match the regarding properties and image icon
                 * if available then replace, and make a single array list for showing the respective modes
                 */
                for (i in paymentsModeArrayList.indices) {
                    // Merge step: for each locally built mode, find the first API result whose
                    // type contains the mode type, ignoring case. For example, mode type "abc"
                    // matches an API type "ABC Pay". dataPosition stays -1 when nothing matches,
                    // and that mode keeps its bare type with no title or image.
                    var dataPosition = -1
                    // Requires apiPaymentModes.result and each entry's type to be non-null,
                    // because the !! operators throw otherwise. The break makes the earliest
                    // matching API entry win.
                    for ((position, dataObject) in apiPaymentModes.result?.withIndex()!!) {

                        if (dataObject.type!!.contains(
                                paymentsModeArrayList[i].modeType!!, true
                            )
                        ) {
                            dataPosition = position
                            break
                        }

                    }
                    // Each matched entry is replaced by a new PaymentModes built from the API
                    // entry at dataPosition. The wallet and bank lists are passed in again
                    // explicitly so they carry over into the replacement.
                    if (dataPosition > -1) {

                        if (paymentsModeArrayList[i].modeType!!.contains(
                                AppConstant.UPI_MODE,
                                true
                            )
                        ) {
                            // UPI ignores the API's recurring value: it is 1 whenever
                            // isSdkRenewFlagState is "Y" and 0 otherwise.
                            paymentsModeArrayList[i] = PaymentModes(
                                modeType = AppConstant.UPI_MODE,
                                modeName = apiPaymentModes.result!![dataPosition].title,
                                modeImage = apiPaymentModes.result!![dataPosition].image,
                                modeIsRecurring = if (isSdkRenewFlagState.value == "Y") 1 else 0
                            )
                        } else if (paymentsModeArrayList[i].modeType!!.contains(
                                AppConstant.CARD_MODE, true
                            )
                        ) {
                            // Card takes the API's isRecurring only when the renew flag is "Y".
                            // For example, flag "Y" with API isRecurring 1 gives 1, while flag "N"
                            // gives 0 whatever the API says.
                            paymentsModeArrayList[i] = PaymentModes(
                                modeType = AppConstant.CARD_MODE,
                                modeName = apiPaymentModes.result!![dataPosition].title,
                                modeImage = apiPaymentModes.result!![dataPosition].image,
                                modeIsRecurring = if (isSdkRenewFlagState.value == "Y") (apiPaymentModes.result!![dataPosition].isRecurring) else 0
                            )
                        } else if (paymentsModeArrayList[i].modeType!!.contains(
                                AppConstant.WALLET_MODE, true
                            )
                        ) {
                            // Wallet names and images from the API are applied only when the
                            // matched API entry lists wallets. Otherwise the SDK names and logos
                            // from the build step stay.
                            if (!apiPaymentModes.result!![dataPosition].wallet.isNullOrEmpty()) {
                                for (j in walletList.value.indices) {

                                    var dataPositionWallet = -1

                                    // The first API wallet whose name contains the local wallet's
                                    // name, ignoring case, wins. For example, local "w1" matches
                                    // API "W1 Wallet", and the local name then becomes "W1
                                    // Wallet".
                                    for ((position, walletObject) in apiPaymentModes.result!![dataPosition].wallet!!.withIndex()) {
                                        if (walletObject.walletName!!.contains(
                                                walletList.value[j].walletName!!,
                                                true
                                            )
                                        ) {
                                            dataPositionWallet = position
                                            break
                                        }
                                    }
                                    if (dataPositionWallet > -1) {
                                        // Wallets objects are changed in place, so the same list
                                        // given to the WALLET entry in the build step sees the new
                                        // name and image.
                                        walletList.value[j].walletName =
                                            apiPaymentModes.result!![dataPosition].wallet!![dataPositionWallet].walletName
                                        walletList.value[j].walletImage =
                                            apiPaymentModes.result!![dataPosition].wallet!![dataPositionWallet].walletImage
                                    } else {
                                        // With no API match, the logo is set again from the SDK by
                                        // wallet code and the name stays the code.
                                        walletList.value[j].walletImage =
                                            razorpayState.value!!.getWalletSqLogoUrl(
                                                walletList.value[j].walletCode
                                            )
                                    }
                                }
                            }
                            // Unlike UPI and card, wallet and net banking take isRecurring
                            // straight from the API, whatever the renew flag is.
                            paymentsModeArrayList[i] = PaymentModes(
                                modeType = AppConstant.WALLET_MODE,
                                modeName = apiPaymentModes.result!![dataPosition].title,
                                modeIsRecurring = apiPaymentModes.result!![dataPosition].isRecurring,
                                modeImage = apiPaymentModes.result!![dataPosition].image,
                                wallet = walletList.value
                            )
                        } else if (paymentsModeArrayList[i].modeType!!.contains(
                                AppConstant.NET_BANKING_MODE, true
                            )
                        ) {
                            // Bank names and codes are never taken from the API. When the matched
                            // API entry lists banks, each image is set again from the SDK by bank
                            // code, the same source used when the list was built.
                            if (!apiPaymentModes.result!![dataPosition].netBanking.isNullOrEmpty()) {
                                for (k in bankList.value.indices) {
                                    bankList.value[k].bankImage =
                                        razorpayState.value!!.getBankLogoUrl(
                                            bankList.value[k].bankCode
                                        )
                                }
                            }

                            paymentsModeArrayList[i] = PaymentModes(
                                modeType = AppConstant.NET_BANKING_MODE,
                                modeName = apiPaymentModes.result!![dataPosition].title,
                                modeIsRecurring = apiPaymentModes.result!![dataPosition].isRecurring,
                                modeImage = apiPaymentModes.result!![dataPosition].image,
                                netBanking = bankList.value
                            )

                        }

                    }

                }
                // Marks the list as built. This write to a state read above triggers
                // recomposition, and the next pass takes the draw branch; the in-place ArrayList
                // changes alone would not notify Compose. While the flag stays true the build pass
                // does not run again, so the appends above are not repeated.
                isListingDataMappedState.value = true
            } else {
                // Draw pass. An empty list, for example when the JSON enabled no method, draws
                // nothing here and shows no placeholders either.
                if (paymentsModeArrayList.isNotEmpty()) {
                    if (isListingDataMapped) {
                        //show a card for each available payment mode
                        for (paymentMode in paymentsModeArrayList) {
                            // Modes are tested in the order UPI, card, wallet, net banking, using
                            // case-insensitive contains. An entry whose type matches none of them
                            // is skipped. All four card kinds share the same shape, elevation and
                            // spacing.
                            if (paymentMode.modeType!!.contains(
                                    AppConstant.UPI_MODE,
                                    true
                                )
                            ) {
                                Card(
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                                    elevation = CardDefaults.cardElevation(
                                        defaultElevation = dimensionResource(
                                            R.dimen.four_dp
                                        )
                                    ),
                                    modifier = Modifier
                                        .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                        .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                        .clickable(
                                            onClick = remember(upiExpandedState) {
                                                // remember keyed on upiExpandedState keeps one click
                                                // handler for as long as the same state object is
                                                // passed, instead of building a new one on each
                                                // recomposition.
                                                ToggleUpiExpanded(
                                                    upiExpandedState
                                                )
                                            },
                                        )
                                ) {
                                    // The trailing (this) hands the Card's ColumnScope to the
                                    // returned content. The UPI content also receives the dialog,
                                    // selected-mode, coupon, pack, customer, order and pre-request
                                    // states, most of which it shares with the wallet card.
                                    RazorpayPaymentModeContent(
                                        showUpiDialogState,
                                        paymentMode,
                                        upiExpandedState,
                                        razorpayLogsViewModel,
                                        selectedPaymentModeState,
                                        couponDataState,
                                        packState,
                                        customerIdState,
                                        orderIdState,
                                        isSendPreRequestState
                                    )(this)
                                }

                            } else if (paymentMode.modeType!!.contains(
                                    AppConstant.CARD_MODE,
                                    true
                                )
                            ) {
                                Card(
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                                    elevation = CardDefaults.cardElevation(
                                        defaultElevation = dimensionResource(
                                            R.dimen.four_dp
                                        )
                                    ),
                                    modifier = Modifier
                                        .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                        .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                        .clickable(
                                            onClick = remember(cardExpandedState) {
                                                // Same remembered-handler pattern as UPI, keyed on
                                                // cardExpandedState.
                                                ToggleCardExpanded(
                                                    cardExpandedState
                                                )
                                            },
                                        )
                                ) {
                                    // Card content gets the shared view model and NavController
                                    // instead of the Razorpay log, coupon and order states that
                                    // UPI and wallets receive.
                                    cardContent(
                                        cardExpandedState,
                                        paymentMode,
                                        sharedViewModel,
                                        navController,
                                        customerIdState
                                    )
                                }
                            } else if (paymentMode.modeType!!.contains(
                                    AppConstant.WALLET_MODE,
                                    true
                                )
                            ) {
                                Card(
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                                    elevation = CardDefaults.cardElevation(
                                        defaultElevation = dimensionResource(
                                            R.dimen.four_dp
                                        )
                                    ),
                                    modifier = Modifier
                                        .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                        .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                        .clickable(
                                            onClick = remember(walletExpandedState) {
                                                // Same remembered-handler pattern, keyed on
                                                // walletExpandedState.
                                                ToggleWalletExpanded(
                                                    walletExpandedState
                                                )
                                            },
                                        )
                                ) {
                                    // Wallet content is the only place selectedWalletState is
                                    // passed, next to the same payment states the UPI content
                                    // gets.
                                    WalletsCardContent(
                                        paymentMode,
                                        walletExpandedState,
                                        razorpayLogsViewModel,
                                        selectedPaymentModeState,
                                        selectedWalletState,
                                        couponDataState,
                                        packState,
                                        customerIdState,
                                        orderIdState,
                                        isSendPreRequestState
                                    )(this)
                                }
                            } else if (paymentMode.modeType!!.contains(
                                    AppConstant.NET_BANKING_MODE,
                                    true
                                )
                            ) {
                                // Net banking has no expanded state. The whole card is clickable
                                // through NetBankingClickAction, which is built on each
                                // composition without remember, and its body is the plain
                                // paymentModeItem row.
                                Card(
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                                    elevation = CardDefaults.cardElevation(
                                        defaultElevation = dimensionResource(
                                            R.dimen.four_dp
                                        )
                                    ),
                                    modifier = Modifier
                                        .padding(top = dimensionResource(R.dimen.sixteen_dp))
                                        .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                                        .clickable(
                                            onClick = NetBankingClickAction(
                                                sharedViewModel,
                                                paymentMode,
                                                navController,
                                                customerIdState
                                            ),
                                        )
                                ) {
                                    paymentModeItem(paymentMode)(this)
                                }
                            }
                        }

                    }
                }
            }
        } else {
            // Loading placeholders until the payment modes are available
            if (!isListingDataMapped) {
                // Four shimmer boxes, sixty_dp high with the same padding and corner shape as the
                // cards, fill the space while loading. They show only while the mapped flag is
                // false; once it is true, losing the API data or the JSON leaves this item empty.
                for (i in 0 until 4) {
                    Box(
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.sixteen_dp))
                            .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.sixty_dp))
                            .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
                            .shimmerEffect(),
                    )
                }
            }
        }
    }
}
