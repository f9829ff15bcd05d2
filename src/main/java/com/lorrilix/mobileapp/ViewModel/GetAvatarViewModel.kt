/*
 * Asks the Repository for a profile's avatar and exposes the Repository's avatar StateFlow, which
 * collectors watch for the result.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Avatar
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class GetAvatarViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    val getAvatar: StateFlow<Avatar?> get() = repository.getAvatar

    fun getAvatar(token: String?, profileId: String) {
        viewModelScope.launch {
            // A null token throws NullPointerException inside the launched coroutine, not in the
            // caller.
            repository.getAvatar(token!!, profileId)
        }
    }
}
