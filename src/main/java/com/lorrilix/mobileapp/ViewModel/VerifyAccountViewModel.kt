/*
 * Submits an entered OTP together with the device id for account verification through the
 * Repository. It exposes the resulting LoginData as a flow.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.Login.LoginData
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VerifyAccountViewModel @Inject constructor(private val repository: Repository):ViewModel(){

    val verifyAccount: StateFlow<LoginData?>
        get() = repository.verifyAccount


    fun verifyAccount(username: String, otp: String, otpType: String,deviceId: String) {
        viewModelScope.launch {

            // Resets verifyAccount before the request, so a result from an earlier attempt isn't
            // taken for this one.
            repository.clearverifyAccount()
            // The dial-code slot is null here, so only the username, OTP, OTP type and device id
            // are set.
            val authUser = AuthUser(username,null,otp,otpType,deviceId)
            repository.verifyAccount(authUser)
        }
    }

}
