/*
 * Shows the confirmation screen that follows a password reset: it locks the screen to portrait,
 * registers itself with TrackedScreen under a fixed label, draws a cropped background image, then
 * stacks a title, a heading and a message above a gradient button. The button is the only exit and
 * unwinds the navigation back stack to the login route. No state is kept, so each recomposition
 * produces the same output.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.pm.ActivityInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.GradiantRoundButton
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

/**
 * Uses the NavController only inside the button's click handler; nothing is read from it while
 * composing.
 */
@Composable
fun SucessScreen(navController: NavController ) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // Or use SCREEN_ORIENTATION_LANDSCAPE for horizontal

    // The label "Success Screen" is passed as a literal, so renaming it changes how this screen is
    // identified wherever TrackedScreen records it.
    TrackedScreen("Success Screen")
    // The Box and the Column are emitted as siblings rather than nested, so whether the text
    // overlays the image depends on the layout of the caller.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Transparent) // Optional: Set a background color
    ) {
        // Background image
        Image(
            painter = painterResource(id = R.drawable.login_background),
            contentDescription = "Background Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .fillMaxHeight()
    ) {

        // Top padding of hundred_dp pushes the title well below the top edge, and it reuses the
        // reset_password string as its heading.
        Text(
            text = stringResource(id =R.string.reset_password),
            modifier = Modifier
                .fillMaxWidth()
                .padding( top = dimensionResource(id = R.dimen.hundred_dp)),
            color = colorResource(id = R.color.login_text_enabled), // Text color
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold, // Bold text
            fontFamily = customFontFamily
        )

        // The success heading gets eighty_dp above it and sixteen_dp below it, separating it from
        // the title and from the message.
        Text(
            text = stringResource(id =R.string.success),
            modifier = Modifier
                .fillMaxWidth()
                .padding( top = dimensionResource(id = R.dimen.eighty_dp),
                    bottom = dimensionResource(id = R.dimen.sixteen_dp)),
            color = colorResource(id = R.color.login_text_enabled), // Text color
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold, // Bold text
            fontFamily = customFontFamily
        )

        // Uses the login_text_disabled color and a 14sp size so the message reads as secondary to
        // the two bold 28sp headings.
        Text(
            text = stringResource(id =R.string.password_changed_successfully),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = dimensionResource(id = R.dimen.sixteen_dp)),
            color = colorResource(id = R.color.login_text_disabled), // Text color
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily
        )
        // align(Alignment.End) is available because this Row sits in the Column's scope, which
        // places the button at the right edge, with the end padding pulling it inward.
        Row( modifier = Modifier
            .align(Alignment.End)
            .padding(top = dimensionResource(id = R.dimen.sixteen_dp),
                end = dimensionResource(id = R.dimen.sixteen_dp))) {
            GradiantRoundButton(
                gradiant = Brush.horizontalGradient(
                    colors = listOf(colorResource(id = R.color.button_start_color), colorResource(
                        id = R.color.button_end_color
                    )),

                ),
                onClick = {
                    // Go back to the login screen
                    navController.popBackStack(NavScreens.LOGIN.route,false,false)

                }
            )
        }


    }
}
