/*
 * Shows a grid of avatar images from a Hilt-provided view model and lets the user pick one to hand
 * to a shared view model before returning to the previous screen. ChooseAvatarScreen collects the
 * avatar response as state and fills the grid only when that response exists, has code 200 and
 * holds a non-empty result list. Each entry becomes one chooseAvatar cell, which loads its image
 * with Coil and shows a name card while loading or after an error. A tap stores the avatar's image
 * in SharedViewModel and pops the back stack, so the previous screen can read the choice from the
 * shared state.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Result
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Network.NetworkConnectionManager
import com.lorrilix.mobileapp.Utils.LockScreenOrientation
import com.lorrilix.mobileapp.Utils.TrackedScreen
import com.lorrilix.mobileapp.ViewModel.GetAvatarViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun ChooseAvatarScreen(navController: NavController, sharedViewModel: SharedViewModel) {
    LockScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    TrackedScreen(screenName = "Choose Avatar")
    val context = LocalContext.current
    context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    val networkConnection by NetworkConnectionManager(context).observer()
        .collectAsState(initial = ConnectionManager.Status.unavailable)
    val getAvatarViewModel: GetAvatarViewModel = hiltViewModel()
    val getAllAvatar by getAvatarViewModel.getAvatar.collectAsState()
    var centerButtonLoadingState by remember { mutableStateOf(false) }

    // The adaptive grid fits as many columns as allow at least 140dp each, counting the 24dp
    // spacing. On a 360dp screen, 328dp remain after padding, and (328 + 24) / (140 + 24) rounds
    // down to 2 columns.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = chooseAvatarTitle,
                navigationIcon = {
                    IconButton(
                        onClick = {
                            navController.popBackStack()
                        },
                        content = chooseAvatarBackIcon
                    )
                }
            )
        },
        content = {
            LazyVerticalGrid(
                columns = GridCells.Adaptive(dimensionResource(R.dimen.hundred_forty_dp)),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = dimensionResource(R.dimen.hundred_dp)),
                contentPadding = PaddingValues(dimensionResource(R.dimen.sixteen_dp)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.twenty_four_dp)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.twenty_four_dp))
            ) {
                // Copied into a local val because Kotlin cannot smart-cast a delegated `by`
                // property, and the null check below needs the cast.
                val avatarData = getAllAvatar
                // While the response is still null, or for any code other than 200, the grid stays
                // empty and no error is shown.
                if (avatarData != null && avatarData.responseCode == 200) {
                    if (!avatarData.result.isNullOrEmpty()) {
                        // The isNullOrEmpty check above has ruled out null, so the `!!` cannot
                        // throw here.
                        val dataItem = avatarData.result!!
                        items(dataItem) {
                            // `loading` is passed as false, so the progress indicator in
                            // chooseAvatar is never drawn from this screen.
                            chooseAvatar(it, sharedViewModel, navController, false)
                        }
                    }
                }
            }
        }
    )
}

/**
 * Draws one 140dp square avatar card inside a box that spans the grid cell's width. The avatar
 * must be non-null to render. Tapping it also requires a non-null avatarImage; otherwise the `!!`
 * operators throw.
 */
@Composable
fun chooseAvatar(
    avatar: Result?, sharedViewModel: SharedViewModel, navController: NavController, loading: Boolean
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
    val width = Modifier.width(dimensionResource(R.dimen.hundred_forty_dp))
    val height = Modifier.height(dimensionResource(R.dimen.hundred_forty_dp))
    val fillSize = Modifier.fillMaxWidth()

    Box(modifier = fillSize.then(width).then(height), contentAlignment = Alignment.Center) {
        // The indicator comes before the Card in the Box, so the Card is drawn on top of it.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.seventy_five_dp))
                    .height(dimensionResource(R.dimen.seventy_five_dp))
                    .padding(top = dimensionResource(R.dimen.twenty_dp))
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.secondary,
            )
        }


        // The image is stored in SharedViewModel before the back stack is popped, so the previous
        // screen sees the new value once it is shown again.
        Card(
            modifier = width.then(height).align(Alignment.Center),
            onClick = {
                sharedViewModel.avatarImage(avatar!!.avatarImage!!)
                navController.popBackStack()
            },
            shape = shape,
            elevation = CardDefaults.cardElevation(dimensionResource(R.dimen.eight_dp))
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The `avatar!!` here smart-casts avatar to non-null for the rest of the scope,
                // which lets the loading and error lambdas read avatarName without further checks.
                // Crossfade blends from the name card into the loaded image.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(avatar!!.avatarImage)
                        .crossfade(true).build(),
                    contentDescription = "enlarged-square",
                    modifier = width.then(height),
                    loading = {
                        DefaultCardWithName(avatar.avatarName)
                    },
                    error = {
                        DefaultCardWithName(avatar.avatarName)
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Held as a composable lambda so it can be passed directly into the top app bar's title slot.
 */
internal val chooseAvatarTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.choose_your_avatar), color = colorResource(R.color.text_color), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
}

/**
 * Filled in as the IconButton's content, so the whole icon area receives the back-navigation
 * click.
 */
internal val chooseAvatarBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}
