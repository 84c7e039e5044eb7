// Stand-in for the game's machine sockets, which can't be had here: one loopback WebSocket server (Java-WebSocket).
// Path /room/<id> stands for a room's game socket: it greets with IN, answers PR (buy a game) with PRR and IG,
// OP D / OP C / AP (grab, time up, auto play) with RE (the result: caught or missed as `win` says), GU (give up)
// with ST, BO (chat) with BO to the room, and echoes HE (heartbeats) while `echo` is set.
// Path /video/<channel> stands for a camera's stream: a few binary H.264 frames (SPS, PPS, key frame).
// Each text message received and each video path opened is logged. "{{ws}}" in GameServer's replies becomes this
// server's address.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RoomServer extends WebSocketServer {
    /** Whether the next grab catches the toy. */
    public volatile boolean win = true;
    /** The PRR status a purchase gets: SU paid, FA failed, NM not enough coins; empty: no answer. */
    public volatile String pay = "SU";
    /** The machine's state in IN: ST free, QU someone else plays. */
    public volatile String status = "ST";
    public volatile boolean echo = true;
    public volatile int gameTime = 30;

    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> videos = Collections.synchronizedList(new ArrayList<String>());
    private final CountDownLatch started = new CountDownLatch(1);

    private RoomServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
    }

    /** Starts on a free loopback port. */
    static RoomServer open() throws IOException {
        RoomServer server = new RoomServer();
        server.setReuseAddr(true);
        server.start();
        try {
            server.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return server;
    }

    void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String address() {
        return "127.0.0.1:" + getPort();
    }

    /** The text messages received so far, oldest first. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The paths of the video sockets opened so far, oldest first. */
    public List<String> videos() {
        synchronized (videos) {
            return new ArrayList<>(videos);
        }
    }

    /** Sends a message to every room socket, as the server pushes one. */
    public void push(String type, JsonObject data) {
        for (WebSocket conn : getConnections()) {
            if (conn.getResourceDescriptor().startsWith("/room")) conn.send(message(type, data));
        }
    }

    /** Closes every room socket as a lost line does (1001 going away). */
    public void drop() {
        for (WebSocket conn : getConnections()) {
            if (conn.getResourceDescriptor().startsWith("/room")) conn.close(1001, "line lost");
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (conn.getResourceDescriptor().startsWith("/video")) {
            videos.add(conn.getResourceDescriptor());
            byte[][] frames = {{0, 0, 0, 1, 0x67, 0x42, (byte) 0xc0, 0x1e, (byte) 0xda, 0x05, 0x01, (byte) 0xed, 0x08},
                    {0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80}, {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0x00, 0x33}};
            for (byte[] frame : frames) conn.send(frame);
            return;
        }
        conn.send(message("IN", obj("status", status, "gameTime", 0, "queueNum", 1,
                "lineUpList", Collections.singletonList(player(2002, "小桃")))));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        received.add(text);
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        String type = json.get("type").getAsString();
        JsonObject data = json.getAsJsonObject("data");
        String direction = data.has("direction") ? data.get("direction").getAsString() : "";
        if (type.equals("HE") && echo) {
            conn.send(text);
        } else if (type.equals("PR") && !pay.isEmpty()) {
            conn.send(message("PRR", obj("status", pay, "gametime", gameTime, "desc", pay.equals("FA") ? "机器故障，请换个房间" : "")));
            if (pay.equals("SU")) conn.send(message("IG", obj("status", "ING", "lvUserId", 1001, "nickName", "抓娃娃小能手")));
        } else if (type.equals("AP") || (type.equals("OP") && (direction.equals("D") || direction.equals("C")))) {
            conn.send(message("RE", obj("isCatch", win, "share", win, "catchNum", win ? 1 : 0, "toyName", "草莓熊公仔",
                    "coins", 10, "delayTime", 10, "tips", win ? "恭喜抓中！" : "差一点点就抓中了")));
        } else if (type.equals("GU")) {
            conn.send(message("ST", obj("status", "ST")));
        } else if (type.equals("BO")) {
            push("BO", obj("message", data.get("message").getAsString(), "user", "抓娃娃小能手"));
        }
    }

    private static JsonObject player(long id, String name) {
        return obj("lvUserId", id, "nickName", name, "headImg", "");
    }

    /** A JSON object of keys and values. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add((String) keysAndValues[i], new Gson().toJsonTree(keysAndValues[i + 1]));
        }
        return json;
    }

    private static String message(String type, JsonObject data) {
        JsonObject json = obj("type", type, "data", data);
        if (type.equals("BO")) json.addProperty("service", "chat");
        return json.toString();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
