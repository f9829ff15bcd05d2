/*
 * Holds one category record parsed from JSON by Gson, together with the nested data that belongs
 * to it. Each `@field:SerializedName` annotation binds a snake_case JSON key to the backing field
 * of a Kotlin property. Other model types hold the nested parts: `Asset` items, `CategoryData`
 * children, `SubCategory` entries and a `ThumbnailType` object. The class has no behaviour of its
 * own. Callers read the properties and handle any null values themselves.
 */
package com.lorrilix.mobileapp.Model.Category

import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.SubCategory
import com.lorrilix.mobileapp.Model.ThumbnailType
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * missing from the JSON leaves its property null. Counts such as `assetsTotalCnt` and
 * `subCategoryCount` arrive as strings and must be parsed before any arithmetic, while
 * `categoryOrder` is an Int. The `platforms`, `categories` and `subCategories` lists may contain
 * null elements.
 */
data class CategoryResult(

    @field:SerializedName("app_page")
	val appPage: String? = null,

    @field:SerializedName("asset_hover_effect")
	val assetHoverEffect: String? = null,

    @field:SerializedName("assets")
	val assets: List<Asset>? = null,

    @field:SerializedName("assets_total_cnt")
	val assetsTotalCnt: String? = null,

    @field:SerializedName("category_code")
	val categoryCode: String? = null,

    @field:SerializedName("category_disp_type")
	val categoryDispType: String? = null,

    @field:SerializedName("category_mongo_id")
	val categoryMongoId: String? = null,

    @field:SerializedName("category_name")
	val categoryName: String? = null,

    @field:SerializedName("category_order")
	val categoryOrder: Int? = null,

    @field:SerializedName("category_type")
	val categoryType: String? = null,

    @field:SerializedName("he_displaytext")
	val heDisplaytext: String? = null,

    @field:SerializedName("he_displaytext_layout")
	val heDisplaytextLayout: String? = null,

    @field:SerializedName("he_templatetype")
	val heTemplatetype: String? = null,

    @field:SerializedName("image_landscape")
	val imageLandscape: String? = null,

    @field:SerializedName("image_narrow_landscape")
	val imageNarrowLandscape: String? = null,

    @field:SerializedName("image_portrait")
	val imagePortrait: String? = null,

    @field:SerializedName("image_square")
	val imageSquare: String? = null,

    @field:SerializedName("image_stretched_landscape")
	val imageStretchedLandscape: String? = null,

    @field:SerializedName("is_visible_sso")
	val isVisibleSso: String? = null,

    @field:SerializedName("landing_page")
	val landingPage: String? = null,

    @field:SerializedName("language_code")
	val languageCode: String? = null,

    @field:SerializedName("platforms")
	val platforms: List<String?>? = null,

    @field:SerializedName("categories")
	val categories: List<CategoryData?>? = null,

    @field:SerializedName("sub_categories")
	val subCategories: List<SubCategory?>? = null,

    @field:SerializedName("sub_category_count")
	val subCategoryCount: String? = null,

    @field:SerializedName("tab_slug")
	val tabSlug: String? = null,

    @field:SerializedName("thumbnail_type")
	val thumbnailType: ThumbnailType? = null,

    @field:SerializedName("url")
	val url: String? = null,

    @field:SerializedName("webviewurl")
	val webviewurl: String? = null
)
