/*
 * Draws a full-screen "page not found" view: a headline, a looping-capable Lottie animation, an
 * explanation, an error-code line and a button that leaves the screen. The screen reports itself
 * under a fixed label and asks for portrait orientation before any layout is built. The
 * animation's height is derived from the current configuration, so it is recomputed whenever the
 * configuration changes. All colours, spacings and font sizes come from resources, and the button
 * is the only interactive element, acting through the NavController passed in.
 */
package com.lorrilix.mobileapp.Component

import android.content.pm.ActivityInfo
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun AssetNotFound(navController: NavController) {
    // Called at the top of the body with a constant label, so every composition of this screen
    // passes the same name.
    TrackedScreen("Asset Not Found")
    // Passes the ActivityInfo portrait constant; the animation height below is sized from screen
    // height with a portrait screen in mind.
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)


    // Lottie loads the raw resource asynchronously and the delegated value is null until loading
    // finishes, so ShowGif may first receive a null composition.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.asset_not_found
        )
    )


    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp // dp से प्राप्त डायनेमिक हाइट
    // Reserves 40% of the screen height for the animation; for example, a screenHeightDp of 800
    // gives an animation 320.dp tall.
    val imageHeightDp = screenHeight * 0.4f

    val connectionManager =
        NetworkConnectionManager(context = context).observer()
    val connectionState by connectionManager.collectAsState(initial = ConnectionManager.Status.avaiable)


    // The Box paints the background over the whole screen, while the Column inside overrides the
    // TopStart default by aligning itself to the centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.bg_color)),
        contentAlignment = Alignment.TopStart
    ) {
        // wrapContentSize keeps the column only as large as its children so that align(Center) can
        // centre the block. The 16dp padding is applied before the status-bar inset, so both add
        // up above the content.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(dimensionResource(R.dimen.sixteen_dp))
                .statusBarsPadding()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // Centred explicitly in the column, with 24dp of side padding keeping the wrapped
            // headline away from the edges.
            Text(
                textAlign = TextAlign.Center,
                text = "Uh-oh! We can’t seem to find the page you’re looking for!",
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.twenty_four_dp))
                    .align(Alignment.CenterHorizontally),
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.eighteen_sp),
                fontWeight = FontWeight.Bold,
                fontFamily = customFontFamily,
                lineHeight = fontDimensionResource(R.dimen.twenty_sp)
            )

            // The padding is applied before fillMaxWidth, so the animation spans the column width
            // minus 48dp, and its height is fixed at imageHeightDp.
            ShowGif(
                composition, modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.twenty_four_dp))
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(imageHeightDp),
                true
            )

            // This text has no align modifier, so it takes the column's Start alignment.
            // TextAlign.Center in its style only centres lines within the text's own width.
            Text(
                text = "This page isn't available. Seems like the link you followed in broken or the page has been removed.",
                modifier = Modifier
                    .wrapContentWidth(),
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
                lineHeight = fontDimensionResource(R.dimen.sixteen_sp),
                style = TextStyle(textAlign = TextAlign.Center)
            )

            // 40dp above separates the error code from the explanation, and 16dp below adds to the
            // button's own 16dp top padding.
            Text(
                textAlign = TextAlign.Center,
                text = "Error Code: 404",
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.forty_dp),
                        bottom = dimensionResource(R.dimen.sixteen_dp)
                    )
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                color = colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.eighteen_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
                lineHeight = fontDimensionResource(R.dimen.twenty_sp),
                style = TextStyle(textAlign = TextAlign.Center)
            )

            // The click only pops the top entry off the back stack, returning to whatever
            // destination came before; it does not navigate to a named route.
            Button(
                onClick = {
                    navController.popBackStack()
                },
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.sixteen_dp)
                    )
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.skip_button)
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = colorResource(id = R.color.button_border)
                ),
                content = {
                    Text(
                        "Go Back Home".uppercase(),
                        color = colorResource(id = R.color.text_color),
                        fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.twenty_sp),
                        style = TextStyle(textAlign = TextAlign.Center),
                        modifier = Modifier
                            .padding(
                                horizontal = 4.dp,
                                vertical = dimensionResource(R.dimen.ten_dp)
                            )
                            .fillMaxWidth()
                    )
                }
            )

        }

    }
}
