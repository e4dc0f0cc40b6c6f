// Stand-in for the ZEGO Express SDK (not its code): the view a stream would be drawn on (nothing is drawn here).
package im.zego.zegoexpress.entity;

public class ZegoCanvas {
    public Object view;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
