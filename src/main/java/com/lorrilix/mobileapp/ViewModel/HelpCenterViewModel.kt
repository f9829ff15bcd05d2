/*
 * Sends a help-center query, with attached image files, through the Repository and exposes the
 * Repository's result StateFlow. postQuerry collects the saved oauth token and the device details.
 * sendHelpQuery then builds the HelpQuery model and passes it, with the files, to the Repository
 * inside viewModelScope.
 */
package com.lorrilix.mobileapp.ViewModel

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.HelpQuerry.HelpQuery
import com.lorrilix.mobileapp.Network.Repository
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class HelpCenterViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    val querry: StateFlow<CommonResponseModelClass?> get() = repository.helpQuery

    fun sendHelpQuery(
        token: String,
        email: String,
        phone: String,
        queryType: String,
        query: String,
        imageFiles: List<File>,
        deviceDetail: String
    ) {
        viewModelScope.launch {
            // Create the HelpQuery model
            val helpQuery = HelpQuery(email, phone, query, queryType, deviceDetail)

            // Send the query together with the attached images
            repository.sendQuery(token, helpQuery, imageFiles)
        }
    }

    /**
     * The help screen's submit: the saved token and a device_detail JSON built as
     * HelpCenterSubmitAction builds it go with the form's fields through sendHelpQuery.
     */
    fun postQuerry(
        context: Context,
        imageFiles: List<File>,
        email: String,
        phone: String,
        queryType: String,
        query: String
    ) {
        // With no saved token, this throws NullPointerException on the caller's thread before
        // anything is launched.
        val oauthToken = SharedPreferencesManager.getSavedString("oauth_token", null)!!
        // The same token is sent twice: as the request token and as device_token inside the detail
        // string. device_model reads as "BRAND (MODEL)". device_id uses !!, so a null ID from
        // Utils throws before the request is made.
        sendHelpQuery(
            oauthToken,
            email,
            phone,
            queryType,
            query,
            imageFiles,
            """{"device_id": "${Utils.getDeviceId(context)!!}", "device_model": "${Build.BRAND} (${Build.MODEL})", "os_version": "${Utils.getOsVersion()}", "build_version": "${Utils.getBuildVersion(context)}",  "device_token": "$oauthToken"}"""
        )
    }

}
