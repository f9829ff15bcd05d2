/*
 * Draws the card payment option as a gradient box with a border, a header row with the mode name
 * and a card icon, and, when expanded, two option rows built by cardRow. The expanded flag and
 * customerId are state holders owned by the caller. Reading cardExpanded.value during composition
 * makes this function recompose whenever the flag flips. Each row's click lambda comes from
 * AddNetBankingAndOpenCardBilling or OpenCardBilling and is kept across recompositions by
 * remember.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The card payment mode: its title, and while cardExpanded is true (the card's click,
 * ToggleCardExpanded, flips it) a credit card and a debit card row, each opening the card form.
 */
@Composable
fun cardContent(
    cardExpanded: MutableState<Boolean>,
    modes: PaymentModes,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    customerId: MutableState<String?>
) {
    // Background and border come before padding, so the gradient and the 2dp border cover the
    // whole box while the 16dp inset applies only to its contents.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(R.color.billing_box_top_color),
                        colorResource(R.color.billing_box_bottom_color)
                    )
                )
            )
            .border(
                width = dimensionResource(R.dimen.two_dp),
                color = colorResource(R.color.billing_box_border_color),
                shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
            )
            .padding(dimensionResource(R.dimen.sixteen_dp))
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null modeName shows as empty text, so the header row still lays out with the
                // icon at its right end.
                Text(
                    text = modes.modeName ?: "", color = Color.White,
                    fontSize = fontDimensionResource(R.dimen.sixteen_sp),
                    fontWeight = FontWeight.Bold, fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
                )
                // Color.Unspecified leaves the drawable in its own colours instead of tinting it;
                // with no content description it is treated as decorative.
                Icon(
                    painter = painterResource(R.drawable.ic_visa_card),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
            if (cardExpanded.value) {
                // A credit card is marked on the shared view model as such, a debit card not; the
                // card form reads that flag for its heading.
                cardRow("Credit Card", remember(customerId) {
                    // The key is the customerId holder itself, not its value. The lambda is built
                    // on first composition and rebuilt only when the caller passes a different
                    // holder; a changed customerId.value alone does not rebuild it.
                    AddNetBankingAndOpenCardBilling(sharedViewModel, navController, customerId)
                })
                // Divider: the 12dp top padding is applied before height and background, so the
                // spacer is 13dp tall with only its bottom 1dp painted in spacer_color.
                Spacer(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.twelve_dp))
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.one_dp))
                        .background(colorResource(R.color.spacer_color))
                )
                cardRow("Debit Card", remember(customerId) {
                    OpenCardBilling(sharedViewModel, navController, customerId)
                })
            }
        }
    }
}

/**
 * One tappable option row, shared by both card types so they look alike, with the label on the
 * left and the arrow on the right.
 */
@Composable
private fun cardRow(text: String, onClick: () -> Unit) {
    // clickable follows the top padding, so the 12dp gap above the row is not part of the touch
    // target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.twelve_dp))
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the same size, weight, font and line height as the mode title, so the options match
        // the header.
        Text(
            text = text, color = Color.White,
            fontSize = fontDimensionResource(R.dimen.sixteen_sp),
            fontWeight = FontWeight.Bold, fontFamily = customFontFamily,
            lineHeight = fontDimensionResource(R.dimen.eighteen_sp)
        )
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowRight,
            contentDescription = null,
            tint = Color.White
        )
    }
}
