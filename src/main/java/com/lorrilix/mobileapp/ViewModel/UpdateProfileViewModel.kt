/*
 * Forwards profile detail, update and delete requests to the injected Repository, each in its own
 * coroutine on viewModelScope. It exposes the repository's StateFlows, so the UI observes the
 * results instead of receiving return values. Every call returns at once, and the matching flow
 * later carries the outcome.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel.ProfileDetailsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfile
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfileModelClass
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UpdateProfileViewModel @Inject constructor(private var repository: Repository):ViewModel(){

    /**
     * The custom getter reads the repository's flow on every access, so this property holds no
     * state of its own.
     */
    val updateProfile: StateFlow<UpdateProfileModelClass?>
        get() = repository.updateProfile

    val deleteProfile: StateFlow<UpdateProfileModelClass?>
        get() = repository.deleteProfile

    val profileDetails: StateFlow<ProfileDetailsModelClass?>
        get() = repository.profileDetails

    fun profileDetails(profileId: String,token: String) {
        viewModelScope.launch {
            repository.profileDetails(profileId, token)
        }
    }

    fun updateProfile(
        token: String,
        profileName: String,
        profile_lock: Boolean,
        isChild: Boolean,
        viewingRestriction: String,
        profileImage: String,
        profileId: String
    ) {
        viewModelScope.launch {
            // Packs the form values into UpdateProfile by position; profileId and token stay out
            // of this object and go to the repository as separate arguments.
            val user = UpdateProfile(profileName,profile_lock,
                isChild,viewingRestriction,profileImage)
            repository.updateProfile(token,profileId, user)
        }
    }

    fun deleteProfile(token: String, profileId: String) {
        viewModelScope.launch {
            repository.deleteProfile(token,profileId)
        }
    }
}
