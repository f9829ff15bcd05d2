package com.lorrilix.mobileapp.Model

/**
 * The menu's filter_type, once Base64-decoded: the Typesense search settings. Gson matches the
 * keys by these property names; absent keys stay null.
 */
data class FilterType(
    val search_settings: SearchSettings? = null
)

/**
 * Node (protocol, host, port), API key, collection and catalogue filter value of the search.
 * port is a String because the Typesense client's Node takes it as one.
 */
data class SearchSettings(
    val protocol: String? = null,
    val host: String? = null,
    val port: String? = null,
    val key: String? = null,
    val collection: String? = null,
    val catlogue: String? = null
)
