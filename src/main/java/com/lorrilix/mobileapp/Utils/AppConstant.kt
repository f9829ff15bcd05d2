/*
 * Holds app-wide string keys and shared session values in one singleton. The const values name app
 * pages, promotion target kinds, banner and category layout styles, and content types. The var
 * fields are global state that any code can read or reassign at any time, with no synchronization.
 * razorpayLogsData is a single mutable list shared by every caller.
 */
package com.lorrilix.mobileapp.Utils

import com.lorrilix.mobileapp.Model.FilterType
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData

object AppConstant {

    /**
     * Keys for in-app pages, in kebab case.
     */
    const val APP_PAGE_ABOUT = "about"
    const val APP_PAGE_HELP = "help"
    const val APP_PAGE_FAQ = "faq"
    const val APP_PAGE_MY_PROFILE = "my-profile"
    const val APP_PAGE_ACTIVATION = "activation-code"
    const val APP_PAGE_SUBSCRIPTION = "subscription"
    const val APP_PAGE_THEME_SETTING = "theme-setting"
    const val APP_PAGE_WATCHLIST = "watchlist"

    /**
     * The leading double underscore is part of each value, so comparisons must include it.
     */
    const val PROMOTION_APP_PAGE = "__app_page"
    const val PROMOTION_SUBCATEGORY = "__sub_category"
    const val PROMOTION_ASSET = "__asset"
    const val PROMOTION_URL = "__url"

    /**
     * BANNER_* and CATEGORY_* share the values "landscape" and "stretched-landscape", so a raw
     * string alone cannot show which group it belongs to.
     */
    const val BANNER_LANDSCAPE = "landscape"
    const val BANNER_STRETCHED_LANDSCAPE = "stretched-landscape"
    const val BANNER_NARROW_LANDSCAPE = "narrow-landscape"

    /**
     * TV_SHOW and SERIES are separate strings, and a check for one does not match the other.
     */
    const val TV_SHOW = "tvshow"
    const val SERIES = "series"
    const val MOVIE = "movie"
    const val LIVE_TV = "livetv"
    const val LIVE_EVENT = "live-event"

    const val CATEGORY_CIRCULAR = "circular"
    const val CATEGORY_SQUARE = "square"
    const val CATEGORY_LANDSCAPE = "landscape"
    const val CATEGORY_STRETCHED_LANDSCAPE = "stretched-landscape"
    const val CATEGORY_PORTRAIT = "portrait"
    const val CATEGORY_ENLARGE_CIRCULAR = "enlarged-circle"
    const val CATEGORY_ENLARGE_SQUARE = "enlarged-square"
    const val CATEGORY_ENLARGE_LANDSCAPE = "enlarged-landscape"

    /**
     * These are var, not const, so their values can change while the app runs.
     */
    var LANGUAGE = "en"
    var PROFILE_ID = ""
    var IMAGE_BUCKET = ""
    /** Image shown for a profile whose avatar fails to load (UserProfile); a drawable id, which Glide takes as a model. */
    val DEFAULT_PROFILE_IMAGE = com.lorrilix.p8.R.drawable.profile_placeholder
    /**
     * Nullable, so every reader must handle null.
     */
    var FILTER_TYPE: FilterType? = null
    var RESET_ORIENTATION = false

    /**
     * Payment-mode labels are var, so any code can reassign them.
     */
    var UPI_MODE: String = "UPI"
    var CARD_MODE: String = "Card"
    var WALLET_MODE: String = "Wallet"
    var NET_BANKING_MODE: String = "Net Banking"

    var REGISTRATION_MODE: String = ""

    const val CAMPAIGN_BANNER = "campaign_banner"
    const val RAZORPAY = "RAZORPAY"

    const val PLAYER_CONTROLS_VISIBILITY = 5000L

    /**
     * A plain ArrayList shared process-wide and not thread-safe. Nothing here clears it.
     */
    var razorpayLogsData = ArrayList<RazorpayLogsData>()
}
