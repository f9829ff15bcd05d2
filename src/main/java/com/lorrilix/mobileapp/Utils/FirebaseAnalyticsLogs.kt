/*
 * Each method packs its arguments into a Bundle of string parameters and logs it under one fixed
 * event name. Where Firebase defines a standard parameter key it is used; otherwise the code uses
 * a plain key. Screen, login and share events use Firebase's standard event names; the rest use
 * custom ones.
 */
package com.lorrilix.mobileapp.Utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's screen, login, playback, share, watchlist and payment events through Firebase
 * Analytics. Until init has run, events are not logged.
 */
object FirebaseAnalyticsLogs {

    /**
     * Stays null until init. Every log call goes through ?. so that an event sent earlier is
     * dropped without error.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun screenView(name: String) {
        val bundle = Bundle()
        // The name fills both the screen name and the screen class, so reports grouped by either
        // field show the same value.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    fun logInEvent(username: String?) {
        val bundle = Bundle()
        // A null username is still put into the bundle, as a null value under the key.
        bundle.putString("username", username)
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }

    fun logoutEvent() {
        // A custom event with no parameters.
        firebaseAnalytics?.logEvent("logout", Bundle())
    }

    /**
     * action is what happened to the video (Started, Paused, Resumed, Buffering, Playing, Error);
     * the three values are the asset's name, type and code.
     */
    fun videoEvent(
        action: String,
        parameterValue1: String,
        parameterValue2: String,
        parameterValue3: String
    ) {
        // Carries the same three item keys as contentPlayed plus "action", but under a different
        // event name, so playback state changes are counted apart from play starts.
        val bundle = Bundle()
        bundle.putString("action", action)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, parameterValue1)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, parameterValue2)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, parameterValue3)
        firebaseAnalytics?.logEvent("video_event", bundle)
    }

    fun contentPlayed(name: String, type: String, code: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, code)
        firebaseAnalytics?.logEvent("content_played", bundle)
    }

    fun shareEvent(action: String, name: String, code: String) {
        val bundle = Bundle()
        // The share method parameter carries the caller's action string as given.
        bundle.putString(FirebaseAnalytics.Param.METHOD, action)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, code)
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SHARE, bundle)
    }

    fun watchlistEvent(name: String, code: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, code)
        firebaseAnalytics?.logEvent("watchlist", bundle)
    }

    fun paymentGatewaySelectionEvent(price: String, chargeCode: String, packType: String) {
        val bundle = Bundle()
        // The price goes in as text, exactly as passed, not as a number.
        bundle.putString("price", price)
        bundle.putString("charge_code", chargeCode)
        bundle.putString("pack_type", packType)
        firebaseAnalytics?.logEvent("payment_gateway_selection", bundle)
    }

    fun cartSelectionEvent(name: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        // Only the item name is sent with a cart selection.
        firebaseAnalytics?.logEvent("cart_selection", bundle)
    }
}
