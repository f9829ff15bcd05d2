package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.Login.LoginData
import com.lorrilix.mobileapp.Model.Login.LoginOtpResponseModel
import com.lorrilix.mobileapp.Model.LoginUser
import com.lorrilix.mobileapp.Network.Repository
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel@Inject constructor(private val repository: Repository)
    : ViewModel(){

        /**
         * This returns before the request finishes. The response is published on changePassword.
         */
        fun  changePassword(username: String,password: String,newPassword:String){
            viewModelScope.launch {
                repository.changePassword(LoginUser(first_name=username,mobile=password,new_password = newPassword))
            }
        }


    /**
     * Both flows read through to the repository on every access, so this class holds no state of
     * its own.
     */
    val verifyAccount: StateFlow<LoginData> get() = repository.verifyAccount


    val changePassword: StateFlow<LoginOtpResponseModel> get() = repository.changePassword
    }
