package com.lorrilix.mobileapp.Screen.Details

/**
 * Helpers shared by the detail screen's rails.
 */
object CommonFunctions {
    /**
     * The card a rail item is drawn as, from its upper-cased type and subtype: "LIVE_TV" for a live
     * channel, "EPISODE" for an episode and "VOD" for anything else.
     */
    fun getCollectionType(assetType: String, assetSubtype: String): String {
        return when {
            assetType == "LIVETV" || assetType == "LIVE_TV" || assetSubtype == "LIVE_TV" -> "LIVE_TV"
            assetSubtype == "EPISODE" -> "EPISODE"
            else -> "VOD"
        }
    }
}
