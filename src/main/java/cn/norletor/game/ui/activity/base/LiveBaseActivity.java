/*
 * Holds the shared machinery of a claw-machine live room, which subclasses extend. onCreate
 * creates the models, reads the coin balance and tutorial flag from preferences, inflates and
 * binds the layout, then calls initData, initView and initListener in that order. Every timer runs
 * on uiHandler through Cons message codes: the heartbeat loop, the one-second countdown, the 10 s
 * purchase wait, the entry-animation end and the 10 s key-frame check. Game commands pass through
 * sendSocket into one JSON envelope on the WebSocketUtils socket. Recharge goes through coinModel
 * to Alipay, WeChat or SwiftPass. onDestroy clears the handler, dialogs and music, and disposes
 * every request registered under className.
 */
package cn.norletor.game.ui.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.norletor.game.R;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.CallBean;
import cn.norletor.game.bean.CommonSocketInfo;
import cn.norletor.game.bean.GetUnifiedorderInfo;
import cn.norletor.game.bean.HomeMessage;
import cn.norletor.game.bean.LineUpListInfo;
import cn.norletor.game.bean.UserInfo;
import cn.norletor.game.bean.alipay.PayResult;
import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.ICoinModel;
import cn.norletor.game.model.ILiveModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;
import cn.norletor.game.model.impel.CoinModel;
import cn.norletor.game.model.impel.LiveModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.LiveRoomPeopleAdapter;
import cn.norletor.game.ui.adapter.NewMessageAdapter;
import cn.norletor.game.ui.entity.CustomMultiItem;
import cn.norletor.game.ui.fragment.live.LiveDetailViewHolder;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.BackgroundMusic;
import cn.norletor.game.utils.Cons;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.WebSocketUtils;
import cn.norletor.game.utils.net.DisposableManager;
import cn.norletor.game.utils.socket.NewLyyView;
import cn.norletor.game.view.ImageButton;
import cn.norletor.game.view.LyyNavControlLayout;
import cn.norletor.game.view.dialog.LiveInputDialog;
import cn.norletor.game.view.dialog.LiveNoCatchDialog;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the live room: the room's views (bound by LiveBaseActivity_ViewBinding), the game
 * socket's sends (OP direction/grab, PR purchase, AP auto play, BO chat, HE heartbeat, GU give up),
 * the heartbeat and game countdown timers, the room dialogs and the in-room recharge.
 * The subclass supplies the layout, reads the intent in initData and builds the room in initView.
 */
public abstract class LiveBaseActivity extends AppCompatActivity implements ImageButton.ImageButtonOnListener {

	/**
	 * switchChannel sets CameraRight when the new channel's position is "BA", and CameraMain for
	 * any other position.
	 */
	public enum SwitchCameraNav {
		CameraMain, CameraRight
	}

	public Context context;
	protected Activity activity;
	/**
	 * Key under which addDisposable files every request subscription, so onDestroy can dispose all
	 * of this screen's requests at once.
	 */
	protected String className;
	protected Unbinder unbinder;
	/**
	 * Created in onCreate before initData runs, so subclasses can already use both models there.
	 */
	protected ILiveModel apiModel;
	protected ICoinModel coinModel;

