/*
 * Surface view that acts as VideoHelper's listener and drives RtspDecoder from the frames it
 * delivers. Frames are dropped until one has 0x67 at index 4; that frame's leading bytes start the
 * decoder, and later frames are queued to it. A lost connection starts a 5-second timer whose
 * ticks reach the main-thread handler, which disconnects and replays the stored URL. The first
 * accepted frame cancels that timer. After a surface is destroyed, the next surface creation
 * restarts the timer instead of switching URL, and OnFirstInitListener reports surface readiness
 * and decoder start, stop and failure.
 */
package cn.norletor.game.utils.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NetWorkUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.rtsp.RtspDecoder;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class NewLyyView extends SurfaceView implements VideoHelper.IVideoHelperInterface {
	private SurfaceView self = null;

	private SurfaceHolder holder;

	private int frameRate = 15;

	private RtspDecoder decoder = null;

	/**
	 * True until handleFrame starts the decoder; play sets it back, so each new connection waits
	 * for a 0x67 frame again.
	 */
	private boolean awaitingKeyFrame = true;

	private Boolean extraCodecConfig = false;

	private OnFirstInitListener firstInitListener;

	private volatile boolean streaming = false;

	private Context context;

	private String wssUrl = "";

	private Timer heartTimer = null;

	private TimerTask heartTask = null;

	/**
	 * Set by surfaceDestroyed and cleared at the end of surfaceCreated.
	 */
	private boolean needsReconnect = false;

	private Handler uiHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message code (1<<8)+2, i.e. 258, is the only one handled; HeartTask sends it and
			// cancelTimers removes pending copies.
			if(msg.what == (1<<8)+2){
				reconnect();
			}
		};
	};

	public NewLyyView(Context con) {
		super(con);
		context = con;
		initView();
	}

	/**
	 * Pending handler messages are removed too, so a tick that has already been posted cannot
	 * reconnect after cancellation.
	 */
	private void cancelTimers(){
		if(heartTimer != null){
			heartTimer.cancel();
			heartTimer = null;
		}
		if(heartTask != null){
			heartTask.cancel();
			heartTask = null;
		}
		if(uiHandler != null){
			uiHandler.removeMessages((1<<8)+2);
		}
	}
	
	private void startHeartbeat(){
		if(heartTimer != null){
			heartTimer.cancel();
			heartTimer = null;
		}
		if(heartTask != null){
			heartTask.cancel();
			heartTask = null;
		}
		heartTimer = new Timer();
		heartTask = new HeartTask();
		// The first tick fires at once, then one every 5000 ms, each leading to reconnect on the
		// main thread.
		heartTimer.schedule(heartTask, 0, 5000);
	}
	
	/**
	 * SurfaceView的创建以及销毁方法实现
	 */
	private void initView() {
		DEBUG.logTagged("HAHA", "initView");
		// Registered at construction, so frames from an already connected helper reach this view.
		VideoHelper.getInstance(context).setListener(NewLyyView.this);
		self = this;
		holder = getHolder();
		holder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				DEBUG.logTagged("VIDEO", "surfaceDestroyed+++++++++++++++++++++");
				stopDecoder();
				needsReconnect = true;
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				DEBUG.logTagged("VIDEO", "onCreate+++++++++++++++++++++");
				if(firstInitListener != null){
					firstInitListener.onSurfaceReady();
				}
				// stopDecoder nulls the decoder on destruction, so each new surface gets a decoder
				// bound to its own Surface.
				if (decoder == null) {
					decoder = new RtspDecoder(holder.getSurface(), 0);
				}
				// A first surface connects through switchUrl; after a destroy, the socket is
				// already disconnected, so the reconnect timer takes over.
				if (!StringUtil.isEmpty(wssUrl)) {
					if(needsReconnect){
						restartHeartbeat();
							
					} else {
						switchUrl(wssUrl);
					}
				}
				needsReconnect = false;
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
		});
	}

	/**
	 * 匹配SPS和非SPS开头的帧
	 * 
	 * @param bytes
	 */
	private synchronized void handleFrame(byte[] bytes) {
		// Frames shorter than 5 bytes cannot be checked at index 4 and are ignored.
		if (bytes == null || bytes.length < 5) {
			return;
		}
		if (awaitingKeyFrame) {
			if (bytes[4] != 0x67) {
				return;
			}
			// At most the first 15 bytes go to startDecoder; a 10-byte frame gives a 10-byte copy.
			// The full frame is still queued below.
			byte[] b = new byte[Math.min(15, bytes.length)];
			System.arraycopy(bytes,0, b, 0, b.length);
			streaming = true;
			try {
				if(decoder!=null){
					decoder.startDecoder(b);
				}
			} catch (Exception e) {
				// awaitingKeyFrame stays true, so the next 0x67 frame retries the start.
				if(firstInitListener != null){
					firstInitListener.onDecodeFailed();
				}
				return;
			}
			awaitingKeyFrame = false;
			if(firstInitListener != null){
				firstInitListener.onDecodeStarted();
			}
			// A started stream stops the reconnect ticks.
			cancelTimers();
		}
		byte b = bytes[4];
		if (decoder != null) {
			// When a reconnect or URL switch has cleared streaming, only a 0x67 frame resumes
			// queuing.
			if(streaming){
				decoder.queueFrame(bytes);
			}else{
				if(b==0x67){
					decoder.queueFrame(bytes);
					streaming = true;
				}
			}
		}

	}

	private void reconnect(){
		// Without a network, this tick does nothing and the next one comes 5 s later.
		if(!NetWorkUtils.isNetworkAvailable(UIUtils.getAppContext())){
			return;
		}
		if(decoder != null){
			decoder.stop();
		}
		streaming = false;
		// disconnect clears the helper's URL, so play must be given this view's stored wssUrl.
		VideoHelper.getInstance(context).disconnect();
		play(wssUrl);
		DEBUG.logTagged("VIDEO", "");
	}
	
	/**
	 * 释放所有资源
	 */
	private synchronized void stopDecoder() {
		// The socket disconnect and onDecodeStopped happen only when a decoder exists; timers are
		// cancelled either way.
		if (decoder != null) {
			decoder.stop();
			decoder = null;
			streaming = false;
			VideoHelper.getInstance(context).disconnect();
			if(firstInitListener != null){
				firstInitListener.onDecodeStopped();
			}
		}
		cancelTimers();
	}

	private void restartHeartbeat(){
		startHeartbeat();
	}
	
	@Override
	public void onFrame(ByteBuffer byteBuffer) {
		// Runs on the socket thread; handleFrame shares this object's lock with play, switchUrl
		// and the release methods.
		handleFrame(byteBuffer.array());
		byteBuffer.clear();
	}

	@Override
	public void onConnectionLost() {
		DEBUG.logTagged("VIDEO", "New LyyView   onClose()");
		// Any abnormal close begins repeated reconnect attempts, which stop when a 0x67 frame
		// starts the decoder.
		restartHeartbeat();
	}

	@Override
	public void onTextMessage(String message) {
		uiHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
	}

	public interface OnFirstInitListener {
		void onSurfaceReady();
		void onDecodeStarted();
		void onDecodeStopped();
		void onDecodeFailed();
	}

	/**
	 * 释放所有资源
	 */
	public synchronized void releaseDecoder() {
		// Unlike stopDecoder, this leaves the socket open and fires no listener callback.
		if (decoder != null) {
			decoder.stop();
			decoder = null;
		}
		cancelTimers();
	}

	public synchronized void play(String url) {
		DEBUG.logTagged("URL", "url=" + url);
		if (StringUtil.isEmpty(url)) {
			return;
		}
		// Set again because the helper instance may have been recreated, or its listener cleared,
		// since construction.
		VideoHelper.getInstance(context).setListener(NewLyyView.this);
		VideoHelper.getInstance(context).setUrl(url);
		VideoHelper.getInstance(context).connect2();

		// Set under the handleFrame lock, so the next frame handled after this must have 0x67 at
		// index 4 to restart decoding.
		awaitingKeyFrame = true;

	}

	public boolean isAwaitingKeyFrame() {
		return awaitingKeyFrame;
	}

	public void setOnFirstInitListener(OnFirstInitListener l) {
		firstInitListener = l;
	}

	private class HeartTask extends TimerTask{

		@Override
		public void run() {
			if (uiHandler!=null){
				uiHandler.sendMessage(uiHandler.obtainMessage((1<<8)+2));
			}
		}
	}

	public void setmWssUrl(String wssUrl) {
		VideoHelper.getInstance(context).disconnect();
		this.wssUrl = wssUrl;
		play(wssUrl);
	}

	public synchronized void switchUrl(String url) {
		if (decoder != null) {
			// The decoder object is kept, so the next 0x67 frame calls startDecoder on it and a
			// new codec is built.
			decoder.stop();
		}
		wssUrl = url;
		streaming = false;
		VideoHelper.getInstance(context).disconnect();
		play(url);
	}
	
	public NewLyyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public NewLyyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

}
