/*
 * Starts the repository's build-summary and app-upgrade requests on viewModelScope and exposes the
 * repository's matching StateFlows. The launch methods return nothing, so callers read results
 * from those flows.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.BuildSummaryResponse
import com.lorrilix.mobileapp.Model.appUpgrade.SessionInfo
import com.lorrilix.mobileapp.Model.appUpgrade.appUpgradeModel
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    fun getBuildSummary() {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, so a request still
        // running then is dropped.
        viewModelScope.launch {
            repository.getBuildSummary()
        }
    }

    /**
     * The getter reads the repository's flow on every access, so this ViewModel keeps no state of
     * its own.
     */
    val buildSummary: StateFlow<BuildSummaryResponse?>
        get() = repository.buildSummary


    fun getAppUpgrade(deviceId: String, sessionId: String) {
        viewModelScope.launch {
            // SessionInfo receives sessionId first and deviceId second, the reverse of this
            // method's parameter order.
            repository.appUpgrade(SessionInfo(sessionId, deviceId))
        }
    }

    val appUpgrade: StateFlow<appUpgradeModel?>
        get() = repository.appUpgrade

}
