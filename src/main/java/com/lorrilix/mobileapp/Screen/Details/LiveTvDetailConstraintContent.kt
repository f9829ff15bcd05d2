@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer

import com.lorrilix.mobileapp.Model.AssetData.AssetData

/**
 * Holds what the constraint content needs: the scope, a flags value, the helpers-changed callback,
 * and the player and asset states.
 */
internal class LiveTvDetailConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val flags: Int,
    private val function: Function0<Unit>,
    private val exoPlayerDelegate: MutableState<ExoPlayer>,
    private val assetDataDelegate: State<AssetData?>
)
