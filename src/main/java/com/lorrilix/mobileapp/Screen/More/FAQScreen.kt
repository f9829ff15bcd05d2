/*
 * Renders the FAQ screen in portrait, with a centered top bar holding a white title and a back
 * button that pops the navigation back stack. The content is a centered column padded below that
 * bar.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

/**
 * The back button is the only place navController is used, calling popBackStack to leave this
 * screen.
 */
@Composable
fun FAQScreen(navController: NavController, sharedViewModel: SharedViewModel){
    // Requests portrait orientation with the platform constant before the layout is built.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen("FAQ")
    // Scaffold passes innerPadding, which the column applies so its content is not drawn under the
    // top bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text("FAQ", color = Color.White)
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // The white tint matches the title, whose explicit Text color overrides
                        // the bar's titleContentColor, so both show white on the bg_color
                        // container.
                        Icon(
                            ImageVector.vectorResource(R.drawable.ic_back_arrow),
                            "Back",
                            tint = Color.White
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.bg_color),
                    titleContentColor = colorResource(R.color.bg_color)
                )
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

        }
    }
}
