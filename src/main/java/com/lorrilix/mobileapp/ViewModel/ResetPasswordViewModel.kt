/*
 * Starts a password reset through the repository, either with a username alone or with a username
 * and a dial code. Both methods build an AuthUser and call the same repository method, so their
 * responses land in one shared flow. Nothing in that flow tells which method produced a response.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AuthUser
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    /**
     * This getter reads through to the repository on each access and keeps no copy.
     */
    val resetPassword: StateFlow<LoginOtpResponseModel?> get() = repository.resetPassword

    fun resetPasswordEmail(username: String) {
        viewModelScope.launch {
            val user = AuthUser(username)
            repository.resetPassword(user)
        }
    }

    fun resetPassword(username: String, dialCode: String) {
        viewModelScope.launch {
            // This works like resetPasswordEmail, except that dialCode is also passed into
            // AuthUser.
            val user = AuthUser(username, dialCode)
            repository.resetPassword(user)
        }
    }
}
