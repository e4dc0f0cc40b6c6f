// Stand-in for the ZEGO Express video engine (not its code): it renders nothing. Rooms live in this process: engines in
// the same room see each other's users and streams, with the events a real engine sends, on the main thread.
// For tests and runs (not part of the SDK): client(handler) gives another user's engine; reset() empties every room.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONObject;

public class ZegoExpressEngine {
    /** This stand-in's error code for publishing outside a room. */
    static final int ERROR_NOT_IN_ROOM = 1000002;

    private static final Map<String, List<ZegoExpressEngine>> rooms = new HashMap<>();
    private static ZegoExpressEngine engine;

    private IZegoEventHandler handler;
    private String roomID;
    private ZegoUser user;
    private boolean userStatusNotify;
    private ZegoStream published;
    private final Set<String> playing = new HashSet<>();

    private ZegoExpressEngine(IZegoEventHandler handler) {
        this.handler = handler;
    }

    /** The process has one engine: a second call returns it, with the new handler. */
    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(eventHandler);
        }
        engine.handler = eventHandler;
        return engine;
    }

    public static ZegoExpressEngine getEngine() {
        return engine;
    }

    /** Leaves the room; no event reaches the handler afterwards. */
    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        if (engine != null) {
            engine.handler = null;
            engine.logoutRoom();
            engine = null;
        }
        if (callback != null) {
            post(callback::onDestroyCompletion);
        }
    }

    public static ZegoExpressEngine client(IZegoEventHandler eventHandler) {
        return new ZegoExpressEngine(eventHandler);
    }

    public static void reset() {
        rooms.clear();
        engine = null;
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        handler = eventHandler;
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, new ZegoRoomConfig());
    }

    /** Reports the streams (and, if asked, the users) already in the room, and tells the others of this user. */
    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        logoutRoom();
        this.roomID = roomID;
        this.user = user;
        userStatusNotify = config.isUserStatusNotify;
        ArrayList<ZegoUser> users = new ArrayList<>();
        ArrayList<ZegoStream> streams = new ArrayList<>();
        for (ZegoExpressEngine other : others()) {
            users.add(other.user);
            if (other.published != null) {
                streams.add(other.published);
            }
            other.userUpdate(ZegoUpdateType.ADD, user);
        }
        rooms.computeIfAbsent(roomID, k -> new ArrayList<>()).add(this);
        // No onRoomOnlineUserCountUpdate ever follows a login in this stub, though the handler
        // declares it; the SDK reports the room's online user count while the user stays in the
        // room.
        event(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINING, 0, new JSONObject()));
        event(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGINED, 0, new JSONObject()));
        if (userStatusNotify && !users.isEmpty()) {
            event(h -> h.onRoomUserUpdate(roomID, ZegoUpdateType.ADD, users));
        }
        if (!streams.isEmpty()) {
            event(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, new JSONObject()));
        }
    }

    public void logoutRoom() {
        if (roomID != null) {
            logoutRoom(roomID);
        }
    }

    /** Stops publishing and playing; the others are told this user left. */
    public void logoutRoom(String roomID) {
        if (!roomID.equals(this.roomID)) {
            return;
        }
        stopPublishingStream();
        playing.clear();
        List<ZegoExpressEngine> members = rooms.getOrDefault(roomID, new ArrayList<>());
        members.remove(this);
        for (ZegoExpressEngine other : members) {
            other.userUpdate(ZegoUpdateType.DELETE, user);
        }
        if (members.isEmpty()) {
            rooms.remove(roomID);
        }
        this.roomID = null;
        event(h -> h.onRoomStateChanged(roomID, ZegoRoomStateChangedReason.LOGOUT, 0, new JSONObject()));
    }

    /** Nothing is drawn here. */
    public void startPreview(ZegoCanvas canvas) {
    }

    public void stopPreview() {
    }

    public void startPublishingStream(String streamID) {
        if (roomID == null) {
            event(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_NOT_IN_ROOM, new JSONObject()));
            return;
        }
        stopPublishingStream();
        published = new ZegoStream();
        published.user = user;
        published.streamID = streamID;
        event(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, new JSONObject()));
        event(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, new JSONObject()));
        streamUpdate(ZegoUpdateType.ADD, published);
    }

    public void stopPublishingStream() {
        if (published == null) {
            return;
        }
        ZegoStream stream = published;
        published = null;
        streamUpdate(ZegoUpdateType.DELETE, stream);
        event(h -> h.onPublisherStateUpdate(stream.streamID, ZegoPublisherState.NO_PUBLISH, 0, new JSONObject()));
    }

    /** Nothing is drawn; the player hears of the publisher's camera and microphone from now on. */
    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        // Playing sends no player events here; the SDK reports the player's progress through
        // onPlayerStateUpdate, which this stub's handler does not declare.
        playing.add(streamID);
    }

    public void stopPlayingStream(String streamID) {
        playing.remove(streamID);
    }

    public void enableCamera(boolean enable) {
        deviceUpdate(true, enable ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.DISABLE);
    }

    public void muteMicrophone(boolean mute) {
        deviceUpdate(false, mute ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN);
    }

    /** There is no camera here to switch. */
    public void useFrontCamera(boolean enable) {
    }

    private List<ZegoExpressEngine> others() {
        List<ZegoExpressEngine> result = new ArrayList<>(rooms.getOrDefault(roomID, new ArrayList<>()));
        result.remove(this);
        return result;
    }

    private void userUpdate(ZegoUpdateType type, ZegoUser who) {
        String room = roomID;
        if (userStatusNotify) {
            event(h -> h.onRoomUserUpdate(room, type, new ArrayList<>(List.of(who))));
        }
    }

    private void streamUpdate(ZegoUpdateType type, ZegoStream stream) {
        String room = roomID;
        for (ZegoExpressEngine other : others()) {
            other.event(h -> h.onRoomStreamUpdate(room, type, new ArrayList<>(List.of(stream)), new JSONObject()));
        }
    }

    private void deviceUpdate(boolean camera, ZegoRemoteDeviceState state) {
        if (published == null) {
            return;
        }
        String streamID = published.streamID;
        for (ZegoExpressEngine other : others()) {
            if (other.playing.contains(streamID)) {
                other.event(h -> {
                    if (camera) {
                        h.onRemoteCameraStateUpdate(streamID, state);
                    } else {
                        h.onRemoteMicStateUpdate(streamID, state);
                    }
                });
            }
        }
    }

    private void event(Consumer<IZegoEventHandler> event) {
        post(() -> {
            if (handler != null) {
                event.accept(handler);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
