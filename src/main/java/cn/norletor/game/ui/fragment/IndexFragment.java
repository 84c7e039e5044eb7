/*
 * Builds the app's home screen: a banner, a horizontal row of page entries, several header view
 * holders, a collapsing app bar and a tab pager with one page per toy group. initView sizes the
 * banner, wires the adapters, sets up the top bar and tabs, and starts the first home-content
 * load. onResume then calls loadData, which fetches the catch list, pet data, interrupted-room
 * state and unread count as separate requests. Home content is stored in mHomeContent and spread
 * by bindHomeContent to the banner, holders, page entries and tabs, while pet data in mPetBean
 * adds red points through refreshPages. Taps on page entries and banners go through onPageAction,
 * which turns action strings into screens or requests, and EventBus messages received between
 * onStart and onStop or onDestroy update coins, badges and the refresh state.
 */
package cn.norletor.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseViewPageFragment;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.BannerInfo;
import cn.norletor.game.bean.CatchToyList;
import cn.norletor.game.bean.IndexPageBean;
import cn.norletor.game.bean.InterruptBean;
import cn.norletor.game.bean.InvitoryBean;
import cn.norletor.game.bean.PetBean;
import cn.norletor.game.bean.RouteBean;
import cn.norletor.game.bean.StudentListBean;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.bean.event.ToTopEvent;
import cn.norletor.game.bean.home.HomeContent;
import cn.norletor.game.bean.home.HomeToyGroup;
import cn.norletor.game.model.IMainModel;
import cn.norletor.game.model.IMsgCenterModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.model.impel.MsgCenterModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.AgentWebActivity;
import cn.norletor.game.ui.activity.ChargeActivity;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.MessageActivity;
import cn.norletor.game.ui.activity.MyDollActivity;
import cn.norletor.game.ui.activity.NewLiveModeActivity;
import cn.norletor.game.ui.activity.PayListActivity;
import cn.norletor.game.ui.activity.RankActivity;
import cn.norletor.game.ui.activity.ToySearchInputWordActivity;
import cn.norletor.game.ui.activity.WebViewActivity;
import cn.norletor.game.ui.activity.WebViewNewActivity;
import cn.norletor.game.ui.adapter.IndexPageAdapter;
import cn.norletor.game.ui.adapter.pager.ToyFragmentStatePagerAdapter;
import cn.norletor.game.ui.fragment.index.CatchListViewHolder;
import cn.norletor.game.ui.fragment.index.NewbieViewHolder;
import cn.norletor.game.ui.fragment.index.StudentViewHolder;
import cn.norletor.game.ui.fragment.index.ThemeViewHolder;
import cn.norletor.game.ui.helper.ScrollBarHelper;
import cn.norletor.game.ui.viewholder.TabLayoutBoldListener;
import cn.norletor.game.utils.AppBarLayoutUtils;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.MainBannerImageLoader;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ShareFirstUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.view.SingleLooperView;
import cn.norletor.game.view.pullToRefresh.PullCoordinatorLayout;
import cn.norletor.game.view.pullToRefresh.PullToRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses context, activity, parentView and addDisposable from the base class; every request below
 * registers its subscription through addDisposable.
 */
