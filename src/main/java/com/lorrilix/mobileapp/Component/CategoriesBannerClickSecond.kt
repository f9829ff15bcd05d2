/*
 * Wraps a banner tap as a no-argument function that passes the whole listing item, the shared view
 * model, the navigation controller and the context unchanged to CommonActions.bannerClick.
 */
package com.lorrilix.mobileapp.Component

import android.content.Context
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class CategoriesBannerClickSecond(
    private val listItem: ListingResult,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        CommonActions.bannerClick(listItem, sharedViewModel, navController, context)
    }

}
