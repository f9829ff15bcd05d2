/*
 * Draws a single-screen notification view in Jetpack Compose: a top bar with a back button, and
 * below it one fixed notification row made of a dot icon, a cropped image card and three lines of
 * text. The only outside data is the image source read from the shared view model and loaded
 * through Coil; every text comes from fixed string resources, so the row does not change with any
 * notification data. Back navigation pops the caller's back stack on the given NavController.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.pm.ActivityInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Material 3's CenterAlignedTopAppBar and the onClick overload of Card are experimental APIs, so
 * this opt-in is needed for the file to compile without experimental-API errors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationList(
    navController: NavController,
    sharedViewModel: SharedViewModel,
) {
    // Passes the platform portrait constant to LockScreenOrientation before any layout is emitted,
    // so the request is made on every composition of this screen.
    LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    // Hands the literal "Notification List" to TrackedScreen; any screen-name-based reporting
    // relies on this exact string, so changing it changes what is recorded.
    TrackedScreen(screenName = "Notification List")
    // Local UI state, kept across recompositions by remember and starting at false; the overlay
    // spinner below is drawn only while it is true.
    var loading by remember { mutableStateOf(false) }
    // The content lambda ignores the inner padding the Scaffold supplies, so the centred column is
    // laid out over the full screen and is not offset below the top bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = "Notification",
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // White tint matches the white title text so both stay readable on the app
                        // bar's container colour.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back",
                            tint = androidx.compose.ui.graphics.Color.White
                        )
                    }
                }
            )
        }
    ) {
        // fillMaxSize followed by wrapContentHeight and wrapContentWidth lets the column measure
        // at its own size and then centres it within the full area, rather than stretching it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentHeight()
                .wrapContentWidth(),
        ) {
            // Box stacks its children, so the spinner and the row share one position; the row is
            // emitted second and is therefore drawn on top of the spinner.
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)){
                if (loading) {
                    // Centred inside the Box, which is centred horizontally in the column, so it
                    // sits behind the middle of the notification row.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .align(Alignment.Center),
                        color = colorResource(R.color.primary_color)
                    )
                }
                // Fixed height from a dimension resource, the same one used for the card's height,
                // so the card fills the row vertically while the text column is centred inside it.
                Row(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.ten_dp))
                        .padding(end = dimensionResource(R.dimen.ten_dp))
                        .padding(top = dimensionResource(R.dimen.twenty_dp))
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.eighty_dp)),
                ) {
                    // Decorative leading marker, vertically centred and kept square by giving
                    // width and height the same resource.
                    Image(
                        painter = painterResource(id = R.drawable.notification),
                        contentDescription = "Dot Icon",
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.eight_dp))
                            .width(dimensionResource(R.dimen.sixteen_dp))
                            .height(dimensionResource(R.dimen.sixteen_dp))
                            .align(Alignment.CenterVertically)
                    )
                    // The card's size uses the same width and height resources as the image inside
                    // it, so the cropped image covers the rounded card exactly.
                    Card(
                        onClick = { },
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.ten_dp),
                                end = dimensionResource(R.dimen.ten_dp)
                            )
                            .width(dimensionResource(R.dimen.hundred_twenty_dp))
                            .height(dimensionResource(R.dimen.eighty_dp)),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = dimensionResource(R.dimen.eight_dp)
                        )
                    ) {
                        // The Compose context is read here because ImageRequest.Builder needs a
                        // Context to build the Coil request.
                        val context = LocalContext.current
                        // Coil fetches whatever sharedViewModel.avatarImage holds; while the
                        // request runs the loading slot shows a spinner, on failure the error slot
                        // shows a refresh icon, and on success the image fades in with crossfade
                        // and is cropped to the fixed size.
                        SubcomposeAsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(sharedViewModel.avatarImage)
                                .crossfade(true)
                                .build(),
                            contentDescription = "enlarged-square",
                            modifier = Modifier
                                .width(dimensionResource(R.dimen.hundred_twenty_dp))
                                .height(dimensionResource(R.dimen.eighty_dp)),
                            loading = {
                                CircularProgressIndicator()
                            },
                            contentScale = ContentScale.Crop,
                            error = { // show this when an error occurs
                                Icon(
                                    imageVector = Icons.Default.Refresh,
                                    contentDescription = null
                                )
                            }
                        )
                    }
                    // Holds the three text lines beside the card; end padding keeps the truncated
                    // title off the row's right edge.
                    Column(
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.ten_dp))
                            .padding(bottom = dimensionResource(R.dimen.ten_dp))
                            .padding(end = dimensionResource(R.dimen.ten_dp))
                            .align(Alignment.CenterVertically)
                    ) {
                        // Small label line above the title, read from a fixed string resource, so
                        // it is identical every time the screen is shown.
                        Text(
                            text = stringResource(R.string.new_arrival),
                            modifier = Modifier,
                            color = colorResource(R.color.text_color),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily
                        )
                        // maxLines = 1 keeps the title on one line, so a long resource string
                        // cannot push the row past its fixed height.
                        Text(
                            text = stringResource(R.string.notification_title),
                            modifier = Modifier,
                            color = colorResource(R.color.text_color),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            maxLines = 1
                        )
                        // The age line also comes from a fixed resource and is not computed from
                        // any timestamp, so it always shows the same text.
                        Text(
                            text = stringResource(R.string.some_days_ago),
                            modifier = Modifier,
                            color = colorResource(R.color.text_color),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = customFontFamily
                        )
                    }
                }
            }
        }
    }
}
