package com.lorrilix.mobileapp.Model.typesence

/**
 * The text fields of a search hit's record. Absent keys stay null.
 */
data class Document(
    val title: String? = null,
    val short_description: String? = null,
    val document_id: String? = null
)
