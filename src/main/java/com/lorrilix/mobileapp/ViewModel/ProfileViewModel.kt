/*
 * Sends profile, logout and device-registration requests to the repository on the view model's
 * coroutine scope. Each reply is observed through a read-only view of the matching repository
 * flow: profileData, logoutData or userDevice.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.AllProfileData
import com.lorrilix.mobileapp.Model.UserDevice
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    val profileData: StateFlow<AllProfileData?>
        get() = repository.profileData

    val logoutData: StateFlow<CommonResponseModelClass?>
        get() = repository.logoutData

    val userDevice: StateFlow<CommonResponseModelClass?>
        get() = repository.userDevice

    fun getAllProfile(token: String?){
        viewModelScope.launch {
            // token!! throws NullPointerException inside the launched coroutine when token is
            // null, so callers must pass a non-null token despite the nullable parameter.
            repository.getProfile(token!!)
        }
    }

    fun logout(token: String?){
        viewModelScope.launch {
            // Same non-null requirement as getAllProfile: a null token throws before logout is
            // called.
            repository.logout(token!!)
        }
    }

    fun getUserDevice(token: String,deviceId: String,deviceToken: String,deviceModel: String,osVersion: String,buildVersion: String){
        viewModelScope.launch {
            // UserDevice takes osVersion before deviceModel, the reverse of this method's
            // parameter order.
            repository.userDevice(token,UserDevice(deviceId,deviceToken,osVersion,deviceModel,buildVersion))
        }
    }
}