public class IndexFragment extends BaseViewPageFragment implements View.OnClickListener {
    /**
     * onPageAction sends any action starting with this prefix to openRoute unchanged. For example,
     * "/route/abc" is passed whole as the route argument.
     */
    public String mRoutePrefix = "/route/";
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.mCoinContainer)
    View mCoinContainer;
    @BindView(R.id.mCoinTag)
    TextView mCoinTag;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.mPullCoordinatorLayout)
    PullCoordinatorLayout mPullCoordinatorLayout;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.mListContainer)
    View mListContainer;

    //红点中心
    @BindView(R.id.mRedMsgContainer)
    View mRedMsgContainer;
    @BindView(R.id.red_msg)
    TextView red_msg;
    @BindView(R.id.mRedPointMsgContainer)
    View mRedPointMsgContainer;
    @BindView(R.id.red_point_msg)
    TextView red_point_msg;

    //模式房间入口
    @BindView(R.id.rl_back_room)
    View rl_back_room;
    /**
     * Runs on the main looper. Message 0x114 is queued by showInterruptRoom with a delay equal to
     * the countdown, and hides the return-to-room entry when it arrives. The view check covers a
     * message that arrives after the views are gone, and the entry's click listener removes the
     * pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x114) {
                if (rl_back_room != null) {
                    rl_back_room.setVisibility(View.GONE);
                    rl_back_room.setClickable(false);
                }
            }
        }
    };

    @BindView(R.id.toy_name)
    TextView toy_name;
    @BindView(R.id.toy_img)
    ImageView toy_img;

    @BindView(R.id.mHeaderContainer)
    View mHeaderContainer;

    @BindView(R.id.looperView)
    SingleLooperView looperView;

    @BindView(R.id.mPagePoint)
    SeekBar mPagePoint;

    @BindView(R.id.page_rv)
    RecyclerView page_rv;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    /**
     * Created only in initView, and only when page_rv is bound. It ties page_rv's scroll to the
     * mPagePoint seek bar, and refreshPageList asks it to update after each data change.
     */
    private ScrollBarHelper mScrollBarHelper;

    /**
     * Both models are created lazily. initView, requestPet and loadRedMsgCount create one if
     * needed, but the other requests use mMainModel directly and so rely on initView having run
     * first.
     */
    protected IMainModel mMainModel = null;
    protected IMsgCenterModel mMsgCenterModel = null;

    /**
     * Holds the group id of the tab shown at the last pull refresh, which is posted as message 8's
     * object. It stays 0 until toy groups have loaded.
     */
    private long mUserId = 0;
    /**
     * Set when checkPetActivity opens its page, so onStop keeps the EventBus registration while
     * that page covers this one. onStart clears it.
     */
    private volatile boolean mPetActivityOpened = false;

    private IndexPageAdapter mIndexPageAdapter = null;
    /**
     * The adapter is built over this same list. refreshPages clears and refills it in place, so
     * the adapter sees new data without being recreated.
     */
    private ArrayList<IndexPageBean> mIndexPages = new ArrayList<>();

    private volatile boolean mTaskBusy = false;
    private volatile boolean mMicroGameBusy = false;

    /**
     * The last parsed home payload. Banner clicks, refreshBanner, refreshPages and
     * refreshToyGroups all read it, and each of them except onBannerClick tolerates null.
     */
    private HomeContent mHomeContent;

    /**
     * Reset at the start of every load and set on error. This keeps the message-9 handler from
     * overwriting the failure status 1 with status 0.
     */
    private volatile boolean mHomeLoadFailed = false;

    private PetBean mPetBean;

    /**
     * Tab model for the pager. refreshToyGroups puts the "全部" group at index 0, so a tab position
     * is used directly as a list index in bindTabTitle and onRefresh.
     */
    private List<HomeToyGroup> mToyGroups;

    /**
     * A single reused event that also remembers the last state posted. onAppBarOffsetChanged posts
     * it only when that state flips.
     */
    private ToTopEvent mToTopEvent = new ToTopEvent(false);

    private ToyFragmentStatePagerAdapter mPagerAdapter;

    @BindDimen(R.dimen.mToyPadding)
    int mToyPadding;

    @BindDimen(R.dimen.mBannerMargin)
    int mBannerMargin;

    @BindDimen(R.dimen.mBannerBorder)
    int mBannerBorder;

    @BindDimen(R.dimen.mContentMargin)
    int mContentMargin;

    @BindDimen(R.dimen.mSearchBoxHeight)
    int mSearchBoxHeight;

    @BindDimen(R.dimen.mDimen22)
    int mDimen22;

    @BindDimen(R.dimen.mDimen44)
    int mDimen44;

    /**
     * The payment tag currently shown. updateCoinTag compares against it to skip restyling when
     * nothing has changed.
     */
    private String mPaymentTag;

    private StudentViewHolder mStudentViewHolder;
    private ThemeViewHolder mThemeViewHolder;
    private NewbieViewHolder mNewbieViewHolder;
    private CatchListViewHolder mCatchListViewHolder;

    /**
     * 获取宠物相关数据
     */
    private void requestPet() {
        // Created here as well, because this method also runs from pull refresh and loadData.
        if (mMainModel == null) {
            mMainModel = new MainModel();
        }
        // The parsed pet data is stored before refreshPages runs, so its red-point map reaches the
        // page entries and the student holder. The coin tag is then restyled from the same data.
        mMainModel.loadActivities(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                mPetBean = JsonUtils.fromJson(data, PetBean.class);

                refreshPages();

                updateCoinTag(mPetBean);
            }
        });
    }


    /**
     * 检查是否有中断的房间
     */
    private void checkInterrupt() {
        // The response is parsed and handed to showInterruptRoom, which shows the return entry
        // only when the reported seconds are positive.
        mMainModel.checkRoomInterrupt(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("INDEX", "检查房间是否中断 data=" + data);
                InterruptBean interruptBean = JsonUtils.fromJson(data, InterruptBean.class);
                showInterruptRoom(interruptBean);
            }
        });
    }

    private void openRoute(String routePre) {
        DEBUG.logTagged("HAHA", "routePre=" + routePre);
        mTaskBusy = true;

        // Built with the activity, unlike the string callbacks used for the background loads.
        mMainModel.loadRouteUrl(routePre, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                mTaskBusy = false;
                DEBUG.logTagged("HAHA", "getCommongetCommonRouteTaskRouteTask  data=" + data);

                RouteBean routeBean = JsonUtils.fromJson(data, RouteBean.class);

                // Opens the route page only when the parse succeeds and the URL is non-empty;
                // otherwise nothing is started, and mTaskBusy has already been cleared.
                if (routeBean != null && !StringUtil.isEmpty(routeBean.getUrl())) {
                    startActivity(new Intent(context, AgentWebActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("url", routeBean.getUrl()));
                }
            }
        });


    }

    /**
     * Takes the text that onPageAction cut after "pkActivityId=", which may still contain any
     * query parameters that followed.
     */
    private void openGroupTask(String activityId) {
        DEBUG.logTagged("HAHA", "getRroupTask=" + activityId);
        mTaskBusy = true;

        mMainModel.loadPkActivity(activityId, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "activityId = " + activityId + "getGroupTask  data=" + data);
                mTaskBusy = false;
                InvitoryBean invitoryBean = JsonUtils.fromJson(data, InvitoryBean.class);
                // Opens the returned pkPath in WebViewNewActivity, and only when it is non-empty.
                if (invitoryBean != null && !StringUtil.isEmpty(invitoryBean.getPkPath())) {
                    startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("url", invitoryBean.getPkPath()));
                }
            }
        });
    }

    /**
     * 加载首页所有内容
     */
    private void loadHomeContent() {
        // Clears every busy flag before reloading. A tap blocked by an earlier request that never
        // succeeded works again after a refresh.
        mTaskBusy = false;
        mMicroGameBusy = false;
        mHomeLoadFailed = false;

        mMainModel.loadHomeContent(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            // Posts message 9 after the request ends. onMessageEvent answers it by finishing the
            // pull refresh with status 0 unless the request failed.
            @Override
            public void onFinish() {
                //发送首页数据加载完成的消息
                EventBus.getDefault().post(MessageEvent.createMessage(9));
            }

            @Override
            public void onResultError(int code, String msg) {
                mHomeLoadFailed = true;
                // Ends the pull refresh with status 1. Because mHomeLoadFailed is now set, the
                // message 9 posted from onFinish does not replace that status.
                pullToRefreshLayout.refreshFinish(1);
            }

            @Override
            public void onSuccess(String data) {
                // After binding, the refresh is finished with status 0 here, and the message-9
                // handler finishes it with 0 again.
                mHomeContent = JsonUtils.fromJson(data, HomeContent.class);

                bindHomeContent();

                pullToRefreshLayout.refreshFinish(0);
            }
        });
    }

    /**
     * 请求当前玩家库存
     */
    private void requestInventory() {
        // Blocks further inventory, route and group-task taps until this request succeeds.
        mTaskBusy = true;

        mMainModel.loadInventory(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                mTaskBusy = false;
                DEBUG.logTagged("HAHA", "getInvitory  data=" + data);
                InvitoryBean invitoryBean = JsonUtils.fromJson(data, InvitoryBean.class);

                // Both endPicture and beginURL must be non-empty. beginURL is loaded as the page,
                // and endPicture is passed along as its own extra.
                if (invitoryBean != null && !StringUtil.isEmpty(invitoryBean.getEndPicture()) &&
                        !StringUtil.isEmpty(invitoryBean.getBeginURL())) {
                    startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("endPicture", invitoryBean.getEndPicture())
                            .putExtra("url", invitoryBean.getBeginURL()));
                }
            }
        });
    }

    private void requestMicroGame() {
        // Uses a flag of its own, so a micro-game request never blocks the inventory or route
        // entries.
        mMicroGameBusy = true;

        mMainModel.loadMicroGame(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "getMicroGame  data=" + data);
                mMicroGameBusy = false;

                InvitoryBean invitoryBean = JsonUtils.fromJson(data, InvitoryBean.class);
                // Only a non-empty redirect_url opens a page.
                if (invitoryBean != null && !StringUtil.isEmpty(invitoryBean.getRedirect_url())) {
                    startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("url", invitoryBean.getRedirect_url()));
                }
            }
        });
    }

    /**
     * 读取红点消息列表
     */
    private void loadRedMsgCount() {
        if (mMsgCenterModel == null) {
            mMsgCenterModel = new MsgCenterModel();
        }
        mMsgCenterModel.loadUnreadCount(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                // The response body is the unread count as plain text, and empty text counts as
                // zero. Text that is not a number makes Integer.parseInt throw
                // NumberFormatException. A body of "120" shows "99+" through setRedBadge.
                if (!StringUtil.isEmpty(data)) {
                    int redCount = Integer.parseInt(data);
                    setRedBadge(mRedMsgContainer, red_msg, redCount);
                } else {
                    setRedBadge(mRedMsgContainer, red_msg, 0);
                }
            }
        });
    }

    private void initBanner() {
        // Sets only display options. refreshBanner supplies the images and calls start, and
        // onResume and onStop start and stop the autoplay.
        banner.setIndexPage(true);
        //设置banner样式
        banner.setBannerStyle(6);
        //设置图片加载器
        banner.setImageLoader(new MainBannerImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
    }

    private void initTopBar() {

        // With no stored logo, the title text comes from the stored appName, falling back to "首页".
        // With a logo, Glide loads it and the title is hidden.
        String appLogo = ShareFirstUtil.getString(UIUtils.getAppContext(), "appLogo", "");
        if (StringUtil.isEmpty(appLogo)) {
            iv_logo.setVisibility(View.GONE);
            tv_title.setText(ShareFirstUtil.getString(UIUtils.getAppContext(), "appName", "首页"));
            tv_title.setVisibility(View.VISIBLE);

        } else {
            tv_title.setVisibility(View.GONE);
            Glide.with(UIUtils.getAppContext())
                    .load(appLogo)
                    .into(iv_logo);
            iv_logo.setVisibility(View.VISIBLE);
        }
        // Shows the cached coin count until a message 3 event delivers a newer value.
        mCoinsText = String.valueOf(ShareDataUtils.getInt(UIUtils.getAppContext(), "coins", 0));
        tv_coin.setText(mCoinsText);

        pullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }

            // A pull refresh reloads home content and pet data, and posts message 8 carrying
            // the shown tab's group id, so that tab's RoomFragment reloads its rooms.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadHomeContent();

                requestPet();
                MessageEvent event = MessageEvent.createMessage(8);
                // Tab position 0 is the "全部" group, so the current pager index maps straight onto
                // mToyGroups. Before groups load, the previous mUserId, starting at 0, is posted
                // instead.
                if (mToyGroups != null)
                    mUserId = mToyGroups.get(viewPager2.getCurrentItem()).getLvToyGroupId();
                event.setObject(mUserId);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 刷新页面入口
     */
    private synchronized void refreshPageList(Map<Long, Boolean> showRedPoint) {
        // Builds the adapter here if initView has not done so yet, and attaches it only when
        // page_rv is bound.
        if (mIndexPageAdapter == null) {
            mIndexPageAdapter = new IndexPageAdapter(context, mIndexPages);
            mIndexPageAdapter.setOnItemClickListener(this::onPageAction);

            if (page_rv != null) {
                DEBUG.logTagged("HAHA", "初始化首页入口界面222");
                page_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                page_rv.setAdapter(mIndexPageAdapter);
            }
        }

        // The red-point map is handed over before the full notify, so every entry redraws with the
        // new map.
        mIndexPageAdapter.setRedPetRemindMap(showRedPoint);

        mIndexPageAdapter.notifyDataSetChanged();
        mScrollBarHelper.updateProgress();
    }

    /**
     * Runs its work only once. It feeds the app bar behaviour a nested pre-scroll of
     * mSearchBoxHeight pixels, scrolling the bar up by up to that distance so the header starts
     * partly collapsed. If the behaviour is not attached yet, it retries every 100 ms until it is.
     */
    private void adjustAppBarOffset() {
        if (!mAppBarOffsetApplied) {
            CoordinatorLayout.Behavior appBarBehavior = ((CoordinatorLayout.LayoutParams)
                    mAppBarLayout.getLayoutParams()).getBehavior();
            if (appBarBehavior != null) {
                appBarBehavior.onNestedPreScroll(mPullCoordinatorLayout, mAppBarLayout, mAppBarLayout, 0,
                        mSearchBoxHeight, new int[2], 0);
                mAppBarOffsetApplied = true;
            } else {
                mAppBarLayout.postDelayed(this::adjustAppBarOffset, 100);
            }
        }
    }

    private void initTabs() {
        // The pager adapter must exist before any home content is bound, because refreshToyGroups
        // writes into it.
        mPagerAdapter = new ToyFragmentStatePagerAdapter(this);
        viewPager2.setAdapter(mPagerAdapter);

        mTabLayout.addOnTabSelectedListener(new TabLayoutBoldListener(mTabLayout));

        // attach 必须在 adapter 设置后调用
        new TabLayoutMediator(mTabLayout, viewPager2, true, this::bindTabTitle)
                .attach();

        // fix appbar drag
        AppBarLayout.Behavior mBehavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams)
                mAppBarLayout.getLayoutParams()).getBehavior();
        // Returning true allows the app bar itself to be dragged in every state.
        mBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }

        });


    }

    /**
     * Skipped while collapseHeader's animation holds mScrollLocked.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (mScrollLocked) {
            return;
        }

        // verticalOffset is zero or negative, so negating it gives the collapsed distance. Offsets
        // under 200 px leave everything unchanged; for example, 150 returns before mAppBarOffset
        // or the top state is touched.
        int offset = -verticalOffset;
        if (offset < 50 * 4) {
            return;
        }

        if (mAppBarLayout == null) {
            return;
        }

        mAppBarOffset = offset;

        // 滚动后滑动 header 到顶.
        if (offset + mContentMargin + 10 >= mAppBarLayout.getMeasuredHeight()) {
            if (!mToTopEvent.isTop()) {
                mToTopEvent.setTop(true);
                EventBus.getDefault().post(mToTopEvent);
            }
        } else {
            if (mToTopEvent.isTop()) {
                mToTopEvent.setTop(false);
                EventBus.getDefault().post(mToTopEvent);
            }
        }
    }

    /**
     * The mediator calls this for each position. Titles stay empty until groups have loaded.
     */
    private void bindTabTitle(TabLayout.Tab tab, int position) {
        if (mToyGroups != null) {
            tab.setText(mToyGroups.get(position).getName());
        } else {
            tab.setText("");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(View rootView) {
        // Keeps a 710:226 image ratio inside the margins and borders. For example, with a short
        // side of 1080, margin 20 and border 5, the inner width is 1030 and 1030*226/710 is 327
        // after integer division, so the height is 327 + 50 = 377.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        int width = Dollapplication.screenShortSide;
        params.height = (width - mBannerMargin * 2 - mBannerBorder * 2) * 226 / 710
                + mBannerMargin * 2 + mBannerBorder * 2;
        banner.setLayoutParams(params);
        banner.requestLayout();

        // Created only if absent, with the same setup that refreshPageList uses.
        if (mIndexPageAdapter == null) {
            mIndexPageAdapter = new IndexPageAdapter(context, mIndexPages);
            mIndexPageAdapter.setOnItemClickListener(this::onPageAction);
        }

        if (page_rv != null) {
            page_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            page_rv.setAdapter(mIndexPageAdapter);

            mScrollBarHelper = new ScrollBarHelper(page_rv, mPagePoint);
        }

        // The cast picks one of AppBarLayout's two addOnOffsetChangedListener overloads, which a
        // bare method reference would leave ambiguous.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);

        if (mMainModel == null) {
            mMainModel = new MainModel();
        }

        // Order matters: the model must exist before any request, and initTabs must run before
        // loadHomeContent so refreshToyGroups finds mPagerAdapter.
        initTopBar();

        adjustAppBarOffset();

        initBanner();

        initTabs();

        loadHomeContent();
    }

    /**
     * Dispatches action strings coming from page entries and from banners of type "url". Empty
     * text and "none" do nothing, fixed keywords open screens or start requests, and anything else
     * goes to the default branch.
     */
    public synchronized void onPageAction(String action) {
        if (StringUtil.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "none":
                return;

            case "comsuption":
                startActivity(new Intent(context, PayListActivity.class));
                break;

            case "pay":
                startActivity(new Intent(context, ChargeActivity.class));
                break;

            case "gift":
                // Works only when the host activity is a MainActivity; any other host makes the
                // cast throw ClassCastException.
                if (activity != null) {
                    ((MainActivity) activity).selectGiftTab();
                }
                break;

            case "toy":
                startActivity(new Intent(context, MyDollActivity.class));
                break;

            case "rank":
                startActivity(new Intent(context, RankActivity.class));
                break;

            case "inventory":
                // The busy flags skip repeat taps while a request is in flight. mTaskBusy is
                // shared by inventory, route and group-task requests. It is cleared on success of
                // each, and by loadHomeContent.
                if (!mTaskBusy) {
                    requestInventory();
                }
                break;

            case "micro_game":
                if (!mMicroGameBusy) {
                    requestMicroGame();
                }
                break;

            case "toPet":
                checkPetActivity();
                break;

            default:
                // A route prefix is checked first, then a pkActivityId parameter, and any other
                // text is loaded as a page URL. For example, "a?pkActivityId=42&b=1" passes
                // "42&b=1" to openGroupTask.
                if (action.startsWith(mRoutePrefix)) {
                    this.openRoute(action);
                } else if (action.contains("pkActivityId=")) {
                    // 取 pkActivityId= 之后的部分
                    this.openGroupTask(action.substring(action.indexOf("pkActivityId=") + "pkActivityId=".length()));
                } else {
                    startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("url", action));
                }

                break;
        }
    }

    /**
     * Keeps the latest coin text even while tv_coin is not bound.
     */
    private String mCoinsText;

    /**
     * True during collapseHeader's animation and for 500 ms after it starts.
     */
    private boolean mScrollLocked;
    private int mAppBarOffset;
    /**
     * Makes sure adjustAppBarOffset applies its scroll at most once.
     */
    private boolean mAppBarOffsetApplied;

    private void unlockScroll() {
        mScrollLocked = false;
    }

    @OnClick
    @Override
    public void onClick(View view) {
        // Filters rapid repeat taps before any branch runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.rl_coin:
                startActivity(new Intent(context, ChargeActivity.class));
                break;

            case R.id.search_button:
                startActivity(new Intent(context, ToySearchInputWordActivity.class));
                break;

            case R.id.tv_my_kefu:

                // Only posts message 33; another subscriber is expected to act on it.
                EventBus.getDefault().post(MessageEvent.createMessage(33));
                break;

            case R.id.tv_my_msg: {
                startActivity(new Intent(context, MessageActivity.class));
                AppUtils.trackEvent("进入消息中心", new HashMap<>());
            }
            break;

        }
    }

    /**
     * position indexes mHomeContent's banner list, which refreshBanner used in the same order to
     * build the images. Type "img" opens the forward image page when it is set, "url" goes through
     * onPageAction like a page entry, and other types are ignored.
     */
    private void onBannerClick(int position) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            BannerInfo.NewBannerBean newBannerBean = mHomeContent.getBanners().get(position);
            String type = newBannerBean.getType();
            switch (type) {
                case "img":
                    if (!StringUtil.isEmpty(newBannerBean.getForwardImgUrl())) {//图片跳转
                        startActivity(new Intent(context, WebViewActivity.class)
                                .putExtra("type", 3)
                                .putExtra("title", "活动详情")
                                .putExtra("url", newBannerBean.getForwardImgUrl()));
                    }
                    break;
                case "url":
                    onPageAction(newBannerBean.getAppForwardUrl());
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Also covers the case where onStop kept the registration because the pet page was open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Delivered on the main thread. Message 3 updates the coins, 37 sets the second badge, 9 ends
     * a successful refresh, and 40 switches the host to its gift tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getWhat()) {
            case 3:
                mCoinsText = String.valueOf(messageEvent.getCoins());
                if (tv_coin != null) {
                    tv_coin.setText(String.valueOf(messageEvent.getCoins()));
                }
                break;

            case 37:
                setRedBadge(mRedPointMsgContainer, red_point_msg, messageEvent.getMsgCount());
                break;

            case 9:
                if (pullToRefreshLayout != null && !mHomeLoadFailed) {
                    pullToRefreshLayout.refreshFinish(0);
                }
                break;
            case 40:
                if (activity != null) {
                    ((MainActivity) activity).selectGiftTab();
                }
                break;
        }

    }

    private void showInterruptRoom(InterruptBean interruptBean) {
        // The early return while visible keeps a second result from restarting the countdown and
        // queuing another hide message. A result with 30 seconds hides the entry after 30000 ms.
        if (interruptBean != null && interruptBean.getSeconds() > 0) {
            if (rl_back_room.getVisibility() == View.VISIBLE) {
                return;
            }

            rl_back_room.setVisibility(View.VISIBLE);
            rl_back_room.setClickable(true);

            looperView.setCountdownTime(interruptBean.getSeconds());
            looperView.startCountDown();
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(0x114, interruptBean.getSeconds() * 1000);
            }

            Glide.with(UIUtils.getAppContext())
                    .load(interruptBean.getImg())
                    .into(toy_img);
            toy_name.setText(StringUtil.defaultIfEmpty(interruptBean.getName(), ""));

            rl_back_room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Opens the interrupted room with its ids and a fixed type of "全部" with id 0,
                    // then cancels the scheduled hide.
                    startActivity(new Intent(activity, NewLiveModeActivity.class)
                            .putExtra("lvRoomId", interruptBean.getLvRoomId())
                            .putExtra("roomNo", interruptBean.getRoomNo())
                            .putExtra("lvToyId", interruptBean.getLvToyId())
                            .putExtra("lvTypeName", "全部")
                            .putExtra("lvTypeId", (long) 0));
                    if (mHandler != null)
                        mHandler.removeMessages(0x114);
                }
            });
        } else {
            // A null result or non-positive seconds hides the entry.
            rl_back_room.setVisibility(View.GONE);
            rl_back_room.setClickable(false);
        }
    }

    @Override
    public void onResume() {
        // Restarts the banner and reloads the per-visit data on every resume, not just the first.
        super.onResume();

        if (banner != null) {
            banner.startAutoPlay();
        }

        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers on start so events stop after onStop unless the pet page is open. The timers
        // and animations stopped in onStop restart here once their holders exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mPetActivityOpened = false;

        if (mNewbieViewHolder != null) {
            mNewbieViewHolder.startTimer();
        }

        if (mCatchListViewHolder != null) {
            mCatchListViewHolder.startAnimations();
        }

        if (mStudentViewHolder != null) {
            mStudentViewHolder.startAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters and pauses the banner and holders. The registration is kept while the pet
        // page is shown.
        if (!mPetActivityOpened && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        banner.stopAutoPlay();

        if (mNewbieViewHolder != null) {
            mNewbieViewHolder.stopTimer();
        }

        if (mCatchListViewHolder != null) {
            mCatchListViewHolder.stopAnimations();
        }

        if (mStudentViewHolder != null) {
            mStudentViewHolder.stopAutoScroll();
        }
    }

    @Override
    protected void onFirstShow() {

    }

    /**
     * Four independent requests whose results can arrive in any order. refreshPages handles pet
     * data arriving before home content by treating the missing pages as empty.
     */
    public void loadData() {
        loadCatchList();
        requestPet();
        checkInterrupt();

        loadRedMsgCount();
    }

    /**
     * 收起头部，动画期间暂停偏移处理
     */
    public void collapseHeader() {
        // Locks offset handling, animates the bar to -mSearchBoxHeight over 380 ms, and unlocks
        // after 500 ms, leaving 120 ms of slack after the animation.
        if (mAppBarLayout != null) {
            mScrollLocked = true;
            AppBarLayoutUtils.scrollToOffset(mAppBarLayout, -mSearchBoxHeight, 380);
            mAppBarLayout.postDelayed(this::unlockScroll, 500);
        }
    }

    private void loadCatchList() {
        mMainModel.loadCatchMessages(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                // The holder is created on the first non-null result and reused after that.
                CatchToyList catchToyList = JsonUtils.fromJson(data, CatchToyList.class);
                if (catchToyList != null) {
                    if (mCatchListViewHolder == null) {
                        mCatchListViewHolder = new CatchListViewHolder(IndexFragment.this, parentView);
                        mCatchListViewHolder.setup();
                    }

                    mCatchListViewHolder.setToys(catchToyList.getCatchMessage());
                }
            }
        });
    }

    /**
     * There are two looks. With a tag, the container is mDimen44 tall, uses ic_bg_11, shows the
     * tag and drops the coin background; without one, it is mDimen22 tall with shadow backgrounds
     * and the tag is hidden. For example, going from tag "X" to none restores the plain look,
     * while none to none changes nothing.
     */
    private void updateCoinTag(PetBean bean) {
        if (mCoinContainer == null) {
            return;
        }

        String paymentTag = null;
        if (bean != null) {
            Map<String, String> tags = bean.getTags();
            if (tags != null) {
                paymentTag = tags.get("paymentTag");
            }
        }

        if (StringUtil.isNullOrEmpty(paymentTag)) {
            if (StringUtil.isNullOrEmpty(mPaymentTag)) {
                // no change
                return;
            }

            mPaymentTag = null;

            mCoinContainer.setBackgroundResource(R.drawable.v3_bg_has_shadow);
            ViewGroup.LayoutParams params = mCoinContainer.getLayoutParams();
            params.height = mDimen22;
            mCoinContainer.setLayoutParams(params);

            tv_coin.setBackgroundResource(R.drawable.v3_bg_has_shadow);

            mCoinTag.setVisibility(View.GONE);
        } else {
            if (paymentTag.equals(mPaymentTag)) {
                // no change
                return;
            }

            mPaymentTag = paymentTag;

            mCoinTag.setText(paymentTag);
            mCoinContainer.setBackgroundResource(R.drawable.ic_bg_11);
            ViewGroup.LayoutParams params = mCoinContainer.getLayoutParams();
            params.height = mDimen44;
            mCoinContainer.setLayoutParams(params);

            tv_coin.setBackground(null);

            mCoinTag.setVisibility(View.VISIBLE);
        }
    }

    private void bindHomeContent() {


        // Both containers are shown only once content has been parsed.
        mHeaderContainer.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.VISIBLE);


        refreshBanner();


        // Holders are created once and then reused on each refresh. refreshToyGroups runs last, so
        // the tabs update after the header content.
        if (mStudentViewHolder == null) {
            mStudentViewHolder = new StudentViewHolder(this, mPullCoordinatorLayout);
        }

        // 同学
        mStudentViewHolder.update(mHomeContent);

        // 页面入口
        refreshPages();

        if (mThemeViewHolder == null) {
            mThemeViewHolder = new ThemeViewHolder(this, parentView);
        }

        // 主题活动
        mThemeViewHolder.bindContent(mHomeContent);

        if (mNewbieViewHolder == null) {
            mNewbieViewHolder = new NewbieViewHolder(getContext(), parentView);
        }

        StudentListBean students = mHomeContent.getStudents();
        mNewbieViewHolder.setNewbie(students == null ? null : students.getNewbie());

        refreshToyGroups();
    }

    /**
     * Image URLs keep the banner list order so onBannerClick's position matches. With no banners,
     * the images and listener are left as they were, but start is still called.
     */
    private void refreshBanner() {
        List<BannerInfo.NewBannerBean> banners = mHomeContent != null ? mHomeContent.getBanners() : null;
        List<Object> list = new ArrayList<>();
        if (banners != null && !banners.isEmpty()) {
            for (BannerInfo.NewBannerBean itemBean : banners) {
                list.add(itemBean.getImgUrl());
            }
            banner.setImages(list);
            banner.setOnBannerListener(this::onBannerClick);
        }
        banner.start();
    }

    /**
     * 刷新页面入口
     */
    private void refreshPages() {
        // Starts from an empty map so entries show no red points until pet data arrives.
        Map<Long, Boolean> showRedPoint = new HashMap<>();

        List<IndexPageBean> pages = mHomeContent != null ? mHomeContent.getHomePages() : null;
        PetBean data = mPetBean;
        if (data != null) {
            showRedPoint = data.getShowRedPoint();
        }

        mIndexPages.clear();
        if (pages != null && !pages.isEmpty()) {
            mIndexPages.addAll(pages);

            if (page_rv != null) {
                page_rv.setVisibility(View.VISIBLE);
            }
        } else {
            if (page_rv != null) {
                page_rv.setVisibility(View.GONE);
            }
        }

        refreshPageList(showRedPoint);

        if (mStudentViewHolder != null) {
            mStudentViewHolder.updateRedPoint(showRedPoint);
        }
    }

    /**
     * Counts of 100 or more show "99+", and a count of 0 or less hides the container. For example,
     * 5 shows "5", and a null text view skips the update entirely.
     */
    private synchronized void setRedBadge(View container, TextView text, int count) {
        if (text != null) {
            if (count > 0) {
                text.setText(count >= 100 ? "99+" : String.valueOf(count));
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Copies the server groups and puts "全部" in front. With no content and no earlier list, the
     * list holds only "全部", so the pager has at least one page; content without groups keeps the
     * previous list.
     */
    private void refreshToyGroups() {
        if (mHomeContent != null && mHomeContent.getToyGroups() != null) {
            mToyGroups = new ArrayList<>(mHomeContent.getToyGroups().getGroups());
            mToyGroups.add(0, new HomeToyGroup("全部"));
        }

        if (mToyGroups == null) {
            mToyGroups = new ArrayList<>();
            mToyGroups.add(0, new HomeToyGroup("全部"));
        }

        mPagerAdapter.setToyGroups(mToyGroups);
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 首页点击充值活动
     */
    public void checkPetActivity() {
        // Sets mPetActivityOpened before starting the page, so the onStop that follows keeps the
        // EventBus registration.
        mMainModel.checkPetActivity(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                DEBUG.logTagged("HAHA", "检验充值活动  data=" + data);
                PetBean petBean = JsonUtils.fromJson(data, PetBean.class);

                if (petBean != null && !StringUtil.isEmpty(petBean.getUrl())) {
                    mPetActivityOpened = true;

                    startActivity(new Intent(context, WebViewNewActivity.class)
                            .putExtra("type", 2)
                            .putExtra("title", "")
                            .putExtra("url", petBean.getUrl()));
                }
            }
        });
    }
}
