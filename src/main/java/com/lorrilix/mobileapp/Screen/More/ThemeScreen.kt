/*
 * Shows a theme picker screen: a top bar whose back button pops the navigation back stack, and a
 * scrolling column of three labeled switch rows for Light, Dark and Default. Each row reads and
 * writes one of three remembered boolean flags held inside this composable, and all three start
 * off. Turning any switch on clears the other two in the same callback, so at most one flag is
 * true at a time. Turning a switch off clears only its own flag, so all three can end up off
 * together.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

/**
 * Recomposes whenever one of the three flags changes, because each Switch passes its flag as
 * checked. The navController is used only by the back button.
 */
@Composable
fun ThemeScreen(
navController: NavController,
sharedViewModel: SharedViewModel,

    ){


    // remember keeps each flag across recompositions, and the by delegate turns each plain
    // assignment in a callback into a state write that triggers recomposition. The flags live only
    // in this composition, so they start false again whenever the screen is composed fresh.
    var isDark  by  remember {    mutableStateOf(false)   }
    var isLight  by  remember {    mutableStateOf(false)   }
    var isDefault  by  remember {    mutableStateOf(false)   }

    // The Scaffold hands its inner padding to the content lambda, but the column applies only the
    // top padding so its rows begin below the app bar.
    Scaffold (
        topBar =  {
            CenterAlignedTopAppBar(
                title = { Text("Theme") },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            navController.popBackStack()
                        }) {
                        // The back arrow comes from a drawable resource, and its click handler
                        // above pops one entry off the back stack.
                        Icon(
                            painterResource(R.drawable.arrow_back),
                            contentDescription = "Localized description",
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.bg_color),
                    titleContentColor = colorResource(R.color.bg_color)
                ),
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(R.color.bg_color))
            ) {




                // SpaceBetween pushes the label to the start and the switch to the end of the
                // full-width row, and CenterVertically lines them up on one axis. The Dark and
                // Default rows below repeat this same padding and arrangement, so any change here
                // should be copied to them to keep the rows aligned.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.twelve_dp),
                        end = dimensionResource(R.dimen.sixteen_dp),
                        bottom = dimensionResource(R.dimen.sixteen_dp)
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween) {


                    Text(
                        text = "Light",
                        modifier = Modifier.wrapContentWidth(),

                        style = TextStyle(
                            textAlign = TextAlign.Left
                        ),
                        color = colorResource(R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )


                    // The switch is fully controlled: it only looks on once isLight is set in the
                    // callback. For example, with Dark on, tapping Light gives it as true, clears
                    // isDark and isDefault, then sets isLight, so the next frame shows only Light
                    // on.
                    Switch(
                        checked = isLight,
                        onCheckedChange = {
                            if(it==true)
                            {
                                // All three writes happen in one click callback, so the next
                                // recomposition sees them together and never shows two switches on
                                // at once.
                                isDark=false
                                isDefault=false
                            }
                            isLight=it

                        },

                        colors = SwitchDefaults.colors(
                            uncheckedThumbColor = Color.Gray,
                            checkedThumbColor = Color.White,
                            checkedTrackColor =colorResource(R.color.primary_color),
                            uncheckedTrackColor = Color.White,


                            ),

                        modifier = Modifier.padding(end = dimensionResource(R.dimen.sixteen_dp)),
                    )
                }




                Row(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.twelve_dp),
                        end = dimensionResource(R.dimen.sixteen_dp),
                        bottom = dimensionResource(R.dimen.sixteen_dp)
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween) {


                    Text(
                        text = "Dark",
                        modifier = Modifier.wrapContentWidth(),

                        style = TextStyle(
                            textAlign = TextAlign.Left
                        ),
                        color = colorResource(R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )


                    // Mirrors the Light switch with the roles swapped. For example, with Light on,
                    // tapping Dark clears isLight and isDefault, then sets isDark to true.
                    Switch(
                        checked = isDark,
                        onCheckedChange = {
                            if(it==true)
                            {
                                // Without these two clears, Light or Default could stay on next to
                                // Dark, and the one-choice rule would break.
                                isLight=false
                                isDefault=false
                            }
                            isDark=it

                        },

                        colors = SwitchDefaults.colors(
                            uncheckedThumbColor = Color.Gray,
                            checkedThumbColor = Color.White,
                            checkedTrackColor =colorResource(R.color.primary_color),
                            uncheckedTrackColor = Color.White,


                            ),

                        modifier = Modifier.padding(end = dimensionResource(R.dimen.sixteen_dp)),
                    )
                }




                Row(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = dimensionResource(R.dimen.sixteen_dp),
                        top = dimensionResource(R.dimen.twelve_dp),
                        end = dimensionResource(R.dimen.sixteen_dp),
                        bottom = dimensionResource(R.dimen.sixteen_dp)
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween) {


                    Text(
                        text = "Default",
                        modifier = Modifier.wrapContentWidth(),

                        style = TextStyle(
                            textAlign = TextAlign.Left
                        ),
                        color = colorResource(R.color.text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )


                    // Turning Default on clears Light and Dark in the same way. Tapping an
                    // already-on Default gives it as false, which skips the if block and only sets
                    // isDefault to false, so no theme stays selected.
                    Switch(
                        checked = isDefault,
                        onCheckedChange = {
                            if(it==true)
                            {
                                // These lines clear the other two flags before Default is set,
                                // matching the pattern in the Light and Dark callbacks.
                                isLight=false
                                isDark=false
                            }
                            isDefault=it
                        },

                        colors = SwitchDefaults.colors(
                            uncheckedThumbColor = Color.Gray,
                            checkedThumbColor = Color.White,
                            checkedTrackColor =colorResource(R.color.primary_color),
                            uncheckedTrackColor = Color.White,


                            ),

                        modifier = Modifier.padding(end = dimensionResource(R.dimen.sixteen_dp)),
                    )
                }



            }
        }
    )
}
