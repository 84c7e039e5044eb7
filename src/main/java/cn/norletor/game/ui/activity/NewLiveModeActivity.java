/*
 * Runs the screen for one live remote-play grab room: it loads the room's settings over HTTP,
 * connects a WebSocket, and switches between a start panel and the direction and grab controls as
 * the socket reports state. Startup runs initData (intent extras), then initView, then
 * loadRoomInfo, which fills roomInfo and calls connectWebSocket. onInMessage applies the first
 * snapshot after connecting, and onTextMessage handles each later push by its "type" field (start,
 * result, coin payment, queue, heartbeat, chat, calls). Most state (playing, countdown, roomInfo,
 * coinBalance, queue lists, layout sizes) is held in inherited fields shared by these handlers.
 * onResume stamps baseTimeStamp and lastUnusedTime, which connectRoom compares, and onPause
 * disconnects the socket.
 */
package cn.norletor.game.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.CommonSocketInfo;
import cn.norletor.game.bean.GamePlayingSocketInfo;
import cn.norletor.game.bean.HeartInfo;
import cn.norletor.game.bean.HomeMessage;
import cn.norletor.game.bean.HomeStatusSocketInfo;
import cn.norletor.game.bean.LineUpListInfo;
import cn.norletor.game.bean.MessageBean;
import cn.norletor.game.bean.OsBean;
import cn.norletor.game.bean.PayCoinSuccessSocketInfo;
import cn.norletor.game.bean.QueueSocketInfo;
import cn.norletor.game.bean.WebSocketBean;
import cn.norletor.game.bean.base.StringListData;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.bean.event.NextRoomEvent;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.callback.StringCallback;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.base.LiveBaseActivity;
import cn.norletor.game.ui.adapter.LiveRoomPeopleAdapter;
import cn.norletor.game.ui.adapter.NewMessageAdapter;
import cn.norletor.game.ui.entity.CustomMultiItem;
import cn.norletor.game.ui.fragment.live.LiveDetailViewHolder;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.AppBarLayoutUtils;
import cn.norletor.game.utils.BackgroundMusic;
import cn.norletor.game.utils.CleanLeakUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NetWorkUtils;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.WebSocketUtils;
import cn.norletor.game.utils.socket.NewLyyView;
import cn.norletor.game.utils.socket.VideoHelper;
import cn.norletor.game.utils.statusbar.Eyes;
import cn.norletor.game.view.ImageButton;
import cn.norletor.game.view.LyyNavControlLayout;
import cn.norletor.game.view.decoration.Padding3ItemDecoration;
import cn.norletor.game.view.dialog.LiveInputDialog;
import cn.norletor.game.view.dialog.RoomDescDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewLiveModeActivity extends LiveBaseActivity implements WebSocketUtils.IwebSocketInterface, ImageButton.ImageButtonOnListener, View.OnClickListener, LyyNavControlLayout.OnNavAndSpeedListener {
	/**
	 * Quick-chat phrases cached across instances because the field is static; showSpeakDialog
	 * fills it from the server the first time and reuses it afterwards.
	 */
	private static List<String> speakOptions;
	/**
	 * Last direction sent by onDirection, used to drop repeats; set to null by onControlUp and
	 * showPlayingControls so the next press is always sent.
	 */
	private String lastNavDirection = null;
	/**
	 * Set at the end of a successful loadRoomInfo and shown in a RoomDescDialog by onAnimEnd if it
	 * is already set when that runs.
	 */
	private HomeMessage.LvRoomDesc roomDesc;

	/**
	 * Rebuilds waitingLineUp from lineUpList with the current user (shareUserId) moved to the
	 * front. Example: [A, me, B] finds me at index 1, puts me at waitingLineUp[0] and removes me
	 * from lineUpList, then addAll(1, [A, B]) gives [me, A, B]. A list of 0 or 1 entries is copied
	 * as is. Callers must clear waitingLineUp first (updateQueue does), or entries pile up.
	 */
	private synchronized void arrangeQueue (){
		if (lineUpList.size() < 2) {
			waitingLineUp.addAll(lineUpList);
		} else {
			for (int i = 0; i < lineUpList.size(); i++) {
				if (shareUserId == lineUpList.get(i).getLvUserId()) {
					//如果索引位置等于我的数值
					LineUpListInfo person = lineUpList.get(i);
					waitingLineUp.add(0, person);
					lineUpList.remove(i);
				}
			}
			if (waitingLineUp.size() > 0) {
				waitingLineUp.addAll(1, lineUpList);
			} else {
				waitingLineUp.addAll(lineUpList);
			}
		}
		// peopleAdapter was given waitingLineUp in initUI, so this refresh shows the rebuilt
		// order.
		peopleAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns to the idle state after a game ends: the countdown stops, the time reads 0S, and the
	 * controls stay visible but disabled. The view changes run only when all four checked views
	 * exist.
	 */
	private void resetGameControls() {
		overtimeHandled = true;
		playing = false;
		stopCountdown();
		if (mBottomControl != null && mNavyControl != null && mLiveBottom != null && tvTime != null) {
			mNavyControl.disableButtons();
			catchDown.setImages(R.drawable.live_go_disabled, R.drawable.live_go_disabled);
			mBottomControl.setVisibility(View.VISIBLE);
			expandVideoLayout();
			mBottomControl.setClickable(false);
			mLiveBottom.setVisibility(View.INVISIBLE);
			tvTime.setText("0S");
		}
	}

	/**
	 * Creates the chat adapter on first use. After that it only signals an insert at the last
	 * position, which matches the BO handler appending at most one item per call.
	 */
	private void refreshMessageList () {
		if (messageAdapter == null) {
			messageAdapter = new NewMessageAdapter(messageItems);
			mListView.setAdapter(messageAdapter);
			mListView.setItemAnimator(new DefaultItemAnimator());
			messageAdapter.notifyDataSetChanged();
		} else {
			messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
		}
		// Scrolls only when there are items, so the target position is never -1.
		if (messageItems.size() > 0) {
			mListView.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
		}
	}

	/**
	 * 主题机自动预抓取
	 * @param bool 是否显示
	 */
	private void setPutDownVisible(boolean bool) {
		// Returns when either view is missing, even though only one_putdown changes below.
		if (one_putdown == null || rl_putDown == null)
			return;
		if (bool) {
			one_putdown.setVisibility(View.VISIBLE);
			one_putdown.setClickable(true);
		}else {
			one_putdown.setVisibility(View.GONE);
			one_putdown.setClickable(false);
		}
	}

	private void initToyDetail () {
		// Builds a detail holder only for a positive toy id. It runs from initView and again from
		// loadRoomInfo when the server reports a different toy.
		if (toyId > 0) {
			detailViewHolder = new LiveDetailViewHolder(this, mToyDetailContainer, toyId, roomId);
		}
	}

	/**
	 * 正常游戏中的UI
	 */
	private void showPlayingControls () {
		mBottomControl.setVisibility(View.VISIBLE);
		expandVideoLayout();
		mBottomControl.setClickable(true);
		overtimeHandled = true;
		mLiveBottom.setVisibility(View.INVISIBLE);
		lastNavDirection = null;
		mNavyControl.enableButtons();

		catchDown.setClickable(true);
		catchDown.setImages(R.drawable.live_go_normal, R.drawable.live_go_normal_press);

		one_putdown.setImages(R.drawable.leftpaw_icon, R.drawable.video_controller_leftpaw_press);
		one_putdown.setClickable(true);
	}

	/**
	 * 计算视频区域和底部控制区的高度
	 */
	private void adjustVideoLayout() {
		//这个是没有直播priview的视图高度 （video）
		catchMode = (Dollapplication.screenShortSide - mVideoWidthOffset) * 640  / 480;
		ViewGroup.LayoutParams lp = mVideoCardView.getLayoutParams();
		lp.height = catchMode;
		mVideoCardView.setLayoutParams(lp);

		lp = mVideoCardContainer.getLayoutParams();
		//有直播priview的视图高度 （video背后的相框大小 ）
		lp.height = catchMode + (mTitleHeight * 2);;
		//AppBarLayout的高度
		unusedHeight = catchMode + mTitleHeight + mVideoControllerHeight;
		lp = mAppBarLayout.getLayoutParams();
		lp.height = unusedHeight;
		mAppBarLayout.setLayoutParams(lp);
		// Starting bottom panel height, 6/9 of the short side (1080 gives 720); expandVideoLayout
		// may shrink it later.
		unusedIndex = Dollapplication.screenShortSide * 6 / 9;
		mBottomControl.getLayoutParams().height = unusedIndex;
	}

	private void sendTrimmedText(String select_content) {
		// Blank input is dropped; anything else is sent trimmed.
		if (!StringUtil.isBlank(select_content))
			sendChatMessage(select_content.trim());
	}

	private void dismissSpeakDialog () {
		// Toggles the input dialog's soft keyboard; showSpeakDialog schedules this 200 ms after
		// opening it.
		if (inputDialog != null)
			inputDialog.toggleKeyboard();
	}

	private void switchToNextRoom () {
		// lastCatchTime holds the next room id from loadRoomInfo, with 0 meaning none. It is
		// cleared once used, so a second tap does nothing until new room info sets it again.
		if (lastCatchTime <= 0) return;
		roomId = lastCatchTime;
		lastCatchTime = 0;
		EventBus.getDefault().post(new NextRoomEvent(roomId));
		videoView.setVisibility(View.VISIBLE);
		live_video.setVisibility(View.VISIBLE);
		// The old socket URL is cleared and the socket disconnected before loading the new room,
		// whose loadRoomInfo success reconnects through connectWebSocket.
		WebSocketUtils.getInstance(context).setUrl("");
		WebSocketUtils.getInstance(context).disconnect();
		loadRoomInfo(roomId);
	}

	private void initUI() {
		if (roomKey != null)
			tvRoomId.setText(String.format("房间：%s", roomKey));
		tvRoomId.setVisibility(View.VISIBLE);
		if (mRvUsers != null) {
			mRvUsers.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
			mRvUsers.addItemDecoration(new Padding3ItemDecoration(mPadding));
		}
		if (peopleAdapter == null)
			peopleAdapter = new LiveRoomPeopleAdapter();
		// The adapter reads waitingLineUp directly, which is why arrangeQueue only has to notify
		// it.
		peopleAdapter.setLineUps(waitingLineUp);
		mRvUsers.setAdapter(peopleAdapter);
	}

	private void showSpeakDialog () {
		// With no cached phrases it fetches them and calls itself again on success. An empty
		// server list shows no dialog, and the next tap fetches again.
		if (speakOptions == null || speakOptions.isEmpty()) {
			apiModel.loadLiveTags(new SYStringCallback() {
				@Override
				public void onSubscribe(Disposable disposable) {
					// Registering the subscription with addDisposable lets the base activity
					// dispose of it.
					addDisposable(disposable);
				}

				@Override
				public void onSuccess(String s) {
					StringListData listData = JsonUtils.fromJson(s, StringListData.class);
					if (listData != null)
						speakOptions = listData.getList();
					if (speakOptions == null)
						speakOptions = new ArrayList<>();
					if (!speakOptions.isEmpty())
						showSpeakDialog();
				}
			});
		} else {
			inputDialog = AlertDialogUtil.showLiveInputDialog(context, select_content -> sendTrimmedText(select_content));
			inputDialog.showKeywords(speakOptions);
			uiHandler.postDelayed(() -> dismissSpeakDialog(), 200);
		}
	}

	/**
	 * Pins the app bar to full height with no scroll flags so the video and the game controls fill
	 * the screen.
	 */
	private void expandVideoLayout() {
		ViewGroup.LayoutParams lp = mAppBarLayout.getLayoutParams();
		lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		mAppBarLayout.setLayoutParams(lp);

		View barLayout = mAppBarLayout.getChildAt(0);
		AppBarLayout.LayoutParams barParams = (AppBarLayout.LayoutParams) barLayout.getLayoutParams();
		barParams.setScrollFlags(0);
		barLayout.setLayoutParams(barParams);

		// The overflow is measured once, while unusedBoxed is still null. Overflow = app bar
		// height - controller strip + bottom panel - coordinator height; for example 1700 - 200 +
		// 720 - 2000 = 220, so the panel shrinks to 500 (never below mVideoControllerMinHeight)
		// and the recomputed overflow becomes 0. Later calls apply the stored value to
		// mVideoBottom instead.
		if (unusedBoxed == null) {
			unusedBoxed = unusedHeight - mVideoControllerHeight + unusedIndex - mCoordinatorLayout.getMeasuredHeight();
			if (unusedBoxed > 0) {
				unusedIndex -= unusedBoxed;
				if (unusedIndex < mVideoControllerMinHeight)
					unusedIndex = mVideoControllerMinHeight;
				mBottomControl.getLayoutParams().height = unusedIndex;
				mBottomControl.setLayoutParams(mBottomControl.getLayoutParams());
				unusedBoxed = unusedHeight - mVideoControllerHeight + unusedIndex - mCoordinatorLayout.getMeasuredHeight();
			}
		} else {
			mVideoBottom.getLayoutParams().height = unusedBoxed;
			mVideoBottom.setLayoutParams(mVideoBottom.getLayoutParams());
		}
		mRoomSwitch.setVisibility(View.GONE);
		mToyDetail.setVisibility(View.GONE);
		// The call info is refreshed with false here, as it is for "OS" callRoom pushes.
		refreshCallInfo(false);
		startPolling();
	}

	/**
	 * Reverses expandVideoLayout: collapsed height, scroll-and-snap flags, and a zero-height
	 * mVideoBottom.
	 */
	private void restoreVideoLayout() {
		ViewGroup.LayoutParams lp = mAppBarLayout.getLayoutParams();
		lp.height = unusedHeight;
		mAppBarLayout.setLayoutParams(lp);

		View barLayout = mAppBarLayout.getChildAt(0);
		AppBarLayout.LayoutParams barParams = (AppBarLayout.LayoutParams) barLayout.getLayoutParams();
		barParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
		barLayout.setLayoutParams(barParams);
		mVideoBottom.getLayoutParams().height = 0;
		mVideoBottom.setLayoutParams(mVideoBottom.getLayoutParams());
		// The next-room button only comes back when loadRoomInfo has left a next room id.
		if (lastCatchTime > 0)
			mRoomSwitch.setVisibility(View.VISIBLE);
		mToyDetail.setVisibility(View.VISIBLE);
		currentCall = null;
		startPolling();
	}

	/**
	 * Replaces both queue lists with the pushed list and reorders it. The counter label shows how
	 * many entries arrived.
	 */
	private void updateQueue(List<LineUpListInfo> lineUpListInfos, int queueNum) {
		int size = lineUpListInfos.size();
		lineUpList.clear();
		waitingLineUp.clear();
		lineUpList.addAll(lineUpListInfos);
		arrangeQueue();
		if (mTvQueueNum != null) {
			mTvQueueNum.setText(size + "人");
		}
	}

	//根据房间的id去获取WebSocket信息
	@Override
	public void connectRoom(long lastTime) {
		// The two stamps are set equal in initData and onResume. Any difference ends the screen
		// instead of requesting a socket address.
		if (this.lastUnusedTime != baseTimeStamp) {
			finish();
			return;
		}
		apiModel.loadWebSocketUrl(lastTime, this.lastUnusedTime, new StringCallback() {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onSuccess(String t) {
				DEBUG.logTagged("HAHA","getWebSocket   data="+t);
				WebSocketBean data = JsonUtils.fromJson(t, WebSocketBean.class);
				if (data != null) {
					// An empty address leaves the socket untouched, and a response that cannot be
					// parsed closes the screen.
					if (StringUtil.isEmpty(data.getWssUrl()))
						return;
					WebSocketUtils.getInstance(context).setUrl(data.getWssUrl());
					WebSocketUtils.getInstance(context).toggleConnection();
				} else {
					finish();
				}
			}

			@Override
			public void onFailure(int statusCode, String msg) {

			}
		});
	}

	/**
	 * 根据房间id请求房间信息，返回的data中包含：
	 * lvToyId 娃娃id(0则无)，coins 游戏金币，roomNo 房间编号，status 房间状态，
	 * canCall 是否可呼叫(Y/N)，nextLvRoomId 下一个房间id，autoPlay 是否主题机(Y/N)，
	 * available 房间是否可进入(N为已满)，heartInterval 心跳间隔，heartRtt 心跳延时，
	 * isPromise 是否保底游戏(Y/N)，promiseCoins 保底游戏金币，lvChannelList 摄像头列表，wssUrl socket地址
	 */
	protected synchronized void loadRoomInfo(long lastTime) {
		// A room id of 0 means there is no room, so nothing is requested.
		if (lastTime == 0)
			return;
		if (tvRoomId != null && roomKey != null) {
			tvRoomId.setText(String.format("房间：%s", roomKey));
		}
		apiModel.loadRoomInfo(lastTime, toyId, typeId, new SYStringCallback() {
			@Override
			public void onSubscribe(Disposable d) {
				addDisposable(d);
			}

			@Override
			public void onResultError(int code, String message) {
				showServerDialog(1, message);
			}

			@Override
			public void onSuccess(String s) {
				HomeMessage.DataBean data = JsonUtils.fromJson(s, HomeMessage.DataBean.class);
				if (data != null) {
					if (data.getAvailable() != null && data.getAvailable().equals("N")) {
						showServerDialog(1, "房间人数已满");
					} else {
						// Guaranteed-play rooms: pendingCount is the number of rounds the
						// guarantee covers. Example: promiseCoins 100 at 10 coins a round gives
						// 10, and the label reads "?/10局" until a game reports progress.
						if (data.getIsPromise() != null && data.getIsPromise().equals("Y")) {
							allowChargeRule = true;
							roomCount = data.getCoins();
							pendingCount = data.getPromiseCoins() / roomCount;
							if (tvShowProgress != null)
								tvShowProgress.setText("?/" + pendingCount + "局");
							if (mProgressView != null)
								mProgressView.setVisibility(View.VISIBLE);
						} else {
							allowChargeRule = false;
							if (mProgressView != null)
								mProgressView.setVisibility(View.GONE);
						}
						// The timeout is the server's delay when it exceeds the interval,
						// otherwise twice the interval. Interval 5 with delay 3 gives 10; delay 12
						// gives 12. A non-positive interval keeps the earlier values.
						if (data.getHeartInterval() > 0) {
							heartInterval = data.getHeartInterval();
							if (data.getHeartRtt() > 0 && data.getHeartRtt() > heartInterval)
								heartTimeout = data.getHeartRtt();
							else
								heartTimeout = heartInterval * 2;
						}
						setPutDownVisible(("Y").equals(data.getAutoPlay()));
						long lvToyId = data.getLvToyId();
						// The toy detail is rebuilt only when the server names a different,
						// positive toy.
						if (lvToyId > 0 && toyId != lvToyId) {
							toyId = lvToyId;
							initToyDetail();
						}
						roomKey = data.getRoomNo();
						if (tvRoomId != null && roomKey != null) {
							tvRoomId.setText(String.format("房间：%s", roomKey));
						}
						if (data.getNextLvRoomId() != null) {
							lastCatchTime = data.getNextLvRoomId();
							mRoomSwitch.setVisibility(View.VISIBLE);
						} else {
							mRoomSwitch.setVisibility(View.GONE);
						}
						roomInfo = data;
						// A room without camera channels stops here, before roomInfo's socket is
						// connected.
						if (roomInfo.getLvChannelList() == null || roomInfo.getLvChannelList().isEmpty()) {
							showServerDialog(1, "稍后再进，房间维护中...");
							return;
						}
						boolean isFront = false;
						// The "FR" channel is preferred; if several exist the last one wins.
						for (HomeMessage.DataBean.LvChannelListBean bean : roomInfo.getLvChannelList()) {
							if (bean.getPosition().equals(("FR"))) {
								cameraNav = SwitchCameraNav.CameraMain;
								currentPosition = bean.getPosition();
								if (mSurfaceView != null)
									mSurfaceView.setmWssUrl(bean.getLiveUrl());
								isFront = true;
							}
						}
						if (!isFront) {
							currentPosition = roomInfo.getLvChannelList().get(0).getPosition();
							if (mSurfaceView != null)
								mSurfaceView.setmWssUrl(roomInfo.getLvChannelList().get(0).getLiveUrl());
							// With no "FR" channel the first channel plays, and a "BA" camera
							// switches onDirection to its remapped directions.
							if (data.getLvChannelList().get(0).getPosition().equals("BA")) {
								cameraNav = SwitchCameraNav.CameraRight;
							} else {
								cameraNav = SwitchCameraNav.CameraMain;
							}
						}
						lastSignalTime = roomInfo.getLvRoomIdDown();
						lastEventTime = roomInfo.getLvRoomIdUp();
						if (roomInfo.getCoins() != 0) {
							pageTag = roomInfo.getCoins() + "币/局";
							startCatch.setText(pageTag);
						}
						// The start button is enabled only when the room status is "FR".
						setPlayingState(false, "FR".equals(roomInfo.getStatus()));
						callRefreshing = "Y".equals(roomInfo.getCanCall());

						connectWebSocket();
						roomDesc = data.getLvRoomDesc();
					}
				} else {
					finish();
				}
			}
		});
	}

	protected void toggleChatVisibility(boolean visible) {
		if (iv_switch_chat == null) {
			return;
		}
		// A true argument hides the chat: the icon turns 180 degrees and the list fades out, going
		// GONE whether the fade ends or is cancelled. The flag saved at the end is what onClick
		// inverts and onResume replays.
		if (visible) {
			iv_switch_chat.animate()
					.rotation(180)
					.start();
			mListView.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationCancel(Animator animation) {
					mListView.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					mListView.setVisibility(View.GONE);
				}
			}).start();
		}else {
			iv_switch_chat.animate().rotation(0).start();
			mListView.setVisibility(View.VISIBLE);
			mListView.animate().alpha(1f).setListener(null).start();
		}
		ShareDataUtils.put(UIUtils.getAppContext(), "closeSwitchChat", visible);
	}

	@Override
	public void onDirection(String direction) {
		// On the side camera the pad is remapped so moves match the view: L→B, R→F, F→L, B→R.
		if (cameraNav == SwitchCameraNav.CameraRight) {
			if ("L".equals(direction)) {
				direction = "B";
			} else if ("R".equals(direction)) {
				direction = "F";
			} else if ("F".equals(direction)) {
				direction = "L";
			} else if ("B".equals(direction)) {
				direction = "R";
			}
		}else {
			DEBUG.logTagged("HAHA", "main   nav=" + direction);
		}

		// A direction is sent only when it differs from the last one sent, so holding or repeating
		// a direction does not flood the socket.
		if (TextUtils.isEmpty(lastNavDirection)) {
			lastNavDirection = direction;
			sendNavCommand(direction);
		} else if (!lastNavDirection.equals(direction)) {
			lastNavDirection = direction;
			sendNavCommand(direction);
		}
	}


	//控制底下按钮控件的样式
	protected void showStartControls(boolean startEnable) {
		// Shows the idle panel: the enabled state shows the price label, the disabled state shows
		// the current player's head and name instead.
		if (mBottomControl == null) {//防止控件空漏
			return;
		}
		mBottomControl.setClickable(false);
		mBottomControl.setVisibility(View.GONE);

		restoreVideoLayout();
		overtimeHandled = false;
		mLiveBottom.setVisibility(View.VISIBLE);

		mStartImg.setClickable(startEnable);
		if (startEnable) {
			mStartImg.setImageResource(R.drawable.video_controller_start);
			startCatch.setVisibility(View.VISIBLE);
			mGameNameContainer.setVisibility(View.GONE);

			mGameHead.setVisibility(View.GONE);
		} else {
			mStartImg.setImageResource(R.drawable.ic_live_playing_bg);
			startCatch.setVisibility(View.GONE);
			mGameNameContainer.setVisibility(View.VISIBLE);
			mGameHead.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onTextMessage(String msg) {
		DEBUG.logTagged("HAHA", "NewLiveModeActivity-onTextMessage :" + msg);
		try {
			// Each push is JSON with a "type" field. Any parse or null error is caught below and
			// printed, and unknown types do nothing.
			JSONObject jsonObject = new JSONObject(msg);
			String type = jsonObject.getString("type");
			switch (type) {
				case "ST"://开始游戏
					// A start push during a game is ignored so the controls are not replaced.
					if (playing)
						return;
					if(one_putdown!=null){
						one_putdown.setClickable(true);
					}
					hideLoading();
					HomeStatusSocketInfo statusInfo = new Gson().fromJson(msg, HomeStatusSocketInfo.class);
					DEBUG.logTagged("HAHA", "ST_________=status=" + statusInfo.getData().getStatus());
					// Start stays disabled unless the pushed status is exactly "ST".
					if(!statusInfo.getData().getStatus().equals("ST")){
						setPlayingState(false, false);
						startCatch.setVisibility(View.GONE);
					}else{
						setPlayingState(false, true);
						startCatch.setVisibility(View.VISIBLE);
					}
					break;
				// Dialog type 3 is a win with sharing, 5 a win without it, and 4 a miss. A
				// finished guarantee counts as a win.
				case "RE"://游戏结果返回
				{
					catchDown.setClickable(true);
					one_putdown.setClickable(true);
					DEBUG.logTagged("RERE", "游戏结果返回=" + msg);
					CommonSocketInfo data = new Gson().fromJson(msg, CommonSocketInfo.class);
					if (data == null)
						return;
					data.getData().isSuperRecharge();
					//抓娃娃成功
					if (data.getData().isCatch() || data.getData().isPromiseFinish()) {
						//要分享
						if (data.getData().isShare()) {
							showServerDialog(3, data.getData());
						} else {
							//不分享
							showServerDialog(5, data.getData());
						}
						onSocketText(data.getData().isCatch() ? "抓取":"保夹");
					} else {
						//抓取失败
						showServerDialog(4, data.getData());
					}

					// Progress goes back to "?" rounds until the next payment reports the
					// guaranteed coin count.
					if(allowChargeRule){
						mSeekBar.setMax(100);
						mSeekBar.setProgress(0);
						tvShowProgress.setText(String.format("%s/%s局",
								"?",
								pendingCount));
					}
					if (uiHandler != null)
						uiHandler.sendMessage(uiHandler.obtainMessage(275));
				}
				break;
				//投币结果
				case "PRR":
					DEBUG.logTagged("HAHA", "++++++++++++++++++收到推送的投币结果");
					// The payment reply arrives for both success and failure; only "SU" starts a
					// game.
					sendCancelStart();
					//投币结果 成功和不成功都会走   投币成功
					PayCoinSuccessSocketInfo payCoinSuccessSocketInfo = new Gson().fromJson(msg, PayCoinSuccessSocketInfo.class);
					DEBUG.logTagged("HAHA", "投币结果====" + payCoinSuccessSocketInfo.getData().getStatus());
					if ("SU".equals(payCoinSuccessSocketInfo.getData().getStatus())) {
							playing = true;
							hideLoading();
							showPlayingControls();
							setPlayingState(true, true);
							// A game time of 0 falls back to 30 seconds.
							countdown = payCoinSuccessSocketInfo.getData().getGametime() == 0 ? 30 : payCoinSuccessSocketInfo.getData().getGametime();
							DEBUG.logTagged("HAHA", "游戏时间 :" + countdown+"秒");
							startCountdown();
							tvTime.setVisibility(View.VISIBLE);

							int coins = roomInfo.getCoins();
							if (!showTutorial) {
								// The local balance drops by one round's price, never below 0 (25
								// - 10 = 15, 5 - 10 gives 0). When what is left cannot pay another
								// round, the balance is fetched again. Tutorial games skip the
								// deduction.
								coinBalance = coinBalance - coins >= 0 ? coinBalance - coins : 0;
								if (coinBalance < coins)
									refreshCoinBalance();
							}
							ShareDataUtils.put(UIUtils.getAppContext(), "coins", coinBalance);
							if(allowChargeRule) {
								// Example: 30 current guaranteed coins at 10 a round shows "3/10局"
								// when pendingCount is 10.
								lastCommand = payCoinSuccessSocketInfo.getData().getPromiseCurrentCoins();
								mSeekBar.setMax(payCoinSuccessSocketInfo.getData().getPromiseTotalCoins());
								mSeekBar.setProgress(lastCommand);

								tvShowProgress.setText(String.format("%s/%s局",
										lastCommand / roomCount,
										pendingCount));
							}
							else
								lastCommand = 0;

							onSceneStart();
							updateCoinDisplay();
							// The tutorial flag is cleared and saved after the first successful
							// payment, so later games are charged.
							if (showTutorial) {
								showTutorial = false;
								ShareFirstUtil.putBoolean(UIUtils.getAppContext(), "showNewTuitor", showTutorial);
							}
							//倒计时
							if (uiHandler != null)
								uiHandler.sendMessage(uiHandler.obtainMessage(274));
					} else {
						playing = false;
						hideLoading();
						stopCountdown();
						// "FA" shows the server's text or a default toast; "NM" re-enables start
						// and runs the coin check and payment path.
						if ("FA".equals(payCoinSuccessSocketInfo.getData().getStatus())) {
							UIUtils.showToastMessage(StringUtil.defaultIfEmpty(payCoinSuccessSocketInfo.getData().getDesc(), "投币失败"));
							setPlayingState(false, true);
						} else if ("NM".equals(payCoinSuccessSocketInfo.getData().getStatus())) {
							setPlayingState(false, true);
							checkCoinsAndPay(null);
						}
					}
					break;
				//当前游戏中的玩家信息
				case "IG":
					GamePlayingSocketInfo info = new Gson().fromJson(msg, GamePlayingSocketInfo.class);
					if (info.getData() != null) {
						mRvUsers.setVisibility(View.VISIBLE);
						// The users row is shown for any data, but the player's head changes only
						// while the status is "ING".
						if ("ING".equals(info.getData().getStatus())) {
							updateHeadInfo(info.getData());
							hideLoading();
						}
					}
					break;
				//排队队列更新
				case "LI":
					QueueSocketInfo queueSocketInfo = new Gson().fromJson(msg, QueueSocketInfo.class);
					updateQueue(queueSocketInfo.getData().getLineUpList(), queueSocketInfo.getData().getQueueNum());
					break;
				//心跳
				case "HE":
					DEBUG.logTagged("HEART", "收到心跳 =" + msg);
					HeartInfo heartInfo = JsonUtils.fromJson(msg, HeartInfo.class);
					// Signal = now - server stamp. If overTimerStart is at or before that stamp,
					// the reply counts as an ack and overTimerStart moves to the last send time.
					// Otherwise the delay since overTimerStart is shown. Example: now 1000, stamp
					// 950, overTimerStart 900 gives 50 and an ack; with overTimerStart 980 it
					// shows 20.
					if (heartInfo != null && heartInfo.getData() != null && heartInfo.getData().getTime() != 0) {
						long currentTime = System.currentTimeMillis();
						long signal = currentTime - heartInfo.getData().getTime();
						if (overTimerStart <= heartInfo.getData().getTime()) {
							updateSignal(signal);
							heartAckTime = currentTime;
							overTimerStart = lastHeartSentTime;
						} else {
							updateSignal(currentTime - overTimerStart);
						}
					}
					break;
				case "BO": //弹幕
					MessageBean messageBean = new Gson().fromJson(msg, MessageBean.class);
					if (messageBean != null && messageItems != null) {
						// Messages whose service is "catched" use item view type 2; all others use
						// type 1.
						CustomMultiItem item = new CustomMultiItem(messageBean.getData(), !"catched".equals(messageBean.getService()) ? 1 : 2);
						messageItems.add(item);
					}
					refreshMessageList();
					break;
				case "OS":
					OsBean osBean = new Gson().fromJson(msg, OsBean.class);
					if ("callRoom".equals(osBean.getService())) {
						refreshCallInfo(false);
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void connectWebSocket() {
		// Connects only when room info carries a socket address.
		if(roomInfo!=null&&!StringUtil.isEmpty(roomInfo.getWssUrl())) {
			WebSocketUtils.getInstance(context).setUrl(roomInfo.getWssUrl());
			WebSocketUtils.getInstance(context).toggleConnection();
		}
	}

	@Override
	public void onControlUp() {
		// Clearing the last direction lets the same direction be sent again on the next press.
		lastNavDirection = null;
		sendNavCommand("U");
	}

	//刷新金币显示
	protected void updateCoinDisplay() {
		// A price of 0 leaves the existing label text unchanged.
		if (roomInfo != null && startCatch != null && roomInfo.getCoins() != 0) {
			pageTag = roomInfo.getCoins() + "币/局";
			startCatch.setText(pageTag);
		}
		if (mTvMoney != null) {
			mTvMoney.setText(String.format("余币：%s", coinBalance));
		}
	}


	@Override
	public void onConnectionStateChanged(boolean isOpen, int curState, String msg) {
		// Every state change is passed on as a timeout with code 0, and the base class decides
		// what to do.
		onConnectionTimeout(0, curState, msg);
	}

	@Override
	protected void initListener() {
		super.initListener();
		if (mNavyControl != null)
			mNavyControl.setNavOnClickListener(this);
		if (catchDown != null)
			catchDown.setImageButtonOnListener(this);
	}

	/**
	 * 初始化ui的样式
	 */
	@Override
	protected void initView() {
        //手机状态权限

            if (!AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                if (NetWorkUtils.isNetworkConnected(this)) {
                    showServerDialog(6, null);
                    return;
                }
            }
		initUI();
		mListView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		messageAdapter = new NewMessageAdapter(messageItems);
		mListView.setAdapter(messageAdapter);
		mListView.setItemAnimator(new DefaultItemAnimator());
		//默认显示开始按钮
		setPlayingState(false, true);

		// The room request runs asynchronously; its callback sets prices, cameras and the socket.
		loadRoomInfo(roomId);

		//把layout的title高度求和
		adjustVideoLayout();
		initToyDetail();
	}

	@Override
	public void onControlCancel() {
		// The "C" command is sent first, then the controls are disabled locally and onReady runs.
		sendNavCommand("C");
		mNavyControl.disableButtons();
		playing = false;
		stopCountdown();
		if (catchDown != null)
			catchDown.setImages(R.drawable.live_go_disabled, R.drawable.live_go_disabled);
		if (one_putdown != null) {
			one_putdown.setImages(R.drawable.leftpaw_icon_no, R.drawable.leftpaw_icon_no);
			one_putdown.setClickable(false);
		}
		onReady();
	}

	/**
	 * @param hasStart true显示游戏中的操作按钮，false显示开始按钮
	 * @param canStart 开始按钮是否可点击
	 */
	protected void setPlayingState(boolean hasStart, boolean canStart) {
		if (!hasStart)
			showStartControls(canStart);
		else
			showPlayingControls();
	}

	@Override
	public void onInMessage(String msg) {
		DEBUG.logTagged("RECONNET", "初始化链接的数据======" + msg);
		// Marks the socket as ready, which the start button checks before paying, and starts
		// heartbeats for the new connection.
		notCaught = true;
		connectionLost = false;
		//初始化socket  启动心跳
		startHeartTimers();
		if (connectDialog != null)
			connectDialog.dismiss();
		isCatching = true;
		CommonSocketInfo info = new Gson().fromJson(msg, CommonSocketInfo.class);
		String status = info.getData().getStatus();

		if(allowChargeRule){
			mSeekBar.setMax(100);
			mSeekBar.setProgress(0);
			tvShowProgress.setText(String.format("%s/%s局",
					"?",
					String.valueOf(pendingCount)));
		}

			// The snapshot status picks the screen: "QU" shows a disabled start with the first
			// queued player's head (an empty list is ignored); "ST" enables start; "ING" resumes a
			// running game; "OC" shows the finished game's result.
			switch (status) {
				case "QU":
					if (mLiveBottom != null) {
						mLiveBottom.setVisibility(View.VISIBLE);
						setPlayingState(false, false);
						try {
							updateHeadInfo(info.getData().getLineUpList().get(0));
						} catch (Exception ignored) {

						}
					}
					if (mBottomControl != null) {
						mBottomControl.setVisibility(View.GONE);
						restoreVideoLayout();
						overtimeHandled = false;
					}
					break;
				case "ST":

					setPlayingState(false, true);
					break;
				case "ING":
					if (uiHandler != null)
						uiHandler.sendMessage(uiHandler.obtainMessage(274));
					hideLoading();
					// An in-progress game with 0 time left is treated as over. It resumes only
					// when no local countdown is running, so a reconnect mid-game does not restart
					// the timer.
					if (info.getData().getGameTime() == 0) {
						if (one_putdown != null)
							one_putdown.setImages(R.drawable.leftpaw_icon_no, R.drawable.leftpaw_icon_no);
						resetGameControls();
					} else if (countdown <= 0) {
						playing = true;
						hideLoading();
						showPlayingControls();
						setPlayingState(true, true);
						countdown = info.getData().getGameTime();
						startCountdown();
						tvTime.setVisibility(View.VISIBLE);

						if(allowChargeRule){
							//最大值
							mSeekBar.setMax(roomInfo.getPromiseCoins());
							//总
							mSeekBar.setProgress(info.getData().getPromiseCurrentCoins());
							//局数
							tvShowProgress.setText(String.format("%s/%s局",
									info.getData().getPromiseCurrentCoins() / roomCount,
									pendingCount));
						}
					}
					break;
				case "OC":
					if(allowChargeRule){
						//最大值
						mSeekBar.setMax(roomInfo.getPromiseCoins());
						//总
						mSeekBar.setProgress(info.getData().getPromiseCurrentCoins());
						//局数
						tvShowProgress.setText(String.format("%s/%s局",
								info.getData().getPromiseCurrentCoins() / roomCount,
								pendingCount));
					}
					if (one_putdown != null)
						one_putdown.setImages(R.drawable.leftpaw_icon_no, R.drawable.leftpaw_icon_no);

				hideLoading();
					resetGameControls();
					//抓中
					if (info.getData().isCatch() || info.getData().isPromiseFinish()) {
						showServerDialog(3, info.getData());
					} else {
						//未抓中
						showServerDialog(4, info.getData());
					}
					break;
				default:
					break;
			}

			// The queue, music and video placeholder are updated for every status, including
			// unknown ones.
			updateQueue(info.getData().getLineUpList(), info.getData().getQueueNum());

			playBackgroundMusic();

			// The placeholder is hidden once the decoder is no longer waiting for a key frame.
			if (!mSurfaceView.isAwaitingKeyFrame()) {
				videoView.setVisibility(View.GONE);
			}
	}

	@Override
	public void onBackPressed() {
		// Result code 22 is the same one the back button in the layout sets.
		setResult(22);
		finish();
	}

	@Override
	@OnClick({R.id.swich_camera, R.id.progress_view, R.id.question_container, R.id.tv_start_img, R.id.rl_back, R.id.iv_product, R.id.call_room, R.id.room_switch, R.id.iv_speak, R.id.icon_charge_yellow, R.id.iv_switch_chat, R.id.iv_share, R.id.swich_music, R.id.one_putdown})
	public void onClick(View v) {
		// Rapid repeat taps are dropped before any action runs.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.swich_camera://切换视角(视频流)
				switchChannel();
				break;
			case R.id.progress_view://房间保底游戏进度条点击
				showDialogByType(2,null);
				break;
			case R.id.question_container:
				showToast("点击房间报障");//
				showDialogByType(4,null);
				break;
			case R.id.tv_start_img:
				// Starting needs a ready socket. Outside the tutorial, missing room info or a
				// balance below the price shows dialog 2 and refreshes the balance instead of
				// paying.
				if (notCaught) {
					if (!showTutorial && (roomInfo == null || coinBalance < roomInfo.getCoins())) {
						showServerDialog(2, null);
						refreshCoinBalance();
					} else {
						showLoading();
						sendPurchase();
					}
				} else {
					ToastUtils.showToast(context, "正在连接，请稍后再试");
				}
				break;
			case R.id.rl_back://退出
				setResult(22);
				finish();
				break;
			case R.id.iv_product:
				// The app bar scrolls up by its collapsed height over 360 ms, but only when the
				// video placeholder is hidden.
				if (!videoView.isShown()) {
					AppBarLayoutUtils.animateOffset(mAppBarLayout, -unusedHeight, 360);
				}
				break;
			case R.id.call_room:
				refreshCallInfo(true);
				break;
			case R.id.room_switch:
				switchToNextRoom();
				break;
			case R.id.iv_speak:
				showSpeakDialog();
				break;
			case R.id.icon_charge_yellow:
				loadRechargeInfo();
				break;
			case R.id.iv_switch_chat:
				boolean closeSwitchChat = (boolean) ShareDataUtils.get(UIUtils.getAppContext(), "closeSwitchChat", false);
				toggleChatVisibility(!closeSwitchChat);
				break;
			case R.id.iv_share:
				showDialogByType(3, null);
				break;
			case R.id.swich_music:
				// Music state is toggled and saved under "musicPlay", with the icon showing the
				// new state.
				if (BackgroundMusic.getInstance(context).isPlaying()) {//播放状态
					BackgroundMusic.getInstance(context).pause();
					ShareDataUtils.put(context, "musicPlay", false);
					mIvSwichMusic.setImageResource(R.drawable.music_icon_pre);
				} else {
					BackgroundMusic.getInstance(context).play("MyDoll.mp3", true);
					ShareDataUtils.put(context, "musicPlay", true);
					mIvSwichMusic.setImageResource(R.drawable.music_icon_nor);
				}
				break;
			case R.id.one_putdown:
				sendAutoHeart();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Eyes.setStatusBarColor(activity, getResources().getColor(R.color.live_bg));
		// This screen receives the shared socket's callbacks. The stored user id is what
		// arrangeQueue looks for to move the user to the front.
		WebSocketUtils.getInstance(context).setListener(this);
		shareUserId = ShareDataUtils.getLong(context, "user_id", 0);
	}

	@Override
	protected void onDestroy() {
		// Dialogs, the decoder, timers, the video helper and the socket are released before
		// super.onDestroy, and EventBus is unregistered after it if still registered.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		isCatching = false;
		if (mSurfaceView != null)
			mSurfaceView.releaseDecoder();
		stopCountdown();
		stopHeartTimers();
		CleanLeakUtils.fixInputMethodLeak(this);
		VideoHelper.getInstance(context).release();
        WebSocketUtils.getInstance(context).release();
		super.onDestroy();
		if(EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent msg) {
		switch (msg.getWhat()) {
			// What 2 marks a finished payment and closes an open recharge dialog; what 130 also
			// closes it through dismissDialog.
			case 2://支付成功
				DEBUG.logTagged("DUDU", "msg pay++++++++++++++++");
				if (rechargeDialog != null && rechargeDialog.isShowing()) {
					DEBUG.logTagged("DUDU", "dismiss dialog++++++++++++++++");
					rechargeDialog.dismiss();
				}
				break;
			case 130:
				dismissDialog(rechargeDialog);
				break;
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// The socket, connect dialog and heartbeats are torn down only after the screen has
		// resumed once.
		if (hasResumed) {
			WebSocketUtils.getInstance(context).disconnect();
			if (connectDialog != null)
				connectDialog.dismiss();
			stopHeartTimers();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both stamps are set to the same time so the check in connectRoom passes after a resume.
		baseTimeStamp = lastUnusedTime = System.currentTimeMillis();
		// Reconnection is forced only on later resumes and only when the room has a socket
		// address; the first resume relies on loadRoomInfo.
		if (hasResumed && roomInfo != null && !StringUtil.isEmpty(roomInfo.getWssUrl())) {
			onConnectionTimeout(-1, 0, "应用从后台进入前台，自动重连");
		}
		hasResumed = true;
		isBackground = false;
		refreshCoinBalance();
		// The saved flag is replayed so the chat's visibility survives leaving and returning.
		boolean closeSwitchChat = (boolean) ShareDataUtils.get(context, "closeSwitchChat", false);
		toggleChatVisibility(closeSwitchChat);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This unregisters whenever keepEventBus is false; the second part of the condition does
		// not change the result.
		if (!keepEventBus || (!keepEventBus && EventBus.getDefault().isRegistered(this))) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void onAnimEnd() {
		super.onAnimEnd();
		// The room description dialog appears only if room info has already arrived when the
		// animation ends.
		if(roomDesc!=null){
			new RoomDescDialog(context,roomDesc).show();
		}

	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave the id fields at 0, which makes loadRoomInfo return without a
			// request.
			roomId = intent.getLongExtra("lvRoomId", 0);
			baseTimeStamp = lastUnusedTime = System.currentTimeMillis();
			roomKey = intent.getStringExtra("roomNo");
			toyId = intent.getIntExtra("lvToyId", 0);
			typeId = intent.getLongExtra("lvTypeId", 0);
			pendingTip = intent.getStringExtra("lvTypeName");
			// The intent's price label uses a "币/次" suffix until room info replaces it with "币/局".
			if(intent.hasExtra("singleMoney"))
				pageTag = intent.getStringExtra("singleMoney")+"币/次";
		}
	}

	@Override
	public int getLayoutId() {
		// Layout resource inflated for this screen.
		return R.layout.activity_new_live_mode;
	}
}
