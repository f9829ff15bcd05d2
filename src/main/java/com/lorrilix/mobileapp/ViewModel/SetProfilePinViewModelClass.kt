/*
 * Sends requests to set, disable and change a profile PIN through the injected Repository, and
 * exposes each result as a StateFlow taken from the repository. Every request method builds its
 * request model from its arguments inside a coroutine in viewModelScope. It then hands that model
 * to the repository together with the token and profile id. Callers observe the matching flow
 * instead of receiving a return value.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.AllProfile.ChangeProfilePin.ChangeProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.DisableProfilePin.DisableProfilePinModel
import com.lorrilix.mobileapp.Model.AllProfile.SetProfilePin.SetProfilePinModel
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SetProfilePinViewModelClass @Inject constructor(
    private val repository: Repository
) : ViewModel() {


    /** Set profile pin result **/
    val setProfilePin: StateFlow<CommonResponseModelClass?>
        get() = repository.setProfilePin

    /** Disable profile pin result **/
    val disableProfilePin: StateFlow<CommonResponseModelClass?>
        get() = repository.disableProfilePin

    /** Change profile pin result **/
    val changeProfilePin: StateFlow<CommonResponseModelClass?>
        get() = repository.chnageProfilePin


    /** Set Profile Pin**/
    fun setProfilePin(
        token: String,
        profileId: String,
        profileLock: Boolean,
        profilePin: String,
        confirmProfilePin: String
    ) {
        viewModelScope.launch {

            // The arguments are positional, so profileLock, profilePin and confirmProfilePin must
            // stay in the order of the model's constructor.
            val setProfilePinModel = SetProfilePinModel(
                profileLock, profilePin, confirmProfilePin
            )

            repository.setProfilePin(
                token, profileId, setProfilePinModel
            )

        }
    }


    /** Disable Profile Pin **/
    fun disableProfilePin(
        token: String,
        profileId: String,
        profileLock: Boolean,
        profilePin: String
    ) {
        viewModelScope.launch {
            // The repository's overload with no arguments is called first, in the same coroutine,
            // before the disable request is built and sent.
            repository.disableProfilePin()

            val disableProfilePinModel = DisableProfilePinModel(
                profileLock, profilePin
            )

            repository.disableProfilePin(
                token, profileId, disableProfilePinModel
            )

        }
    }

    /** Change Profile Pin **/
    fun changeProfilePin(
        token: String,
        profileId: String,
        currentProfilePin: String,
        newProfilePin: String,
        confirmNewProfilePin: String
    ) {
        viewModelScope.launch {
            // Unlike setProfilePin, this model has no lock flag; it carries the current PIN plus
            // the new PIN and its confirmation.
            val changeProfilePinModel = ChangeProfilePinModel(
                currentProfilePin, newProfilePin, confirmNewProfilePin
            )

            // The outcome is published on changeProfilePin, which reads the repository's
            // chnageProfilePin flow.
            repository.changeProfilePin(
                token, profileId, changeProfilePinModel
            )
        }
    }
}
