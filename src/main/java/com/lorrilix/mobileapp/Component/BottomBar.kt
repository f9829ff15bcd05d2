/*
 * Draws a bottom navigation bar of four destination tabs that can animate in and out, and
 * highlights the tab that matches the current back-stack destination. BottomBar reads the nav
 * controller's back stack as Compose state, so each navigation recomposes the tabs. For each
 * destination, Items works out whether it is selected, picks a selected or plain icon from its
 * title, and navigates when tapped. Each tap pops back to the graph's start destination before
 * pushing, which keeps tab switches from stacking up on the back stack.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState

import com.lorrilix.mobileapp.NestedGraph.DestinationScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Shows the bar only while state is true; modifier goes to the inner NavigationBar, not to the
 * animated wrapper.
 */
@Composable
fun BottomBar(navController: NavController,
              state: Boolean,
              modifier: Modifier
              ) {
    val context = LocalContext.current
    val networkConnectionManager = NetworkConnectionManager(context)

    // Starts as unavailable and changes only when the observer emits a new connection status.
    val status by networkConnectionManager.observer().collectAsState(
        ConnectionManager.Status.unavailable
    )

    // The order of this list sets the left-to-right order of the tabs.
    val screen = listOf(
        DestinationScreens.HomeScreen,
        DestinationScreens.SearchScreen,
        DestinationScreens.WatchlistViewALlScreen,
        DestinationScreens.MoreScreen
    )
    AnimatedVisibility(
        visible = state,
        content = {
            NavigationBar(modifier=modifier, containerColor = Color.Transparent)
            {
                // Reading the entry as state makes this block recompose after every navigation, so
                // the highlight follows the current screen.
                val navBackEntry by navController.currentBackStackEntryAsState()
                val currentRoute = navBackEntry?.destination?.route
                screen.forEach {
                    // The destination is null before the first back-stack entry exists, and then
                    // no tab is selected.
                    Items(screens = it, navBackEntry?.destination, navController)
                }
            }
       }
    )
}



@Composable
fun RowScope.Items(
    screens: DestinationScreens,
    currentDestination: NavDestination?,
    navController: NavController,
) {
    // Walks the destination and its parent graphs, so a tab stays lit while inside a nested graph
    // whose route equals the tab's route; a null destination yields null, which == true turns into
    // false.
    val selected = currentDestination?.hierarchy?.any {
        it.route == screens.route
    } == true

    // The icon is chosen by title text, and an unmatched title falls back to the More icon; for
    // example, a selected "My List" tab gets ic_my_list_selected.
    val iconPainter = if (selected) {
        painterResource(
            when (screens.title) {
                "Home" -> R.drawable.ic_home_selected
                "Search" -> R.drawable.ic_search_selected
                "My List" -> R.drawable.ic_my_list_selected
                "More" -> R.drawable.ic_more_selected
                else -> R.drawable.ic_more_selected
            }
        )
    } else {
        painterResource(
            when (screens.title) {
                "Home" -> R.drawable.ic_home
                "Search" -> R.drawable.ic_search
                "My List" -> R.drawable.ic_my_list
                "More" -> R.drawable.ic_more
                else -> R.drawable.ic_more
            }
        )
    }

    // weight(1f) gives each of the four tabs an equal share of the bar's width.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .weight(1f)
            .align(alignment = Alignment.CenterVertically)
            .clickable {
                navController.navigate(screens.route) {
                    // Clears everything above the start destination before pushing, and
                    // launchSingleTop avoids a second copy when this route is already on top.
                    popUpTo(navController.graph.findStartDestination().id)
                    launchSingleTop = true
                }
            }
    ) {
        // Uses one dimension resource for both height and width, so every tab's content area is
        // the same square.
        Column(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.fifty_four_dp))
                .width(dimensionResource(id = R.dimen.fifty_four_dp))
                .align(alignment = Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.four_dp))
        ) {
            // Padding comes after the fixed size, so it shrinks the drawn image inside that size
            // instead of pushing the icon down.
            Icon(
                painter = iconPainter,
                contentDescription = "icon",
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.twenty_six_dp))
                    .width(dimensionResource(id = R.dimen.twenty_six_dp))
                    .padding(top = dimensionResource(id = R.dimen.two_dp))
            )

            // The label is white for the selected tab and gray for the others.
            Text(
                text = screens.title,
                color = if (selected) Color.White else Color.Gray,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
            )
        }
    }
}
