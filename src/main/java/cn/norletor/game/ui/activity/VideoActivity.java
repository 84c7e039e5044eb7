/*
 * Plays the video whose path comes in the "videoUrl" intent extra, keeps the screen on, and shows
 * top and bottom control bars that hide themselves 5 seconds after they appear. Once the player is
 * prepared it starts playback, restores any seek position and starts a Timer. Every second that
 * Timer sends message 277 to the handler, which updates the elapsed time, seek bar and buffer
 * level. The seek bar works in percent of the duration, and dragging it seeks the player. Taps on
 * the video toggle the bars, the play button pauses or resumes, and onDestroy stops the timer and
 * clears the handler's queue.
 */
package cn.norletor.game.ui.activity;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.StringUtil;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mBottomView)
    View mBottomView;

    @BindView(R.id.mDurationTime)
    TextView mDurationTime;

    @BindView(R.id.mPlay)
    ImageView mPlay;

    @BindView(R.id.mPlayTime)
    TextView mPlayTime;

    @BindView(R.id.mSeekBar)
    SeekBar mSeekBar;

    @BindView(R.id.mTopView)
    View mTopView;

    @BindView(R.id.mVideo)
    VideoView mVideo;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Last position in ms chosen on the seek bar; onPrepared seeks to it again after starting.
     */
    private int seekPosition;
    private String videoUrl = "";
    /**
     * Drives the once-per-second progress updates; replaced on each prepare and cancelled in
     * onDestroy.
     */
    private Timer mTimer;

    // 用来显示，播放进度
    final String formatTime(final long ms) {
        // Minutes are counted in full, e.g. 3,725,000 ms shows "62:05", independent of time zone.
        final long totalSeconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * The handler is created on the main thread, so its messages run there and may touch views
     * even though the timer sends them from its own thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    toggleControls();
                    break;
                case 277: {
                    if (mVideo == null)
                        return;
                    // Example: at 30,000 ms of a 120,000 ms video the text reads "00:30" and the
                    // bar 30,000 × 100 / 120,000 = 25; within the last 100 ms the display is reset
                    // to 00:00 and 0, as at completion.
                    if (mVideo.getCurrentPosition() > 0) {
                        mPlayTime
                                .setText(formatTime(mVideo.getCurrentPosition()));
                        final int progress = mVideo.getCurrentPosition() * 100
                                / mVideo.getDuration();
                        mSeekBar.setProgress(progress);
                        if (mVideo.getCurrentPosition() > mVideo.getDuration() - 100) {
                            mPlayTime.setText("00:00");
                            mSeekBar.setProgress(0);
                        }
                        // Secondary progress shows the buffered percentage, on the same 0 to 100
                        // scale as the main progress.
                        mSeekBar.setSecondaryProgress(mVideo.getBufferPercentage());
                    } else {
                        mPlayTime.setText("00:00");
                        mSeekBar.setProgress(0);
                    }

                    // 把那个加载中的显示隐藏
                    if (mVideo.getDuration() > 0) {

                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Posted 5000 ms after the bars are shown, after playback starts, or after a seek drag ends,
     * so that it toggles the bars again.
     */
    private Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            toggleControls();
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            switch (event.getAction()) {
                // The controls toggle when the finger lifts. Returning
                // true consumes the gesture, which is what lets ACTION_UP arrive after
                // ACTION_DOWN.
                case MotionEvent.ACTION_UP:
                    toggleControls();
            }
            return true;
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress,
                                      final boolean fromUser) {
            if (fromUser) {
                // The bar is read as a percentage, e.g. progress 25 on a 200,000 ms video seeks to
                // 50,000 ms. Only user drags seek, so the timer's own setProgress calls do not
                // move playback.
                final int pos = (progress * mVideo.getDuration()) / 100;
                mVideo.seekTo(pos);
                seekPosition = pos;
            }
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
            // Dragging cancels the auto-hide so the bars stay up; releasing sets it again for
            // another 5 seconds.
            handler.removeCallbacks(hideControlsTask);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            handler.postDelayed(hideControlsTask, 5000);
        }
    };

    private void setupPlayer() {
        mVideo.setVideoPath(videoUrl);
        mVideo.requestFocus();
        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                DEBUG.logTagged("HAHA", "视频初始化setOnPreparedListener    ");
                mVideo.start();
                // Seeks back to the last position the user chose, if any.
                if (seekPosition != 0) {
                    mVideo.seekTo(seekPosition);
                }
                // Any pending auto-hide is replaced, so the bars hide 5 seconds after playback
                // begins.
                handler.removeCallbacks(hideControlsTask);
                handler.postDelayed(hideControlsTask, 5000);
                mDurationTime.setText(formatTime(mVideo.getDuration()));
                // An earlier timer is cancelled before the new one is made, so repeated prepares
                // do not leave two timers sending updates; the new one fires at once and then
                // every 1000 ms.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                TimerTask mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's thread, so it only sends a message and
                        // leaves all view work to the handler.
                        if (handler != null)
                            handler.sendEmptyMessage(277);
                    }
                };
                mTimer.schedule(mTimerTask, 0, 1000);
            }
        });
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the play button shows the same image as in the paused state, and
                // the time and bar return to the start.
                mPlay.setImageResource(R.drawable.video_btn_down);
                mPlayTime.setText("00:00");
                mSeekBar.setProgress(0);
            }
        });

        mVideo.setOnTouchListener(touchListener);
    }


    final void toggleControls() {
        if (mTopView == null && mBottomView == null) {
            return;
        }
        // The top bar's visibility alone decides the direction. Hiding cancels any pending
        // auto-hide, keeps both bars visible during the leave animations and sets each GONE only
        // when its animation ends. Showing makes them visible before the entry animations and
        // schedules a hide 5 seconds later. clearAnimation stops a running bar animation before
        // the new one starts.
        if (mTopView.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(hideControlsTask);

            mTopView.clearAnimation();
            final Animation topAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.option_leave_from_top);
            topAnimation.setAnimationListener(new AnimationImp() {
                public void onAnimationEnd(final Animation animation) {
                    super.onAnimationEnd(animation);
                    mTopView.setVisibility(View.GONE);
                }
            });
            mTopView.startAnimation(topAnimation);

            mBottomView.clearAnimation();
            final Animation bottomAnimation = AnimationUtils.loadAnimation(this,
                    R.anim.option_leave_from_bottom);
            bottomAnimation.setAnimationListener(new AnimationImp() {
                public void onAnimationEnd(final Animation animation) {
                    super.onAnimationEnd(animation);
                    mBottomView.setVisibility(View.GONE);
                }
            });
            mBottomView.startAnimation(bottomAnimation);
        } else {

            mTopView.setVisibility(View.VISIBLE);
            mTopView.clearAnimation();
            final Animation actionBarAnimation = AnimationUtils.loadAnimation(
                    this, R.anim.option_entry_from_top);
            mTopView.startAnimation(actionBarAnimation);
            mBottomView.setVisibility(View.VISIBLE);
            mBottomView.clearAnimation();
            final Animation controlerAnimation = AnimationUtils.loadAnimation(
                    this, R.anim.option_entry_from_bottom);
            mBottomView.startAnimation(controlerAnimation);

            handler.removeCallbacks(hideControlsTask);
            handler.postDelayed(hideControlsTask, 5000);
        }
    }

    @Override
    protected void initView() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // The player is set up only when the path is non-empty.
        if (!StringUtil.isNullOrEmpty(videoUrl)) {
            setupPlayer();
        }
    }

    @Override
    @OnClick({R.id.iv_close, R.id.play_btn})
    public void onClick(View v) {
        // Rapid repeat taps are ignored before either button acts.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.play_btn:
                // The button image follows the state: video_btn_on while playing, video_btn_down
                // while paused.
                if (mVideo.isPlaying()) {
                    mVideo.pause();
                    mPlay.setImageResource(R.drawable.video_btn_down);
                } else {
                    mVideo.start();
                    mPlay.setImageResource(R.drawable.video_btn_on);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped and every queued message and callback removed, so no progress
        // update or auto-hide runs on a destroyed screen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * No-op listener, so the anonymous listeners in toggleControls override only onAnimationEnd.
     */
    class AnimationImp implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(final Animation animation) {
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }

        @Override
        public void onAnimationStart(final Animation animation) {
        }
    }
}
