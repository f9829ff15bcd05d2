package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.HelpQuerry.HelpQuery
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class HelpCenterViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    val querry: StateFlow<CommonResponseModelClass> get() = repository.helpQuery

    /**
     * imageFiles go to the repository as given; this method makes no checks on their count or
     * size.
     */
    fun sendHelpQuery(
        token: String,
        email: String,
        phone: String,
        queryType: String,
        query: String,
        imageFiles: List<File>,
        deviceDetail: String
    ) {
        // The query is sent from viewModelScope, so clearing the ViewModel cancels it; the outcome
        // is read from querry, not returned.
        viewModelScope.launch {
            // Create the HelpQuery model
            val helpQuery = HelpQuery(email, phone, query, queryType, deviceDetail)

            // Send the query together with the attached images
            repository.sendQuery(token, helpQuery, imageFiles)
        }
    }

}
