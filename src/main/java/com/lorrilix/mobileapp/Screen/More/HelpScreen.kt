/*
 * Draws the Help screen, a portrait-locked page with a centred top bar and a back button that pops
 * the navigation stack. The body holds only a progress spinner, shown while a local loading flag
 * is true. HelpScreen builds its title and back arrow from the two small composables below, and
 * reports the visit under the label Help.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun HelpScreen(navController: NavController, sharedViewModel: SharedViewModel) {

    // This runs on each composition, so the screen is held in portrait whenever it is shown.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "Help")

    // remember keeps the flag across recompositions, and it starts false, so the spinner stays
    // hidden until the flag is set to true.
    var loading by remember { mutableStateOf(false) }


    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { TextViewBold16(text = "Help", Alignment.CenterHorizontally) },
                navigationIcon = {
                    IconButton({
                        // This returns to the previous destination; if nothing lies below on the
                        // back stack, popBackStack returns false and the screen stays.
                        navController.popBackStack()
                    }) { BackButton() }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .navigationBarsPadding()
                    .background(colorResource(R.color.background_color)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Box is centred in the Column, and the spinner's own Center alignment
                // overrides the Box's TopStart default.
                Box(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (loading)
                        // The wrapContent modifiers keep the indicator at its intrinsic size
                        // instead of stretching it over the Box.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth()
                                .align(Alignment.Center),
                            color = colorResource(id = R.color.primary_color)
                        )

                }

            }

        }

    )
}

/**
 * Bold 16sp title text in the app's text colour, placed at the given horizontal alignment.
 */
@Composable
fun TextViewBold16(text: String, alignment: Alignment.Horizontal) {
    // The alignment only moves the Text if the parent gives this content-wrapping Column more
    // width than the text needs.
    Column(horizontalAlignment = alignment) {
        Text(
            text = text,
            color = colorResource(R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = customFontFamily
        )
    }
}

/**
 * The back arrow image of the Help screen's top bar.
 */
@Composable
fun BackButton() {
    // The arrow itself is drawn by the lambda held in ComposableSingletonsHelpScreen.
    ComposableSingletonsHelpScreen.lambda2()
}
