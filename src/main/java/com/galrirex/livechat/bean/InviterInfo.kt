/*
 * Carries an inviter's details and flattens them into a Parcel by hand. createFromParcel rebuilds
 * the object by reading the same eight fields in the order writeToParcel wrote them, so adding or
 * reordering a field needs the same change in both places.
 */
package com.galrirex.livechat.bean

import android.os.Parcel
import android.os.Parcelable

data class InviterInfo(
    val id: Long,
    val avatar: String,
    val nickName: String,
    val callPrice: Int,
    val level: Int,
    val isVip: Int,
    val imUserMark: String,
    val gender: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(avatar)
        parcel.writeString(nickName)
        parcel.writeInt(callPrice)
        parcel.writeInt(level)
        parcel.writeInt(isVip)
        parcel.writeString(imUserMark)
        // gender is written last even though it defaults to 0, so it is read back from the Parcel
        // rather than falling back to the default.
        parcel.writeInt(gender)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviterInfo> {
        override fun createFromParcel(parcel: Parcel): InviterInfo {
            return InviterInfo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InviterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
