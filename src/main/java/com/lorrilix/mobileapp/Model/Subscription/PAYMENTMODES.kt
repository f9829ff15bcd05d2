package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName

/**
 * One way to buy a pack (an element of Pack.PAYMENTMODES): its gateway type (GOOGLE, RAZORPAY or
 * a web purchase), the charge code, price and validity it buys, and the logo to show. The keys
 * follow Pack's upper-case naming; the spellings without underscores are accepted as alternates.
 * Absent keys stay null.
 */
data class PAYMENTMODES(

	@field:SerializedName(value = "PACK_TYPE", alternate = ["PACKTYPE"])
	val PACKTYPE: String? = null,

	@field:SerializedName(value = "PCH_IMG", alternate = ["PCHIMG"])
	val PCHIMG: String? = null,

	@field:SerializedName(value = "PM_CHARGECODE", alternate = ["PMCHARGECODE"])
	val PMCHARGECODE: String? = null,

	@field:SerializedName(value = "PM_PRICE", alternate = ["PMPRICE"])
	val PMPRICE: String? = null,

	@field:SerializedName(value = "PM_VALIDITY", alternate = ["PMVALIDITY"])
	val PMVALIDITY: String? = null,

	@field:SerializedName(value = "PMV_SYMBOL", alternate = ["PMVSYMBOL"])
	val PMVSYMBOL: String? = null,

	@field:SerializedName("CURRENCY")
	val CURRENCY: String? = null,

	@field:SerializedName("PROVIDER")
	val PROVIDER: String? = null,

	@field:SerializedName(value = "SDK_RENEWFLAG", alternate = ["SDKRENEWFLAG"])
	val SDKRENEWFLAG: String? = null
)
