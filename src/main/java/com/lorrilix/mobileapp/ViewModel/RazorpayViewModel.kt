/*
 * Lets a screen start a fetch of payment modes with a token and observe the repository's flow for
 * the result. The screen calls getPaymentModes, then watches paymentModes.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RazorpayViewModel @Inject constructor (
    private val repository: Repository
) :ViewModel(){

    /**
     * This getter reads the repository's flow on every access instead of keeping a copy, so this
     * ViewModel holds no state of its own.
     */
    val paymentModes: StateFlow<PaymentModes?> get() = repository.paymentModes

    //fetching the payment_modes
    fun getPaymentModes(token: String){
        // The fetch is cancelled when the ViewModel is cleared, and its result reaches callers
        // only through paymentModes.
        viewModelScope.launch {
            repository.getPaymentModes(token)
        }
    }

}
