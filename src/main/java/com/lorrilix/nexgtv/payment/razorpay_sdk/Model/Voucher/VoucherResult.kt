/*
 * Holds one voucher as deserialised by Gson through the SerializedName keys, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and createFromParcel
 * must agree on one field order: brand, summary, flagged id, validity date, image, type. All
 * fields are nullable and default to null.
 */
package com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Voucher

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VoucherResult(
    @SerializedName("brand_name")
    val brandName: String? = null,
    @SerializedName("deal_summary")
    val dealSummary: String? = null,
    @SerializedName("_id")
    val id: Id? = null,
    @SerializedName("validity_date")
    val validityDate: String? = null,
    @SerializedName("voucher_image")
    val voucherImage: String? = null,
    @SerializedName("voucher_type")
    val voucherType: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandName)
        parcel.writeString(dealSummary)
        // A leading 0/1 flag marks whether the id follows
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Id writes its fields inline, so the reader calls Id.CREATOR directly after reading
            // the flag.
            id.writeToParcel(parcel, flags)
        }
        parcel.writeString(validityDate)
        parcel.writeString(voucherImage)
        parcel.writeString(voucherType)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherResult> {
        override fun createFromParcel(parcel: Parcel): VoucherResult {
            // Kotlin evaluates these arguments in order, which mirrors the write order; moving one
            // read or write shifts every later field.
            return VoucherResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Id.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Parcel uses this to allocate typed arrays when reading lists of vouchers.
         */
        override fun newArray(size: Int): Array<VoucherResult?> {
            return arrayOfNulls(size)
        }
    }
}
