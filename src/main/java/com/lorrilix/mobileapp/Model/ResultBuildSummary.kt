/*
 * Result read by Gson that pairs an optional build summary record, null by default, with the
 * required registration preferences.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class ResultBuildSummary(
    @SerializedName("buildSummaryRecord")
    val buildSummaryRecord: BuildSummaryRecord? = null,
    @SerializedName("registration_prefrence")
    val registrationPrefrence: RegistrationPrefrence
)
