/*
 * Sends payment log records to the repository for upload, with the work tied to this ViewModel's
 * lifetime.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RazorpayLogsViewModel @Inject constructor (
    private val repository: Repository
) :ViewModel(){


    //sending razorpay logs
    fun sendRazorpayLogs(bearerToken: String, razorpayLogs: RazorpayLogs){
        // The call runs in viewModelScope, so it is cancelled if the ViewModel is cleared first,
        // and any value the repository returns is discarded.
        viewModelScope.launch {
            repository.sendRazorpayLogs(bearerToken, razorpayLogs)
        }
    }
}
