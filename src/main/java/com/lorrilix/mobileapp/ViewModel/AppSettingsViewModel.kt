/*
 * Sends the app-settings toggles to the repository in a coroutine and exposes the repository's
 * pushNotification flow, where the response appears after the call runs.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.PushNotification
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AppSettingsViewModel@Inject constructor(private val repository: Repository) : ViewModel() {


fun toggelPushNotification(token: String, wifi: Boolean, video: String, notification: Boolean){
    viewModelScope.launch {
        // The three arguments are packed into PushNotification in wifi, video, notification order,
        // the same order as this method's parameters.
        repository.appSettings(token,PushNotification(wifi,video,notification))
    }
}



    val pushNotification: StateFlow<CommonResponseModelClass?> get() = repository.pushNotification






}
