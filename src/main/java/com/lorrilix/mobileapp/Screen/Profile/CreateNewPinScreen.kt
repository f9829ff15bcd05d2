/*
 * Shows the screen where the user is prompted to enter a new PIN. It is locked to portrait and
 * reported under a fixed screen name. A top bar holds a back arrow that pops the navigation back
 * stack. The content area shows a prompt, a reserved row and a Save button pinned to the bottom,
 * which moves on to the PIN confirmation route.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Only navController is used below, and it serves both exits: back pops the stack and Save pushes
 * the confirmation route. No PIN value travels with either call.
 */
@Composable
fun CreateNewPinScreen(navController: NavController, sharedViewModel: SharedViewModel) {

    // Called at the top of the composable so the orientation request is made whenever this screen
    // is composed.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // The label is a fixed string, so renaming it changes how this screen is identified wherever
    // TrackedScreen records it.
    TrackedScreen(screenName = "Create Profile Pin")
    // The gray box fills the whole window behind the Scaffold. It shows only where the Scaffold
    // itself leaves the background uncovered.
    Box(Modifier.fillMaxSize().background(color = Color.Gray)) {
        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = {

                    }, navigationIcon = {
                        IconButton(onClick = { navController.popBackStack() }) {
                            Icon(
                                painterResource(R.drawable.ic_backarrow),
                                contentDescription = "",
                                tint = Color.White
                            )
                        }
                    }
                )
            },
        ) { innerpadding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight()
                    .align(alignment = Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The align call centers this text horizontally, overriding the Column's Start
                // alignment for this child only. The 64dp-style bottom padding sets the gap above
                // the row.
                Text(
                    stringResource(R.string.enter_new_pin), modifier = Modifier.wrapContentHeight()
                        .wrapContentWidth()
                        .padding(start = dimensionResource(R.dimen.sixteen_dp))
                        .padding(end = dimensionResource(R.dimen.sixteen_dp))
                        .padding(bottom = dimensionResource(R.dimen.sixty_four_dp))
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.text_color),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily
                )

                // The row has a fixed fifty_dp height plus hundred_dp of bottom padding, so it
                // reserves that vertical band below the prompt whatever it contains.
                Row(modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(R.dimen.hundred_dp)).height(dimensionResource(R.dimen.fifty_dp)).wrapContentWidth().align(Alignment.CenterHorizontally), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                }
            }

            // This Box is a second child of the same content lambda as the Column, so the two
            // overlap on screen. This lets the button be anchored to the bottom centre
            // independently of the Column's layout.
            Box(Modifier.fillMaxSize()) {
                // The bottom paddings stack: sixteen_dp plus thirty_six_dp lift the button above
                // the bottom edge, and the button adds its own sixteen_dp on every side.
                Box(
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.sixteen_dp))
                        .padding(end = dimensionResource(R.dimen.sixteen_dp))
                        .padding(bottom = dimensionResource(R.dimen.sixteen_dp))
                        .wrapContentHeight().padding(bottom = dimensionResource(R.dimen.thirty_six_dp))
                        .align(Alignment.BottomCenter)
                ) {
                    // The arguments are positional: the start and end colours of the gradient,
                    // eight_dp, the Save label, a shape with eight_dp corners and a full-width
                    // modifier. The trailing lambda is the click action.
                    GradientButton(
                        listOf(colorResource(R.color.button_start_color), colorResource(R.color.button_end_color)),
                        dimensionResource(R.dimen.eight_dp),
                        stringResource(R.string.save),
                        RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                        Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.sixteen_dp)),
                    ) {
                        // Navigates forward without popping this screen, so going back from the
                        // confirmation screen returns here.
                        navController.navigate(NavScreens.CONFIRM_PIN_SCREEN.route)
                    }
                }
            }
        }
    }
}
