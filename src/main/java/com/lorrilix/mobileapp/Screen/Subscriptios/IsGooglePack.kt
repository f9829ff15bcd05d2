/*
 * A predicate that is true only when a payment mode's PACKTYPE exactly equals "GOOGLE",
 * case-sensitively.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES

internal class `IsGooglePack` : Function1<PAYMENTMODES, Boolean> {
  public override operator fun invoke(item: PAYMENTMODES): Boolean = (item.PACKTYPE == "GOOGLE")
}
