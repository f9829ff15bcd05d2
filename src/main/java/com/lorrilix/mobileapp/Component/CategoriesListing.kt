/*
 * Adds one lazy-list entry per ListingResult to a vertical lazy list and picks between two layouts
 * for each entry. An entry whose display type is a campaign banner becomes a single banner chosen
 * by its thumbnail slug, and a tap goes to CommonActions.bannerClick. Any other entry becomes a
 * card section: a title row with an arrow that runs SeeAllNavigationAction, then a horizontal
 * LazyRow filled by CategoriesListingItems. The NavController and SharedViewModel are not used
 * here; they are only passed on to those click and content helpers.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

 fun LazyListScope.CategoriesListing(
    listingResult: List<ListingResult>,
    navController: NavController,
    sharedViewModel: SharedViewModel
) {

    // Every entry returns null as its content type, so banner entries and card entries share one
    // reuse pool even though their layouts differ.
    this.items(
        items = listingResult,
        contentType = { null }
    ) {

        // The context is read here, in composable scope, because the click lambdas below are not
        // composable and can only capture it.
        val localContext = LocalContext.current

        // The match ignores case, so "Campaign_Banner" also takes the banner path.
        if (it.categoryDispType.equals("campaign_banner", true)) {
            // Every branch needs a non-null thumbnailType, because !! throws on null; the card
            // path relies on the same thing at the slug read below.
            if (it.thumbnailType!!.slug.equals(
                    "landscape",
                    true
                )
            ) {
                LandscapeBanner(
                    it.imageLandscape,
                    it.categoryName
                ) {
                    CommonActions.bannerClick(it, sharedViewModel, navController, localContext)
                }
            } else if (it.thumbnailType!!.slug.equals(
                    "stretched-landscape",
                    true
                )
            ) {
                StretchedLandscapeBanner(
                    it.imageStretchedLandscape,
                    it.categoryName
                ) {
                    CommonActions.bannerClick(it, sharedViewModel, navController, localContext)
                }
            } else if (it.thumbnailType!!.slug.equals(
                    "narrow-landscape",
                    true
                )
            ) {
                NarrowLandscapeBanner(
                    it.imageNarrowLandscape,
                    it.categoryName
                ) {
                    CommonActions.bannerClick(it, sharedViewModel, navController, localContext)
                }
            } else {
                // Any slug other than the three checked ones, for example "portrait", falls back
                // to the plain landscape image.
                LandscapeBanner(
                    it.imageLandscape,
                    it.categoryName
                ) {
                    CommonActions.bannerClick(it, sharedViewModel, navController, localContext)
                }
            }
        } else {
            // CARDS DISPLAY CASE
            var categoryType: Boolean

            var listingCount: Int


            // Assets come first. If assets holds 5 items, categoryType is true and listingCount is
            // 5. If assets is null or empty, the count comes from subCategories, which must then
            // be non-null or !! throws.
            if (it.assets != null && it.assets!!.isNotEmpty()) {
                categoryType = true
                listingCount = it.assets!!.size
            } else {
                categoryType = false
                listingCount = it.subCategories!!.size
            }

            // The slug is passed unchanged to CategoriesListingItems together with the count and
            // the assets-or-subcategories flag.
            val slug = it.thumbnailType!!.slug

            Column(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.twenty_dp))
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Box stacks the title and the arrow. The title fills the full width, and the
                // arrow is drawn after it, pinned to the centre-end over the title's trailing
                // space.
                Box(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.sixteen_dp),
                            end = dimensionResource(
                                R.dimen.twelve_dp
                            )
                        ),
                    contentAlignment = Alignment.TopStart
                ) {

                    // categoryName must be non-null here, because !! throws on null.
                    Text(
                        text = it.categoryName!!,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.twenty_four_dp))
                            .align(alignment = Alignment.CenterStart),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )

                    // Only this arrow handles taps; the title text has no click handler. The clip
                    // comes before clickable, so the press feedback stays inside the rounded
                    // corners.
                    Icon(
                        imageVector = Icons.Rounded.KeyboardArrowRight,
                        contentDescription = "GO",
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(dimensionResource(R.dimen.twenty_four_dp))
                            .align(alignment = Alignment.CenterEnd)
                            .clip(
                                RoundedCornerShape(
                                    dimensionResource(
                                        R.dimen.eight_dp
                                    )
                                )
                            )
                            .clickable(
                                onClick = SeeAllNavigationAction(
                                    sharedViewModel, it, navController
                                )
                            )
                    )
                }

                // The row items are built by CategoriesListingItems from listingCount and the same
                // ListingResult, with 10dp spacing between items and 16dp padding at each end.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentPadding = PaddingValues(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.eight_dp),
                        end = dimensionResource(R.dimen.sixteen_dp)
                    ),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.ten_dp)),
                    content = CategoriesListingItems(
                        listingCount,
                        slug,
                        categoryType,
                        it,
                        sharedViewModel,
                        navController
                    )
                )
            }
        }
    }
}
