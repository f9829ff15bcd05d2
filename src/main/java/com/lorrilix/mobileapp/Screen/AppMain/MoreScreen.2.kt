package com.lorrilix.mobileapp.Screen.AppMain

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Model.AllProfile.Result
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

// Draws one profile entry, or the add-profile entry, inside a card.
@Composable
fun profileItemMoreScreen(
    result: Result?,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    count: String,
) {
    val context: Context = LocalContext.current
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("USER", Context.MODE_PRIVATE)

    // Null result means this slot is the add-profile entry. Otherwise it draws that profile's card
    // and name.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (result != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    val cornerShape: RoundedCornerShape =
                        RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                    // The card is kept square by aspectRatio(1f), so its height follows the width
                    // it is given by the caller's layout.
                    Card(
                        onClick = {
                            if (sharedPreferences.getString(
                                    "profile_id",
                                    null
                                ) != result.id
                            ) {
                                // A locked profile only hands its id, image and name to the shared
                                // view model and opens the PIN screen. Preferences and
                                // AppConstant.PROFILE_ID stay untouched here. Each !! throws if
                                // that field is null.
                                if (result.profileLock == true) {
                                    Log.d("TAG", "profileItem:  with lock")
                                    sharedViewModel.profileId(result.id!!)
                                    sharedViewModel.avatarImage(result.profileImage!!)
                                    sharedViewModel.avatarProfileName(result.profileName!!)
                                    navController.navigate(NavScreens.ENTER_ACCESS_PIN.route)
                                } else {
                                    // An unlocked profile switches at once. The global id and the
                                    // three "USER" keys are set together, so later reads of
                                    // avatar_image, profile_id and profile_name agree.
                                    AppConstant.PROFILE_ID = result.id!!
                                    sharedViewModel.avatarImage(result.profileImage!!)
                                    // Save to SharedPreferences
                                    val sharedPreferences: SharedPreferences =
                                        context.getSharedPreferences(
                                            "USER",
                                            Context.MODE_PRIVATE
                                        )
                                    val editor: SharedPreferences.Editor = sharedPreferences.edit()
                                    editor.putString(
                                        "avatar_image",
                                        result.profileImage
                                    )
                                    editor.putString("profile_id", result.id)
                                    editor.putString(
                                        "profile_name",
                                        result.profileName
                                    )
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background. The navigation below can
                                    // therefore run before the file is written.
                                    editor.apply()
                                    navController.navigate("main") {
                                        // popUpTo(0) with inclusive clears the whole back stack,
                                        // so Back from "main" cannot return to this screen or the
                                        // old profile's screens.
                                        popUpTo(0) { inclusive = true }
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        shape = cornerShape
                    ) {
                        Box(contentAlignment = Alignment.TopStart) {
                            // This reads preferences during composition rather than observed
                            // state. A later write to profile_id shows here only when this item
                            // recomposes for another reason.
                            val profileImageModifier: Modifier =
                                if (sharedPreferences.getString("profile_id", null) == result.id) {
                                    Modifier
                                        .fillMaxSize()
                                        .border(
                                            dimensionResource(R.dimen.two_dp),
                                            color = colorResource(id = R.color.indicator_selected_color),
                                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                                        )
                                } else {
                                    Modifier.fillMaxSize()
                                }
                            SubcomposeAsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(result.profileImage.toString())
                                    .crossfade(true)
                                    .build(),
                                contentDescription = "enlarged-square",
                                modifier = profileImageModifier,
                                loading = {
                                    SubcomposeAsyncImageContent(
                                        modifier = Modifier.fillMaxSize(),
                                    )
                                },
                                error = {
                                    Log.d("TAG", "profileItem:  ${it.result}")

                                    Image(
                                        painter = painterResource(id = R.drawable.splash_img),
                                        contentDescription = "enlarged-square",
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                },

                                contentScale = ContentScale.Crop
                            )

                            // The lock badge takes priority over the kids tag. A profile that is
                            // both locked and a child shows only the lock.
                            if (result.profileLock == true) {
                                Icon(
                                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_lock),
                                    contentDescription = "Lock Profile",
                                    modifier = Modifier
                                        .align(Alignment.BottomStart)
                                        .padding(dimensionResource(id = R.dimen.eight_dp))
                                        .width(dimensionResource(id = R.dimen.sixteen_dp))
                                        .height(dimensionResource(id = R.dimen.sixteen_dp)),
                                    tint = Color.White
                                )
                            } else if (result.is_child == true) {
                                val tags = stringResource(id = R.string.kids)
                                // The first padding keeps the white tag six_dp away from the card
                                // edge. The padding after background is the space inside the tag.
                                Text(
                                    text = tags,
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .padding(dimensionResource(id = R.dimen.six_dp))
                                        .background(
                                            Color.White,
                                            shape = RoundedCornerShape(
                                                dimensionResource(id = R.dimen.four_dp)
                                            )
                                        )
                                        .padding(
                                            start = dimensionResource(id = R.dimen.four_dp),
                                            top = dimensionResource(id = R.dimen.two_dp),
                                            end = dimensionResource(id = R.dimen.four_dp),
                                            bottom = dimensionResource(id = R.dimen.two_dp)
                                        )
                                        .align(Alignment.BottomStart),
                                    color = colorResource(id = R.color.black),
                                    fontSize = 8.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = customFontFamily
                                )
                            } else {
                            }
                        }
                    }

                }
                // profileName!! throws if the name is null. With softWrap false the name stays on
                // one line and is cut with an ellipsis, so maxLines = 2 never takes effect.
                Text(
                    text = result.profileName!!,
                    color = colorResource(id = R.color.text_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = customFontFamily,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(dimensionResource(id = R.dimen.two_dp))
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
            }
        } else {

            // The add tile is hidden only when count is exactly the string "5". Any other text,
            // such as "6" or "05", still shows it. When result is null and count is "5", this item
            // draws nothing.
            if (count != "5") {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    val cornerShape: RoundedCornerShape =
                        RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))


                    Card(
                        onClick = {
                            sharedViewModel.avatarImage("")
                            navController.navigate(NavScreens.ADD_PROFILE_SCREEN.route)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f),
                        shape = cornerShape,
                    ) {
                        Box(contentAlignment = Alignment.TopStart) {
                            // The add tile loads a bundled drawable through the same image loader.
                            // It has no error branch, unlike the profile image.
                            SubcomposeAsyncImage(
                                model = ImageRequest.Builder(context)
                                    .data(R.drawable.add_profile)
                                    .crossfade(true)
                                    .build(),
                                contentDescription = "enlarged-square",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .aspectRatio(1f),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }


                }
                Text(
                    text = stringResource(id = R.string.add_profle),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = customFontFamily,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(dimensionResource(id = R.dimen.two_dp))
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )
            }
        }
    }
}
