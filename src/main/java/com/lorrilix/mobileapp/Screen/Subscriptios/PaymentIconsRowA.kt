/*
 * Adds content to a lazy list: one image per drawable id in the array, then a single grey text
 * item. The class is a function object over LazyListScope, so a caller can hand an instance to a
 * lazy list as its content block. Each invoke appends all the icons first and the text last, in
 * that order.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.example.sampleapp.ui.theme.robotoFontFamily
import com.lorrilix.p8.R

// Row of bordered payment method icons, followed by one trailing item.
internal class PaymentIconsRowA (private val paymentIcons: Array<Int>) : Function1<LazyListScope, Unit> {
   override fun invoke(lazyListScope: LazyListScope) {
      // Each entry is taken as a drawable id, and every icon gets the app name as its description.
      // Border comes before padding, so the 2 dp vertical inset falls inside the 32 by 20 dp
      // outline.
      lazyListScope.items(paymentIcons) { paymentIcon ->
         Image(
            painterResource(paymentIcon),
            stringResource(R.string.app_name),
            Modifier
               .width(dimensionResource(R.dimen.thirty_two_dp))
               .height(dimensionResource(R.dimen.twenty_dp))
               .border(
                  dimensionResource(R.dimen.one_dp),
                  Color(android.graphics.Color.parseColor("#DADCE0")),
                  RoundedCornerShape(dimensionResource(R.dimen.two_dp))
               )
               .padding(vertical = dimensionResource(R.dimen.two_dp))
         )
      }
      // Added even for an empty array, so the list always gets the icon count plus one items;
      // three icons make four.
      lazyListScope.item {
         Text(
            text = stringResource(R.string.billing_more),
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            style = TextStyle(
               color = Color(android.graphics.Color.parseColor("#5F6368")),
               fontSize = fontDimensionResource(R.dimen.twelve_sp),
               fontWeight =  FontWeight(400),
               fontFamily = robotoFontFamily,
               lineHeight = fontDimensionResource(R.dimen.fourteen_sp)
            )
         )
      }
   }
}
