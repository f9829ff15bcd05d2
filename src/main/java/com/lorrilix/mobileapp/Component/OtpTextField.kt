/*
 * Draws a code entry as a row of boxes over a BasicTextField whose own text is never drawn,
 * because the decoration box never calls the inner field it is given. The text is hoisted.
 * Keystrokes and SMS codes leave only through onOtpTextChange, and the boxes change only once the
 * caller passes the new otpText back in.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

/**
 * One box per digit (otpCount: 6 for an OTP, 4 for a PIN). Every edit reports the text and whether
 * all boxes are filled through onOtpTextChange; the keyboard's Done action calls onDone. With
 * isError = true the boxes turn to the error colour while sharedViewModel.checkOtpValue is false
 * (a failed verification). A code read from an SMS (otpRecievedFromSms) is put into the field when
 * it arrives; only its digits are used.
 */
@Composable
fun OtpTextField(
    modifier: Modifier = Modifier,
    otpText: String,
    otpCount: Int = 6,
    onOtpTextChange: (String, Boolean) -> Unit,
    sharedViewModel: SharedViewModel,
    onDone: () -> Unit,
    isError: Boolean,
    otpRecievedFromSms: String
) {
    // Reruns only when the SMS string itself changes, so recomposing with the same message does
    // not overwrite what the user has typed since.
    LaunchedEffect(otpRecievedFromSms) {
        // For example, "12-34-56" with otpCount 4 gives "1234", and "Code 123456" with otpCount 6
        // gives "123456".
        val smsOtp = otpRecievedFromSms.filter { it.isDigit() }.take(otpCount)
        // The initial empty string, or a message with no digits, leaves the field untouched.
        if (smsOtp.isNotEmpty()) {
            // Too few digits are still passed on, flagged as incomplete.
            onOtpTextChange(smsOtp, smsOtp.length == otpCount)
        }
    }
    // A true checkOtpValue hides the error colour even while isError is set.
    val showError = isError && !sharedViewModel.checkOtpValue
    // Rebuilt from otpText on every composition with the cursor at the end, so edits always happen
    // at the tail of the code.
    BasicTextField(
        modifier = modifier,
        value = TextFieldValue(otpText, selection = TextRange(otpText.length)),
        onValueChange = {
            if (it.text.length <= otpCount) {
                // Input longer than otpCount is dropped whole, not trimmed: pasting 7 digits into
                // 6 boxes reports nothing.
                onOtpTextChange(it.text, it.text.length == otpCount)
            }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        decorationBox = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Boxes are painted from otpText, not from the field's internal state; any index
                // past the text length shows an empty string.
                repeat(otpCount) { index ->
                    val char = if (index < otpText.length) otpText[index].toString() else ""
                    // The box of the next digit to type is highlighted.
                    val borderColor = when {
                        // The error colour wins over the next-digit highlight.
                        showError -> colorResource(R.color.error_message)
                        // Once every box is filled, no index equals otpText.length, so no box is
                        // highlighted.
                        index == otpText.length -> colorResource(R.color.traling_icon_color)
                        else -> colorResource(R.color.login_text_disabled)
                    }
                    // All boxes share one size, so the row is otpCount box widths plus otpCount −
                    // 1 gaps wide.
                    Box(
                        modifier = Modifier
                            .width(dimensionResource(R.dimen.forty_dp))
                            .height(dimensionResource(R.dimen.fifty_dp))
                            .border(
                                dimensionResource(R.dimen.one_dp),
                                borderColor,
                                RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Digits are drawn as plain text, although the keyboard type is
                        // NumberPassword.
                        Text(
                            text = char,
                            color = colorResource(R.color.text_color),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = customFontFamily,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    )
}
