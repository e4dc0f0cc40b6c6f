/*
 * Carries one gift's data and implements Parcelable by hand, so it can be placed in an Intent or
 * Bundle. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order
 * and types, because a Parcel is read back sequentially.
 */
package com.galrirex.livechat.bean

import android.os.Parcel
import android.os.Parcelable

data class GiftDataBean(
    val coins: Int,
    val discount: Int,
    val effect: String,
    val id: Long,
    val image: String,
    val name: String,
    val sortNum: Int,
    val giftCount: Int,
    var checked: Boolean = false
) : Parcelable {

    /**
     * Gives checked a Java setter named setIsChecked; both accessors go straight to checked, so
     * the two never differ.
     */
    @set:JvmName("setIsChecked")
    var isChecked: Boolean
        get() = checked
        set(value) { checked = value }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coins)
        parcel.writeInt(discount)
        parcel.writeString(effect)
        parcel.writeLong(id)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeInt(sortNum)
        parcel.writeInt(giftCount)
        // The Boolean is written as an int, 1 for true, and read back as any nonzero value.
        parcel.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftDataBean> {
        override fun createFromParcel(parcel: Parcel): GiftDataBean {
            // Fields are read in write order; each !! throws if a null string was written.
            return GiftDataBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<GiftDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
