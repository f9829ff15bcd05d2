/*
 * Routes taps on assets, categories and banners to app screens. bannerClick reads the banner's
 * landingPage case-insensitively and then takes one of several paths: it opens an external URL,
 * reuses assetClick or categoryClick, stores a category, or maps an appPage name to a fixed
 * screen. The selection is always handed to SharedViewModel before navigating, so the target
 * screen can read it.
 */
package com.lorrilix.mobileapp.Utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.Model.SubCategory
import com.lorrilix.mobileapp.Model.ThumbnailType
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

object CommonActions {
     fun assetClick(asset: Asset,sharedViewModel: SharedViewModel,navController: NavController){
        // Only live TV assets get a detail screen, with the type matched ignoring case, so
        // "LiveTV" qualifies. Every other type goes to the not-found screen.
        if (asset.type.equals("livetv", true)){
            AppConstant.RESET_ORIENTATION = true
            sharedViewModel.addAsset(asset)
            navController.navigate(DestinationScreens.LiveTvDetailScreen.route) {
                // Inclusive popUpTo removes any existing LiveTvDetailScreen entry from the back
                // stack, so repeated taps do not stack copies.
                popUpTo(DestinationScreens.LiveTvDetailScreen.route){
                    inclusive = true

                }
            }
        }else{
            navController.navigate(DestinationScreens.AssetNotFound.route)
        }
    }

     fun categoryClick(tabSlug:String?,it: SubCategory,thumbnailType: ThumbnailType?,navController:NavController,sharedViewModel: SharedViewModel){
        // Writes the tab slug, its own id as categoryMongoId, and the thumbnail type onto the
        // passed object itself.
        it.tabSlug = tabSlug
        it.categoryMongoId = it.id
        it.thumbnailType = thumbnailType

        // The first selection fills the sub-category slot and the next fills the sub-sub slot. If
        // both are already set, neither changes, but navigation still happens.
        if(sharedViewModel.subCategoryResult == null) {
            sharedViewModel.addSubCategory(it)
        } else if(sharedViewModel.subSubCategoryResult == null) {
            sharedViewModel.addSubSubCategory(it)
        }

        navController.navigate(DestinationScreens.SeeAllScreen.route)
    }


     fun bannerClick(listItem: ListingResult, sharedViewModel: SharedViewModel,navController: NavController,context: Context){

        if (listItem.landingPage.equals("__url", ignoreCase = true)){
            val url = listItem.url
            if (!url.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            } else {
                Toast.makeText(context, "URL not found", Toast.LENGTH_SHORT).show()
            }
        }else if (listItem.landingPage.equals("__asset", ignoreCase = true)){
            // Only code and type are copied, and the !! requires __asset banners to carry an
            // asset.
            val asset = Asset(code = listItem.asset!!.code, type = listItem.asset!!.type)
            assetClick(asset,sharedViewModel,navController)
        }else if (listItem.landingPage.equals("__sub_category", ignoreCase = true)){
            // With a sub-category id, the banner fields build a SubCategory that goes through
            // categoryClick. Without one, the whole banner is stored as the category, with
            // categoryMongoId taken from categoryId.
            if (!listItem.subCategoryId.isNullOrEmpty()) {
                val category = SubCategory(listItem.categoryName, listItem.categoryType, listItem.tabSlug, listItem.subCategoryId, listItem.thumbnailType, null, listItem.subCategoryId)
                categoryClick(listItem.tabSlug,category,listItem.thumbnailType,navController,sharedViewModel)
            } else{
                listItem.categoryMongoId = listItem.categoryId
                sharedViewModel.addCategory(listItem)
                navController.navigate(DestinationScreens.SeeAllScreen.route)
            }
        }else if (listItem.landingPage.equals("__app_page", ignoreCase = true)){
            // An unknown appPage matches no branch, so nothing happens. Note that "about" opens
            // the terms-of-use screen.
            when{
                listItem.appPage.equals("my-profile", ignoreCase = true) -> {
                    navController.navigate(DestinationScreens.MyAccountScreen.route)
                }
                listItem.appPage.equals("faq", ignoreCase = true) ->{
                    navController.navigate(DestinationScreens.FaqScreen.route)
                }
                listItem.appPage.equals("help", ignoreCase = true) ->{
                    navController.navigate(DestinationScreens.HelpCenter.route)
                }
                listItem.appPage.equals("about", ignoreCase = true) ->{
                    navController.navigate(DestinationScreens.TermsOfUseScreen.route)
                }
                listItem.appPage.equals("watchlist", ignoreCase = true) ->{
                    navController.navigate(DestinationScreens.MyListScreen.route)
                }
                listItem.appPage.equals("theme-setting", ignoreCase = true) ->{
                    navController.navigate(DestinationScreens.AppSettings.route)
                }
                listItem.appPage.equals("subscription", ignoreCase = true) ->{
                    navController.navigate(NavScreens.SUBSCRIPTION_SCREEN.route)
                }
                listItem.appPage.equals("activation-code", ignoreCase = true) ->{
                    navController.navigate(DestinationScreens.RedeemCode.route)
                }
            }
        }
    }
}
