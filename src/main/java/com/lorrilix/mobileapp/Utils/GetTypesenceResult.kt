/*
 * Builds a Typesense search against a single node and hands the result over as JSON.
 * AsyncTask.execute() runs doInBackground off the main thread, then onPostExecute on the main
 * thread with its return value. doInBackground reads the node, key, collection and catalogue from
 * the static search settings. It adds a parental-control clause from the "USER" shared preferences
 * and asks for one page of up to 20 hits. Any failure ends as a null string, which onPostExecute
 * does not forward.
 */
package com.lorrilix.mobileapp.Utils

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.google.gson.Gson
import java.time.Duration
import org.typesense.api.Client
import org.typesense.api.Configuration
import org.typesense.model.SearchParameters
import org.typesense.resources.Node

/**
 * Runs one Typesense search off the main thread and hands the result to sharedViewModel as a JSON
 * string (sharedViewModel.typesenceData, read back as _typesenceData). Node, key, collection and
 * catalogue come from AppConstant.FILTER_TYPE.search_settings, the menu's filter_type.
 */
class GetTypesenceResult(
    private val searchStringQuery: String, private val searchCurrentPage: Int,
    private val mContext: Context, private val sharedViewModel: SharedViewModel
) : AsyncTask<Void, Void, String>() {

    protected override fun doInBackground(vararg params: Void?): String? {
        var jsonResult: String? = null
        try {
            var configuration: Configuration? = null
            var client: Client? = null

            // The !! assertions throw when FILTER_TYPE or its search_settings is null; the catch
            // below turns that into a null result, so nothing is posted.
            val searchSettings = AppConstant.FILTER_TYPE!!.search_settings!!
            val nodesList: MutableList<Node> = ArrayList()
            nodesList.add(
                Node(
                    searchSettings.protocol,
                   searchSettings.host,
                    searchSettings.port
                )
            )
            // For a catalogue value X, the filter is "catlogue:X", and with parental control on it
            // becomes "catlogue:X && is_adult:no".
            var catlougeFilter = "catlogue:" + searchSettings.catlogue
            val sharedPreferences = mContext.getSharedPreferences("USER", Context.MODE_PRIVATE)
            // The match ignores case, so "1" is the only value that restricts the filter; a
            // missing preference reads as "" and leaves adult items included.
            if (sharedPreferences.getString("isParentalControl", "").equals("1", true)) {
                catlougeFilter += " && is_adult:no"
            }

            Log.d(TAG, "doInBackground: " + catlougeFilter)
            Log.d(TAG, "doInBackground: " + sharedPreferences.getString("isParentalControl", "").equals("1", true))
            // The Duration argument is the client's 5-second connection timeout, and the key is
            // sent with every request.
            configuration = Configuration(
                nodesList,
                Duration.ofSeconds(5),
                searchSettings.key
            )


            client = Client(configuration)

            // Each call fetches 20 hits, so page 3 covers hits 41 to 60; the query text is matched
            // against the six listed fields and limited by the catalogue filter.
            val searchParameters = SearchParameters()
                .q(searchStringQuery)
                .perPage(20)
                .page(searchCurrentPage)
                .queryBy("name,code,type,default_keyword,synopsis,genre_text")
                .filterBy(catlougeFilter)

            val response =
                client.collections(searchSettings.collection).documents()
                    .search(searchParameters)

            // The whole search response object is serialised, not only the hits, so readers of
            // typesenceData parse this shape.
            jsonResult = Gson().toJson(response)


        } catch (e: Exception) {
            // Network, parse or settings errors all leave jsonResult null rather than propagating.
            e.printStackTrace()
        }

        return jsonResult
    }

    override fun onPostExecute(response: String?) {
        super.onPostExecute(response)
        // A null result means the search failed, and then sharedViewModel is left as it was.
        if (response != null) sharedViewModel.typesenceData(response)

    }

    companion object {
        private const val TAG = "GetTypesenceResult"
    }
}
