/*
 * Lets a screen create a profile or load maturity settings by starting repository calls in
 * viewModelScope. Each call returns at once, and its outcome shows up later in the repository's
 * own flows, exposed here as addProfile and maturitySettings, so a screen collects those rather
 * than using a return value.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.AddProfile
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddProfileViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {
    fun addProfile(token: String,profileName: String,isChild: Boolean,profileImage: String) {
        viewModelScope.launch {
            repository.addProfile(token, AddProfile(profileName, isChild, profileImage))
        }
    }
    fun getMaturitySettings(token: String?) {
        viewModelScope.launch {
            // A null token throws NullPointerException inside the launched coroutine, not at the
            // caller.
            repository.getMaturitySettings(token!!)
        }
    }

    val addProfile: StateFlow<CommonResponseModelClass?> get() = repository.addProfile


    val maturitySettings: StateFlow<MaturitySettingsModelClass?> get() = repository.maturitySettings



}
