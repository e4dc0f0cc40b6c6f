// Stand-in for the ZEGO Express SDK (not its code): told when destroyEngine has finished.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
