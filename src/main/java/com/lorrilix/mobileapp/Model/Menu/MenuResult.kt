/*
 * Describes one menu entry that Gson parses from the result list of a menu response.
 */
package com.lorrilix.mobileapp.Model.Menu

import com.google.gson.annotations.SerializedName

/**
 * order is a nullable Int and isVisibleTab is text, so a missing key leaves either null.
 */
data class MenuResult(
    @SerializedName("is_visible_tab")
    val isVisibleTab: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("slug")
    val slug: String? = null
)
