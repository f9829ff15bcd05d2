package com.lorrilix.nexgtv.search

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import com.lorrilix.nexgtv.activities.MainActivity
import com.lorrilix.nexgtv.auto_fill_otp.AppSignatureHelper
import com.lorrilix.nexgtv.interfaces.TypesenceListener
import com.lorrilix.nexgtv.utils.AppConstants
import com.lorrilix.nexgtv.utils.AppSharedPrefrence
import com.google.gson.Gson
import java.time.Duration
import org.typesense.api.Client
import org.typesense.api.Configuration
import org.typesense.model.SearchParameters
import org.typesense.resources.Node

/**
 * Runs one Typesense search off the main thread and hands the result to the listener as a JSON
 * string. Node, key and collection come from MainActivity.filterType.search_settings.
 */
class GetTypesenceResult(
    private val searchStringQuery: String, private val searchCurrentPage: Int,
    private val typesenceListener: TypesenceListener, private val mContext: Context
) : AsyncTask<Void, Void, String>() {

    /**
     * Any exception, a timeout included, is caught here and leaves the result null.
     */
    protected override fun doInBackground(vararg params: Void?): String? {
        var jsonResult: String? = null
        try {
            var configuration: Configuration? = null
            var client: Client? = null

            val nodesList: MutableList<Node> = ArrayList()
            nodesList.add(
                Node(
                    MainActivity.filterType.search_settings.protocol,
                   MainActivity.filterType.search_settings.host,
                    MainActivity.filterType.search_settings.port
                )
            )
            var catlougeFilter = "catlogue:" + AppConstants.catlogue
            // With parental control set to "1" (any case), the filter becomes "catlogue:<catlogue>
            // && is_adult:no".
            if (AppSharedPrefrence.getString(mContext, "isParentalControl").equals("1", true)) {
                catlougeFilter += " && is_adult:no"
            }

            Log.d(AppSignatureHelper.TAG, "doInBackground: " + catlougeFilter)
            Log.d(AppSignatureHelper.TAG, "doInBackground: " + AppSharedPrefrence.getString(mContext, "isParentalControl").equals("1", true))
            // Requests to the node time out after five seconds.
            configuration = Configuration(
                nodesList,
                Duration.ofSeconds(5),
                MainActivity.filterType.search_settings.key
            )


            client = Client(configuration)

            // The search returns 20 hits per page, and searchCurrentPage picks the page.
            val searchParameters = SearchParameters()
                .q(searchStringQuery)
                .perPage(20)
                .page(searchCurrentPage)
                .queryBy("name,code,type,default_keyword,synopsis,genre_text")
                .filterBy(catlougeFilter)

            val response =
                client.collections(MainActivity.filterType.search_settings.collection).documents()
                    .search(searchParameters)

            jsonResult = Gson().toJson(response)


        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jsonResult
    }

    override fun onPostExecute(response: String?) {
        super.onPostExecute(response)
        // A null result means the search failed, and then the listener is never called.
        if (response != null) typesenceListener.typesenceResponse(response)

    }

}
