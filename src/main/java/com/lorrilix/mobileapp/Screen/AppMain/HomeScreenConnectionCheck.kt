package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import kotlinx.coroutines.delay

// After a 5 second delay, opens the no-internet screen if the connection is unavailable.
suspend fun HomeScreenConnectionCheck(navController: NavController, status: State<ConnectionManager.Status>) {
    // Status is read once, after the wait; a later drop, or cancelling the caller during the wait,
    // skips navigation.
    delay(5000)
    if (status.value == ConnectionManager.Status.unavailable) {
        navController.navigate(NavScreens.INTERNET_SCREEN.route)
    }
}
