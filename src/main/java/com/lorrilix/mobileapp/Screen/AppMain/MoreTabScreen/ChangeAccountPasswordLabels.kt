package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/*
 * The title and the three field labels of ChangeAccountPasswordScreen. The labels take their
 * colour from the text field colours of the field they label.
 */

@Composable
fun ChangePasswordTitle() {
    Text(
        text = "Change Password",
        color = colorResource(id = R.color.text_color),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily
    )
}

@Composable
fun OldPasswordLabel() {
    Text(text = "Old Password", fontFamily = customFontFamily)
}

@Composable
fun NewPasswordLabel() {
    Text(text = stringResource(id = R.string.enter_a_new_password), fontFamily = customFontFamily)
}

@Composable
fun ConfirmPasswordLabel() {
    Text(text = stringResource(id = R.string.renter_new_password), fontFamily = customFontFamily)
}
