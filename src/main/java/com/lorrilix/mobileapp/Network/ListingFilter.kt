package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.ListingData.ListingResult

// True for listing entries that are not campaign banners and carry neither sub-categories nor assets.
internal object ListingFilter : (ListingResult) -> Boolean {
    /**
     * The ignoreCase comparison also excludes "Campaign_Banner", and null lists count as empty.
     */
    override fun invoke(item: ListingResult): Boolean =
        !item.categoryDispType.equals("campaign_banner", true)
                && item.subCategories.isNullOrEmpty() && item.assets.isNullOrEmpty()
}
