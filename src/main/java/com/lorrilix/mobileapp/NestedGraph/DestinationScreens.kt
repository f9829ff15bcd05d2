/*
 * Defines a closed set of navigation destinations, each a singleton object that pairs a route
 * string read from the matching NavScreens entry with a fixed title and, for a few, an icon. The
 * route text is not written here, so changing a route in NavScreens changes it for the destination
 * too. Because the class is sealed, a when over DestinationScreens can be exhaustive, and adding
 * an object here makes every such exhaustive when need a new branch. Nothing is held beyond these
 * constant properties.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.Search
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon defaults to null, and only HomeScreen, SearchScreen, MoreScreen, MyListScreen and
 * WatchlistViewALlScreen pass one, so any code that reads icon must handle null for every other
 * destination.
 */
sealed class DestinationScreens(val route: String, val title:String, val icon: ImageVector? = null) {
     object HomeScreen: DestinationScreens(NavScreens.HOME.route, "Home",Icons.Outlined.Home)
     object SearchScreen: DestinationScreens(NavScreens.SEARCH.route, "Search",Icons.Outlined.Search)
     /**
      * TabsScreen sits among the icon-bearing entries but passes no icon, so its icon is null.
      */
     object TabsScreen: DestinationScreens(NavScreens.TABS.route, "Tabs")
     object MoreScreen: DestinationScreens(NavScreens.MORE.route, "More",Icons.Outlined.Menu)
     /**
      * Error and fallback destinations such as this one and ServerError take only a route and a
      * title; the title strings are stored exactly as written, with no shared casing rule across
      * objects.
      */
     object InternetDown: DestinationScreens(NavScreens.INTERNET_SCREEN.route, "inter down")
     object ServerError: DestinationScreens(NavScreens.SERVER_ERROR.route, "server error")
     object BlankScreen: DestinationScreens(NavScreens.BLANK_SCREEN.route, "Blank Screen")
     object SubscriptionScreen: DestinationScreens(NavScreens.SUBSCRIPTION_SCREEN.route, "Subscription")
     object AssetNotFound: DestinationScreens(NavScreens.ASSET_NOT_FOUND.route, "Asset Not Found")
     object WebViewScreen: DestinationScreens(NavScreens.WEB_VIEW_SCREEN.route, "Webview Screen")
     object RazorpayOptions: DestinationScreens(NavScreens.RAZORPAY_OPTION_SCREEN.route, "Razorpay Option")
     object BillingOption: DestinationScreens(NavScreens.BILLING_OPTION_SCREEN.route, "billing option")
     object ApplyCoupon: DestinationScreens(NavScreens.APPLY_COUPON_SCREEN.route, "Apply Coupon")
     object CardBilling: DestinationScreens(NavScreens.CARD_BILLING_SCREEN.route, "Card Billing")
     object NetBanking: DestinationScreens(NavScreens.NET_BANKING_SCREEN.route, "Net Banking")
     object PlanSuccessScreen: DestinationScreens(NavScreens.PLAN_SUCCESS_SCREEN.route, "Plan Success Screen")
     object PlanFailureScreen: DestinationScreens(NavScreens.PLAN_FAILURE_SCREEN.route, "Plan Failure Screen")
     object MyPlanDetailScreen: DestinationScreens(NavScreens.My_PLAN_DETAIL_SCREEN.route, "My Plan Detail Screen")
     object MyPlansScreen: DestinationScreens(NavScreens.MY_PLANS_SCREEN.route, "My Plans Screen")
     object ConfirmYourIdentityScreen: DestinationScreens(NavScreens.Confirm_Your_Identity_Screen.route, "Confirm your identity screen")
     object ChangeAccountUsernameScreen: DestinationScreens(NavScreens.Change_Account_Username_Screen.route, "Change your username screen")
     object ChangeAcccounPasswordScreen: DestinationScreens(NavScreens.ChangeAccountPasswordScreen.route, "Change account password screen")
     object SuccessAccount: DestinationScreens(NavScreens.Success_Accounts_Screen.route, "Change succeeded in account")
     object HelpScreen: DestinationScreens(NavScreens.HELP_SCREEN.route, "Help Screen")
     object HelpCenter: DestinationScreens(NavScreens.HELP_CENTER.route, "help center")
     object HelpCenterSuccessScreen: DestinationScreens(NavScreens.HELP_SUCCESS.route, "Query Send")
     object NotificationListScreen: DestinationScreens(NavScreens.NOTIFICATION_LIST_SCREEN.route, "Notification List")
     object SeeAllScreen: DestinationScreens(NavScreens.SEE_ALL.route, "See All")
     /**
      * MyListScreen and WatchlistViewALlScreen share both the title "My List" and the Add icon, so
      * those two properties cannot tell them apart; compare route instead, since a lookup by title
      * would match both.
      */
     object MyListScreen: DestinationScreens(NavScreens.Mylist_Screen.route, "My List", Icons.Outlined.Add)
     object WatchlistViewALlScreen: DestinationScreens(NavScreens.Watchlist_View_All_Screen.route, "My List", Icons.Outlined.Add)
     object TermsOfUseScreen: DestinationScreens(NavScreens.TERMS_OF_USE_SCREEN.route, "terms of use")
     object PrivacyPolicyScreen: DestinationScreens(NavScreens.PRIVACY_POLICY_SCREEN.route, "privacy policy")
     object FaqScreen: DestinationScreens(NavScreens.FAQ.route, "FAQ Screen")
     object AppSettings: DestinationScreens(NavScreens.APP_SETTINGS.route, "App Settings")
     object ThemeScreen: DestinationScreens(NavScreens.THEME_SCREEN.route, "theme")
     object LiveTvDetailScreen: DestinationScreens(NavScreens.LIVE_TV_DETAIL.route, "Live Tv Detail")
     object RedeemCode: DestinationScreens(NavScreens.REDEEM_CODE.route, "Redeem Code")
     object CouponSuccessScreen: DestinationScreens(NavScreens.COUPON_SUCCESS_SCREEN.route, "Coupon Success")

     object RedeemCouponCodeSuccess: DestinationScreens(NavScreens.REDEEM_COUPON_CODE_SUCCESS.route, "Activation code success")

     object MyAccountScreen: DestinationScreens(NavScreens.MY_ACCOUNT.route, "My Account")
     object AccountDeletionSuccessScreen: DestinationScreens(NavScreens.ACCOUNT_DELETION_SUCESS_SCREEN.route, "delete account success")
     object VerifyOtpToDelete: DestinationScreens(NavScreens.VERIFY_OTP_TO_DELETE_SCREEN.route, "delete account otp")
     object EnterAccessPin: DestinationScreens(NavScreens.ENTER_ACCESS_PIN.route, "Enter Access Pin")
     /**
      * DeleteAccount and ConfirmYourIdentityForChangeUsername both use the title "Confirm your
      * identity", which differs from ConfirmYourIdentityScreen's title, so title is not a unique
      * key among destinations.
      */
     object DeleteAccount: DestinationScreens(NavScreens.DELETE_ACCOUNT.route, "Confirm your identity")
     object ConfirmYourIdentityForChangeUsername: DestinationScreens(NavScreens.CONFIRM_YOUR_IDENTITY_FOR_CHANGE_USERNAME_SCREEN.route, "Confirm your identity")
     object PersonalInfo: DestinationScreens(NavScreens.PERSONAL_INFO.route, "Personal info")
}
