/*
 * Feeds byte-array frames into an H.264 ("video/avc") MediaCodec decoder that renders straight to
 * a Surface. Callers push frames with queueFrame into a bounded queue. startDecoder builds and
 * starts a fresh codec and launches a background thread. That thread moves queued frames into
 * codec input buffers, releases decoded output buffers to the surface, and keeps a rolling
 * frames-per-second count. stop clears the running flag, empties the queues and releases the
 * codec, and the thread's next dequeue on the released codec throws and ends its loop. DecodeTask
 * repeats the same loop, reading its fields through an outer decoder reference.
 */
package cn.norletor.game.utils.rtsp;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import cn.norletor.game.utils.DEBUG;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class RtspDecoder {
	private Surface surface;

	private MediaCodec codec;
	/**
	 * Selects the presentation timestamp value handed to queueInputBuffer: 0 gives 66, any other
	 * value gives 33.
	 */
	private int streamType = 0;// 0:时间戳传66 其他:传33
	/**
	 * Holds up to 10000 frames; once full, queueFrame blocks on put, so a stalled decoder
	 * eventually blocks the thread that delivers frames.
	 */
	private BlockingQueue<byte[]> inputQueue = new ArrayBlockingQueue<byte[]>(10000);
	private BlockingQueue<byte[]> bufferQueue = new ArrayBlockingQueue<byte[]>(10000);
	/**
	 * Indexed by the slot numbers the codec returns, so these arrays are refetched each time a new
	 * codec is started.
	 */
	private ByteBuffer[] inputBuffers;
	private ByteBuffer[] outputBuffers;

	private boolean formatChanged = false;

	/**
	 * Recomputed only once more than 1000 ms have passed since lastFpsTime.
	 */
	private int fps = 0;

	private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

	private int frameCount = 0;
	private long elapsedMs = 0;
	private long lastFpsTime = System.currentTimeMillis();

	/**
	 * Volatile so the decode thread sees stop's write without locking.
	 */
	private volatile boolean running = false;

	public RtspDecoder(Surface surface, int streamType) {
		this.surface = surface;
		this.streamType = streamType;
		running = true;
	}

	@SuppressWarnings("deprecation")
	private void startDecodeThread() {
		// The thread keeps using the codec it was started with, even after startDecoder or stop
		// replaces the field.
		final MediaCodec codec = this.codec;
		Thread t = new Thread() {
			@SuppressLint("NewApi")
			@Override
			public void run() {
				while (running) {
					int inIndex = 0;
					// An exception from the blocking dequeue, such as after stop releases the
					// codec, ends the thread instead of being logged.
					try {
						inIndex = codec.dequeueInputBuffer(-1);// 等待一个可用的输入buffer的索引
					} catch (Exception e2) {
						break;
					}
					try {
						if (inIndex >= 0) {
							ByteBuffer buffer = inputBuffers[inIndex];
							buffer.clear();// 清除buffer
							// With nothing queued, the slot is still handed back with size 0, so
							// the loop never holds an input buffer while waiting for data.
							if (!inputQueue.isEmpty()) {
								byte[] b = inputQueue.take();
								int size = 0;
								// A frame larger than the slot is dropped: for a 200000-byte frame
								// and 100000 bytes remaining, size stays 0 and an empty input is
								// queued.
								if (b.length <= buffer.remaining()) {
									buffer.put(b);// 填充一帧
									size = b.length;
								}
								if (streamType == 0) { 
									codec.queueInputBuffer(inIndex, 0, size, 66, 0);
								} else {
									codec.queueInputBuffer(inIndex, 0, size, 33, 0);
								}
							} else {
								if (streamType == 0) {
									codec.queueInputBuffer(inIndex, 0, 0, 66, 0);
								} else {
									codec.queueInputBuffer(inIndex, 0, 0, 33, 0);
								}
							}
						}else{
							codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
						}
						// Output is polled with a zero timeout, so at most one output buffer is
						// drained per input buffer queued.
						int outIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
						switch (outIndex) {
						case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
							outputBuffers = codec.getOutputBuffers();
							break;
						case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
							formatChanged = true;
							break;
						case MediaCodec.INFO_TRY_AGAIN_LATER:
							break;
						default:
							// Releasing with render=true draws the frame on the configured surface
							// before it is counted.
							codec.releaseOutputBuffer(outIndex, true);
							frameCount++;
							elapsedMs = System.currentTimeMillis() - lastFpsTime;
							// Example: 45 frames over 1500 ms gives (45 / 1500) * 1000 = 30 fps;
							// the counter and start time reset only when this branch runs.
							if (elapsedMs > 1000) {
								fps = (int) ((float) frameCount / (float) elapsedMs * 1000);
								lastFpsTime = System.currentTimeMillis();
								frameCount=0;
							}
							break;
						}
						if((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0){
							DEBUG.logTagged("HEHE", "BUFFER_FLAG_END_OF_STREAM");
						}
					} catch (Exception e) {
						// Any other failure is printed and the loop continues with the next input
						// slot.
						e.printStackTrace();
					}
				}				
			}
		};
		t.start();
	}

	@SuppressWarnings("deprecation")
	public void startDecoder(byte[] b) throws IOException {
		MediaFormat format = MediaFormat.createVideoFormat("video/avc", 480, 640);
		byte[] header_sps = {};
		byte[] header_pps = {};
		format.setByteBuffer("", ByteBuffer.wrap(header_sps));
		format.setByteBuffer("", ByteBuffer.wrap(header_pps));
		// An existing codec is stopped and released before its replacement is created, so calling
		// this again restarts decoding; the earlier thread's codec then fails and that thread
		// exits.
		if (codec != null) {
			codec.stop();
			codec.release();
			codec = null;
		}
		codec = MediaCodec.createDecoderByType("video/avc");
		codec.configure(format, surface, null, 0);
		codec.start();
		// Fetched after start(), because the arrays belong to this codec instance.
		inputBuffers = codec.getInputBuffers();
		outputBuffers = codec.getOutputBuffers();
		frameCount = 0;
		elapsedMs = 0;
		running = true;
		startDecodeThread();
		DEBUG.logTagged("ENEN", "isrunDecode  ++++++++++++++++++++++++++++++++++++++++");
	}

	/**
	 * 帧送到解码队列
	 */
	public void queueFrame(byte[] b) {
		try {
			// Blocks while the queue is full; an interrupt drops the frame after printing the
			// trace.
			inputQueue.put(b);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		// The flag is cleared first so the loop stops taking frames; nulling codec lets a later
		// startDecoder build a new one.
		running = false;
		inputQueue.clear();
		bufferQueue.clear();
		if (codec != null) {
			codec.stop();
			codec.release();
			codec = null;
		}
	}

	/**
	 * Same loop as startDecodeThread, but every field is read through decoder on each pass, so it
	 * follows field replacements; decoder must be assigned before run.
	 */
	class DecodeTask implements Runnable{
		RtspDecoder decoder;

		@Override
		public void run() {
			while (decoder.running) {
				int inIndex = 0;
				try {
					inIndex = decoder.codec.dequeueInputBuffer(-1);// 等待一个可用的输入buffer的索引
				} catch (Exception e2) {
					break;
				}
				try {
					if (inIndex >= 0) {
						ByteBuffer buffer = decoder.inputBuffers[inIndex];
						buffer.clear();// 清除buffer
						if (!decoder.inputQueue.isEmpty()) {
							byte[] b = decoder.inputQueue.take();
							int size = 0;
							if (b.length <= buffer.remaining()) {
								buffer.put(b);// 填充一帧
								size = b.length;
							}
							if (decoder.streamType == 0) { 
								decoder.codec.queueInputBuffer(inIndex, 0, size, 66, 0);
							} else {
								decoder.codec.queueInputBuffer(inIndex, 0, size, 33, 0);
							}
						} else {
							if (decoder.streamType == 0) {
								decoder.codec.queueInputBuffer(inIndex, 0, 0, 66, 0);
							} else {
								decoder.codec.queueInputBuffer(inIndex, 0, 0, 33, 0);
							}
						}
					}else{
						decoder.codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
					}
					int outIndex = decoder.codec.dequeueOutputBuffer(decoder.bufferInfo, 0);
					switch (outIndex) {
					case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
						decoder.outputBuffers = decoder.codec.getOutputBuffers();
						break;
					case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
						decoder.formatChanged = true;
						break;
					case MediaCodec.INFO_TRY_AGAIN_LATER:
						break;
					default:
						decoder.codec.releaseOutputBuffer(outIndex, true);
						decoder.frameCount++;
						decoder.elapsedMs = System.currentTimeMillis() - decoder.lastFpsTime;
						if (decoder.elapsedMs > 1000) {
							decoder.fps = (int) ((float) decoder.frameCount / (float) decoder.elapsedMs * 1000);
							decoder.lastFpsTime = System.currentTimeMillis();
							decoder.frameCount=0;
						}
						break;
					}
					if((decoder.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0){
						DEBUG.logTagged("HEHE", "BUFFER_FLAG_END_OF_STREAM");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
