/*
 * Shows the newbie reward panel: a countdown to expiry and one card per coin reward. The panel is
 * inflated from a ViewStub the first time setNewbie receives a non-null value, and the bound views
 * exist only after that. setNewbie records a start time and the remaining seconds, then a Timer
 * fires each second on its own thread and posts updateCountdownText to the UI thread. Cards are
 * rebuilt from scratch on each accepted setNewbie, Get cards for rewards still to claim and Got
 * cards for collected ones. stopTimer cancels the Timer, which otherwise keeps firing.
 */
package cn.norletor.game.ui.fragment.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.HomePopup;
import cn.norletor.game.bean.Newbie;
import cn.norletor.game.ui.viewholder.HomePopupDialog;

import java.util.Timer;
import java.util.TimerTask;

public class NewbieViewHolder {
    private final Context context;
    private View rootView;

    /**
     * Null until setNewbie inflates the stub and binds, so countdown and card code may only run
     * after that.
     */
    @BindView(R.id.newbie_container)
    View mNewbieContainer;
    @BindView(R.id.newbie_tips)
    TextView mNewbieTips;
    @BindView(R.id.newbie_coin_container)
    ViewGroup mNewbieCoinContainer;
    @BindView(R.id.newbie_time_hour)
    TextView mNewbieTimeHour;
    @BindView(R.id.newbie_time_minute)
    TextView mNewbieTimeMinute;
    @BindView(R.id.newbie_time_second)
    TextView mNewbieTimeSecond;

    private boolean inflated;

    private Newbie newbie;
    /**
     * Epoch seconds at the last accepted setNewbie; the countdown subtracts the time elapsed since
     * then from expireSeconds.
     */
    private long startTime;
    private long expireSeconds;
    private Timer timer;

