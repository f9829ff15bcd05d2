/*
 * Passes subscription-pack and purchase-URL operations to the repository, each in its own
 * coroutine on viewModelScope. It exposes the repository's pack-group, pack and purchase-URL
 * StateFlows. Separate calls are neither awaited nor ordered here, so callers observe the flows
 * for results.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.PurchaseUrl.PurchaseUrlData
import com.lorrilix.mobileapp.Model.Subscription.PackData
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SubscriptionViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    /**
     * A null code is passed through unchanged to getSubscriptionPacks.
     */
    fun getPackGroup(token : String, code : String?) {
        viewModelScope.launch {
            repository.getSubscriptionPacks(token, code)

        }
    }

    fun updatePack(token: String, packData: PackData) {
        viewModelScope.launch {
            repository.updatePack(token, packData)
        }
    }

    /**
     * Unlike updatePack, this passes no token and hands only the pack to updatePackLocal.
     */
    fun updatePackLocal(packData: PackData) {
        viewModelScope.launch {
            repository.updatePackLocal(packData)

        }
    }

    /**
     * All four values stay strings and go to the repository in the same order.
     */
    fun getPurchaseUrl(
        token: String,
        amount: String,
        packCode: String,
        validity: String
    ) {
        viewModelScope.launch {
            repository.getPurchaseUrl(token ,amount, packCode, validity)
        }

    }

    /**
     * Delegates to the repository's clearPurchaseUrl.
     */
    fun cleanPurchaseUrl() {
        viewModelScope.launch {
            repository.clearPurchaseUrl()
        }
    }


    val packGroupData: StateFlow<PackGroupData?>
        get() = repository.packGroupData

    val packData: StateFlow<PackData?>
        get() = repository.packData

    val purchaseUrlData: StateFlow<PurchaseUrlData?>
        get() = repository.purchaseUrlData

}
