/*
 * Process-wide holder of one WebSocket connection to one URL; it passes binary messages to a
 * registered listener as video frames and text messages as text. Callers set the URL and listener,
 * then call connect2, which closes any existing client and opens a new one. disconnect closes the
 * socket and clears the URL, while release also drops the listener and the singleton. Abnormal
 * closes are reported on the main thread; frames and text arrive on the socket's own thread.
 */
package cn.norletor.game.utils.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.StringUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class VideoHelper {

	private static VideoHelper instance = null;
	
	private DollCatchClent client=null;
	
	private IVideoHelperInterface listener;             //视频播放监听器
	
	private static final String TAG = "VideoHelper";
	
	private Handler handler = new Handler(Looper.getMainLooper());
	

	private Context context;

	private String url = "";                            //视频播放地址
	
	private VideoHelper(Context con){
		context = con;
	}
	
	/**
	 * The first caller's context is kept; later arguments are ignored until release nulls the
	 * instance.
	 */
	public static VideoHelper getInstance(Context con){
		if(instance==null) {
			synchronized (VideoHelper.class) {
				instance=new VideoHelper(con);
			}
		}
		return instance;
	}
	
	private void sendText(String message) {
		
		// With no open connection, the message is only logged and dropped.
		if (client == null || !client.isOpen()) {
			DEBUG.logTagged("", "no connection!!开始重连!!");
		} else {
			try {
				client.send(message);
				DEBUG.logWarning("send : " + message);
			} catch (Exception e) {
				DEBUG.logWarning("sendMessage : " + e.getMessage());
				e.printStackTrace();
			}
		}
		return;
	}
	
	
	public void connect2() {
		Log.i(TAG, "ws connect....");
		
		if (StringUtil.isEmpty(url)) {
			return;
		}
		
		// The old client is closed first so only one socket feeds the listener.
		if (null != client) {
			client.close();
			client = null;
		}
		
		URI uri = null;
		try {
			// A malformed URL is printed and leaves client null, so sends are dropped until the
			// next successful connect2.
			uri = new URI(url);
			client = new DollCatchClent(uri);
			client.connect();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void disconnect() {
		if (client != null) { 
			client.close(); 
			client = null;
			// The URL is cleared only when a client existed; after that, connect2 returns early
			// until setUrl is called again.
			url = "";
		} 
		
		if (handler != null) {
			// A null token removes every pending callback, including queued onConnectionLost
			// posts.
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	public void release() {
		if (client != null) {
			client.close();
			client = null;
		}
		
		listener = null;
		instance = null;
		url = "";
		
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
	
	
	private class DollCatchClent extends WebSocketClient {

		public DollCatchClent(URI serverUri) {
			super(serverUri);
		}

		@Override
		public void onClose(int code, String reason, boolean remote) {
			DEBUG.logTagged("MAMA", "robin : Connection lost..,code=" +code+",reason="+reason);
			// 1000 is the WebSocket normal-closure code, so only other close codes notify the
			// listener.
			if(code != 1000){
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onConnectionLost();
						}
					}
				});
			}
			close();
		}

		@Override
		public void onError(Exception e) {
			DEBUG.logTagged("HAHA", "onError :" + e.getMessage());
		}

		@Override
		public void onMessage(ByteBuffer bytes) {
			super.onMessage(bytes);
			if(listener != null){
				listener.onFrame(bytes);
			}
			// Cleared after the listener returns, so listeners must finish with the buffer before
			// onFrame returns.
			bytes.clear();
		}

		@Override
		public void onOpen(ServerHandshake handshakedata) {
			DEBUG.logWarning("robin : Status:Connect to " + url);
		}

		@Override
		public void onMessage(String message) {
			if(listener != null){
				listener.onTextMessage(message);
			}
		}
	}


	public void sendMessage(String message) {
		if (null == message || message.length() == 0) {
			return;
		}

		sendText(message);
	}

	public void setListener(IVideoHelperInterface l) {
		listener = l;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public interface IVideoHelperInterface {
		void onFrame(ByteBuffer frame);
		void onConnectionLost();
		void onTextMessage(String message);
	}
}