	// Views and sizes bound by LiveBaseActivity_ViewBinding
	@BindView(R.id.rootLayout)
	public CoordinatorLayout mCoordinatorLayout;
	@BindView(R.id.app_bar_layout)
	public AppBarLayout mAppBarLayout;
	@BindView(R.id.video_card_container)
	public View mVideoCardContainer;
	@BindView(R.id.video_card)
	public CardView mVideoCardView;
	@BindView(R.id.live_bottom)
	public View mLiveBottom;
	@BindView(R.id.ll_control)
	public View mBottomControl;
	@BindView(R.id.video_bottom)
	public View mVideoBottom;
	@BindView(R.id.navy_control)
	public LyyNavControlLayout mNavyControl;
	@BindView(R.id.tv_start_img)
	public ImageView mStartImg;
	@BindView(R.id.tv_start_catchdoll)
	public TextView startCatch;
	@BindView(R.id.game_head)
	public ImageView mGameHead;
	@BindView(R.id.game_name_container)
	public View mGameNameContainer;
	@BindView(R.id.game_name)
	public TextView mGameName;
	@BindView(R.id.tv_money)
	public TextView mTvMoney;
	@BindView(R.id.toy_detail_container)
	public View mToyDetailContainer;
	@BindView(R.id.room_no_container)
	public View mRoomNoContainer;
	@BindView(R.id.tvRoomId)
	public TextView tvRoomId;
	@BindView(R.id.room_switch)
	public View mRoomSwitch;
	@BindView(R.id.signal_container)
	public View mSignalContainer;
	@BindView(R.id.signal_iv)
	public ImageView ivSignal;
	@BindView(R.id.tv_signal)
	public TextView tvSignal;
	@BindView(R.id.swich_camera)
	public ImageView cameraIcon;
	@BindView(R.id.iv_product)
	public View mToyDetail;
	@BindView(R.id.call_room)
	public View mCallRoom;
	@BindView(R.id.call_image)
	public ImageView mCallImage;
	@BindView(R.id.call_tips)
	public TextView mCallTips;
	@BindView(R.id.tv_queueNum)
	public TextView mTvQueueNum;
	@BindView(R.id.tv_time)
	public TextView tvTime;
	@BindView(R.id.swich_music)
	public ImageView mIvSwichMusic;
	@BindView(R.id.live_video)
	public View live_video;
	@BindView(R.id.rl_back)
	public View mBack;
	@BindView(R.id.surfaceView)
	public NewLyyView mSurfaceView;
	@BindView(R.id.progress_view)
	public View mProgressView;
	@BindView(R.id.sb_live)
	public SeekBar mSeekBar;
	@BindView(R.id.tv_showProgress)
	public TextView tvShowProgress;
	@BindView(R.id.iv_switch_chat)
	public ImageView iv_switch_chat;
	@BindView(R.id.rv_users)
	public RecyclerView mRvUsers;
	@BindView(R.id.appBarLayoutRecyclerView)
	public RecyclerView mListView;
	@BindView(R.id.iv_catchdown)
	public ImageButton catchDown;
	@BindView(R.id.rl_putDown)
	public View rl_putDown;
	@BindView(R.id.one_putdown)
	public ImageButton one_putdown;
	/**
	 * Optional views: layouts without the entry animation leave these null, and every use checks
	 * for null first.
	 */
	@Nullable @BindView(R.id.iv_anim)
	public ImageView iv_anim;
	@Nullable @BindView(R.id.anim_name)
	public TextView anim_name;
	@Nullable @BindView(R.id.anim_container)
	public RelativeLayout anim_container;
	/**
	 * Pixel sizes resolved by ButterKnife; half of mVideoControllerHeight is the offset passed to
	 * the tutorial dialog in onSceneStart.
	 */
	@BindDimen(R.dimen.padding_10)
	public int mPadding;
	@BindDimen(R.dimen.video_width_offset)
	public int mVideoWidthOffset;
	@BindDimen(R.dimen.video_controller_height)
	public int mVideoControllerHeight;
	@BindDimen(R.dimen.video_controller_min_height)
	public int mVideoControllerMinHeight;
	@BindDimen(R.dimen.padding_50)
	public int mTitleHeight;

	/**
	 * Cover over the video, shown until the decoder has its first key frame.
	 */
	protected View videoView;

	// Room state
	protected long roomId;
	protected long toyId;
	protected long typeId;
	protected String roomKey;
	protected String pageTag;
	protected String pendingTip;
	/**
	 * Source of the channel list used by switchChannel and currentLiveUrl, and of the game price
	 * compared in playAgain; while null, playAgain treats coins as insufficient.
	 */
	protected HomeMessage.DataBean roomInfo;
	protected SwitchCameraNav cameraNav = SwitchCameraNav.CameraMain;
	/**
	 * Position string of the channel on screen, matched against each channel's getPosition.
	 */
	protected String currentPosition;
	protected long lastSignalTime;
	protected long lastEventTime;
	protected long lastCatchTime;
	protected long shareUserId;
	protected long baseTimeStamp;
	protected long lastUnusedTime;
	/**
	 * Gates both refreshCallInfo and the ROOM_CALL_SHOW message; while false, neither requests nor
	 * shows the call view.
	 */
	protected boolean callRefreshing;
	protected CallBean currentCall;
	/**
	 * Passed to the no-catch dialog, together with roomCount raised to at least 1.
	 */
	protected boolean allowChargeRule;
	protected int roomCount;
	protected int pendingCount;

	// Game state
	protected boolean playing;
	protected boolean overtimeHandled;
	protected boolean notCaught;
	protected boolean connectionLost;
	protected boolean isCatching;
	protected boolean hasResumed;
	protected boolean isBackground;
	protected boolean keepEventBus;
	protected boolean showTutorial;
	/**
	 * Seconds left, shown as "<n>S"; countdownTick lowers it by one per message.
	 */
	protected int countdown;
	/**
	 * Starts from the saved preference, is replaced by refreshCoinBalance, and is compared with
	 * the room price in playAgain.
	 */
	protected int coinBalance;
	protected int lastCommand;

	// Heartbeat: sent every heartInterval ms; the socket counts as lost after heartTimeout ms
	// without an answer.
	protected long heartInterval = 5000;
	/**
	 * With these defaults, the heartbeat goes out every 5 s and a timeout is declared once the
	 * last answer is more than 10 s old, that is, after about two missed answers.
	 */
	protected long heartTimeout = 10000;
	protected long overTimerStart;
	/**
	 * Time of the last heartbeat answer. In this class only startHeartTimers sets it; if nothing
	 * else advances it, sendHeart declares a timeout once heartTimeout has passed since the start.
	 */
	protected long heartAckTime;
	/**
	 * Time of the last HE sent.
	 */
	protected long lastHeartSentTime;

	// Layout sizes computed by the subclass
	protected int catchMode;
	protected int unusedHeight;
	protected int unusedIndex;
	protected Integer unusedBoxed;

