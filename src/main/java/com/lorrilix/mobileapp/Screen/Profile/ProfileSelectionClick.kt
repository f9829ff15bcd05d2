/*
 * Handles a tap on a profile card: it copies the profile's id, image and name into
 * SharedViewModel, rewrites fromScreenFlag to record how the screen was reached, and navigates
 * onward. A locked profile also saves the image and name to the USER preferences and goes to the
 * PIN entry screen, while an unlocked one goes straight to the edit profile screen.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.util.Log
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.AllProfile.Result
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class ProfileSelectionClick(
    private val profile: Result,
    private val sharedViewModel: SharedViewModel,
    private val context: Context,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if (profile.profileLock == true) {
            Log.d("TAG", "profileItem:  with lock")

            // id, profileImage and profileName are force-unwrapped, so a profile missing any of
            // them throws before any navigation happens.
            sharedViewModel.profileId(profile.id!!)
            sharedViewModel.avatarImage(profile.profileImage!!)
            sharedViewModel.name(profile.profileName!!)
            sharedViewModel.avatarProfileName(profile.profileName!!)

            val sp = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
            val spEditor = sp.edit()
            spEditor.putString("avatar_image", profile.profileImage)
            // The name is read back from the view model, where the line above has just set it from
            // profileName.
            spEditor.putString("profile_name", sharedViewModel.avatarProfileName)
            spEditor.apply()

            // FROMLOGIN and clickManage both map to FROMLOGIN_WITHLOCK, and any other flag value
            // becomes FromProfile_WITHLOCK.
            if (sharedViewModel.fromScreenFlag == "FROMLOGIN") {
                sharedViewModel.fromScreen("FROMLOGIN_WITHLOCK")
            } else if (sharedViewModel.fromScreenFlag == "clickManage") {
                sharedViewModel.fromScreen("FROMLOGIN_WITHLOCK")
            } else {
                sharedViewModel.fromScreen("FromProfile_WITHLOCK")
            }

            navController.navigate(
                NavScreens.ENTER_ACCESS_PIN.route
            )
        } else {
            Log.d("TAG", "profileItem:  without lock")

            sharedViewModel.avatarImage(profile.profileImage!!)
            sharedViewModel.profileId(profile.id!!)
            sharedViewModel.name(profile.profileName!!)
            sharedViewModel.avatarProfileName(profile.profileName!!)

            // Same mapping as the locked branch, but without the _WITHLOCK suffix.
            if (sharedViewModel.fromScreenFlag == "FROMLOGIN") {
                sharedViewModel.fromScreen("FROMLOGIN")
            } else if (sharedViewModel.fromScreenFlag == "clickManage") {
                sharedViewModel.fromScreen("FROMLOGIN")
            } else {
                sharedViewModel.fromScreen("FromProfile")
            }

            navController.navigate(
                NavScreens.EDIT_PROFILE_SCREEN.route
            )
        }
    }
}
