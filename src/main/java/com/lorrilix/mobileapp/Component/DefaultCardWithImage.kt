/*
 * Shows the placeholder drawable at its own size inside a resource-defined margin. It takes no
 * arguments, so every call renders the same image, with a fixed content description for
 * accessibility services.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import com.lorrilix.p8.R

@Composable
fun DefaultCardWithImage() {
    Image(
        painter = painterResource(R.drawable.placeholder_icon),
        contentDescription = "Placeholder",
        modifier = Modifier
            .padding(dimensionResource(R.dimen.ten_dp))
            .wrapContentSize()
    )

}
