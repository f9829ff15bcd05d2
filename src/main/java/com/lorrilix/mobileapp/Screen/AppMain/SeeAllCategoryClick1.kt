/*
 * Wraps a subcategory tap as a () -> Unit that hands CommonActions.categoryClick the tab slug,
 * category, thumbnail type, NavController and shared view model.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Category.CategoryData
import com.lorrilix.mobileapp.Model.SubCategory
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class SeeAllCategoryClick1(
    val category: SubCategory,
    val navController: NavController,
    val sharedViewModel: SharedViewModel,
    val tabSlugDelegate: MutableState<String>,
    val categoryDataDelegate: State<CategoryData?>
): () -> Unit {
    /**
     * Both states are read on each call, not at construction; the category data and its result
     * must be non-null by then, or !! throws.
     */
    override fun invoke() {
        CommonActions.categoryClick(
            tabSlugDelegate.value,
            category,
            categoryDataDelegate.value!!.result!!.thumbnailType,
            navController,
            sharedViewModel
        )
    }
}
