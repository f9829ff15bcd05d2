/*
 * Draws one payment mode as a full-width row with the pack type name in bold white text on the
 * left and the mode's image, loaded asynchronously, on the right. The row sits on a two-colour
 * linear gradient with a rounded two-dp border. It takes every colour, size and font size from
 * resources, so its look changes with the resource qualifiers and not in code. Because invoke is
 * an extension on ColumnScope, it can only be called inside a Column's content, where each row
 * stacks under the previous one.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

internal class PaymentModeContent(private val paymentMode: PAYMENTMODES) {
  @Composable
  public operator fun ColumnScope.invoke() {
    // Background and border come before padding, so both cover the whole row while the sixteen-dp
    // padding only insets the text and image. SpaceBetween then pushes those two children to
    // opposite ends.
    Row(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(brush = Brush.linearGradient(colors = listOf(colorResource(id =
                R.color.billing_box_top_color), colorResource(id = R.color.billing_box_bottom_color))))
        .border(width = dimensionResource(id = R.dimen.two_dp), color =
            colorResource(id = R.color.billing_box_border_color), shape =
            RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))).padding(horizontal = dimensionResource(id =
            R.dimen.sixteen_dp), vertical = dimensionResource(id = R.dimen.sixteen_dp)),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
      // PACKTYPE must be non-null, because !! throws during composition otherwise.
      Text(text = paymentMode.PACKTYPE!!, color = Color.White, fontSize =
              fontDimensionResource(R.dimen.sixteen_sp), fontWeight = FontWeight.Bold,
              fontFamily = customFontFamily, lineHeight = fontDimensionResource(R.dimen.eighteen_sp))
      // The request is built from the composition's context with crossfade on and PCHIMG as its
      // data. The height is fixed at twenty-four dp with FillHeight, so the image's aspect ratio
      // sets its drawn width.
      SubcomposeAsyncImage(model = ImageRequest.Builder(LocalContext.current).crossfade(enable = true).data(paymentMode.PCHIMG).build(),
          contentDescription = "circular", modifier = Modifier
          .height(dimensionResource(id = R.dimen.twenty_four_dp)),
          contentScale = ContentScale.FillHeight)
    }
  }
}
