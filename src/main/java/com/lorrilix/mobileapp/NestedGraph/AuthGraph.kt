/*
 * Registers the sign-in and account flows as one nested navigation graph under the route "auth",
 * opening at the AUTH destination. Every destination first asks the host to hide the bottom bar,
 * then draws its screen with the same NavController and SharedViewModel. Screens therefore share
 * one view-model instance and move between each other through the shared controller.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.lorrilix.mobileapp.Screen.Auth.AuthScreen
import com.lorrilix.mobileapp.Screen.Auth.ChangePasswordScreen
import com.lorrilix.mobileapp.Screen.Auth.CountryList
import com.lorrilix.mobileapp.Screen.Auth.LoginScreen
import com.lorrilix.mobileapp.Screen.Auth.RegisterScreen
import com.lorrilix.mobileapp.Screen.Auth.ResetPasswordScreen
import com.lorrilix.mobileapp.Screen.Auth.SucessScreen
import com.lorrilix.mobileapp.Screen.Auth.VerifyAccountScreen
import com.lorrilix.mobileapp.Screen.Auth.otpScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * showHideBottomBar is called with false from every destination here, so the bar stays hidden
 * anywhere inside this graph.
 */
fun NavGraphBuilder.authGraph(navController: NavController, sharedViewModel: SharedViewModel,showHideBottomBar :(Boolean)->Unit) {
    // Navigating to "auth" enters the graph at NavScreens.AUTH. Each inner route must be distinct
    // for the builder to resolve it.
    navigation(
        startDestination = NavScreens.AUTH.route,
        route = "auth"
    ) {
        composable(route = NavScreens.AUTH.route) {
            // This runs during composition, so it is called again on each recomposition, not just
            // once on entry.
            showHideBottomBar(false)
            AuthScreen(
                navController,
                sharedViewModel
            )
        }
        composable(route = NavScreens.LOGIN.route) {
            showHideBottomBar(false)
            LoginScreen(
                navController,
                sharedViewModel
            )
        }
        composable(route = NavScreens.Country.route) {
            showHideBottomBar(false)
            CountryList(
                navController,
                sharedViewModel
            )
        }
        composable(route = NavScreens.RESETPASSWORDSCREEN.route) {
            showHideBottomBar(false)
            ResetPasswordScreen(
                navController,
                sharedViewModel
            )
        }
        // RegisterScreen takes the view model first and the controller second, the reverse of most
        // screens here. VerifyAccountScreen uses the same order.
        composable(route = NavScreens.REGISTRATION.route) {
            showHideBottomBar(false)
            RegisterScreen(
                sharedViewModel,
                navController
            )
        }
        composable(route = NavScreens.LOGINWITHOTP.route) {
            showHideBottomBar(false)
            otpScreen(navController,sharedViewModel)
        }
        composable(route = NavScreens.VERIFY_ACCOUNT.route){
            showHideBottomBar(false)
            VerifyAccountScreen(
                sharedViewModel,
                navController
            )
        }
        composable(route = NavScreens.CHANGE_PASSWORD.route){
            showHideBottomBar(false)
            ChangePasswordScreen(navController,sharedViewModel)
        }
        composable(route = NavScreens.PASSWORD_CHANGED_SUCESS.route){
            showHideBottomBar(false)
            // Only the controller is passed in, so this screen gets no SharedViewModel.
            SucessScreen(navController)
        }
    }
}
