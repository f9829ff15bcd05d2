/*
 * Holds one listing entry as read from JSON by Gson: each property takes its value from the key in
 * its SerializedName annotation, so renaming a Kotlin property is safe but changing an annotation
 * string changes which key is read. The entry carries category details, a list of assets, one
 * single asset, sub-categories, image variants and links.
 */
package com.lorrilix.mobileapp.Model.ListingData

import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.SubCategory
import com.lorrilix.mobileapp.Model.ThumbnailType
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also creates a no-argument constructor, and a key
 * missing from the JSON keeps its default. A key sent as null still sets null, so callers must
 * handle both null and the default. Most text fields default to "", while the ids and image fields
 * default to null, so an empty check and a null check are not the same test. Counts such as
 * assetsCnt are strings and must be parsed before any arithmetic. categoryMongoId is the only var,
 * so only it can change after parsing. thumbnailType defaults to a new ThumbnailType() object
 * rather than null.
 */
data class ListingResult(

    @SerializedName("app_page" ) val appPage              : String?                 = "",
    @SerializedName("asset_hover_effect" ) val assetHoverEffect     : String?        = "",
    @SerializedName("assets" ) val assets               : ArrayList<Asset>? = null,
    @SerializedName("assets_cnt" ) val assetsCnt            : String?                 = "",
    @SerializedName("assets_total_cnt" ) val assetsTotalCnt       : String?            = "",
    @SerializedName("category_code" ) val categoryCode         : String?           = "",
    @SerializedName("category_disp_type" ) val categoryDispType    : String?           = "",
    @SerializedName("category_mongo_id" ) var categoryMongoId      : String?           = "",
    @SerializedName("category_name" ) val categoryName         : String?           = "",
    @SerializedName("category_type" ) val categoryType         : String?           = "",
    @SerializedName("he_displaytext" ) val heDisplaytext        : String?           = "",
    @SerializedName("he_displaytext_layout" ) val heDisplaytextLayout: String?           = "",
    @SerializedName("he_templatetype" ) val heTemplatetype        : String?           = "",
    @SerializedName("is_visible_sso" ) val isVisibleSso          : String?     = "",
    @SerializedName("landing_page" ) val landingPage            : String?            = "",
    @SerializedName("language_code" ) val languageCode           : String?          = "",
    @SerializedName("platforms" ) val platforms              : List<String>?            = emptyList(),
    @SerializedName("sub_categories" ) val subCategories         : List<SubCategory>?       = emptyList(),
    @SerializedName("sub_category_count" ) val subCategoryCount      : String?            = "",
    @SerializedName("sub_category_id" ) val subCategoryId         : String?        = null,
    @SerializedName("category_id" ) val categoryId            : String?        = null,
    @SerializedName("tab_slug" ) val tabSlug               : String?           = "",
    @SerializedName("image_landscape" ) val imageLandscape        : String?       = null,
    @SerializedName("image_narrow_landscape" ) val imageNarrowLandscape : String? = null,
    @SerializedName("image_transparent" ) val imageTransparent      : String?  = null,
    @SerializedName("image_square" ) val imageSquare            : String?        = null,
    @SerializedName("image_portrait" ) val imagePortrait          : String?      = null,
    @SerializedName("image_stretched_landscape" ) val imageStretchedLandscape: String? = null,
    @SerializedName("asset"                    ) val asset                  : Asset?       = null,
    @SerializedName("thumbnail_type"           ) val thumbnailType          : ThumbnailType?      = ThumbnailType(),
   @SerializedName("url" ) val url                  : String? = "",
    @SerializedName("webviewurl" ) val webviewurl                  : String? = ""


)
