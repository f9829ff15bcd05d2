/*
 * Declares a Retrofit service with one suspending POST to the "device" path. It sends a DeviceInfo
 * body with language, catalogue, platform and authorization headers.
 */
package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.DeviceInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiForDeviceRes {

    /**
     * Returns the Response wrapper, so callers must check the status and error body themselves.
     */
    @POST("device")
    suspend fun hitDeviceRistriction(
       @Header("Accept-Language") language:String,
        @Header("Catalogue") catalogue:String,
        @Header("Platform") platform:String,
        @Header("Authorization") token: String,
        @Body deviceInfo: DeviceInfo,
    ): Response<CommonResponseModelClass>

}
