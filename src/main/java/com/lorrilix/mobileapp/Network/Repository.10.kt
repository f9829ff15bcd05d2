package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.Epg.Date.EpgDateData
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.VideoPlayData.PlayerData
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response
import javax.inject.Inject

// Suspend calls that load asset details, play, trailer and preview URLs and
// the EPG date list, and push each result or error into its state flow.
class Repository @Inject constructor(private val api: Api) {

    /*_______________________ Live Tv __________________________*/

    private val _assetData = MutableStateFlow(AssetData())
    /**
     * Shared by getPlayUrl, getTrailerUrl and getPreviewUrl, so collectors see only the latest of
     * the three results and cannot tell which call produced it.
     */
    private val _playerData = MutableStateFlow(PlayerData())
    private val _epgDateData = MutableStateFlow(EpgDateData())

    /**
     * StateFlow drops a value equal to the current one, so a repeated identical result does not
     * reach collectors again.
     */
    val getAssetData: StateFlow<AssetData>
        get() = _assetData

    val getPlayerData: StateFlow<PlayerData>
        get() = _playerData

    val getEpgDateData: StateFlow<EpgDateData>
        get() = _epgDateData

    /**
     * Fetches one asset and publishes either the body or an error-shaped AssetData to
     * getAssetData.
     */
    suspend fun getAssetDetail(
        token: String,
        type: String,
        code: String?
    ) {

        // A null code throws here, before any request is made.
        val response = api.assetDetail(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            type,
            code!!
        )

        // Only a 202 needs a successful response with a body; 200 and 201 are taken as they are
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _assetData.emit(response.body()!!)
        } else {
            // With no error body nothing is emitted, and collectors keep the previous value.
            if (response.errorBody() == null) return

            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                // The code comes from the error JSON, not from the HTTP status.
                _assetData.emit(
                    AssetData(
                        responseCode = errorResponse.responseCode.toString(),
                        message = errorResponse.message
                    )
                )
            } catch (e: Exception) {

                // Reached when the error body is not valid JSON or parses to null (Gson gives null
                // for empty input); the HTTP status stands in for the server's code.
                _assetData.emit(
                    AssetData(
                        responseCode = response.code().toString(),
                        message = "Server TimeOut"
                    )
                )
            }
        }

    }

    suspend fun getPlayUrl(
        token: String,
        code: String?
    ) {

        val response = api.playUrl(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            code!!
        )

        // Same precedence as in getAssetDetail: the success and body checks bind only to 202.
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _playerData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                // The server's error code goes into errorCode here, while AssetData uses
                // responseCode.
                _playerData.emit(
                    PlayerData(
                        message = errorResponse.message,
                        errorCode = errorResponse.responseCode.toString()
                    )
                )
            } catch (e: Exception) {

                _playerData.emit(
                    PlayerData(
                        message = "Server TimeOut",
                        errorCode = response.code().toString()
                    )
                )
            }
        }
    }

    suspend fun getTrailerUrl(
        token: String,
        code: String,
        trailerId: String?
    ) {

        // A null trailerId throws here, before any request is made.
        val response = api.trailerUrl(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            code,
            trailerId!!
        )

        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _playerData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                _playerData.emit(
                    PlayerData(
                        message = errorResponse.message,
                        errorCode = errorResponse.responseCode.toString()
                    )
                )
            } catch (e: Exception) {

                _playerData.emit(
                    PlayerData(
                        message = "Server TimeOut",
                        errorCode = response.code().toString()
                    )
                )
            }
        }

    }

    suspend fun getPreviewUrl(
        token: String,
        code: String?
    ) {

        val response = api.previewUrl(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            code!!
        )

        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _playerData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            try {
                val errorResponse =
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                response.errorBody()?.close()

                _playerData.emit(
                    PlayerData(
                        message = errorResponse.message,
                        errorCode = errorResponse.responseCode.toString()
                    )
                )
            } catch (e: Exception) {

                _playerData.emit(
                    PlayerData(
                        message = "Server TimeOut",
                        errorCode = response.code().toString()
                    )
                )
            }
        }
    }

    /*______________________________________ EPG _________________________________*/

    suspend fun getEPGDate(token: String, page: Int, size: Int) {

        // page and size go to the API unchanged, with no range check.
        val response: Response<EpgDateData> = api.epgDate(
            AppConstant.LANGUAGE,
            "YOUR_APP_ID",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer " + token,
            page,
            size
        )

        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            _epgDateData.emit(response.body()!!)
        } else {
            if (response.errorBody() == null) return

            // Unlike the other calls, there is no try here, so an unreadable or empty error body
            // throws out to the caller instead of emitting a fallback.
            val errorResponse =
                Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            response.errorBody()?.close()

            _epgDateData.emit(
                EpgDateData(
                    message = errorResponse.message,
                    errorCode = errorResponse.responseCode
                )
            )
        }
    }

}
