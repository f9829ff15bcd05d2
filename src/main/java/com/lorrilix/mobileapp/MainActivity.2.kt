package com.lorrilix.mobileapp

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lorrilix.mobileapp.Component.BottomBar
import com.lorrilix.mobileapp.Model.NotificationData
import com.lorrilix.mobileapp.NestedGraph.authGraph
import com.lorrilix.mobileapp.NestedGraph.homeGraph
import com.lorrilix.mobileapp.NestedGraph.profileGraph
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

@Composable
fun MobileAppScreen(data: NotificationData) {

    val context = LocalContext.current
    val sharedPreferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    // Start at login when no account is stored, at profile selection when no profile is chosen
    var route =
        if (sharedPreferences.getString("mobile", null).isNullOrEmpty() &&
            sharedPreferences.getString("email", null).isNullOrEmpty()
        ) {
            "auth"
        } else {
            if (!sharedPreferences.getString("profile_id", null).isNullOrEmpty()) {
                // Set as a side effect of composition, so the ID is in place before the NavHost
                // opens "main"; it is only assigned when the stored value is non-empty.
                AppConstant.PROFILE_ID =
                    sharedPreferences.getString("profile_id", null).toString()
                "main"
            } else {
                "profile"
            }
        }

    // Runs on each recomposition, before the navigation content is built.
    Utils.changeAppLanguage(context)

    // Remembered so visibility survives recomposition; each graph toggles it through its callback.
    val bottomAppBarVisible = remember {
        mutableStateOf(false)
    }

    val navController = rememberNavController()

    // One instance is handed to all three graphs so they share state through it.
    val sharedViewModelInstance: SharedViewModel = viewModel()

    // Runs on every recomposition with the same data; the graphs read it through this shared
    // instance.
    sharedViewModelInstance.setNotificationData(data)

    // All content insets are zero, so innerPadding reflects only the bottom bar, not the system
    // bars.
    Scaffold(

        bottomBar = {

            BottomBar(
                navController = navController,
                bottomBarVisible = bottomAppBarVisible.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.hundred_twenty_dp))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(id = R.color.bottom_bar_start_color),
                                colorResource(id = R.color.bottom_bar_end_color)
                            )
                        )
                    )
            )
        },

        contentWindowInsets = WindowInsets(
            left = dimensionResource(id = R.dimen.zero_dp),
            top = dimensionResource(id = R.dimen.zero_dp),
            right = dimensionResource(id = R.dimen.zero_dp),
            bottom = dimensionResource(id = R.dimen.zero_dp),
        )

    ) { innerPadding ->

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(innerPadding)
        ) {

            // startDestination must equal the route of one of the nested graphs below ("auth",
            // "profile" or "main"), or navigation fails at start.
            NavHost(
                navController = navController,
                startDestination = route,
                route = "root"
            ) {

                authGraph(navController, sharedViewModelInstance) {
                    bottomAppBarVisible.value = it
                }

                profileGraph(navController, sharedViewModelInstance) {
                    bottomAppBarVisible.value = it
                }

                homeGraph(navController, sharedViewModelInstance) {
                    bottomAppBarVisible.value = it
                }

            }

        }

    }

}
