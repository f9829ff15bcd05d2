package com.lorrilix.mobileapp.Model.typesence

import com.lorrilix.mobileapp.Model.Asset
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One search hit. Typesense returns the indexed record under "document"; it is kept as raw JSON and
 * read either as a catalogue asset (asset) or as a text document (document), since Gson cannot
 * bind one key to two fields. Each read parses the record anew.
 */
data class Hit(
    @SerializedName("document")
    val record: JsonObject? = null
) {
    val asset: Asset?
        get() = record?.let { Gson().fromJson(it, Asset::class.java) }

    val document: Document
        get() = record?.let { Gson().fromJson(it, Document::class.java) } ?: Document()
}
