/*
 * Shows a full-screen server timeout page that is locked to portrait. It stacks a bold heading, a
 * Lottie animation sized from the screen height, a centred message and a full-width button inside
 * a centred column over the app background colour. The message is an annotated string whose tagged
 * "contact us" part is looked up by tag in the tap handler. The button pops the navigation back
 * stack. Network status is collected from NetworkConnectionManager as Compose state.
 */
package com.lorrilix.mobileapp.Component

import android.content.res.Configuration
import android.util.Log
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
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun ServerError(navController: NavController) {
    // Holds the portrait orientation while this screen is in composition, so the layout only has
    // to handle a tall screen.
    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)
    // The composition result's value stays null until the raw animation has loaded, so ShowGif may
    // first get null and then recompose with the loaded composition.
    val gif =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.server_error))
    val context = LocalContext.current
    var gifState = remember { mutableStateOf(false) }
    // The animation height is 40% of the screen height in dp. For example, an 800dp tall screen
    // gives 320dp.
    val iconSize = LocalConfiguration.current.screenHeightDp.dp * 0.4f
    // Until the observer emits its first status, the state reads
    // ConnectionManager.Status.avaiable. Each later emission recomposes this screen.
    val connection by NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.avaiable)
    // Rebuilt on each recomposition. It joins server_error_pt1, the literal "contact us" and
    // server_error_pt2 in that order, each in text_color.
    val annotatedText = buildAnnotatedString {
        withStyle(style = SpanStyle(color = colorResource(R.color.text_color))) {
            append(stringResource(R.string.server_error_pt1))
        }
        // The tag keeps its leading and trailing spaces. The onClick lookup must use exactly the
        // same string, or no annotation is found and nothing is logged.
        pushStringAnnotation(" contact us ", "")
        withStyle(style = SpanStyle(color = colorResource(R.color.text_color))) {
            append("contact us")
        }
        withStyle(style = SpanStyle(color = colorResource(R.color.text_color))) {
            append(stringResource(R.string.server_error_pt2))
        }
    }
    // The Box fills the screen and paints bg_color. The column inside is centred by its own align
    // modifier, so contentAlignment has no effect on it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.bg_color)), contentAlignment = Alignment.TopStart
    ) {
        // The sixteen_dp padding is applied first and the status-bar inset is added inside it.
        // This keeps the heading below the status bar.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(dimensionResource(R.dimen.sixteen_dp))
                .statusBarsPadding()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is centred on its own, even though the column aligns children to the
            // start.
            Text(
                text = stringResource(R.string.uh_oh_server_timeout),
                color = colorResource(R.color.text_color),
                fontSize = 14.sp,
                fontFamily = customFontFamily,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // The animation fills the column width and is held to the height from iconSize.
            ShowGif(
                gif.value,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .height(iconSize),
                true)
            // Resolves the message text size from a dimension resource. The line height below
            // comes from sixteen_sp the same way.
            val err_size = fontDimensionResource(R.dimen.fourteen_sp)
            // The span colors inside annotatedText take precedence over this color for the text
            // they cover. Logs the annotation attached to the tapped "contact us" span.
            ClickableText(
                text = annotatedText,
                modifier = Modifier.wrapContentWidth(),
                style = TextStyle(
                    color = colorResource(R.color.text_color),
                    fontSize = err_size,
                    fontFamily = customFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
                ),
                onClick = { offset ->
                    annotatedText.getStringAnnotations(" contact us ", offset, offset)
                        .firstOrNull()?.let { Log.d("contact us", it.item) }
                }
            )

            // Pressing the button pops the current entry off the back stack and returns to the
            // previous destination.
            Button(
                onClick = {
                    navController.popBackStack()
                },
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.sixteen_dp))
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.skip_button)
                ),
                border = BorderStroke(1.dp, colorResource(R.color.button_border))
            ) {
                // The label uses the same colour, font and weight as the heading.
                Text(
                    text = stringResource(id = R.string.home),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.text_color),
                    fontFamily = customFontFamily,
                    fontWeight = FontWeight.Bold)
            }
        }
    }
}
