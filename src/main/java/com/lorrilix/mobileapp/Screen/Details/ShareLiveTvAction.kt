/*
 * Logs a share analytics event for the current asset, then opens the system chooser to send its
 * name and share link as plain text.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs

class ShareLiveTvAction(
    private val context: Context,
    private val assetData: State<AssetData?>,
) : () -> Unit {
    override fun invoke() {
        // Name and code are forced non-null, so a missing asset, result, name or code throws
        // before any intent is built.
        FirebaseAnalyticsLogs.shareEvent("Share",
            assetData.value!!.result!!.name!!, assetData.value!!.result!!.code!!)
        Intent().apply {
            this.action = Intent.ACTION_SEND
            this.type = "text/plain"
            this.putExtra(Intent.EXTRA_SUBJECT, assetData.value!!.result!!.name)
            this.putExtra(Intent.EXTRA_TEXT, assetData.value?.result?.shareUrl)
            context.startActivity(Intent.createChooser(this, null))
        }
    }
}
