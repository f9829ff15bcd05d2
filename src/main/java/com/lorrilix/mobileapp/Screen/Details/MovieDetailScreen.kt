/*
 * Composable screen taking a NavController and SharedViewModel, with a LiveTvDetailViewModel
 * obtained from Hilt unless a caller passes one; its body is empty, so it emits no UI.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

@Composable
fun MovieDetailScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel,
    liveTvDetailViewModel: LiveTvDetailViewModel = hiltViewModel()
) {


}
