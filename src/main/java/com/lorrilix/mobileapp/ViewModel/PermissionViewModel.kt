/*
 * Tracks runtime-permission results as Compose state. Denied permissions are queued in a snapshot
 * list that dialogs can observe and pop. A granted RECORD_AUDIO sets an observable flag that stays
 * true until resetAudioPermission clears it.
 */
package com.lorrilix.mobileapp.ViewModel

import android.Manifest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

class PermissionViewModel : ViewModel() {
    private val visiblePermission = mutableStateListOf<String>()

    fun getVisiblePermission(): SnapshotStateList<String> {
        return visiblePermission
    }

    fun dismissDialog(){
        // New denials are inserted at index 0, so this removes the oldest queued one; call it only
        // while the list is non-empty, since removeLast throws NoSuchElementException on an empty
        // list.
        visiblePermission.removeLast()
    }

    // State to hold the audio permission status
    private val _isAudioPermissionGranted: MutableState<Boolean> = mutableStateOf(false)
    val isAudioPermissionGranted: State<Boolean>
        get() = _isAudioPermissionGranted

    fun onPermissionResult(permission: String, isGranted: Boolean) {
        if (!isGranted) {
            // Duplicates are kept, so a permission denied twice is queued twice.
            visiblePermission.add(0, permission)
        } else if (permission == Manifest.permission.RECORD_AUDIO) {
            // Grants of other permissions change nothing, and a later denial does not clear this
            // flag.
            _isAudioPermissionGranted.value = true
        }
    }

    fun resetAudioPermission() {
        _isAudioPermissionGranted.value = false
    }

}
