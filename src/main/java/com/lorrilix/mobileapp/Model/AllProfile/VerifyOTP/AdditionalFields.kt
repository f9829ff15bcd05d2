/*
 * Gson-mapped holder for optional dob and gender strings; a JSON key that is absent leaves its
 * field null.
 */
package com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP

import com.google.gson.annotations.SerializedName

data class AdditionalFields(

    @SerializedName("dob"    ) val dob    : String? = null,
    @SerializedName("gender" ) val gender : String? = null
)
