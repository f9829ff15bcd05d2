/*
 * Builds the nested navigation graph named "main", which holds the app's home, account, help,
 * error and in-app purchase destinations. Every destination follows the same pattern: it reports
 * whether the bottom bar should be visible through the caller's callback, then composes its screen
 * with the shared NavController and SharedViewModel. Passing the same view model instance
 * everywhere lets screens reached one after another read and write common state. Two destinations
 * read string arguments from the back stack entry, and two define their own timed enter and exit
 * animations. The caller must invoke homeGraph inside a NavHost builder before any route below can
 * be navigated to.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument

import com.lorrilix.mobileapp.Component.AssetNotFound
import com.lorrilix.mobileapp.Component.NoInternetScreen
import com.lorrilix.mobileapp.Component.ServerError
import com.lorrilix.mobileapp.Screen.AppMain.BlankScreen
import com.lorrilix.mobileapp.Screen.AppMain.HomeScreen
import com.lorrilix.mobileapp.Screen.AppMain.ListScreen
import com.lorrilix.mobileapp.Screen.AppMain.MoreScreen
import com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen.ChangeAccountPasswordScreen
import com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen.ChangeAccountUsernameScreen
import com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen.ConfirmYourIdentityScreen
import com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen.ConfirmYourIdentityScreenForChnageUserScreen
import com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen.DeleteMyAccountScreen
import com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen.SuccessAccountScreen
import com.lorrilix.mobileapp.Screen.AppMain.SearchScreen
import com.lorrilix.mobileapp.Screen.AppMain.SeeAllScreen
import com.lorrilix.mobileapp.Screen.AppMain.TabsScreen
import com.lorrilix.mobileapp.Screen.AppMain.WatchlistViewAllScreen
import com.lorrilix.mobileapp.Screen.Details.LiveTvDetailScreen
import com.lorrilix.mobileapp.Screen.More.AccountDeletionSuccessScreen
import com.lorrilix.mobileapp.Screen.More.AppSettings
import com.lorrilix.mobileapp.Screen.More.FAQScreen
import com.lorrilix.mobileapp.Screen.More.HelpCenterScreen
import com.lorrilix.mobileapp.Screen.More.HelpCenterSuccess
import com.lorrilix.mobileapp.Screen.More.HelpScreen
import com.lorrilix.mobileapp.Screen.More.MyAccount
import com.lorrilix.mobileapp.Screen.More.NotificationList
import com.lorrilix.mobileapp.Screen.More.PersonalInfo
import com.lorrilix.mobileapp.Screen.More.PrivacyPolicyScreen
import com.lorrilix.mobileapp.Screen.More.RedeemCodeScreen
import com.lorrilix.mobileapp.Screen.More.RedeemCodeSuccessScreen
import com.lorrilix.mobileapp.Screen.More.TermOfUseScreen
import com.lorrilix.mobileapp.Screen.More.ThemeScreen
import com.lorrilix.mobileapp.Screen.More.VerifyMyAccointForDeleteScreen
import com.lorrilix.mobileapp.Screen.More.WebViewScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.ApplyCoupon
import com.lorrilix.mobileapp.Screen.Subscriptios.BillingOptionsScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.CardBillingScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.CouponSuccessScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.MyPlanDetailScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.MyPlansScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.NetBankingScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.PlanFailureScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.PlanSuccessScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.RazorpayOptionsScreen
import com.lorrilix.mobileapp.Screen.Subscriptios.SubscriptionScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * Adds the "main" graph to the receiver builder; showHideBottomBar is supplied by the host so each
 * destination can toggle a bar that lives outside this graph, with true meaning visible.
 */
