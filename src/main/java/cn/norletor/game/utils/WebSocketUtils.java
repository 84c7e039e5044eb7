/*
 * Keeps one app-wide WebSocket connection and passes its incoming JSON messages to a single
 * listener on the Android main thread. Callers set the URL and listener, then call
 * toggleConnection to open the socket. send forwards text only while the socket is open. The inner
 * client reads each message's type field and posts delivery to the shared main-looper handler.
 * disconnect and release close the socket, clear the URL and drop pending posts; release also
 * forgets the listener and the singleton.
 */
package cn.norletor.game.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketUtils {

    private DollCatchClent client = null;

    /**
     * Bound to the main looper so every listener callback runs on the UI thread, not on the
     * socket's own thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private WebSocketUtils() {
    }

    private static WebSocketUtils instance;

    /**
     * Builds the shared instance on first call; once release clears it, the next call builds a
     * fresh one with no URL or listener.
     */
    public static WebSocketUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (WebSocketUtils.class) {
                if (instance == null) {
                    instance = new WebSocketUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 消息接口
     */
    public interface IwebSocketInterface {
        /**
         * 返回消息
         */
        void onTextMessage(String message);

        /**
         * type为IN的消息
         */
        void onInMessage(String message);

        /**
         * 连接状态改变
         *
         * @param isConnected 是否正常连接
         */
        void onConnectionStateChanged(boolean isConnected, int code, String reason);
    }

    /**
     * 接口监听对象
     */
    private IwebSocketInterface listener;

    private String url = "";

    /**
     * 发送数据
     *
     * @param message
     */
    private void doSend(final String message) {
        // Text sent with no open socket is dropped, not queued, and the caller is not told.
        if (client == null || !client.isOpen()) {
            DEBUG.logTagged("Main", "no connection!!" + "开始重连!!");
            return;
        }
        try {
            client.send(message);
            DEBUG.logWarning("send : " + message);
        } catch (Exception e) {
            DEBUG.logWarning("sendMessage : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void toggleConnection() {
        Log.i(TAG, "ws connect....");
        // A second call acts as a switch: it closes the client and returns without reconnecting,
        // but keeps the URL so a third call reconnects.
        if (client != null) {
            client.close();
            client = null;
            return;
        }

        // With no URL, or one that fails to parse as a URI, no client is created and client stays
        // null.
        if (StringUtil.isEmpty(url)) {
            return;
        }

        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }
        client = new DollCatchClent(uri);
        // The handshake finishes in the background, so an immediate send after this call is
        // dropped.
        client.connect();

    }

    public void disconnect() {
        if (client != null) {
            client.close();
            client = null;
            url = "";
        }
        if (handler != null) {
            // Passing null removes every pending listener post, so messages queued before the
            // close are never delivered.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        if (client != null) {
            client.close();
            client = null;
            url = "";
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.listener = null;
        instance = null;
    }

    /**
     * websocket发送数据接口
     *
     * @param data
     */
    public void send(String data) {
        if (data == null || data.length() == 0) {
            return;
        }
        doSend(data);
    }

    /**
     * websocket设置监听
     *
     * @param listener
     */
    public void setListener(IwebSocketInterface listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private static final String TAG = "WebSocketUtils";

    // WebSocketClient
    private class DollCatchClent extends WebSocketClient {
        public DollCatchClent(URI serverURI) {
            super(serverURI);
        }

        @Override
        public void onOpen(ServerHandshake paramServerHandshake) {
            DEBUG.logWarning("qinda : Status:Connect to " + url);
            DEBUG.logTagged("Main", "OnOpen   " + url);
        }

        @Override
        public void onMessage(final String message) {
            DEBUG.logTagged("onMessage", "onTextMessage :" + message);
            try {
                // Text that is not JSON or has no type field throws here and is only printed, so
                // no listener sees it.
                JSONObject jsonObject = new JSONObject(message);
                final String type = jsonObject.getString("type");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a type of exactly IN goes to onInMessage; any other type goes to
                        // onTextMessage. The listener is read when the post runs, so a release in
                        // between skips delivery.
                        if ("IN".equals(type)) {
                            if (listener != null) {
                                listener.onInMessage(message);
                            }
                        } else {
                            if (listener != null) {
                                listener.onTextMessage(message);
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Exception e) {
            DEBUG.logTagged("LALA", "onError :" + e.getMessage());
        }

        @Override
        public void onClose(final int code, final String reason, boolean remote) {
            DEBUG.logTagged("LALA", "qinda : Connection lost..,code=" + code + ",reason=" + reason);
            // 1000 is the WebSocket normal-closure code. Any other code, such as 1006 for an
            // abnormal drop, reports false to the listener, while a normal close stays silent.
            if (code != 1000) { // 不是正常关闭
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onConnectionStateChanged(false, code, reason);
                    }
                });
            }
            close();
        }
    }
}
