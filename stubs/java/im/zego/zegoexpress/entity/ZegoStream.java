// Stand-in for the ZEGO Express SDK (not its code): a stream published in a room, with its publisher.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo = "";
}
