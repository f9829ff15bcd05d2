package com.lorrilix.mobileapp.Network

import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.Category.CategoryData
import com.lorrilix.mobileapp.Model.ContinueWatching
import com.lorrilix.mobileapp.Model.ContinueWatchingDelete
import com.lorrilix.mobileapp.Model.ErrorResponse
import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Utils.AppConstant
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the latest listing, category and asset results as state flows. Only listingData is exposed
 * to outside readers.
 */
class Repository @Inject constructor(private val api: Api) {

    /**
     * Starts as null until the first load. StateFlow does not re-notify collectors when the
     * emitted value equals the current one.
     */
    private val _listingData: MutableStateFlow<ListingData?> =  MutableStateFlow<ListingData?>(null)
    val listingData : StateFlow<ListingData?> get() = _listingData

    private val _categoryData: MutableStateFlow<CategoryData?> =  MutableStateFlow<CategoryData?>(null)
    private val _assetData: MutableStateFlow<AssetData?> = MutableStateFlow<AssetData?>(null)

    /**
     * The response is not inspected, so success or failure of the delete is not reported to the
     * caller.
     */
    suspend fun deleteContinueWatching(token: String, continueWatchingDelete: ContinueWatchingDelete){
        val response = api.deleteContinueWatching(
            AppConstant.LANGUAGE,
            "YOUR_API_KEY",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer $token",
            continueWatchingDelete
        )
    }

    suspend fun addToFrequentlyPlayed(token: String, continueWatching: ContinueWatching){
        val response = api.addToFrequentlyPlayed(
            AppConstant.LANGUAGE,
            "YOUR_API_KEY",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer $token",
            continueWatching
        )
    }

    /**
     * slug must be non-null, or the !! throws before any request. When isTokenNeeded is false, no
     * bearer token is sent.
     */
    suspend fun getListing(token: String, slug: String?, page: Int, size: Int, isTokenNeeded: Boolean) {
        val response = when (isTokenNeeded) {
            false -> {
                // The authorization header is left at its default
                api.homeListing(
                    AppConstant.LANGUAGE,
                    "YOUR_API_KEY",
                    "android",
                    AppConstant.PROFILE_ID,
                    slug = slug!!,
                    page = page,
                    size = size
                )
            }
            true -> {
                api.homeListing(
                    AppConstant.LANGUAGE,
                    "YOUR_API_KEY",
                    "android",
                    AppConstant.PROFILE_ID,
                    "Bearer $token",
                    slug!!,
                    page,
                    size
                )
            }
        }
        // A successful body is forwarded only after null entries are stripped from result, so
        // collectors of listingData never see null items. If result itself is null, the !! throws
        // before anything is emitted.
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            val data = response.body()!!
            data.result!!.removeAll { it == null }
            _listingData.emit(data)
            return
        }

        if (response.errorBody() != null) {
            try {
                // The error body is read as a string here, which consumes it, so it is parsed once
                // into ErrorResponse and then closed.
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                response.errorBody()?.close()
                _listingData.emit(
                    ListingData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode,
                    )
                )
                return
            } catch (e: Exception) {
                _listingData.emit(
                    ListingData(
                        message = "Server TimeOut",
                        responseCode = response.code()
                    )
                )
                return
            }
        }
        // With neither a qualifying success nor an error body, nothing is emitted and listingData
        // keeps its previous value.
        return
    }

    suspend fun getCategory(
        token: String,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {
        val response = api.categories(
            AppConstant.LANGUAGE,
            "YOUR_API_KEY",
            "android",
            AppConstant.PROFILE_ID,
            "Bearer $token",
            slug!!,
            page,
            size,
            categoryId
        )
        if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
            // The body is emitted as is, and may be null.
            _categoryData.emit(response.body())
            return
        }

        if (response.errorBody() != null) {
            try {
                val errorResponse = Gson()
                    .fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                response.errorBody()?.close()
                _categoryData.emit(
                    CategoryData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode,
                    )
                )
                return
            } catch (e: Exception) {
                _categoryData.emit(
                    CategoryData(
                        message = "Server TimeOut",
                        responseCode = response.code()
                    )
                )
                return
            }
        }
        return
    }

    suspend fun getSubCategory(
        token: String,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {
            val response = api.subCategories(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                slug!!,
                page,
                size,
                categoryId
            )
            if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
                // Categories, sub-categories and sub-sub-categories all emit into the same
                // _categoryData, so whichever call finishes last overwrites the others.
                _categoryData.emit(response.body())
                return
            }

            if (response.errorBody() != null) {
                // Unlike getCategory, this has no try/catch, so a parse failure of the error body
                // propagates to the caller.
                val errorResponse = Gson()
                    .fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                response.errorBody()?.close()
                _categoryData.emit(
                    CategoryData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode,
                    )
                )
                return
            }
            return
    }

    suspend fun getSubSubCategory(
        token: String,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {
            val response = api.subSubCategories(
                AppConstant.LANGUAGE,
                "YOUR_API_KEY",
                "android",
                AppConstant.PROFILE_ID,
                "Bearer $token",
                slug!!,
                page,
                size,
                categoryId
            )
            if (response.code() == 200 || response.code() == 201 || response.code() == 202 && response.isSuccessful && response.body() != null) {
                _categoryData.emit(response.body())
                return
            }

            if (response.errorBody() != null) {
                val errorResponse = Gson()
                    .fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )
                response.errorBody()?.close()
                _categoryData.emit(
                    CategoryData(
                        message = errorResponse.message,
                        responseCode = errorResponse.responseCode,
                    )
                )
                return
            }
            return
    }

    /**
     * Resets asset data to null so collectors see an empty state.
     */
    suspend fun clearLiveTvData() {
        _assetData.emit(null)
    }
}
