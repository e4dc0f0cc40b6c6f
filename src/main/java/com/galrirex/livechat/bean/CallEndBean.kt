/*
 * Carries the figures for the post-call summary page, including revenue, fans, grade, duration and
 * the anchor's profile, and makes them Parcelable. writeToParcel writes all sixteen fields in
 * declaration order and Creator reads them back in that same order, so both lists must change
 * together.
 */
package com.galrirex.livechat.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 通话结束结算页数据 Bean
 */
data class CallEndBean(
    val avatar: String,
    val callRevenue: Int,
    val fansCount: Int,
    val giftRevenue: Int,
    val grade: Int,
    val id: Long,
    val liveSeconds: Int,
    val liveSecondsStr: String,
    val nickname: String,
    val userId: Long,
    val anchorId: Long = 0,
    val anchorNickname: String = "",
    val anchorAvatar: String = "",
    val anchorGrade: Int = 0,
    val anchorFansCount: Int = 0,
    val isFollowing: Int = 0
) : Parcelable {

    /**
     * The isFollowing property already compiles to a JVM getter named isFollowing(), so this
     * function takes the JVM name followingState to avoid a signature clash.
     */
    @JvmName("followingState")
    fun isFollowing() = isFollowing

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(callRevenue)
        parcel.writeInt(fansCount)
        parcel.writeInt(giftRevenue)
        parcel.writeInt(grade)
        parcel.writeLong(id)
        parcel.writeInt(liveSeconds)
        parcel.writeString(liveSecondsStr)
        parcel.writeString(nickname)
        parcel.writeLong(userId)
        parcel.writeLong(anchorId)
        parcel.writeString(anchorNickname)
        parcel.writeString(anchorAvatar)
        parcel.writeInt(anchorGrade)
        parcel.writeInt(anchorFansCount)
        parcel.writeInt(isFollowing)
    }

    class Creator : Parcelable.Creator<CallEndBean> {
        override fun createFromParcel(parcel: Parcel): CallEndBean {
            // Arguments follow the write order, and each !! holds because every string field is
            // non-null when written.
            return CallEndBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CallEndBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallEndBean> = Creator()
    }
}
