package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.Epg.Epg.EpgData
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.Model.WatchlistAdd
import com.lorrilix.mobileapp.Model.WatchlistDelete
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

// Each call pushes the response body, or the parsed error body, into its state flow.
class Repository(private val api: Api) {

    /**
     * Every flow starts with an empty instance rather than null. Null appears only when an
     * accepted response has no body.
     */
    private val _epgData = MutableStateFlow<EpgData?>(EpgData())
    private val _frequentlyPlayedData = MutableStateFlow<FrequentlyPlayedData?>(FrequentlyPlayedData())
    private val _recommendationData = MutableStateFlow<FrequentlyPlayedData?>(FrequentlyPlayedData())
    private val _watchlist = MutableStateFlow<FrequentlyPlayedData?>(FrequentlyPlayedData())
    private val _addWatchlist = MutableStateFlow<CommonResponseModelClass?>(CommonResponseModelClass())
    private val _deleteWatchlist = MutableStateFlow<CommonResponseModelClass?>(CommonResponseModelClass())

    /**
     * Exceptions thrown by the api call are not caught here and reach the caller.
     */
    suspend fun getEPG(token: String, date: String, code: String) {
        val response =
            api.epg(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                date,
                code,
            )
        // Only 200 and 201 pass without a body check, so either can emit null. 202 also needs a
        // body, and other 2xx codes fall to the error branch.
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _epgData.emit(response.body())
        } else {
            // Retrofit gives an error body only for unsuccessful responses. Without one, nothing
            // is emitted and the flow keeps its last value.
            if (response.errorBody() != null) {
                val gson = Gson()
                val message =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                // Errors are folded into the success type, so collectors tell them apart by
                // responseCode and message.
                _epgData.emit(EpgData(responseCode = message.responseCode, message = message.message))
            }
        }
    }

    suspend fun getFrequentlyPlayed(token: String, code: String) {
        val response =
            api.frequentlyPlayed(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                code,
            )
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _frequentlyPlayedData.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                val message =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _frequentlyPlayedData.emit(
                    FrequentlyPlayedData(
                        responseCode = message.responseCode,
                        message = message.message
                    )
                )
            }
        }
    }

    suspend fun getMoreLikeThis(token: String, code: String) {
        val response =
            api.recommendation(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                code,
            )
        if (response.code() == 200 || response.code() == 201 || (response.code() == 202 && response.isSuccessful && response.body() != null)) {
            _recommendationData.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                val message =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _recommendationData.emit(
                    FrequentlyPlayedData(
                        responseCode = message.responseCode,
                        message = message.message
                    )
                )
            }
        }
    }

    suspend fun getWatchList(token: String) {

        val response =
            api.getWatchlist(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",

            )
        // Any 2xx status with a non-null body counts as success, unlike the exact codes checked
        // above.
        if (response.isSuccessful && response.body() != null) {
            _watchlist.emit(response.body())
        } else {

            if (response.errorBody() != null) {
                val gson = Gson()
                val message =
                    gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()
                _watchlist.emit(
                    FrequentlyPlayedData(
                        responseCode = message.responseCode,
                        message = message.message
                    )
                )

            }
        }
    }

    suspend fun addToWatchlist(token: String, watchlistAdd: WatchlistAdd) {

        val response =
            api.addToWatchlist(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                watchlistAdd

            )
        if (response.isSuccessful && response.body() != null) {
            _addWatchlist.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                // The error body is parsed straight into the response model and emitted as is,
                // with no separate error type.
                val data =
                    gson.fromJson(
                        response.errorBody()?.string(),
                        CommonResponseModelClass::class.java
                    )
                response.errorBody()?.close()
                _addWatchlist.emit(data)
            }
        }
    }

    suspend fun deleteWatchlist(token: String, watchlistDelete: WatchlistDelete) {

        val response =
            api.deleteWatchlist(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                watchlistDelete
            )
        if (response.isSuccessful && response.body() != null) {
            _deleteWatchlist.emit(response.body())
        } else {
            if (response.errorBody() != null) {
                val gson = Gson()
                val data =
                    gson.fromJson(
                        response.errorBody()?.string(),
                        CommonResponseModelClass::class.java
                    )
                response.errorBody()?.close()
                _deleteWatchlist.emit(data)
            }
        }
    }

}
