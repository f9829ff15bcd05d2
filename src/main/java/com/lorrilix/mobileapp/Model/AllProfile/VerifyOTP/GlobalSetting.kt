/*
 * Gson-parsed settings: next-episode download and wifi flags, a video quality string and an id
 * read from the "_id" key; any absent key leaves its field null.
 */
package com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP

import com.google.gson.annotations.SerializedName

data class GlobalSetting(

    @SerializedName("download_next_episode"  ) val downloadNextEpisode   : Boolean? = null,
    @SerializedName("_id"                    ) val id                    : String?  = null,
    @SerializedName("video_quality"          ) val videoQuality          : String?  = null,
    @SerializedName("wifi"                   ) val wifi                  : Boolean? = null

)
