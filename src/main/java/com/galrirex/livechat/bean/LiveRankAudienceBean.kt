/*
 * Carries one ranked audience entry and makes it Parcelable: writeToParcel flattens the five
 * fields, and the CREATOR companion rebuilds an instance from those same values.
 */
package com.galrirex.livechat.bean

import android.os.Parcel
import android.os.Parcelable

data class LiveRankAudienceBean(
    val avatar: String,
    val level: Int,
    val nickName: String,
    val sortNum: Int,
    val userId: Int
): Parcelable
{
    // Fields are written in declaration order, and createFromParcel reads them back in exactly
    // this order, so the two must change together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(level)
        parcel.writeString(nickName)
        parcel.writeInt(sortNum)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveRankAudienceBean> {
        override fun createFromParcel(parcel: Parcel): LiveRankAudienceBean {
            // The positional arguments follow the write order; each !! throws if a string read
            // comes back null.
            return LiveRankAudienceBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                )
        }

        override fun newArray(size: Int): Array<LiveRankAudienceBean?> {
            return arrayOfNulls(size)
        }
    }
}
