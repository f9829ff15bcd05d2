/*
 * Describes one configurable field as read from JSON by Gson, together with two extra properties
 * the app can set afterwards to track validation state for that field.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class AdditionalResult(

    @SerializedName("attributes")
    val attributes: List<String>,

    @SerializedName("before_order")
    val beforeOrder: Int,

    @SerializedName("catalogue")
    val catalogue: String,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("error_message")
    val errorMessage: String,

    @SerializedName("field_id")
    val fieldId: String,

    @SerializedName("is_required")
    val isRequired: Int,

    @SerializedName("label_text")
    val labelText: String,

    @SerializedName("order")
    val order: Int,

    @SerializedName("slug")
    var slug: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("updated_at")
    val updatedAt: String,

    var missingFields: List<String> = mutableListOf(),
    var isFieldEmptyAndMandatory: Boolean = false
)
