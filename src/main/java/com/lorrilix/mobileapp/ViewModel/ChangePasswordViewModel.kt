/*
 * Starts a password change in viewModelScope and exposes the repository's verifyAccount and
 * changePassword flows. The method returns nothing; the result of the change is read from
 * changePassword.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.Login.LoginData
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Model.LoginUser
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChangePasswordViewModel@Inject constructor(private val repository: Repository)
    : ViewModel(){

        fun  changePassword(username: String,password: String,newPassword:String){
            viewModelScope.launch {
                // newPassword is sent in the confirm_password field, while username and password
                // go under their own names.
                repository.changePassword(LoginUser(username=username,password=password,confirm_password = newPassword))
            }
        }


    val verifyAccount: StateFlow<LoginData?> get() = repository.verifyAccount


    val changePassword: StateFlow<LoginOtpResponseModel?> get() = repository.changePassword
    }