fun NavGraphBuilder.homeGraph(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    showHideBottomBar: (Boolean) -> Unit
) {
    // Navigating to "main" opens the HomeScreen route, so that route must stay registered inside
    // this block or the graph has no valid start destination.
    navigation(
        startDestination = DestinationScreens.HomeScreen.route,
        route = "main"
    ) {
        composable(route = DestinationScreens.HomeScreen.route) {
            // The callback runs every time this content block composes, not only on first entry,
            // so the bar state is re-asserted on each recomposition of the destination.
            showHideBottomBar(true)
            HomeScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.SearchScreen.route) {
            showHideBottomBar(true)
            SearchScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.MyListScreen.route) {
            showHideBottomBar(true)
            ListScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.MoreScreen.route) {
            showHideBottomBar(true)
            MoreScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.TabsScreen.route) {
            // Only three destinations hide the bar: TabsScreen, LiveTvDetailScreen and
            // BlankScreen; every other destination here passes true.
            showHideBottomBar(false)
            TabsScreen(navController = navController, sharedViewModel = sharedViewModel)
        }
        composable(route = DestinationScreens.SeeAllScreen.route) {
            showHideBottomBar(true)
            SeeAllScreen(navController, sharedViewModel)
        }
        composable(
            route = DestinationScreens.LiveTvDetailScreen.route,
            enterTransition = { fadeIn(animationSpec = tween(2000)) }, // Fade-in effect
            exitTransition = { fadeOut(animationSpec = tween(2000)) }  // Fade-out effect
        ) {
            showHideBottomBar(false) // Hide bottom bar for this screen
            LiveTvDetailScreen(navController, sharedViewModel)
        }
        composable(
            route = DestinationScreens.BlankScreen.route,
            enterTransition = { slideInHorizontally(animationSpec = tween(2000), initialOffsetX = { it }) }, // Slide in from the right
            exitTransition = { fadeOut(animationSpec = tween(2000)) }  // Fade-out effect
        ) {
            showHideBottomBar(false)
            BlankScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.NotificationListScreen.route) {
            showHideBottomBar(true)
            NotificationList(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.MyAccountScreen.route) {
            showHideBottomBar(true)
            MyAccount(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.AppSettings.route) {
            showHideBottomBar(true)
            AppSettings(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.RedeemCode.route) {
            showHideBottomBar(true)
            RedeemCodeScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.RedeemCouponCodeSuccess.route) {
            showHideBottomBar(true)
            RedeemCodeSuccessScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.FaqScreen.route) {
            showHideBottomBar(true)
            FAQScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.HelpScreen.route) {
            showHideBottomBar(true)
            HelpScreen(navController = navController, sharedViewModel)
        }
        composable(route = DestinationScreens.WebViewScreen.route) {
            showHideBottomBar(true)
            WebViewScreen(navController, sharedViewModel)
        }
        composable(
            route = DestinationScreens.ConfirmYourIdentityScreen.route,
            arguments = listOf(navArgument("otp_type") { type = NavType.StringType })
        ) {
            showHideBottomBar(true)
            // If the bundle or the key is absent, the elvis operator passes an empty string, so
            // the screen must treat "" as "no OTP type" rather than receive null. The view model
            // comes first here, unlike most calls in this graph.
            ConfirmYourIdentityScreen(sharedViewModel, navController, it.arguments?.getString("otp_type") ?: "")
        }
        composable(route = DestinationScreens.ChangeAccountUsernameScreen.route) {
            showHideBottomBar(true)
            ChangeAccountUsernameScreen(navController, sharedViewModel)
        }
        composable(
            route = DestinationScreens.SuccessAccount.route,
            arguments = listOf(
                navArgument("message") { type = NavType.StringType },
            )
        ) {
            showHideBottomBar(true)
            // As with otp_type, a missing message falls back to an empty string, so the success
            // screen always gets a non-null value to display.
            SuccessAccountScreen(navController, sharedViewModel, it.arguments?.getString("message") ?: "")
        }
        composable(route = DestinationScreens.ChangeAcccounPasswordScreen.route) {
            showHideBottomBar(true)
            ChangeAccountPasswordScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.WatchlistViewALlScreen.route) {
            showHideBottomBar(true)
            WatchlistViewAllScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.PersonalInfo.route) {
            showHideBottomBar(true)
            PersonalInfo(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.ConfirmYourIdentityForChangeUsername.route) {
            showHideBottomBar(true)
            // The argument order matches this screen's signature, with the view model first;
            // because the two types differ, swapping them fails at compile time rather than
            // passing the wrong object.
            ConfirmYourIdentityScreenForChnageUserScreen(sharedViewModel, navController)
        }
        composable(route = DestinationScreens.DeleteAccount.route) {
            showHideBottomBar(true)
            DeleteMyAccountScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.VerifyOtpToDelete.route) {
            showHideBottomBar(true)
            VerifyMyAccointForDeleteScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.AccountDeletionSuccessScreen.route) {
            showHideBottomBar(true)
            AccountDeletionSuccessScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.TermsOfUseScreen.route) {
            showHideBottomBar(true)
            // The terms screen receives only the NavController; nothing from SharedViewModel
            // reaches it through this graph.
            TermOfUseScreen(navController)
        }
        composable(route = DestinationScreens.PrivacyPolicyScreen.route) {
            showHideBottomBar(true)
            PrivacyPolicyScreen(navController)
        }
        composable(route = DestinationScreens.ThemeScreen.route) {
            // Here the bar callback runs after ThemeScreen is composed rather than before, but
            // both happen within the same pass of this content block.
            ThemeScreen(navController, sharedViewModel)
            showHideBottomBar(true)
        }
        composable(route = DestinationScreens.HelpCenter.route) {
            showHideBottomBar(true)
            HelpCenterScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.InternetDown.route) {
            // The network, server and missing-asset error destinations keep the bar visible, so
            // the user can still switch to another bottom-bar destination from an error.
            showHideBottomBar(true)
            NoInternetScreen(navController)
        }
        composable(route = DestinationScreens.ServerError.route) {
            showHideBottomBar(true)
            ServerError(navController)
        }
        composable(route = DestinationScreens.AssetNotFound.route) {
            showHideBottomBar(true)
            AssetNotFound(navController)
        }

        // In-app purchase screens
        composable(route = DestinationScreens.MyPlansScreen.route) {
            // The purchase flow screens below all share the one SharedViewModel. This means a plan
            // or billing choice made on one screen can be read on the next without any navigation
            // arguments.
            showHideBottomBar(true)
            MyPlansScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.SubscriptionScreen.route) {
            showHideBottomBar(true)
            SubscriptionScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.PlanSuccessScreen.route) {
            showHideBottomBar(true)
            // Success and failure results are separate destinations. The screen that finishes a
            // purchase therefore chooses which route to navigate to, and neither result screen
            // hides the bar.
            PlanSuccessScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.PlanFailureScreen.route) {
            showHideBottomBar(true)
            PlanFailureScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.MyPlanDetailScreen.route) {
            showHideBottomBar(true)
            MyPlanDetailScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.BillingOption.route) {
            showHideBottomBar(true)
            BillingOptionsScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.RazorpayOptions.route) {
            // RazorpayOptions, NetBanking and CardBilling are registered as separate routes, so
            // each payment method has its own back stack entry and back navigation returns to the
            // previous option screen.
            showHideBottomBar(true)
            RazorpayOptionsScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.NetBanking.route) {
            showHideBottomBar(true)
            NetBankingScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.CardBilling.route) {
            showHideBottomBar(true)
            CardBillingScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.CouponSuccessScreen.route) {
            showHideBottomBar(true)
            CouponSuccessScreen(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.ApplyCoupon.route) {
            showHideBottomBar(true)
            ApplyCoupon(navController, sharedViewModel)
        }
        composable(route = DestinationScreens.HelpCenterSuccessScreen.route) {
            showHideBottomBar(true)
            // HelpCenterSuccess is given only the NavController, so any details it shows come from
            // its own code rather than from state passed in through this graph.
            HelpCenterSuccess(navController)
        }

    }
}
