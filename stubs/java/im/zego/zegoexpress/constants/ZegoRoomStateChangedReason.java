// Stand-in for the ZEGO Express SDK (not its code): the constants the app and this stand-in use.
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    LOGINING, LOGINED, LOGOUT
}
