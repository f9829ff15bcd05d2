package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lorrilix.mobileapp.Component.GradientButton
import com.lorrilix.p8.R

// Logout confirmation dialog: a close icon that dismisses it and a button that confirms.
@Composable
fun CustomAlertDialog(onDismissRequest: () -> Unit, onConfirm: () -> Unit) {
    // Tapping outside the dialog or pressing back calls onDismissRequest. The dialog does not
    // close on its own; the caller decides whether to hide it.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    colorResource(R.color.divider_color),
                    RoundedCornerShape(dimensionResource(R.dimen.sixteen_dp))
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The padding comes before clickable, so only the icon itself takes taps and its
            // margin does not. Tapping it goes through the same onDismissRequest as a tap outside
            // or a back press, so every way of cancelling behaves the same.
            Icon(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        top = dimensionResource(R.dimen.sixteen_dp),
                        end = dimensionResource(R.dimen.sixteen_dp)
                    )
                    .wrapContentSize()
                    .clickable { onDismissRequest() },
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = colorResource(R.color.white)
            )
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(dimensionResource(R.dimen.sixteen_dp))
                    .fillMaxWidth(),
                text = stringResource(R.string.logout_text),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )


            GradientButton(
                listOf(
                    colorResource(id = R.color.button_start_color),
                    colorResource(id = R.color.button_end_color)
                ),
                dimensionResource(id = R.dimen.eight_dp),
                stringResource(id = R.string.logout),
                RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.sixteen_dp))
            ) {
                // Confirming never dismisses the dialog itself. The caller has to stop showing it,
                // usually in onConfirm, or it stays on screen after logout starts.
                onConfirm()
            }

        }
    }

}
