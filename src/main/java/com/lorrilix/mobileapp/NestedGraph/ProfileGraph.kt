/*
 * Registers the profile section as a nested navigation graph reachable through the route
 * "profile". Each destination renders one profile or PIN screen and passes it the same
 * NavController and SharedViewModel, so these screens navigate among themselves and share state
 * through that one view model. Some destinations also hide the caller's bottom bar through the
 * supplied callback.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.lorrilix.mobileapp.Screen.Profile.AddProfileScreen
import com.lorrilix.mobileapp.Screen.Profile.ChangePinScreen
import com.lorrilix.mobileapp.Screen.Profile.ChooseAvatarScreen
import com.lorrilix.mobileapp.Screen.Profile.ConfirmPinScreen
import com.lorrilix.mobileapp.Screen.Profile.CreateNewPinScreen
import com.lorrilix.mobileapp.Screen.Profile.EditProfileScreen
import com.lorrilix.mobileapp.Screen.Profile.EnterAccessPinScreen
import com.lorrilix.mobileapp.Screen.Profile.OTPEnterScreen
import com.lorrilix.mobileapp.Screen.Profile.PinSetSuccessfullyScreen
import com.lorrilix.mobileapp.Screen.Profile.SetPinScreen
import com.lorrilix.mobileapp.Screen.Profile.UserProfile
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * The caller supplies showHideBottomBar. It is called directly inside composable bodies, so it
 * runs on every recomposition of those destinations and not only when the screen is first entered.
 */
fun NavGraphBuilder.profileGraph(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    showHideBottomBar: (Boolean) -> Unit
) {
    // Navigating to "profile" opens this graph at the PROFILE destination. Each inner destination
    // is reached by its own NavScreens route.
    navigation(startDestination = NavScreens.PROFILE.route, route = "profile") {
        composable(NavScreens.PROFILE.route) {
            showHideBottomBar(false)
            UserProfile(navController,sharedViewModel)
        }
        composable(NavScreens.ENTER_ACCESS_PIN.route) {
            showHideBottomBar(false)
            EnterAccessPinScreen(navController,sharedViewModel)
        }

        composable(NavScreens.ADD_PROFILE_SCREEN.route) {
            showHideBottomBar(false)
            AddProfileScreen(navController,sharedViewModel)
        }
        // From here down, destinations never call showHideBottomBar. The bar therefore keeps
        // whatever visibility was last set, and the three destinations above always set it to
        // hidden.
        composable(NavScreens.OTP_ENTER_SCREEN.route) {
            OTPEnterScreen(navController,sharedViewModel)
        }
        composable(NavScreens.CHOOSE_AVATAR_SCREEN.route) {
            ChooseAvatarScreen(navController,sharedViewModel)
        }
        composable(NavScreens.PIN_SET_SUCCESSFULLY_SCREEN.route) {
            PinSetSuccessfullyScreen(navController,sharedViewModel)
        }
        composable(NavScreens.SET_PIN_SCREEN.route) {
            SetPinScreen(navController,sharedViewModel)
        }
        composable(NavScreens.CONFIRM_PIN_SCREEN.route) {
            ConfirmPinScreen(navController,sharedViewModel)
        }
        composable(NavScreens.CHANGE_PIN_SCREEN.route) {
            ChangePinScreen(navController,sharedViewModel)
        }
        composable(NavScreens.CREATE_NEW_PIN_SCREEN.route) {
            CreateNewPinScreen(navController, sharedViewModel)
        }
        composable(NavScreens.EDIT_PROFILE_SCREEN.route) {
            EditProfileScreen(navController,sharedViewModel)
        }

    }
}
