// Stand-in for the ZEGO Express SDK (not its code): room login options.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    /** Whether onRoomUserUpdate reports the others joining and leaving (off by default, as in the SDK). */
    public boolean isUserStatusNotify;
}
