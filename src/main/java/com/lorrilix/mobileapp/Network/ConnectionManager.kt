/*
 * Contract exposing connectivity changes as a Flow of the four Status values.
 */
package com.lorrilix.mobileapp.Network

import kotlinx.coroutines.flow.Flow

interface ConnectionManager {

    enum class Status{
        avaiable,
        unavailable,
        lost,
        losing
    }
    fun observer(): Flow<Status>
}
