/*
 * Connects a LiveBaseActivity's view fields to the views of an inflated layout and reads five
 * pixel sizes from dimension resources, then clears those view fields on unbind. The constructor
 * does all lookups against the given source view, so the layout must already be inflated under it.
 * The two methods pair up: each view field set in the constructor is set to null in unbind, so a
 * field added to one must be added to the other.
 */
package cn.norletor.game.ui.activity.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;
import cn.norletor.game.utils.socket.NewLyyView;
import cn.norletor.game.view.ImageButton;
import cn.norletor.game.view.LyyNavControlLayout;

import com.google.android.material.appbar.AppBarLayout;

public class LiveBaseActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; it is null afterwards, and that null is how unbind
   * detects a second call.
   */
  private LiveBaseActivity target;

  /**
   * Must run on the UI thread. Each required lookup throws an exception naming the field in the
   * quoted string when the id is missing from source or the view is not of the given type, so a
   * layout lacking any of these ids cannot be bound.
   */
  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // Bound as a plain View with no type check, so any view with this id is accepted; the same
    // holds for every findRequiredView call here.
    target.mVideoCardContainer = Utils.findRequiredView(source, R.id.video_card_container, "field 'mVideoCardContainer'");
    target.mVideoCardView = Utils.findRequiredViewAsType(source, R.id.video_card, "field 'mVideoCardView'", CardView.class);
    target.mLiveBottom = Utils.findRequiredView(source, R.id.live_bottom, "field 'mLiveBottom'");
    target.mBottomControl = Utils.findRequiredView(source, R.id.ll_control, "field 'mBottomControl'");
    target.mVideoBottom = Utils.findRequiredView(source, R.id.video_bottom, "field 'mVideoBottom'");
    target.mNavyControl = Utils.findRequiredViewAsType(source, R.id.navy_control, "field 'mNavyControl'", LyyNavControlLayout.class);
    target.mStartImg = Utils.findRequiredViewAsType(source, R.id.tv_start_img, "field 'mStartImg'", ImageView.class);
    target.startCatch = Utils.findRequiredViewAsType(source, R.id.tv_start_catchdoll, "field 'startCatch'", TextView.class);
    target.mGameHead = Utils.findRequiredViewAsType(source, R.id.game_head, "field 'mGameHead'", ImageView.class);
    target.mGameNameContainer = Utils.findRequiredView(source, R.id.game_name_container, "field 'mGameNameContainer'");
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mToyDetailContainer = Utils.findRequiredView(source, R.id.toy_detail_container, "field 'mToyDetailContainer'");
    target.mRoomNoContainer = Utils.findRequiredView(source, R.id.room_no_container, "field 'mRoomNoContainer'");
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tvRoomId, "field 'tvRoomId'", TextView.class);
    target.mRoomSwitch = Utils.findRequiredView(source, R.id.room_switch, "field 'mRoomSwitch'");
    target.mSignalContainer = Utils.findRequiredView(source, R.id.signal_container, "field 'mSignalContainer'");
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.signal_iv, "field 'ivSignal'", ImageView.class);
    target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tvSignal'", TextView.class);
    target.cameraIcon = Utils.findRequiredViewAsType(source, R.id.swich_camera, "field 'cameraIcon'", ImageView.class);
    target.mToyDetail = Utils.findRequiredView(source, R.id.iv_product, "field 'mToyDetail'");
    target.mCallRoom = Utils.findRequiredView(source, R.id.call_room, "field 'mCallRoom'");
    target.mCallImage = Utils.findRequiredViewAsType(source, R.id.call_image, "field 'mCallImage'", ImageView.class);
    target.mCallTips = Utils.findRequiredViewAsType(source, R.id.call_tips, "field 'mCallTips'", TextView.class);
    target.mTvQueueNum = Utils.findRequiredViewAsType(source, R.id.tv_queueNum, "field 'mTvQueueNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mIvSwichMusic = Utils.findRequiredViewAsType(source, R.id.swich_music, "field 'mIvSwichMusic'", ImageView.class);
    target.live_video = Utils.findRequiredView(source, R.id.live_video, "field 'live_video'");
    target.mBack = Utils.findRequiredView(source, R.id.rl_back, "field 'mBack'");
    // The view with id surfaceView must be a NewLyyView or a subclass of it, or the lookup throws.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", NewLyyView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_live, "field 'mSeekBar'", SeekBar.class);
    target.tvShowProgress = Utils.findRequiredViewAsType(source, R.id.tv_showProgress, "field 'tvShowProgress'", TextView.class);
    target.iv_switch_chat = Utils.findRequiredViewAsType(source, R.id.iv_switch_chat, "field 'iv_switch_chat'", ImageView.class);
    target.mRvUsers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'mRvUsers'", RecyclerView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.appBarLayoutRecyclerView, "field 'mListView'", RecyclerView.class);
    // ImageButton here is cn.norletor.game.view.ImageButton, not android.widget.ImageButton, so
    // the layout must use that class for this id and for one_putdown.
    target.catchDown = Utils.findRequiredViewAsType(source, R.id.iv_catchdown, "field 'catchDown'", ImageButton.class);
    target.rl_putDown = Utils.findRequiredView(source, R.id.rl_putDown, "field 'rl_putDown'");
    target.one_putdown = Utils.findRequiredViewAsType(source, R.id.one_putdown, "field 'one_putdown'", ImageButton.class);
    // These last three lookups are optional: when an id is absent from the layout the field
    // becomes null instead of failing, so code using iv_anim, anim_name or anim_container must
    // check for null.
    target.iv_anim = Utils.findOptionalViewAsType(source, R.id.iv_anim, "field 'iv_anim'", ImageView.class);
    target.anim_name = Utils.findOptionalViewAsType(source, R.id.anim_name, "field 'anim_name'", TextView.class);
    target.anim_container = Utils.findOptionalViewAsType(source, R.id.anim_container, "field 'anim_container'", RelativeLayout.class);

    // Dimensions are read through the source view's context, so their pixel values follow that
    // context's screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels, and a non-zero dimension never
    // rounds down to 0.
    target.mPadding = res.getDimensionPixelSize(R.dimen.padding_10);
    target.mVideoWidthOffset = res.getDimensionPixelSize(R.dimen.video_width_offset);
    target.mVideoControllerHeight = res.getDimensionPixelSize(R.dimen.video_controller_height);
    target.mVideoControllerMinHeight = res.getDimensionPixelSize(R.dimen.video_controller_min_height);
    // mTitleHeight is read from padding_50, the same kind of padding dimension as mPadding.
    target.mTitleHeight = res.getDimensionPixelSize(R.dimen.padding_50);
  }

  /**
   * Can be called only once; a second call throws IllegalStateException because the first call
   * already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding stops referencing the activity even
    // while the fields are being reset.
    this.target = null;

    // Nulling each view field drops the activity's references to the view hierarchy; the int
    // dimension fields keep their values.
    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mVideoCardContainer = null;
    target.mVideoCardView = null;
    target.mLiveBottom = null;
    target.mBottomControl = null;
    target.mVideoBottom = null;
    target.mNavyControl = null;
    target.mStartImg = null;
    target.startCatch = null;
    target.mGameHead = null;
    target.mGameNameContainer = null;
    target.mGameName = null;
    target.mTvMoney = null;
    target.mToyDetailContainer = null;
    target.mRoomNoContainer = null;
    target.tvRoomId = null;
    target.mRoomSwitch = null;
    target.mSignalContainer = null;
    target.ivSignal = null;
    target.tvSignal = null;
    target.cameraIcon = null;
    target.mToyDetail = null;
    target.mCallRoom = null;
    target.mCallImage = null;
    target.mCallTips = null;
    target.mTvQueueNum = null;
    target.tvTime = null;
    target.mIvSwichMusic = null;
    target.live_video = null;
    target.mBack = null;
    target.mSurfaceView = null;
    target.mProgressView = null;
    target.mSeekBar = null;
    target.tvShowProgress = null;
    target.iv_switch_chat = null;
    target.mRvUsers = null;
    target.mListView = null;
    target.catchDown = null;
    target.rl_putDown = null;
    target.one_putdown = null;
    target.iv_anim = null;
    target.anim_name = null;
    target.anim_container = null;
  }
}
