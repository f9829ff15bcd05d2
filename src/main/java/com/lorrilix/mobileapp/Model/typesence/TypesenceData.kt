package com.lorrilix.mobileapp.Model.typesence

/**
 * A Typesense search result as GetTypesenceResult stores it (the client's SearchResult written out
 * by Gson). Only the hits are read.
 */
data class TypesenceData(
    val found: Int? = null,
    val page: Int? = null,
    val hits: List<Hit>? = null
)
