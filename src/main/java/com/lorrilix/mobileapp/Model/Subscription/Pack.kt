/*
 * Holds one subscription pack as Gson reads it from JSON, with each property bound to its
 * upper-case key through @SerializedName. Nearly every value, including prices, dates, flags and
 * percentages, arrives as a nullable string, so callers must parse and null-check it.
 */
package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so Gson can leave absent keys as null, zero or an empty list. PAYMENTMODETEXT is typed Any? and
 * accepts any JSON shape. The last two vars have no annotation, stay mutable and, as data-class
 * properties, count in equals and hashCode.
 */
data class Pack(

	@field:SerializedName("CURRENCY")
	val CURRENCY: String? = null,

	@field:SerializedName("PMV_SYMBOL")
	val PMVSYMBOL: String? = null,

	@field:SerializedName("GROUP_DESCRIPTION")
	val GROUPDESCRIPTION: String? = null,

	@field:SerializedName("GROUPING")
	val GROUPING: String? = null,

	@field:SerializedName("PACK_TYPE")
	val PACKTYPE: String? = null,

	@field:SerializedName("PAYMENT_MODES")
	val PAYMENTMODES: ArrayList<PAYMENTMODES> = ArrayList(),

	@field:SerializedName("PAYMENT_MODES_TOTAL_COUNT")
	val PAYMENTMODESTOTALCOUNT: Int = 0,

	@field:SerializedName("PAYMENT_MODE_TEXT")
	val PAYMENTMODETEXT: Any? = null,

	@field:SerializedName("PCH_IMG")
	val PCHIMG: String? = null,

	@field:SerializedName("PCH_IS_APPLICABLE")
	val PCHISAPPLICABLE: String? = null,

	@field:SerializedName("PCH_IS_DISCOUNT")
	val PCHISDISCOUNT: String? = null,

	@field:SerializedName("PMV_PERCENTAGE")
	val PMVPERCENTAGE: String? = null,

	@field:SerializedName("PCH_PUR_MODE_DESC")
	val PCHPURMODEDESC: String? = null,

	@field:SerializedName("PCNTRY_CODE")
	val PCNTRYCODE: String? = null,

	@field:SerializedName("PM_AUTORENEWFLAG")
	val PMAUTORENEWFLAG: String? = null,

	@field:SerializedName("PM_CHARGECODE")
	val PMCHARGECODE: String? = null,

	@field:SerializedName("PM_CLOSEDATE")
	val PMCLOSEDATE: String? = null,

	@field:SerializedName("PM_DESCRIPTION")
	val PMDESCRIPTION: String? = null,

	@field:SerializedName("PM_OPENDATE")
	val PMOPENDATE: String? = null,

	@field:SerializedName("PM_OPERATOR")
	val PMOPERATOR: String? = null,

	@field:SerializedName("PM_ORDERING")
	val PMORDERING: Int = 0,

	@field:SerializedName("PM_PRICE")
	val PMPRICE: String? = null,

	@field:SerializedName("PM_TYPE")
	val PMTYPE: String? = null,

	@field:SerializedName("PM_VALIDITY")
	val PMVALIDITY: String? = null,

	@field:SerializedName("PMV_CHANNEL_LIST")
	val PMVCHANNELLIST: String? = null,

	@field:SerializedName("PMV_VAL_DES")
	val PMVVALDES: String? = null,

	var paymentIdAfterResponse : String? = null,
	var orderIdAfterResponse : String? = null

)