	// Lists and adapters
	protected List<LineUpListInfo> lineUpList = new ArrayList<>();
	protected List<LineUpListInfo> waitingLineUp = new ArrayList<>();
	protected LiveRoomPeopleAdapter peopleAdapter;
	protected NewMessageAdapter messageAdapter;
	protected List<CustomMultiItem> messageItems = new ArrayList<>();
	protected LiveDetailViewHolder detailViewHolder;

	// Dialogs
	protected LiveInputDialog inputDialog;
	protected Dialog connectDialog;
	/**
	 * Single slot for server dialogs; showServerDialog dismisses whatever it holds before
	 * replacing it.
	 */
	protected Dialog dialog;
	protected Dialog rechargeDialog;
	protected Dialog loadingDialog;

	/**
	 * Bound to the main looper, so every case runs on the UI thread and may touch views; onDestroy
	 * removes all of its messages.
	 */
	protected Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// The heartbeat loop: sendHeart reschedules this message itself after each beat.
				case Cons.ROOM_HEART_TIMER_TASK:
					sendHeart();
					break;
				// One message per second while a countdown runs.
				case Cons.ROOM_OVER_TIMER_TASK:
					countdownTick();
					break;
				case Cons.ROOM_IS_INTERRUPT:
					// No purchase result came back in time.
					hideLoading();
					showToast("投币失败");
					break;
				// Posted 2 s after onCreate.
				case Cons.ROOM_ANIM_CONTROL:
					if (anim_container != null)
						anim_container.setVisibility(View.GONE);
					onAnimEnd();
					break;
				case Cons.VIDEO_SWITCH_ON:
					// The video still waits for its first key frame: play the channel again.
					if (mSurfaceView != null && mSurfaceView.isAwaitingKeyFrame() && currentLiveUrl() != null) {
						mSurfaceView.switchUrl(currentLiveUrl());
						startPolling();
					}
					break;
				// Shows the call view only when call refreshing is on.
				case Cons.ROOM_CALL_SHOW:
					if (mCallRoom != null)
						mCallRoom.setVisibility(callRefreshing ? View.VISIBLE : View.GONE);
					break;
				case Cons.ROOM_CALL_DISSMISS:
					if (mCallRoom != null)
						mCallRoom.setVisibility(View.GONE);
					break;
			}
		}
	};

	public abstract int getLayoutId();

	/**
	 * Runs after binding and before initView, so room fields read from the intent are set before
	 * the room is built.
	 */
	public abstract void initData();

	protected abstract void initView();

	/**
	 * The connect dialog's retry calls this with roomId after disconnecting the game socket.
	 */
	public abstract void connectRoom(long lastTime);

	/**
	 * onPress calls this before sending the grab.
	 */
	public abstract void onControlUp();

	/**
	 * countdownTick calls this when the time runs out while playing is still true.
	 */
	public abstract void onControlCancel();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, or Android throws, so
		// this comes first.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		className = getClass().getName();
		apiModel = new LiveModel();
		coinModel = new CoinModel();
		// Read before initListener so the balance text is filled on first display.
		coinBalance = ShareDataUtils.getInt(context, Cons.coins, 0);
		showTutorial = ShareFirstUtil.getBoolean(context, Cons.showNewTuitor, false);
		setContentView(getLayoutId());
		// Binds only after setContentView, when the views exist.
		unbinder = ButterKnife.bind(this);
		// Null when the layout has no video_cover; every use checks for that.
		videoView = findViewById(R.id.video_cover);
		initData();
		initView();
		// Hooks up the decoder callbacks and fills the coin text and music icon, after initView
		// has built the room.
		initListener();
		// Entry animation: the room type's name for two seconds, then onAnimEnd.
		if (anim_container != null && !StringUtil.isEmpty(pendingTip)) {
			anim_name.setText(pendingTip);
			anim_container.setVisibility(View.VISIBLE);
		}
		// Posted even when no animation is shown, so onAnimEnd runs about 2 s after creation
		// unless onDestroy clears the handler first.
		uiHandler.sendEmptyMessageDelayed(Cons.ROOM_ANIM_CONTROL, 2000);
	}

	protected void initListener() {
		if (mSurfaceView != null) {
			mSurfaceView.setOnFirstInitListener(new NewLyyView.OnFirstInitListener() {
				@Override
				public void onSurfaceReady() {
				}

				@Override
				public void onDecodeStarted() {
					if (videoView != null)
						// Called on the video socket's thread.
						runOnUiThread(() -> videoView.setVisibility(View.GONE));
				}

				@Override
				public void onDecodeStopped() {
					if (videoView != null)
						videoView.setVisibility(View.VISIBLE);
				}

				// Shows the cover again on failure.
				@Override
				public void onDecodeFailed() {
					if (videoView != null)
						runOnUiThread(() -> videoView.setVisibility(View.VISIBLE));
				}
			});
		}
		// For example, a balance of 35 shows "余币：35".
		if (mTvMoney != null)
			mTvMoney.setText(String.format("余币：%s", coinBalance));
		updatePlayMusicIcon();
	}

	/**
	 * Called after the entry animation.
	 */
	protected void onAnimEnd() {
	}

	public void addDisposable(Disposable disposable) {
		// Filed under className so onDestroy's dispose ends the request.
		DisposableManager.getInstance().add(className, disposable);
	}

	public void dismissDialog(Dialog dialog) {
		// Leaves dialogs of a finishing activity alone; onDestroy's dismissOnDestroy closes them
		// without this check.
		if (dialog != null && dialog.isShowing() && !isFinishing()) {
			dialog.dismiss();
		}
	}

	public void showToast(String msg) {
		if (!StringUtil.isEmpty(msg))
			ToastUtils.showToast(context, msg);
	}

	public void showLoading() {
		if (isFinishing())
			return;
		// Created once and reused, so repeated calls never stack loading dialogs.
		if (loadingDialog == null)
			loadingDialog = AlertDialogUtil.createLoadingView(context, "加载中...");
		if (!loadingDialog.isShowing())
			loadingDialog.show();
	}

	public void hideLoading() {
		dismissDialog(loadingDialog);
	}

	// ---------------------------------------------------------------- game socket sends

	/**
	 * Sends {"type": type, "data": data} on the room's game socket.
	 */
	protected void sendSocket(String type, JSONObject data) {
		// Example: roomId 42 and sendNavCommand("L") send
		// {"type":"OP","data":{"lvRoomId":42,"direction":"L"}}. A JSONException is only printed,
		// and nothing is sent.
		try {
			JSONObject json = new JSONObject();
			json.put("type", type);
			// Null data becomes {}, so the "data" key is always present.
			json.put("data", data == null ? new JSONObject() : data);
			WebSocketUtils.getInstance(context).send(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every command carries lvRoomId. If putting it fails, the error is printed and an object
	 * without it is returned.
	 */
	private JSONObject roomData() {
		JSONObject data = new JSONObject();
		try {
			data.put("lvRoomId", roomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Steers the claw: F, B, L, R move, U stops, D grabs, C ends the game when the time is up.
	 */
	protected void sendNavCommand(String direction) {
		JSONObject data = roomData();
		try {
			data.put("direction", direction);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendSocket("OP", data);
	}

	/**
	 * Pays one game; the server answers with PRR. Without an answer in 10 s the wait ends.
	 */
	protected void sendPurchase() {
		sendSocket("PR", roomData());
		// Clears an earlier wait first, so repeated purchases restart the 10 s instead of queuing
		// several timeouts.
		uiHandler.removeMessages(Cons.ROOM_IS_INTERRUPT);
		uiHandler.sendEmptyMessageDelayed(Cons.ROOM_IS_INTERRUPT, 10000);
	}

	/**
	 * A purchase result came back: the wait for it ends.
	 */
	protected void sendCancelStart() {
		// Removing the message keeps ROOM_IS_INTERRUPT from hiding the loading dialog and showing
		// the failure toast.
		uiHandler.removeMessages(Cons.ROOM_IS_INTERRUPT);
	}

	/**
	 * Auto play of a theme machine (one_putdown): the server plays and grabs by itself.
	 */
	protected void sendAutoHeart() {
		// Made unclickable so one tap sends a single AP; this class never re-enables it.
		if (one_putdown != null)
			one_putdown.setClickable(false);
		sendSocket("AP", roomData());
	}

	protected void sendChatMessage(String message) {
		JSONObject data = roomData();
		try {
			data.put("message", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A chat line typed in the room, sent with the room id.
		sendSocket("BO", data);
	}

	/**
	 * Leaves the machine after a game instead of playing again.
	 */
	protected void sendGiveUp() {
		sendSocket("GU", roomData());
	}

	// ---------------------------------------------------------------- claw button

	@Override
	public void onPress() {
		// The grab: stop moving, then drop the claw.
		if (!playing)
			return;
		// The subclass stops movement before the grab command goes out.
		onControlUp();
		sendNavCommand("D");
		if (mNavyControl != null)
			mNavyControl.disableButtons();
		if (catchDown != null)
			catchDown.setClickable(false);
		// Cleared before stopping the countdown, so a tick already queued cannot also call
		// onControlCancel.
		playing = false;
		// Also sets countdown to 0.
		stopCountdown();
	}

	@Override
	public void onRelease() {
	}

	// ---------------------------------------------------------------- timers

	protected void startCountdown() {
		// Removes a pending tick first, or two calls would run two tickers and count down twice as
		// fast. Example: countdown 30 shows "30S", and one second later the tick shows "29S".
		uiHandler.removeMessages(Cons.ROOM_OVER_TIMER_TASK);
		if (tvTime != null)
			tvTime.setText(countdown + "S");
		uiHandler.sendEmptyMessageDelayed(Cons.ROOM_OVER_TIMER_TASK, 1000);
	}

	protected void stopCountdown() {
		uiHandler.removeMessages(Cons.ROOM_OVER_TIMER_TASK);
		countdown = 0;
	}

	/**
	 * Trace: countdown 1 becomes 0, "0S" is shown, no further tick is posted, and onControlCancel
	 * runs if playing. Math.max keeps the text at "0S" when a tick starts from 0, as after
	 * startCountdown with countdown 0.
	 */
	private void countdownTick() {
		countdown--;
		if (tvTime != null)
			tvTime.setText(Math.max(countdown, 0) + "S");
		if (countdown > 0) {
			uiHandler.sendEmptyMessageDelayed(Cons.ROOM_OVER_TIMER_TASK, 1000);
		} else if (playing) {
			// Time is up: the game ends as if cancelled.
			onControlCancel();
		}
	}

	protected void startHeartTimers() {
		// Stops any running loop so only one heartbeat chain exists.
		stopHeartTimers();
		// Both times set to now, so the first sendHeart passes the timeout check.
		heartAckTime = overTimerStart = System.currentTimeMillis();
		// The first beat goes out at once; later ones follow every heartInterval.
		uiHandler.sendEmptyMessage(Cons.ROOM_HEART_TIMER_TASK);
	}

	protected void stopHeartTimers() {
		uiHandler.removeMessages(Cons.ROOM_HEART_TIMER_TASK);
	}

	private void sendHeart() {
		long now = System.currentTimeMillis();
		// Example: ack at 0 ms and now at 10 500 ms gives 10 500 > 10 000, so a timeout occurs.
		// Returning without rescheduling ends the loop; startHeartTimers must run again to restart
		// it.
		if (now - heartAckTime > heartTimeout) {
			onConnectionTimeout(1, 0, "心跳超时");
			return;
		}
		lastHeartSentTime = now;
		JSONObject data = roomData();
		try {
			// Carries the send time in the beat itself.
			data.put("time", now);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendSocket("HE", data);
		uiHandler.sendEmptyMessageDelayed(Cons.ROOM_HEART_TIMER_TASK, heartInterval);
	}

	/**
	 * Watches the video after a layout change: if no key frame came in 10 s, the channel is played
	 * again.
	 */
	protected void startPolling() {
		// Only the latest 10 s window counts; each layout change or channel switch restarts it.
		uiHandler.removeMessages(Cons.VIDEO_SWITCH_ON);
		uiHandler.sendEmptyMessageDelayed(Cons.VIDEO_SWITCH_ON, 10000);
	}

	// ---------------------------------------------------------------- connection

	/**
	 * The game socket closed, its heartbeat timed out (code 1) or the app came back to the
	 * foreground (code -1): a connect dialog retries every 5 s until the room's IN message arrives.
	 */
	protected void onConnectionTimeout(int code, int state, String msg) {
		DEBUG.logTagged("RECONNET", "code=" + code + ", state=" + state + ", msg=" + msg);
		// Marks the room as disconnected and clears the not-caught flag before any dialog.
		connectionLost = true;
		notCaught = false;
		// Stops the loop so the open dialog is not followed by further timeouts.
		stopHeartTimers();
		// No dialog for a finishing or destroyed activity, but the state above is still updated.
		if (isFinishing() || isDestroyed())
			return;
		// Only one connect dialog at a time; timeouts while it is showing change nothing further.
		if (connectDialog == null || !connectDialog.isShowing()) {
			connectDialog = AlertDialogUtil.showLiveConnectDialog(context, new AlertDialogUtil.OnLiveConnnectListener() {
				@Override
				public void onConnect() {
					// Closes the old socket before connectRoom opens a new one.
					WebSocketUtils.getInstance(context).disconnect();
					connectRoom(roomId);
				}

				@Override
				public void onCancelConnect() {
					// Declining to reconnect leaves the room.
					finish();
				}
			});
			connectDialog.show();
		}
	}

	/**
	 * The time an echoed heartbeat took, in ms.
	 */
	protected void updateSignal(long signal) {
		if (tvSignal != null)
			tvSignal.setText(signal + "ms");
		if (mSignalContainer != null)
			mSignalContainer.setVisibility(View.VISIBLE);
	}

	// ---------------------------------------------------------------- room views

	/**
	 * Shows the player now at the machine.
	 */
	protected void updateHeadInfo(LineUpListInfo info) {
		if (info == null)
			return;
		if (mGameHead != null)
			Glide.with(context).load(info.getHeadImg()).into(mGameHead);
		if (mGameName != null)
			mGameName.setText(StringUtil.defaultIfEmpty(info.getNickName(), ""));
	}

	/**
	 * Switches to the room's next camera channel.
	 */
	protected void switchChannel() {
		// With fewer than two channels there is nothing to switch to.
		if (roomInfo == null || roomInfo.getLvChannelList() == null || roomInfo.getLvChannelList().size() < 2)
			return;
		List<HomeMessage.DataBean.LvChannelListBean> channels = roomInfo.getLvChannelList();
		int index = 0;
		// Example with positions A, B, C: current B (index 1) gives (1+1)%3 = 2, so C; current C
		// gives (2+1)%3 = 0, so A. A position not in the list keeps index 0.
		for (int i = 0; i < channels.size(); i++) {
			if (channels.get(i).getPosition().equals(currentPosition)) {
				index = (i + 1) % channels.size();
				break;
			}
		}
		HomeMessage.DataBean.LvChannelListBean channel = channels.get(index);
		currentPosition = channel.getPosition();
		cameraNav = "BA".equals(currentPosition) ? SwitchCameraNav.CameraRight : SwitchCameraNav.CameraMain;
		// The cover stays up until the new stream's first decode hides it.
		if (videoView != null)
			videoView.setVisibility(View.VISIBLE);
		if (mSurfaceView != null)
			mSurfaceView.switchUrl(channel.getLiveUrl());
		// Starts the 10 s check so a stream that never gets a key frame is played again.
		startPolling();
	}

	/**
	 * URL of the channel at currentPosition, or null with no room info or no match; the
	 * VIDEO_SWITCH_ON retry needs it to be non-null.
	 */
	private String currentLiveUrl() {
		if (roomInfo == null || roomInfo.getLvChannelList() == null)
			return null;
		for (HomeMessage.DataBean.LvChannelListBean channel : roomInfo.getLvChannelList()) {
			if (channel.getPosition().equals(currentPosition))
				return channel.getLiveUrl();
		}
		return null;
	}

	protected void playBackgroundMusic() {
		// Music preference, true by default; the cast expects a stored Boolean.
		boolean musicPlay = (boolean) ShareDataUtils.get(context, Cons.musicPlay, true);
		if (musicPlay && !BackgroundMusic.getInstance(context).isPlaying())
			BackgroundMusic.getInstance(context).play("MyDoll.mp3", true);
		updatePlayMusicIcon();
	}

	private void updatePlayMusicIcon() {
		if (mIvSwichMusic != null) {
			boolean musicPlay = (boolean) ShareDataUtils.get(context, Cons.musicPlay, true);
			// The icon reflects the preference, not whether music is actually playing.
			mIvSwichMusic.setImageResource(musicPlay ? R.drawable.music_icon_nor : R.drawable.music_icon_pre);
		}
	}

	/**
	 * A game was paid and starts: the first game of a new player shows the tutorial tip.
	 */
	protected void onSceneStart() {
		// Tracks the game start with the room id.
		Map<String, Object> param = new HashMap<>();
		param.put("lvRoomId", roomId);
		AppUtils.trackEvent(Cons.ROOM_GAME_ING, param);
		if (showTutorial && !isFinishing()) {
			// Offset by half the controller height, as in the mVideoControllerHeight binding.
			AlertDialogUtil.showLiveNewTuitorTipDialog(context, true, null, mVideoControllerHeight / 2).show();
		}
	}

	/**
	 * The game was ended by the time running out; the result comes as RE.
	 */
	protected void onReady() {
		if (tvTime != null)
			tvTime.setText("0S");
	}

	/**
	 * A toy was won ("抓取") or the guaranteed prize reached ("保夹").
	 */
	protected void onSocketText(Object text) {
		Map<String, Object> param = new HashMap<>();
		param.put("lvRoomId", roomId);
		// The given text is sent as the event's type.
		param.put("type", text);
		AppUtils.trackEvent(Cons.ROOM_CATCH_SUCCESS, param);
	}

	// ---------------------------------------------------------------- coins and recharge

	/**
	 * Reads the player's coins from the user info.
	 */
	protected void refreshCoinBalance() {
		// The reply is parsed as UserInfo.DataBean; a null result from empty or bad JSON leaves
		// the balance unchanged.
		apiModel.loadLiveTags(new SYStringCallback() {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String s) {
				UserInfo.DataBean bean = JsonUtils.fromJson(s, UserInfo.DataBean.class);
				if (bean == null)
					return;
				coinBalance = bean.getCoins();
				// Saved so the next room's onCreate starts from this balance.
				ShareDataUtils.putInt(UIUtils.getAppContext(), Cons.coins, coinBalance);
				if (mTvMoney != null)
					mTvMoney.setText(String.format("余币：%s", coinBalance));
			}
		});
	}

	/**
	 * Too few coins for a game: a rule offered by the result dialog is paid at once, otherwise the
	 * recharge dialog opens.
	 */
	protected void checkCoinsAndPay(CommonSocketInfo.Rule rule) {
		loadRechargeInfo();
	}

	/**
	 * Loads the payment packages and shows them in the recharge dialog.
	 */
	protected void loadRechargeInfo() {
		coinModel.loadCoinPackages(new SYDialogCallback(activity) {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String data) {
				// Empty data or a finishing activity gives a toast and no dialog.
				if (StringUtil.isEmpty(data) || isFinishing()) {
					showToast("获取充值信息失败");
					return;
				}
				// Closes an earlier recharge dialog, so only one is shown; choosing a package
				// calls buyProduct.
				dismissDialog(rechargeDialog);
				rechargeDialog = AlertDialogUtil.showLiveChargeDialog(context, data, new AlertDialogUtil.OnRoomPayListener() {
					@Override
					public void onPay(int payId, String way) {
						buyProduct(payId, way);
					}
				});
				rechargeDialog.show();
			}
		});
	}

	/**
	 * Orders a payment rule and pays it the way the server's reply names.
	 */
	protected void buyProduct(int payId, String payType) {
		coinModel.buyProduct(payId, payType, new SYDialogCallback(activity) {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String data) {
				GetUnifiedorderInfo.DataBean dataBean = JsonUtils.fromJson(data, GetUnifiedorderInfo.DataBean.class);
				// Empty or unparsable replies, or replies without a trade type, do nothing.
				if (dataBean == null || dataBean.getTradeType() == null)
					return;
				// Only three trade types are handled; any other type does nothing and shows no
				// message.
				switch (dataBean.getTradeType()) {
					case "A"://支付宝
						payAlipay(dataBean.getOrderParam());
						break;
					case "wechat"://微信
						PayReq req = new PayReq();
						req.appId = dataBean.getAppId();
						req.partnerId = dataBean.getPartnerId();
						req.prepayId = dataBean.getPrepayId();
						req.packageValue = "Sign=WXPay";
						req.nonceStr = dataBean.getNonceStr();
						req.timeStamp = dataBean.getTimeStamp();
						req.sign = dataBean.getSign();
						// Registers the order's app id with the WeChat API before sending the
						// request.
						Dollapplication.registerWxApi(activity, dataBean.getAppId()).sendReq(req);
						break;
					case "switpass_wx"://威富通微信支付
						RequestMsg msg = new RequestMsg();
						msg.setTokenId(dataBean.getToken_id());
						msg.setTradeType(MainApplication.WX_APP_TYPE);
						// Uses the stored weixinAppId, or the literal default when none is stored.
						msg.setAppId((String) ShareDataUtils.get(UIUtils.getAppContext(), "weixinAppId", "12345678"));
						PayPlugin.unifiedAppPay(activity, msg);
						break;
				}
			}
		});
	}

	/**
	 * PayTask.payV2 blocks while the Alipay screen is open, so it runs on the io scheduler off the
	 * main thread. Only result status "9000" posts MessageEvent 130 on EventBus; any other status
	 * posts nothing here.
	 */
	private void payAlipay(final String orderInfo) {
		addDisposable(Observable.just(orderInfo)
				.subscribeOn(Schedulers.io())
				.subscribe(order -> {
					PayResult payResult = new PayResult(new PayTask(activity).payV2(order, true));
					if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
						EventBus.getDefault().post(MessageEvent.createMessage(130));
					}
				}, Throwable::printStackTrace));
	}

	// ---------------------------------------------------------------- call the staff

	/**
	 * Reads the room's call state; with showDialog the call dialog opens with it.
	 */
	protected void refreshCallInfo(final boolean showDialog) {
		// Does nothing while call refreshing is off.
		if (!callRefreshing)
			return;
		apiModel.loadCallInfo(roomId, new StringCallback() {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String s) {
				CallBean bean = JsonUtils.fromJson(s, CallBean.class);
				if (bean == null)
					return;
				currentCall = bean;
				if (mCallTips != null)
					mCallTips.setText("Y".equals(bean.getCanCall()) ? "召唤小哥" : bean.getNextTime() + "s");
				if (showDialog && !isFinishing()) {
					AlertDialogUtil.showLiveCallDialog(context, bean, roomId, new AlertDialogUtil.DialogOneListener() {
						@Override
						public void onConfirm() {
							// After the dialog's confirm, the state is reloaded without reopening
							// the dialog.
							refreshCallInfo(false);
						}
					}).show();
				}
			}

			@Override
			public void onFailure(int code, String message) {
				// Errors surface only when the player asked for the dialog; background refreshes
				// fail silently.
				if (showDialog)
					showToast(message);
			}
		});
	}

	// ---------------------------------------------------------------- dialogs

	/**
	 * 1 error (finishes the room), 2 too few coins, 3 won and may share, 4 missed, 5 won,
	 * 6 phone permission missing.
	 */
	protected void showServerDialog(int type, Object data) {
		// No dialogs once the activity is going away.
		if (isFinishing() || isDestroyed())
			return;
		// Any earlier server dialog is closed, whatever the type; an unknown type therefore closes
		// it and shows nothing.
		dismissDialog(dialog);
		switch (type) {
			case 1:
				// data must be a String or null; empty text falls back to the default message.
				dialog = AlertDialogUtil.showLiveErrorDialog(context, StringUtil.defaultIfEmpty((String) data, "房间连接失败"), new AlertDialogUtil.DialogOneListener() {
					@Override
					public void onConfirm() {
						finish();
					}
				});
				break;
			case 2:
				dialog = AlertDialogUtil.showInsufficientCoinsDialog(context, new AlertDialogUtil.DialogTwoListener() {
					@Override
					public void onClickLeft() {
					}

					@Override
					public void onClickRight() {
						loadRechargeInfo();
					}
				});
				break;
			case 3:
			// Win results 3 and 5 share one dialog: left opens sharing, middle leaves the machine,
			// right plays again.
			case 5:
				final CommonSocketInfo.DataBean catchData = (CommonSocketInfo.DataBean) data;
				dialog = AlertDialogUtil.showLiveShareCatchToyDialog(context, catchData, new AlertDialogUtil.DialogThreeListener() {
					@Override
					public void onClickLeft2() {
						showDialogByType(3, catchData);
					}

					@Override
					public void onClickMiddle(int type) {
						sendGiveUp();
					}

					@Override
					public void onClickRight() {
						dismissDialog(dialog);
						playAgain();
					}
				});
				break;
			case 4:
				// The no-catch dialog gets roomCount raised to at least 1, so 0 or a negative
				// value becomes 1.
				LiveNoCatchDialog noCatchDialog = AlertDialogUtil.showLiveNoCatchDialog(context, new AlertDialogUtil.DialogHasPayListener() {
					@Override
					public void onPayRule(CommonSocketInfo.Rule rule) {
						checkCoinsAndPay(rule);
					}

					@Override
					public void onClickRight() {
						dismissDialog(dialog);
						playAgain();
					}

					@Override
					public void onSelected(int type) {
						sendGiveUp();
					}
				}, allowChargeRule, roomCount > 0 ? roomCount : 1);
				dialog = noCatchDialog;
				noCatchDialog.showWithData((CommonSocketInfo.DataBean) data);
				// showWithData already shows it, so this case returns instead of reaching
				// dialog.show() below.
				return;
			case 6:
				dialog = AlertDialogUtil.showPhonePermissionDialog(context, new AlertDialogUtil.DialogTwoListener() {
					@Override
					public void onClickLeft() {
						finish();
					}

					@Override
					public void onClickRight() {
						// Opens this app's system settings page and leaves the room, since the
						// room cannot continue without the permission.
						startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
						finish();
					}
				});
				break;
			default:
				return;
		}
		// Reached by types 1, 2, 3, 5 and 6, each of which has set dialog.
		dialog.show();
	}

	/**
	 * The start button again, from a result dialog.
	 */
	private void playAgain() {
		// Players with the tutorial flag skip the coin check. Example: price 20 and balance 10
		// open the insufficient-coins dialog and reload the balance; a balance of 20 or more pays.
		if (!showTutorial && (roomInfo == null || coinBalance < roomInfo.getCoins())) {
			showServerDialog(2, null);
			refreshCoinBalance();
		} else {
			// The loading dialog stays up until ROOM_IS_INTERRUPT hides it after 10 s, unless
			// sendCancelStart removes that message first.
			showLoading();
			sendPurchase();
		}
	}

	/**
	 * 2 the guarantee tip, 3 share, 4 report a machine fault.
	 */
	protected void showDialogByType(int type, Object data) {
		if (isFinishing())
			return;
		switch (type) {
			case 2:
				// The tip is placed at the progress view's left edge, or 0 without that view.
				AlertDialogUtil.showSureCatchTipDialog(mProgressView == null ? 0 : mProgressView.getLeft(), context).show();
				break;
			case 3:
				AlertDialogUtil.showLiveNewShareDialog(context, (CommonSocketInfo.DataBean) data, new AlertDialogUtil.DialogOneListener() {
					@Override
					public void onConfirm() {
						Map<String, Object> param = new HashMap<>();
						param.put("lvRoomId", roomId);
						// Tracked only when the share dialog confirms.
						AppUtils.trackEvent(Cons.ROOM_SHARE_SUCCESS, param);
					}
				}).show();
				break;
			case 4:
				showQuestionDialog();
				break;
		}
	}

	/**
	 * Loads the fault options, lets the player pick one and reports it for this room.
	 */
	private void showQuestionDialog() {
		apiModel.loadRoomFaultOptions(new SYStringCallback() {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String s) {
				RoomComplainListBean bean = JsonUtils.fromJson(s, RoomComplainListBean.class);
				// Nothing is shown if the options fail to parse or the screen is closing.
				if (bean == null || bean.getOptions() == null || isFinishing())
					return;
				AlertDialogUtil.showLiveQuestionDialog(context, bean.getOptions(), new AlertDialogUtil.DialogTextListener() {
					@Override
					public void onTextCancel() {
					}

					@Override
					public void onOptionSelected(RoomComplainListBean.OptionsBean option) {
						// Reports the chosen option by its name for this room.
						apiModel.reportRoomFault(roomId, option.getName(), new SYDialogCallback(activity) {
							@Override
							public void onSubscribe(Disposable d) {
								addDisposable(d);
							}

							@Override
							public void onSuccess(String res) {
								showToast(Cons.ROOM_QUESTION_SUCCESS);
							}
						});
					}
				}).show();
			}
		});
	}

	/**
	 * Unlike dismissDialog, this skips the isFinishing check, since the activity is always
	 * finishing here.
	 */
	private void dismissOnDestroy(Dialog d) {
		if (d != null && d.isShowing())
			d.dismiss();
	}

	@Override
	protected void onDestroy() {
		// Removes every timer message, so no heartbeat, tick or retry reaches views after
		// destruction.
		uiHandler.removeCallbacksAndMessages(null);
		dismissOnDestroy(loadingDialog);
		dismissOnDestroy(connectDialog);
		dismissOnDestroy(rechargeDialog);
		dismissOnDestroy(dialog);
		// The shared player is paused, not released.
		if (BackgroundMusic.getInstance(context).isPlaying())
			BackgroundMusic.getInstance(context).pause();
		super.onDestroy();
		if (unbinder != null) {
			// Unbinds after super.onDestroy; from here on the bound views must not be used.
			unbinder.unbind();
		}
		// Disposes every request registered through addDisposable, so no callback runs for this
		// screen afterwards.
		DisposableManager.getInstance().dispose(className);
	}
}
