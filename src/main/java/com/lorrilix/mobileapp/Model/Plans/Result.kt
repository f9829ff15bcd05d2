/*
 * Holds one plan or pack record read from JSON by Gson, with each property tied to its JSON key
 * through @SerializedName. Every property is nullable and defaults to null, so a key missing from
 * the response leaves that property null.
 */
package com.lorrilix.mobileapp.Model.Plans

import com.google.gson.annotations.SerializedName

/**
 * Prices, validity and times are kept as raw strings with no parsing here. expireInDays is Any?,
 * so its type depends on the JSON: with default Gson settings a JSON number becomes a Double and a
 * JSON string stays a String, and callers must check which one they got.
 */
data class Result(

    @SerializedName("applicable_for")
    val applicableFor: List<String>? = null,

    @SerializedName("cancelTime")
    val cancelTime: String? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("customerStatus")
    val customerStatus: String? = null,

    @SerializedName("expire_in_days")
    val expireInDays: Any? = null,

    @SerializedName("expiryDate")
    val expiryDate: String? = null,

    @SerializedName("groupDescription")
    val groupDescription: List<String>? = null,

    @SerializedName("mobile")
    val mobile: String? = null,

    @SerializedName("operatorId")
    val operatorId: String? = null,

    @SerializedName("packDescription")
    val packDescription: String? = null,

    @SerializedName("packId")
    val packId: String? = null,

    @SerializedName("packPrice")
    val packPrice: String? = null,

    @SerializedName("packValidity")
    val packValidity: String? = null,

    @SerializedName("pack_type")
    val packType: String? = null,

    @SerializedName("pch_pur_mode_desc")
    val pchPurModeDesc: String? = null,

    @SerializedName("pmv_symbol")
    val pmvSymbol: String? = null,

    @SerializedName("pmv_val_des")
    val pmvValDes: String? = null,

    @SerializedName("purchaseTime")
    val purchaseTime: String? = null,

    @SerializedName("renewalYesNo")
    val renewalYesNo: String? = null
)
