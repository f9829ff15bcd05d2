/*
 * Named route strings for a navigation setup are defined here: four top-level constants name
 * graphs, and a sealed class gives each screen a singleton object that carries its route text.
 * Code elsewhere can refer to a screen by object instead of retyping the string, so a route
 * changed here changes in one place. No route string appears twice, either among the screens or
 * between the screens and the four constants.
 */
package com.lorrilix.mobileapp.NestedGraph

/**
 * These four constants are kept apart from the screen objects and are not NavScreens instances, so
 * a `when` over NavScreens never has to handle them. None of them equals any screen route.
 */
const val ROOT_ROUTE = "root"
const val AUTH_ROUTE = "auth"
const val MAIN_ROUTE = "main"
const val PROFILE_ROUTE = "profile"

/**
 * Because the class is sealed and every case is an object, each screen exists once, and a `when`
 * over NavScreens can cover every case without an else branch. The only data each object holds is
 * its route, so any new object needs a route string that no other object uses.
 */
sealed class NavScreens(val route: String) {
    object BLANK_SCREEN : NavScreens("blank_screen")
    object AUTH : NavScreens("auth_screen")
    object ASSET_NOT_FOUND : NavScreens("asset_not_found")
    object TABS : NavScreens("tabs_screen")
    object HOME : NavScreens("home_screen")
    object INTERNET_SCREEN : NavScreens("internet_screen")
    object USERPROFILE : NavScreens("user_profile")
    object SEARCH : NavScreens("search_screen")
    object WEB_VIEW_SCREEN : NavScreens("webview")
    object RESET_PIN_SUCCESSFULLY: NavScreens("reset_pin_successfully")
    object LIVE_TV_DETAIL : NavScreens("live_tv_detail_screen")
    object SEE_ALL: NavScreens("see_all_screen")
    object Watchlist_View_All_Screen : NavScreens("watchlist_view_all_screen")
    object LIST: NavScreens("list_screen")
    object RESETPASSWORDSCREEN : NavScreens("reset_password")
    object APP_SETTINGS:NavScreens("app_settings")
    object PRIVACY_POLICY_SCREEN : NavScreens("privacy_policy_screen")
    object TERMS_OF_USE_SCREEN : NavScreens("terms_of_use_screen")
    object PLAN_SUCCESS_SCREEN : NavScreens("plan_success_screen")
    object PLAN_FAILURE_SCREEN : NavScreens("plan_failure_screen")
    object LOGINWITHOTP : NavScreens("login_with_otp")
    object REGISTRATION : NavScreens("register_screen")
    object LOGIN :NavScreens("login_screen")
    object VERIFY_ACCOUNT : NavScreens("varify_account")
    object Change_Account_Username_Screen : NavScreens("change_account_username_screen")
    /**
     * This route contains a braced segment, so it is a pattern with an argument slot rather than a
     * fixed destination. Code that uses the route exactly as written passes the literal text
     * "{otp_type}", so a value has to be substituted for that segment.
     */
    object Confirm_Your_Identity_Screen : NavScreens("confirm_your_identity_screen/{otp_type}")
    object OTP_ENTER_SCREEN : NavScreens("otp_enter_screen")
    object CONFIRM_YOUR_IDENTITY_FOR_CHANGE_USERNAME_SCREEN : NavScreens("confirm_your_identity_for_change_user")
    object ACCOUNT_DELETION_SUCESS_SCREEN : NavScreens("account_deletion_success_screen")
    /**
     * Like the identity screen above, this route ends in a braced argument slot, here named
     * message. The other screen routes have no such slot.
     */
    object Success_Accounts_Screen: NavScreens("success_account_screen/{message}")
    object PERSONAL_INFO: NavScreens("personal_info_my_account")
    object ChangeAccountPasswordScreen: NavScreens("change_account_password_screen")
    object PASSWORD_CHANGED_SUCESS : NavScreens("password_changed_sucess")
    object DELETE_ACCOUNT: NavScreens("delete_account")
    object VERIFY_OTP_TO_DELETE_SCREEN: NavScreens("verify_otp_to_delete_account")
    object CHANGE_PASSWORD: NavScreens("change_password")
    object SUBSCRIPTION_SCREEN: NavScreens("subscription_screen")
    object BILLING_OPTION_SCREEN: NavScreens("billing_option")
    object CARD_BILLING_SCREEN: NavScreens("card_billing")
    object APPLY_COUPON_SCREEN: NavScreens("apply_coupon")
    object NET_BANKING_SCREEN: NavScreens("net_banking")
    object RAZORPAY_WEB_VIEW_SCREEN: NavScreens("razorpay_webview")
    object PIN_SET_SUCCESSFULLY_SCREEN: NavScreens("pin_set_successfully_screen")
    object CHANGE_PIN_SCREEN: NavScreens("change_pin_screen")
    object COUPON_SUCCESS_SCREEN: NavScreens("coupon_success")
    object RAZORPAY_OPTION_SCREEN: NavScreens("razorpay_option")
    object MORE: NavScreens("more_screen")
    object SERVER_ERROR: NavScreens("server_error")
    object HELP_SCREEN: NavScreens("help")
    object HELP_CENTER: NavScreens("help_center")
    object FAQ: NavScreens("faq")
    object PROFILE: NavScreens("profile_screen")
    object ADD_PROFILE_SCREEN: NavScreens("add_profile_screen")
    object EDIT_PROFILE_SCREEN: NavScreens("edit_profile_screen")
    object MY_ACCOUNT: NavScreens("my_account")
    object MY_PLANS_SCREEN: NavScreens("my_plans_screen")
    object My_PLAN_DETAIL_SCREEN: NavScreens("my_plan_detail_screen")
    object REDEEM_CODE: NavScreens("redeem_code")
    object EDIT_PROFILE_SAVE_SCREEN: NavScreens("edit_profile_save_screen")
    object REDEEM_COUPON_CODE_SUCCESS: NavScreens("redeem_coupon_code_success")
    object CHOOSE_AVATAR_SCREEN: NavScreens("choose_avtar_screen")
    /**
     * Route text is compared character by character, so the mixed capitals in this value have to
     * be matched exactly wherever the literal string is used instead of the object.
     */
    object Mylist_Screen: NavScreens("My_listScreen")
    object NOTIFICATION_LIST_SCREEN: NavScreens("notification_list_screen")
    object HELP_SUCCESS: NavScreens("help_success")
    object Country: NavScreens("country_screen")
    object SET_PIN_SCREEN  : NavScreens("set_pin_screen")
    object ENTER_ACCESS_PIN  : NavScreens("enter_access_pin")
    object THEME_SCREEN: NavScreens("theme_screen")
    object CREATE_NEW_PIN_SCREEN: NavScreens("create_new_pin_screen")
    object CONFIRM_PIN_SCREEN: NavScreens("confirm_pin_screen")


}
