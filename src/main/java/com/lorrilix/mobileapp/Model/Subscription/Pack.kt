package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson maps each field to its upper-case JSON key. Since every parameter has a default, Kotlin
 * adds a no-arg constructor, so absent keys stay null or 0. PAYMENT_MODE_TEXT is Any?, so it
 * arrives as whatever JSON type was sent. The two mutable ids have no key mapping and are filled
 * after creation; they still count in equals and hashCode.
 */
data class Pack(

	@field:SerializedName("CURRENCY")
	val cURRENCY: String? = null,

	@field:SerializedName("PMV_SYMBOL")
	val pMVSYMBOL: String? = null,

	@field:SerializedName("GROUP_DESCRIPTION")
	val gROUPDESCRIPTION: String? = null,

	@field:SerializedName("GROUPING")
	val gROUPING: String? = null,

	@field:SerializedName("PACK_TYPE")
	val pACKTYPE: String? = null,

	@field:SerializedName("PAYMENT_MODES")
	val pAYMENTMODES: ArrayList<PAYMENTMODES?>? = null,

	@field:SerializedName("PAYMENT_MODES_TOTAL_COUNT")
	val pAYMENTMODESTOTALCOUNT: Int = 0,

	@field:SerializedName("PAYMENT_MODE_TEXT")
	val pAYMENTMODETEXT: Any? = null,

	@field:SerializedName("PCH_IMG")
	val pCHIMG: String? = null,

	@field:SerializedName("PCH_IS_APPLICABLE")
	val pCHISAPPLICABLE: String? = null,

	@field:SerializedName("PCH_IS_DISCOUNT")
	val pCHISDISCOUNT: String? = null,

	@field:SerializedName("PMV_PERCENTAGE")
	val pMVPERCENTAGE: String? = null,

	@field:SerializedName("PCH_PUR_MODE_DESC")
	val pCHPURMODEDESC: String? = null,

	@field:SerializedName("PCNTRY_CODE")
	val pCNTRYCODE: String? = null,

	@field:SerializedName("PM_AUTORENEWFLAG")
	val pMAUTORENEWFLAG: String? = null,

	@field:SerializedName("PM_CHARGECODE")
	val pMCHARGECODE: String? = null,

	@field:SerializedName("PM_CLOSEDATE")
	val pMCLOSEDATE: String? = null,

	@field:SerializedName("PM_DESCRIPTION")
	val pMDESCRIPTION: String? = null,

	@field:SerializedName("PM_OPENDATE")
	val pMOPENDATE: String? = null,

	@field:SerializedName("PM_OPERATOR")
	val pMOPERATOR: String? = null,

	@field:SerializedName("PM_ORDERING")
	val pMORDERING: Int = 0,

	@field:SerializedName("PM_PRICE")
	val pMPRICE: String? = null,

	@field:SerializedName("PM_TYPE")
	val pMTYPE: String? = null,

	@field:SerializedName("PM_VALIDITY")
	val pMVALIDITY: String? = null,

	@field:SerializedName("PMV_CHANNEL_LIST")
	val pMVCHANNELLIST: String? = null,

	@field:SerializedName("PMV_VAL_DES")
	val pMVVALDES: String? = null,

	var paymentIdAfterResponse : String? = null,
	var orderIdAfterResponse : String? = null

)
