/*
 * Builds one item of a profile editing screen: an avatar card with an edit badge, a name field,
 * lock and kids switches, a change-PIN link and the maturity settings heading. The caller's
 * holders decide what is shown. Factory functions such as ChooseAvatarClick,
 * UserNameChangeHandler, EditUserNameKeyboardAction, MaturityCheckedChange, LockToggleAction and
 * ChangePinClick receive those holders, along with the view models, navController, preferences and
 * connection status, and return the event lambdas. Taps therefore reach the view models and
 * navigation only through those lambdas. The name field appears only once profileDetails is
 * non-null, and colorStatus is recomputed from the name on each such composition.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel.MaturitySettingsModelClass
import com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel.ProfileDetailsModelClass
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UpdateProfileViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Renders one lazy-list item of the edit-profile screen. It keeps no state of its own: every value
 * it reads or writes is a holder passed in by the caller. The caller must keep those holders
 * remembered or hoisted so that edits survive recomposition.
 *
 * Called from inside an item block, since it is an extension on LazyItemScope. The opt-in covers
 * experimental Material 3 APIs such as TextFieldDefaults.textFieldColors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.EditProfileItemContent(
    isFocused: MutableState<Boolean>,
    isError: MutableState<Boolean>,
    textUserName: MutableState<String?>,
    colorStatus: MutableState<Boolean>,
    loading: MutableState<Boolean>,
    sharedViewModel: SharedViewModel,
    profileDetails: ProfileDetailsModelClass?,
    openAlertDialogChooseAvatar: MutableState<Boolean>,
    sharedPreferences: SharedPreferences,
    context: Context,
    status: State<ConnectionManager.Status>,
    updateProfileViewModel: UpdateProfileViewModel,
    checkedLock: MutableState<Boolean>,
    checkedKids: MutableState<Boolean>,
    lockProfileEnableDisable: MutableState<Boolean>,
    navController: NavController,
    getMaturitySettingsList: State<MaturitySettingsModelClass?>,
    position: MutableIntState,
    checkPinStatus: MutableState<Boolean>,
    changePin: MutableState<String>,
    openDialogForLockDisable: MutableState<Boolean>,
) {
        // Outer column with no modifier, so its size comes only from its content; children stack
        // from the top.
        Column(
            modifier = Modifier, verticalArrangement = Arrangement.Top
        ) {
            // Wrapper box placed at the top start; it holds the single full-size column that
            // carries every row of this item.
            Box(
                Modifier, contentAlignment = Alignment.TopStart
            ) {
                // Main column for the item; the avatar stack, name field, two switch rows,
                // optional change-PIN link and heading are placed in this order from top to
                // bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Stacks the loading indicator, the avatar card and the edit badge in one box
                    // centered horizontally in the column. Children of a Box are drawn in order,
                    // so the two cards paint over the indicator wherever they overlap. On the
                    // badge, clip comes before clickable, so its ripple and touch area follow the
                    // 16dp rounded corners. Its handler comes from ChooseAvatarClick with
                    // sharedViewModel and openAlertDialogChooseAvatar.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally), contentAlignment = Alignment.TopStart
                    ) {

                        // The indicator is shown only while the caller's loading holder is true;
                        // nothing else in this item reads loading.
                        if (loading.value) {
                            // Sized to its own content and centered in the avatar box, using the
                            // app's primary color.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .wrapContentWidth()
                                    .align(Alignment.Center),
                                color = colorResource(id = R.color.primary_color),
                            )
                        }
                        // 8dp corner shape for the avatar card, built again on each composition
                        // from the dimension resource.
                        val shapeEditProfileCard =
                            RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
                        // Avatar card, 120dp square, with its padding outside the size: 152dp wide
                        // and 180dp tall in all. The badge has 120dp start padding and a 30dp
                        // size, so it takes 166 by 90dp and fixes the box width at 166dp. The
                        // avatar is centered, so its card spans x 23 to 143dp and y 60 to 180dp.
                        // The badge keeps the top start position at x 120 to 150dp and y 60 to
                        // 90dp, so it overlaps the avatar's top right corner. The empty onClick
                        // makes the avatar itself do nothing on tap.
                        Card(
                            onClick = {},
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.sixteen_dp),
                                    top = dimensionResource(id = R.dimen.sixty_dp),
                                    end = dimensionResource(id = R.dimen.sixteen_dp)
                                )
                                .width(dimensionResource(id = R.dimen.hundred_twenty_dp))
                                .height(dimensionResource(id = R.dimen.hundred_twenty_dp))
                                .align(Alignment.Center),
                            shape = shapeEditProfileCard,
                            elevation = CardDefaults.cardElevation(
                                defaultElevation = dimensionResource(id = R.dimen.eight_dp)
                            ),
                            content = {
                                AvatarImageContent(sharedViewModel, profileDetails)
                            },
                        )

                        //For ShowingTwo TO Choose A AVATAR :)
                        //Card When Frame Will Clickable
                        Card(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen.hundred_twenty_dp),
                                    top = dimensionResource(id = R.dimen.sixty_dp),
                                    end = dimensionResource(id = R.dimen.sixteen_dp)
                                )
                                .width(dimensionResource(id = R.dimen.thirty_dp))
                                .height(dimensionResource(id = R.dimen.thirty_dp))
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.sixteen_dp)))
                                .clickable(onClick = ChooseAvatarClick(sharedViewModel,openAlertDialogChooseAvatar)),
                            shape = RoundedCornerShape(dimensionResource(R.dimen.forty_dp)),
                            elevation = CardDefaults.cardElevation(
                                defaultElevation = dimensionResource(id = R.dimen.eight_dp)
                            ),
                            content = {
                                Box(
                                    modifier = Modifier
                                        .width(dimensionResource(id = R.dimen.thirty_dp))
                                        .height(dimensionResource(id = R.dimen.thirty_dp))
                                        .background(colorResource(id = R.color.traling_icon_color)),

                                    ) {
                                    // Edit icon inside the 30dp badge. Six dp of padding leave
                                    // about 18dp of width, and its height is 15dp. Its background
                                    // matches the badge box, so only the tinted glyph stands out.
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_edit_profile_edit_icon),
                                        contentDescription = stringResource(R.string.show_profile_data),
                                        modifier = Modifier
                                            .padding(dimensionResource(id = R.dimen.six_dp))
                                            .fillMaxWidth()
                                            .height(dimensionResource(id = R.dimen.fifteen_dp))
                                            .background(colorResource(id = R.color.traling_icon_color))
                                            .align(Alignment.Center),
                                        tint = colorResource(id = R.color.text_color),
                                    )
                                }
                            }
                        )
                    }

                    // Without profile details the name field is left out of the layout entirely,
                    // and colorStatus keeps whatever value it last had.
                    if (profileDetails != null) {
                        // Taken together these checks are true exactly when the name is null or
                        // blank. For example null, "" and "   " all count as empty, while "Ann"
                        // does not.
                        if (textUserName.value
                                .isNullOrEmpty() || textUserName.value.isNullOrBlank() || textUserName.value.isNullOrEmpty()
                        ) {
                            // An empty or whitespace-only name sets colorStatus to false; other
                            // code reading this holder sees that state.
                            colorStatus.value = false
                        } else {
                            // Any name with at least one non-whitespace character sets colorStatus
                            // to true.
                            colorStatus.value = true
                        }


                        // Single-line, center-aligned name field. A null name is displayed as an
                        // empty string through orEmpty, and the error flag drives its error
                        // styling. The text is capitalized by words. The Done key runs the lambda
                        // from EditUserNameKeyboardAction, which receives the preferences,
                        // context, connection status, both view models, the lock and kids holders
                        // and the error holder. That lambda is rebuilt on every composition,
                        // whereas the focus and change handlers are remembered.
                        TextField(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .onFocusChanged(remember(isFocused) {
                                    // The focus handler is remembered against the isFocused
                                    // holder, so the same lambda instance is reused until a
                                    // different holder is passed in. The placeholder lambda from
                                    // EmptyNameHint also reads isFocused.
                                    FocusChangeHandler(isFocused)
                                })
                                .padding(
                                    start = dimensionResource(R.dimen.sixteen_dp),
                                    end = dimensionResource(R.dimen.sixteen_dp)
                                ),
                            value = textUserName.value.orEmpty(),
                            isError = isError.value,
                            onValueChange = remember(isError, textUserName, colorStatus) {
                                // The change handler is remembered against the three holders it
                                // writes: the error flag, the name and colorStatus.
                                UserNameChangeHandler(isError, textUserName, colorStatus)
                            },
                            placeholder = {
                                EmptyNameHint(isFocused)()
                            },
                            singleLine = true,

                            colors = TextFieldDefaults.textFieldColors(
                                containerColor = Color.Transparent,
                                cursorColor = colorResource(id = R.color.text_color),
                                focusedIndicatorColor = colorResource(id = R.color.text_color),
                            ),
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Words,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = EditUserNameKeyboardAction(sharedPreferences,context,textUserName,status,updateProfileViewModel,sharedViewModel,checkedLock,checkedKids,isError),
                                ),
                        )
                    }

                    // Lock profile row. The label takes weight 1f, so it fills the width left
                    // after the switch's natural size, and the row has 40dp end padding.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.sixteen_dp),
                                top = dimensionResource(R.dimen.twenty_six_dp),
                                end = dimensionResource(R.dimen.forty_dp)
                            )
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Label text from the lock_profile resource in the custom semi-bold font;
                        // its 10dp top padding lines it up with the switch.
                        Text(
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.ten_dp))
                                .weight(1f), color = colorResource(
                                id = R.color.text_color
                            ), fontSize = 16.sp,
                            text = stringResource(R.string.lock_profile),
                            fontFamily = customFontFamily,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The lock switch reflects checkedLock. It can be toggled only while
                        // lockProfileEnableDisable is true. Its change handler comes from
                        // MaturityCheckedChange, which receives both switch holders, the maturity
                        // settings, the position, checkPinStatus, sharedViewModel and
                        // navController.
                        Switch(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(end = dimensionResource(R.dimen.six_dp))
                                .wrapContentHeight(),
                            checked = checkedLock.value, onCheckedChange = MaturityCheckedChange(checkedLock,
                                checkedKids,getMaturitySettingsList,position,checkPinStatus,sharedViewModel,navController),

                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = colorResource(
                                    id = R.color.loader_color
                                ),
                            ),
                            enabled = lockProfileEnableDisable.value,
                        )
                    }

                    // The change-PIN link appears only when changePin holds some text.
                    if (changePin.value != "") {
                        // Change-PIN link aligned to the end of the column. Its height is fixed at
                        // 36dp before an inner 8dp top padding. Clip and clickable come after that
                        // padding, so the tappable, rounded area is 100dp by 28dp. A tap runs the
                        // navigation lambda from ChangePinClick.
                        Text(
                            modifier = Modifier
                                .padding(
                                    end = dimensionResource(R.dimen.six_dp),
                                    bottom = dimensionResource(R.dimen.sixteen_dp)
                                )
                                .height(dimensionResource(R.dimen.thirty_six_dp))
                                .width(dimensionResource(R.dimen.hundred_dp))
                                .padding(top = dimensionResource(R.dimen.eight_dp))
                                .align(Alignment.End)
                                .clip(RoundedCornerShape(dimensionResource(R.dimen.sixteen_dp)))
                                .clickable(
                                    onClick = ChangePinClick(navController))
                               ,
                            color = colorResource(
                                id = R.color.traling_icon_color
                            ), fontSize = 14.sp,
                            text = stringResource(R.string.change_pin),
                            fontFamily = customFontFamily,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )
                    }

                    // Kids profile row, with the same weighted-label layout as the lock row but no
                    // top padding.
                    Row(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.sixteen_dp),
                                end = dimensionResource(R.dimen.forty_dp)
                            )
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Label text from the kids_profile resource, in the same style as the lock
                        // label.
                        Text(
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.ten_dp))
                                .weight(1f), color = colorResource(
                                id = R.color.text_color
                            ), fontSize = 16.sp,
                            text = stringResource(R.string.kids_profile),
                            fontFamily = customFontFamily,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The kids switch reflects checkedKids and has no enabled condition, so it
                        // can always be toggled. Its handler comes from LockToggleAction, which
                        // receives openDialogForLockDisable, sharedViewModel, checkedLock, the
                        // maturity settings, the position and checkedKids. This lets a kids toggle
                        // also affect the lock state or open the lock-disable dialog.
                        Switch(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(end = dimensionResource(R.dimen.six_dp))
                                .wrapContentHeight(),
                            checked = checkedKids.value,
                            onCheckedChange = LockToggleAction(openDialogForLockDisable,sharedViewModel,checkedLock,getMaturitySettingsList,position,checkedKids),
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = colorResource(
                                    id = R.color.loader_color
                                ),
                            ),
                        )
                    }

                    // Maturity settings heading, full width with 16dp start and 10dp top padding.
                    // It is the last element of this item and has no click handler.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.sixteen_dp),
                                top = dimensionResource(R.dimen.ten_dp)
                            ),
                        color = colorResource(id = R.color.text_color),
                        fontSize = 16.sp,
                        text = stringResource(R.string.maturity_settings),
                        fontFamily = customFontFamily,
                        fontWeight = FontWeight.SemiBold
                    )


                }


            }


        }

    }
