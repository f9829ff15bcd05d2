package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Model.AllProfile.Avatar.Result
import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel.ProfileDetailsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel.UpdateProfileModelClass
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

// Avatar chooser for the profile editor screen, plus small helpers that read
// and write screen state.
@Composable
fun ChooseAvatar(
    avatar: Result?,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    loading: Boolean,
    dialog_status: (Boolean) -> Unit
) {
    // fillMaxWidth comes first and fixes the width, so the later 120dp width has no effect and
    // only the 120dp height applies.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .width(width = dimensionResource(id = R.dimen.hundred_twenty_dp))
            .height(height = dimensionResource(id = R.dimen.hundred_twenty_dp)),
        contentAlignment = Alignment.Center
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .width(width = dimensionResource(id = R.dimen.seventy_five_dp))
                    .height(height = dimensionResource(id = R.dimen.seventy_five_dp))
                    .padding(top = dimensionResource(id = R.dimen.twenty_dp))
                    .align(Alignment.Center),
                color = MaterialTheme.colorScheme.secondary,
            )
        }
        // The image URL goes to the shared view model before the dialog is closed, so the
        // selection is stored by the time the dialog goes away.
        Card(
            onClick = {
                val imageUrl: String? = avatar!!.avatarImage
                sharedViewModel.avatarImage(imageUrl!!)
                dialog_status(false)
            },
            modifier = Modifier.width(width = dimensionResource(id = R.dimen.hundred_twenty_dp))
                .height(height = dimensionResource(id = R.dimen.hundred_twenty_dp))
                .align(Alignment.Center),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(id = R.dimen.eight_dp)
            ),
        ) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // ImageRequest.Builder needs a Context, which is only available from composition.
                val context = LocalContext.current
                // A null avatar or avatarImage throws here while composing, before any click, so
                // callers must pass an avatar with an image URL.
                val imageRequest = ImageRequest.Builder(context)
                    .data(avatar!!.avatarImage)
                    .crossfade(true)
                    .build()

                // The empty loading and error slots leave the card blank while the image loads or
                // if it fails. Crop fills the bounds and cuts off the overflow instead of
                // letterboxing.
                SubcomposeAsyncImage(
                    contentDescription = "enlarged-square",
                    model = imageRequest,
                    loading = { },
                    error = { },
                    modifier = Modifier
                        .width(width = dimensionResource(id = R.dimen.hundred_forty_dp))
                        .height(height = dimensionResource(id = R.dimen.hundred_forty_dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Reading value from a composing caller subscribes it, so it recomposes when the state changes.
 */
private fun readUpdateProfile(updateProfileModelClass: State<UpdateProfileModelClass>) = updateProfileModelClass.value

private fun readUpdateProfile3(updateProfileModelClass: State<UpdateProfileModelClass>) = updateProfileModelClass.value

/**
 * Writing value schedules recomposition of everything that read this state.
 */
private fun updateStringState39(profileStringState: MutableState<String>, value: String) {
    profileStringState.value = value
}

private fun updateStringState64(profileFirstNameState: MutableState<String>, value: String) {
    profileFirstNameState.value = value
}

fun readProfileDetails(profileDetails: State<ProfileDetailsModelClass>) = profileDetails.value

fun readMaturitySettings(maturitySettingsModelClass: State<MaturitySettingsModelClass>) =
    maturitySettingsModelClass.value

fun readConnectionStatus(connectionStatus: State<ConnectionManager.Status>) = connectionStatus.value

fun updateStringState36(profileNameState: MutableState<String>, value: String) {
    profileNameState.value = value
}

fun updateStringState42(profileEmailState: MutableState<String>, value: String) {
    profileEmailState.value = value
}

/**
 * intValue stores a primitive Int, so the value is not boxed.
 */
fun updateIntState68(maturityState: MutableIntState, value: Int) {
    maturityState.intValue = value
}
