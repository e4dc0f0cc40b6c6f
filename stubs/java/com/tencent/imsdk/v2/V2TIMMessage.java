// Stand-in for the IM SDK (not its code): a text, face, sound or custom message with its sender, time and place.
// Each client gets its own copy, so isSelf() answers for the user who reads it.
package com.tencent.imsdk.v2;

public class V2TIMMessage implements Cloneable {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;

    final int elemType;
    String text;
    V2TIMCustomElem customElem;
    byte[] faceData;
    String soundPath;
    int soundDuration;
    String msgID;
    String sender;
    String nickName;
    String faceUrl;
    String groupID;
    long timestamp;
    long seq;
    // the user this copy was handed to; null while it is still with its maker
    String viewer;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    V2TIMMessage viewedBy(String userID) {
        try {
            V2TIMMessage copy = (V2TIMMessage) clone();
            copy.viewer = userID;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getElemType() {
        return elemType;
    }

    public String getText() {
        return text;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public byte[] getFaceData() {
        return faceData;
    }

    public String getSoundPath() {
        return soundPath;
    }

    /** Seconds. */
    public int getSoundDuration() {
        return soundDuration;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Group cards are not kept here. */
    public String getNameCard() {
        return null;
    }

    /** Friend remarks are not kept here. */
    public String getFriendRemark() {
        return null;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return viewer == null || viewer.equals(sender);
    }
}
