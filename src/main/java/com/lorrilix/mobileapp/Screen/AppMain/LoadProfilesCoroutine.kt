/*
 * Starts a profile fetch. It raises the loading flag first, then asks the profile view model for
 * all profiles, passing the token stored under oauth_token.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import com.lorrilix.mobileapp.ViewModel.ProfileViewModel

import kotlinx.coroutines.CoroutineScope

private class LoadProfilesCoroutine(
    private val allProfileViewModel: ProfileViewModel,
    private val sharedPreferences: SharedPreferences,
    private val loadingState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        // If no token is stored, getString returns the null default, and that null is passed on
        // unchanged.
        allProfileViewModel.getAllProfile(sharedPreferences.getString("oauth_token", null))
    }
}
