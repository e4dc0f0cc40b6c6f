/*
 * Holds one chat line, either plain text or a gift, and the companion factories build each kind;
 * they differ only in whether giftDataBean is set.
 */
package com.galrirex.livechat.bean

/**
 * textMsg, isVip, level, role and giftDataBean are var, so a built message can be changed later.
 */
class ChatDataBean(
    val avatar: String,
    val nickname: String,
    var textMsg: String?,
    val imMark: String,
    var isVip: Int,
    var level: Int,
    var role: Int,
    var giftDataBean: GiftDataBean? = null
) {
    companion object{
        /**
         * Builds a plain text message with giftDataBean left null.
         */
        fun createChatDataNormal(avatar: String, nickname: String, textMsg: String, imMark: String, isVip: Int, level: Int, role: Int): ChatDataBean {
            return ChatDataBean(avatar, nickname, textMsg, imMark, isVip, level, role, null)
        }

        /**
         * Builds a gift message whose giftDataBean is non-null.
         */
        fun createChatDataGift(
            avatar: String, nickname: String, textMsg: String, imMark: String, isVip: Int, level: Int, role: Int, giftDataBean: GiftDataBean
        ): ChatDataBean {
            return ChatDataBean(avatar, nickname, textMsg, imMark, isVip, level, role, giftDataBean)
        }
    }

}
