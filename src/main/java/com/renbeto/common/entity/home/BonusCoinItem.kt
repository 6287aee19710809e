/*
 * Carries one bonus-coin win for display and can be passed in a Parcel, where writeToParcel and
 * the Parcel constructor must handle productName, userName and rewardCoin in the same order
 * because a Parcel is read back in sequence. CREATOR rebuilds instances through that constructor,
 * and the display getters derive their text from the stored fields on each read.
 */
package com.renbeto.common.entity.home

import android.os.Parcel
import android.os.Parcelable

import com.renbeto.common.entity.toShowIntText
import com.google.gson.annotations.SerializedName

class BonusCoinItem() : Parcelable {

    private var zero = 0.0

    @SerializedName("sProductName")
    var productName = ""

    @SerializedName("sAccount")
    var userName = ""

    @SerializedName("fGet")
    var rewardCoin = zero


    val showAmount: String
        get() = rewardCoin.toShowIntText()

    val showMaskUserName: String
        get() = userName.getShowMaskAccountUserName()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productName)
        dest.writeString(userName)
        dest.writeDouble(rewardCoin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BonusCoinItem> {
        override fun createFromParcel(parcel: Parcel): BonusCoinItem {
            return BonusCoinItem(parcel)
        }

        override fun newArray(size: Int): Array<BonusCoinItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them; the non-null assertions throw if a
     * string comes back null.
     */
    constructor(parcel: Parcel) : this() {
        productName = parcel.readString()!!
        userName = parcel.readString()!!
        rewardCoin = parcel.readDouble()
    }
}
