/*
 * Surface view that plays an H.264 stream arriving as binary WebSocket messages through the shared
 * VideoHelper. When the surface is created, it connects to the stored URL and configures a decoder
 * on the holder's surface. Each received frame is decoded synchronously on the socket's message
 * thread, once a frame with 103 or 104 at index 4 has been seen. A Timer sends a JSON heartbeat
 * through the same socket every 10 seconds on the UI thread. Surface destruction stops the codec
 * and releases both the helper and the timer.
 */
package cn.norletor.game.utils.socket;

import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import cn.norletor.game.bean.HeartInfo;
import cn.norletor.game.utils.StringUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class LyyView extends SurfaceView {
	private SurfaceView view = null;

	private SurfaceHolder holder;

	private int frameRate = 15;

	private MediaCodec codec;

	/**
	 * Only decides whether two extra buffers are attached to the format; starts false.
	 */
	private Boolean codecConfigNeeded = false;

	/**
	 * Latches true on the first frame with 103 or 104 at index 4 and is never reset here, so all
	 * later frames are decoded.
	 */
	private volatile boolean streaming = false;

	private String wssUrl = "";

	private Context context;

	private Timer heartTimer = null;

	public  LyyView(Context con){
		super(con);
		context=con;
		setupSurface();
	}

	/**
	 * SurfaceView的创建以及销毁方法实现
	 */
	private void setupSurface() {
		view = this;
		holder = getHolder();
		holder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Assumes surfaceCreated has already assigned codec.
				codec.stop();
				codec.release();
				releaseResources();
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// Uses the URL stored by setmWssUrl; with an empty URL, connect only restarts the
				// heartbeat timer.
				connect(wssUrl);
				try {
					codec = MediaCodec.createDecoderByType("video/avc");
				} catch (IOException e) {
					e.printStackTrace();
				}
				MediaFormat format = MediaFormat.createVideoFormat("video/avc", 480, 640);

				if (codecConfigNeeded) {
					format.setByteBuffer("", ByteBuffer.wrap(new byte[] {}));
					format.setByteBuffer("", ByteBuffer.wrap(new byte[] {}));
				}
				format.setInteger("frame-rate", frameRate);
				codec.configure(format, holder.getSurface(), null, 0);
				codec.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
		});
	}

	/**
	 * 将视频流解码到surface中播放
	 * 
	 * @param byteBuffer
	 */
	public void decodeFrame(ByteBuffer byteBuffer) {
		ByteBuffer[] inputBuffers = codec.getInputBuffers();
		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		long startMs = System.currentTimeMillis();
		// array() yields the whole backing array, so the buffer's position and limit are ignored
		// and every byte of it is queued.
		byte[] bytes = byteBuffer.array();
		// Waits up to 10000 microseconds (10 ms) for an input slot; if none frees up, the frame is
		// dropped without notice.
		int inIndex = codec.dequeueInputBuffer(10000);
		if (inIndex >= 0) {
			ByteBuffer buffer = inputBuffers[inIndex];
			buffer.clear();
			// An oversized frame is answered with an empty input, so the slot still returns to the
			// codec.
			if (bytes.length > buffer.remaining()) {
				codec.queueInputBuffer(inIndex, 0, 0, 0, 0);
				return;
			}
			buffer.put(bytes, 0, bytes.length);
			codec.queueInputBuffer(inIndex, 0, bytes.length, 0, 0);
			// Only one output is polled per input, again waiting at most 10 ms; output that is not
			// ready stays in the codec for a later call.
			int outIndex = codec.dequeueOutputBuffer(info, 10000);
			if (outIndex >= 0) {
				// Sleeps in 100 ms steps until the time since this call began reaches the
				// presentation time; inputs here carry timestamp 0.
				while (info.presentationTimeUs / 1000 > System.currentTimeMillis() - startMs) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				boolean doRender = (info.size != 0);
				codec.releaseOutputBuffer(outIndex, doRender);// 释放并将图像渲染到Surface缓存
			}
		}
	}

	/**
	 * 释放所有资源
	 */
	public void releaseResources() {
		// The helper's release also nulls its singleton, so the next getInstance creates a new
		// helper.
		VideoHelper.getInstance(context).release();
		if(heartTimer!=null){
			heartTimer.cancel();
			heartTimer=null;
		}
	}

	/**
	 * 打开控制链接
	 */
	public void connect(String imgUrl) {
		// Cancelling any earlier timer keeps repeated connects from stacking heartbeats.
		if(heartTimer != null){
			heartTimer.cancel();
			heartTimer = null;
		}
		heartTimer = new Timer();
		// The first heartbeat fires after 10 s and then every 10 s, even when the URL is empty and
		// no socket was opened.
		heartTimer.schedule(new HeartTask(), 10000, 10000);
		
		if (StringUtil.isEmpty(imgUrl)) {
			return;
		}
		
		VideoHelper.getInstance(context).setUrl(imgUrl);
		VideoHelper.getInstance(context).setListener(new VideoHelper.IVideoHelperInterface() {

			@Override
			public void onConnectionLost() {

			}

			@Override
			public void onFrame(ByteBuffer byteBuffer) {
				byte[] array = byteBuffer.array();
				if (array.length > 4) {
					byte b = array[4];
					if (b==103||b==104){
						streaming = true;
					}
				}
				if (streaming) {
					decodeFrame(byteBuffer);
				}
				// Resets only position and limit of the buffer the helper passed in.
				byteBuffer.clear();
			}

			@Override
			public void onTextMessage(String message) {
				((Activity)context).runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
			}
		});
		VideoHelper.getInstance(context).connect2();
		
	}

	/**
	 * 发送WS心跳
	 */
	protected void sendHeartbeat() {
		// Serialized by Gson and sent through the helper, which only logs and drops it when no
		// socket is open.
		HeartInfo hearInfo = new HeartInfo();
		hearInfo.setType("");
		hearInfo.setData(null);
		Gson gson = new Gson();
		String jsonStr = gson.toJson(hearInfo);
		VideoHelper.getInstance(context).sendMessage(jsonStr);
	}

	/**
	 * 设置连接地址
	 * @param mWssUrl
	 */
	public void setmWssUrl(String mWssUrl) {
		wssUrl = mWssUrl;
		// Connects right away; surfaceCreated connects again with the same URL.
		connect(mWssUrl);
	}

	public LyyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		setupSurface();
	}

	public LyyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		setupSurface();
	}

	private class HeartTask extends TimerTask{

		@Override
		public void run() {
			((Activity)context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sendHeartbeat();
				}
			});
		}
	}
}
