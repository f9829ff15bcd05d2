/*
 * Renders one entry of a lazy list for a listing section. CategoriesListingItem is built with the
 * section's layout key, a flag choosing asset or subcategory entries, the section data and the
 * navigation objects; its Content extension is then called inside a LazyItemScope with the
 * position to draw. Content picks a card composable from the layout key and reads the image,
 * title, tag and availability of the entry at that position. It also attaches a click handler
 * object that receives the section, the position and the navigation objects. Nothing is cached
 * between calls: each recomposition rebuilds the card and its handler from the constructor values.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * All five values are fixed at construction and read on every call to Content. categoriesType may
 * be null, and isAsset decides whether listItem.assets or listItem.subCategories supplies the
 * entries, so the caller must size the lazy list from that same list for every index to stay in
 * range.
 */
class CategoriesListingItem(
    private val categoriesType: String?,
    private val isAsset: Boolean,
    private val listItem: ListingResult,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The key is matched exactly and case-sensitively against eight layout names. Null or any
        // other value, such as "Landscape" with a capital letter, falls to the else branch.
        when (categoriesType) {
            "circular" -> {
                // Every branch repeats this split: asset entries supply their name and subcategory
                // entries their categoryName, while heDisplaytext and heDisplaytextLayout always
                // come from the section, so all cards in one section share them.
                if (isAsset) {
                    // The !! throws NullPointerException when the section has no assets list, and
                    // an index at or beyond its size throws IndexOutOfBoundsException during
                    // composition; the same holds for every branch below.
                    val assets = listItem.assets!!
                    // Circular cards use the square image variant. The fifth argument is the
                    // literal false in every branch. A new handler object is built on each
                    // composition of this item.
                    CircularCard(
                        assets[index].imageSquare,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClickAction1(listItem, index, sharedViewModel, navController)
                    )
                } else {
                    // Subcategory handlers take the nav controller before the view model, the
                    // reverse of the asset handlers, so the argument order must be checked when
                    // editing either kind.
                    val subCategories = listItem.subCategories!!
                    // Example: key "circular", isAsset false, index 2 renders
                    // subCategories[2].imageSquare with subCategories[2].categoryName and binds
                    // CategoryClickAction2 with position 2.
                    CircularCard(
                        subCategories[index].imageSquare,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClickAction2(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
            "enlarged-circle" -> {
                // Enlarged circle reads the same fields as circular and differs only in the card
                // composable and the handler classes it binds.
                if (isAsset) {
                    // Same null and range preconditions as the circular asset path.
                    val assets = listItem.assets!!
                    EnlargeCircularCard(
                        assets[index].imageSquare,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClickAction3(
                            listItem, index,
                            sharedViewModel, navController
                        )
                    )
                } else {
                    val subCategories = listItem.subCategories!!
                    EnlargeCircularCard(
                        subCategories[index].imageSquare,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClick4(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
            "square" -> {
                // Square and enlarged-square also read imageSquare, so four of the eight named
                // layouts share that image field.
                if (isAsset) {
                    val assets = listItem.assets!!
                    SquareCard(
                        assets[index].imageSquare,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClick5(listItem, index, sharedViewModel, navController)
                    )
                } else {
                    // Subcategory square cards take their handler in
                    // nav-controller-then-view-model order, like the other subcategory handlers.
                    val subCategories = listItem.subCategories!!
                    SquareCard(
                        subCategories[index].imageSquare,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClick6(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
            "enlarged-square" -> {
                // Enlarged square mirrors square and changes only the card composable and handler
                // classes.
                if (isAsset) {
                    val assets = listItem.assets!!
                    EnlargeSquareCard(
                        assets[index].imageSquare,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClick7(
                            listItem, index,
                            sharedViewModel, navController
                        )
                    )
                } else {
                    val subCategories = listItem.subCategories!!

                    EnlargeSquareCard(
                        subCategories[index].imageSquare,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClick8(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
            "stretched-landscape" -> {
                // Stretched landscape is the only layout that reads imageStretchedLandscape, for
                // assets and subcategories alike.
                if (isAsset) {
                    val assets = listItem.assets!!
                    StretchedLandscapeCard(
                        assets[index].imageStretchedLandscape,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClick9(
                            listItem, index,
                            sharedViewModel, navController
                        )
                    )
                } else {
                    // An empty or missing subcategory list fails here exactly as in the other
                    // layouts.
                    val subCategories = listItem.subCategories!!

                    StretchedLandscapeCard(
                        subCategories[index].imageStretchedLandscape,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClickAction10(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
            "portrait" -> {
                // Portrait is the only layout that reads imagePortrait. Example: key "portrait",
                // isAsset true, index 0 renders assets[0].imagePortrait with assets[0].name and
                // binds AssetClickAction11 with position 0.
                if (isAsset) {
                    val assets = listItem.assets!!
                    PortraitCard(
                        assets[index].imagePortrait,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClickAction11(listItem, index, sharedViewModel, navController)
                    )
                } else {
                    // The subcategory portrait path reads imagePortrait and categoryName from the
                    // same index.
                    val subCategories = listItem.subCategories!!
                    PortraitCard(
                        subCategories[index].imagePortrait,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClickAction12(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
            "landscape" -> {
                // The landscape, enlarged-landscape and fallback paths all read imageLandscape.
                if (isAsset) {
                    val assets = listItem.assets!!
                    LandscapeCard(
                        assets[index].imageLandscape,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClickAction13(listItem, index, sharedViewModel, navController)
                    )
                } else {
                    // Subcategory landscape cards bind CategoryClickAction14 with the nav
                    // controller passed first.
                    val subCategories = listItem.subCategories!!

                    LandscapeCard(
                        subCategories[index].imageLandscape,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClickAction14(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
            "enlarged-landscape" -> {
                // Enlarged landscape reads the same fields as landscape and changes only the card
                // composable and the handler classes.
                if (isAsset) {
                    val assets = listItem.assets!!
                    EnlargeLandscapeCard(
                        assets[index].imageLandscape,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClickAction15(
                            listItem, index,
                            sharedViewModel, navController
                        )
                    )
                } else {
                    // Same null and range preconditions as every other subcategory path.
                    val subCategories = listItem.subCategories!!

                    EnlargeLandscapeCard(
                        subCategories[index].imageLandscape,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClickAction16(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
            else -> {
                // Fallback for a null or unrecognised key: it draws a LandscapeCard with the same
                // fields as the landscape branch, but binds AssetClickAction17 or
                // CategoryClickAction18 instead of the handlers used there. Example: key "grid",
                // isAsset true, index 1 renders assets[1].imageLandscape and binds
                // AssetClickAction17 with position 1.
                if (isAsset) {
                    val assets = listItem.assets!!
                    LandscapeCard(assets[index].imageLandscape,
                        assets[index].name,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        assets[index].hideTag,
                        assets[index].contentAvailability,
                        itemClick = AssetClickAction17(listItem, index, sharedViewModel, navController)
                    )
                } else {
                    // The subcategory fallback still requires a non-null subCategories list with
                    // an entry at index.
                    val subCategories = listItem.subCategories!!

                    LandscapeCard(subCategories[index].imageLandscape,
                        subCategories[index].categoryName,
                        listItem.heDisplaytext,
                        listItem.heDisplaytextLayout,
                        false,
                        subCategories[index].hideTag,
                        subCategories[index].contentAvailability,
                        itemClick = CategoryClickAction18(
                            listItem, index,
                            navController, sharedViewModel
                        )
                    )
                }
            }
        }
    }

}