    public NewbieViewHolder(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    /**
     * Order is unclaimed friend card, unclaimed next-day card, then collected friend, app and
     * next-day cards; the friend and next-day rewards each yield exactly one card, Get or Got,
     * while the app card appears only when appCoins is positive.
     */
    private void addCoinItems() {
        mNewbieCoinContainer.removeAllViews();
        if (!newbie.isGotCoins()) {
            Get coinGetGet = new Get(mNewbieCoinContainer);
            CoinEntity entity = new CoinEntity();
            entity.setCoin(newbie.getCoins());
            entity.setIconRes(R.drawable.ic_newbie_coin_add);
            entity.setTomorrow(false);
            entity.setTitle("交个朋友，立得");
            entity.setDesc("添加「联盟小助手」好友");
            coinGetGet.bindEntity(entity);
        }
        if (!newbie.isGotTomorrowCoins()) {
            Get coinGetTomorrow = new Get(mNewbieCoinContainer);
            CoinEntity entity = new CoinEntity();
            // The next-day card shows the upper bound of the random range as its coin count, with
            // the full range in the description.
            entity.setCoin(newbie.getTomorrowEndCoins());
            entity.setIconRes(R.drawable.ic_newbie_coin_tomorrow);
            entity.setTomorrow(true);
            entity.setTitle("次日登录，最高得");
            entity.setDesc("登录随机得 " + newbie.getTomorrowStartCoins() + "-"
                    + newbie.getTomorrowEndCoins() + " 币");
            coinGetTomorrow.bindEntity(entity);
        }
        if (newbie.isGotCoins()) {
            Got coinGot = new Got(mNewbieCoinContainer);
            CoinEntity entity = new CoinEntity();
            entity.setCoin(newbie.getCoins());
            entity.setIconRes(R.drawable.ic_newbie_coin_add);
            entity.setTomorrow(false);
            entity.setTitle("交个朋友，立得");
            entity.setDesc("添加「联盟小助手」好友");
            coinGot.bindEntity(entity);
        }
        if (newbie.getAppCoins() > 0) {
            Got coinGot = new Got(mNewbieCoinContainer);
            CoinEntity entity = new CoinEntity();
            entity.setCoin(newbie.getAppCoins());
            entity.setIconRes(R.drawable.ic_newbie_coin_app);
            entity.setTomorrow(false);
            entity.setTitle("下载 App，立得");
            entity.setDesc("App 更流畅，娃娃机数翻倍");
            coinGot.bindEntity(entity);
        }
        if (newbie.isGotTomorrowCoins()) {
            Got coinGot = new Got(mNewbieCoinContainer);
            CoinEntity entity = new CoinEntity();
            entity.setCoin(newbie.getTomorrowEndCoins());
            entity.setIconRes(R.drawable.ic_newbie_coin_tomorrow);
            entity.setTomorrow(true);
            entity.setTitle("次日登录，最高得");
            entity.setDesc("登录随机得 " + newbie.getTomorrowStartCoins() + "-"
                    + newbie.getTomorrowEndCoins() + " 币");
            coinGot.bindEntity(entity);
        }
    }

    private void refreshCountdown() {
        // The TimerTask runs off the main thread, so the view update is posted to the UI thread
        // through a bound view.
        mNewbieTimeHour.post(this::updateCountdownText);
    }

    private void updateCountdownText() {
        final long now = System.currentTimeMillis() / 1000;
        // Example: 7265 seconds left at start and 5 elapsed gives 7260, shown as 2, 01, 00; once
        // time runs out the value is clamped and stays at 0:00:00.
        long seconds = expireSeconds - (now - startTime);
        if (seconds < 0) {
            seconds = 0;
        }
        final long hours = seconds / 60 / 60;
        final long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        mNewbieTimeHour.setText(hours + "");
        mNewbieTimeMinute.setText((minutes > 9 ? "" : "0") + minutes);
        mNewbieTimeSecond.setText((seconds > 9 ? "" : "0") + seconds);
    }

    public void startTimer() {
        // Does nothing while a timer exists or nothing was set to count down; the first tick comes
        // after one second.
        if (timer == null && expireSeconds > 0) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    refreshCountdown();
                }
            }, 1000, 1000);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setNewbie(Newbie newbie) {
        // A value that equals the current one skips everything, including the countdown restart
        // and card rebuild.
        if (newbie != null && this.newbie != null && this.newbie.equals(newbie)) {
            return;
        }
        this.newbie = newbie;
        if (newbie == null) {
            if (inflated) {
                mNewbieContainer.setVisibility(View.GONE);
            }
            return;
        }
        if (!inflated) {
            final ViewStub viewStub = rootView.findViewById(R.id.newbie_view_stub);
            viewStub.inflate();
            // Binding has to follow inflation because the bound views live inside the stub's
            // layout.
            ButterKnife.bind(this, rootView);
            inflated = true;
        }

        if (this.newbie.getAppCoins() > 0) {
            mNewbieTips.setText("免费领币三连");
        } else {
            mNewbieTips.setText("免费领币二连");
        }

        startTime = System.currentTimeMillis() / 1000;
        // getExpire is divided by 1000 to get seconds, the unit the countdown works in.
        expireSeconds = this.newbie.getExpire() / 1000;

        refreshCountdown();

        // Any previous timer is cancelled so only one ever posts updates; unlike startTimer, this
        // starts even when the expiry is 0.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshCountdown();
            }
        }, 1000, 1000);

        mNewbieContainer.setVisibility(View.VISIBLE);
        mNewbieCoinContainer.setVisibility(View.VISIBLE);
        addCoinItems();
    }

    /**
     * Plain holder for what one coin card displays, filled in addCoinItems and read by bindEntity.
     */
    private static class CoinEntity {
        private int coin;
        private boolean tomorrow;
        private int iconRes;
        private String title;
        private String desc;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isTomorrow() {
            return tomorrow;
        }

        public void setTomorrow(boolean tomorrow) {
            this.tomorrow = tomorrow;
        }
    }

    /**
     * A claimable card, inflated and appended to the container in its constructor; clicking it
     * opens a dialog showing the newbie QR code image.
     */
    class Get implements View.OnClickListener {
        private View itemView;
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.desc)
        TextView mDesc;
        @BindView(R.id.coin)
        TextView mCoin;
        @BindView(R.id.get)
        View mGet;
        @BindView(R.id.tomorrow)
        View mTomorrow;

        public Get(ViewGroup container) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_index_newbie_coin_item, container,
                            false);
            ButterKnife.bind(this, itemView);
            container.addView(itemView);

        }

        private void bindEntity(CoinEntity data) {
            mImage.setImageResource(data.getIconRes());
            mTitle.setText(data.getTitle());
            mDesc.setText(data.getDesc());
            mCoin.setText("×" + data.getCoin());
            // Next-day cards show the tomorrow marker, hide the get button and take no clicks,
            // since they cannot be claimed yet.
            if (data.isTomorrow()) {
                mTomorrow.setVisibility(View.VISIBLE);
                mGet.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
            } else {
                mTomorrow.setVisibility(View.GONE);
                mGet.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(this);
            }
        }

        private HomePopupDialog dialog;
        private HomePopup popup;

        @Override
        public void onClick(View v) {
            // The dialog and its popup are built on the first click and reused; the QR code URL is
            // read from the newbie current at that click.
            if (dialog == null) {
                dialog = new HomePopupDialog(context);
                popup = new HomePopup();
                popup.setImgUrl(newbie.getCorpwxQrCode());
            }
            dialog.show(popup);
        }
    }

    /**
     * A collected card: same layout fields as Get minus the button and marker, and no click
     * handling.
     */
    class Got {
        private View itemView;
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.desc)
        TextView mDesc;
        @BindView(R.id.coin)
        TextView mCoin;

        public Got(ViewGroup container) {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.fragment_index_newbie_coin_got_item, container,
                            false);
            ButterKnife.bind(this, itemView);
            container.addView(itemView);
        }

        private void bindEntity(CoinEntity data) {
            mImage.setImageResource(data.getIconRes());
            mTitle.setText(data.getTitle());
            mDesc.setText(data.getDesc());
            mCoin.setText("×" + data.getCoin());
        }
    }
}
