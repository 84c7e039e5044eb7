/*
 * Builds a points-exchange gift screen with two banner images, the user's points, a row of sort
 * buttons and a tabbed pager that has one PointFragment per gift group. initView sets up the tab
 * indicator, the page listener and pull-to-refresh, then starts two requests through giftModel:
 * one for the banner list and one for the group list. Each group-list response rebuilds typeList
 * with a leading "全部" tab and installs a new adapter. Sort clicks and refreshes do not reload
 * pages here; they post a what=112 MessageEvent carrying sortType and selectedGroupId on EventBus.
 * The fragment itself handles only events 3 (points) and 113 (end refresh).
 */
package cn.norletor.game.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseFragment;
import cn.norletor.game.base.Dollapplication;
import cn.norletor.game.bean.IndexPageBean;
import cn.norletor.game.bean.IndicatorInfo;
import cn.norletor.game.bean.TypeInfo;
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.IGiftModel;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.MainModel;
import cn.norletor.game.model.impel.MyGiftModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.activity.GiftSearchInputWordActivity;
import cn.norletor.game.ui.activity.UserIntegralActivity;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.ToWebViewUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.net.ImageLoader;
import cn.norletor.game.view.pullToRefresh.PullToRefreshLayout;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.utils.ColorGradient;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftChangeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in initView only when still null, so a model assigned earlier is kept.
     */
    IGiftModel giftModel = null;

    /**
     * Shared, never reassigned list: the adapter holds this same object, and the transition
     * listener and page listener index into it by tab position; it is cleared and refilled on
     * every group load.
     */
    private List<TypeInfo.TypeBean> typeList = new ArrayList<>();
    /**
     * Banner entries; entries 0 and 1 back the images and click targets of top_item1 and
     * top_item2.
     */
    private List<IndexPageBean> topPageList;
    /**
     * Reset to 1 whenever the sort buttons are reset.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Points read from shared preferences under "integral" (default 0), later replaced by event 3.
     */
    private int integral = 0;
    private boolean isLoading = false;

    @BindView(R.id.top_item1)
    ImageView mTopItem1;
    @BindView(R.id.top_item2)
    ImageView mTopItem2;
    /**
     * Spacing subtracted from the screen's short side before the banner height is derived.
     */
    @BindDimen(R.dimen.margin16)
    int mTopOffset;
    @BindView(R.id.topItemContainer)
    View mTopItemContainer;

    @BindView(R.id.tvTotalToyNum)
    TextView tvTotalToyNum;
    @BindView(R.id.tv_by_recommend)
    TextView tv_by_recommend;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_salesnum)
    TextView tv_order_salesnum;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.pullToRefreshLayout)
    PullToRefreshLayout pullToRefreshLayout;

    private IndicatorViewPager indicatorViewPager;
    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyAdapter adapter;
    private LayoutInflater inflater;
    private DrawableBar indicatorBar;
    /**
     * Group id of the currently selected page; 0 matches the "全部" tab that is always inserted
     * first, and it is sent with every query event.
     */
    private long selectedGroupId = 0;
    /**
     * One of "seq", "time", "salesNum", "salesPrice" or "salesPriceD"; given to each newly created
     * page and sent in 112 events.
     */
    private String sortType = "time";

    /**
     * Holds six styles from initIndicatorInfos; tabs take their colour and icons from it by index
     * modulo 6.
     */
    private List<IndicatorInfo> indicatorInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_exchange;
    }

    /**
     * Left empty; all loading starts from initView.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Blends from #71685D to white in 100 steps; the transition listener maps selectPercent 0..1
     * onto steps 0..100.
     */
    private ColorGradient colorGradient = new ColorGradient(Color.parseColor("#71685D"), Color.parseColor("#FFFFFF"), 100);

    @Override
    protected void initView(View view) {
        initIndicatorInfos();
        // Two banners sit side by side at a width-to-height ratio of about 34:15; with integer
        // math, e.g. short side 1080 and offset 48 give (1032/2)=516, 516*15=7740, 7740/34=227 px.
        int itemHeight = ((Dollapplication.screenShortSide - mTopOffset) / 2) * 15 / 34;
        mTopItem1.getLayoutParams().height = itemHeight;
        mTopItem2.getLayoutParams().height = itemHeight;

        // The check avoids EventBus's exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (giftModel == null)
            giftModel = new MyGiftModel();

        // Used by the adapter to inflate tab views.
        inflater = LayoutInflater.from(UIUtils.getAppContext());

        //设置滑动条的颜色和宽度等属性
        indicatorBar = new DrawableBar(context, R.drawable.round_border_white_selector, ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getWidth(int tabWidth) {
                return (int) (tabWidth * 1.25);
            }

            @Override
            public int getHeight(int height) {
                return height;
            }
        };
        indicatorBar.setColor(Color.parseColor("#cc984f"));

        //设置滑动条和滑动文字的变化的动画效果
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View tabItemView, int position, float selectPercent) {
                DEBUG.logTagged("HAHA", "onTransition   position=" + position + ",selectPercent=" + selectPercent);
                TextView textView = tabItemView.findViewById(R.id.tvTypeName);
                ImageView ivTypeIcon = tabItemView.findViewById(R.id.ivTypeIcon);
                if (colorGradient != null) {
                    textView.setTextColor(colorGradient.getColor((int) (selectPercent * 100.0F)));
                    // Reads typeList at this tab's position, which is valid because the adapter's
                    // tabs come from the same list.
                    ivTypeIcon.setImageBitmap(
                            UIUtils.tintBitmap(
                                    typeList.get(position).getImg(),
                                    colorGradient.getColor((int) (selectPercent * 100.0F))));
                }
            }

            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tvTypeName);
            }
        }.setColor(Color.parseColor("#FF0000"), Color.parseColor("#00FF00"))
                .setSize(15f, 15f));

        // 设置滑动条
        scrollIndicatorView.setScrollBar(indicatorBar);
        // 标签不自动平分宽度
        scrollIndicatorView.setSplitAuto(false);
        // Links the indicator to the pager; the adapter is attached only after the group list
        // arrives.
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the new page's group so later sort and refresh events target it.
                selectedGroupId = typeList.get(position).getLvToyGroupId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /**
         * 下拉刷新监听
         */
        pullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }

            // Reloads banners and groups, then posts the same 112 query as sendQueryEvent with the
            // current sort and group.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadIndexPages();
                loadTypeList();

                MessageEvent messageEvent = MessageEvent.createMessage(112);
                messageEvent.setObject(sortType);
                messageEvent.setLongParam(selectedGroupId);
                EventBus.getDefault().post(messageEvent);
            }
        });

        /**
         * 获取用户积分
         */
        integral = ShareDataUtils.getInt(context, "integral", 0);
        // The value is shown with %d until an event 3 replaces it.
        tvTotalToyNum.setText(String.format("%d", integral));
        // Starts with time ordering so the first pages are created with it.
        sortType = "time";
        loadIndexPages();
        loadTypeList();
    }

    private volatile long lastRequestTime = 0;

    /**
     * Requests the banner list with argument 1; the subscription is handed to addDisposable. A
     * null parse result leaves the previous banners untouched, while an empty list hides them in
     * refreshTopItems.
     */
    private void loadIndexPages() {
        giftModel.loadHomePageList(1, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String t) {
                List<IndexPageBean> list = JsonUtils.parseList(t, IndexPageBean.class);
                if (list != null) {
                    topPageList = list;
                    refreshTopItems();
                }
            }
        });
    }

    private void loadTypeList() {
        giftModel.loadGiftGroups(new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String t) {
                DEBUG.logTagged("HAHA", "HAHA  getTypeList  data=" + t);
                List<TypeInfo.TypeBean> list = JsonUtils.parseList(t, TypeInfo.TypeBean.class);
                // Cleared even when parsing fails, so a bad response leaves only the "全部" tab.
                typeList.clear();
                if (list != null && !list.isEmpty())
                    typeList.addAll(list);

                // "全部" with id 0 is always tab 0, so the initial selectedGroupId of 0 matches it.
                typeList.add(0, new TypeInfo.TypeBean("全部", 0L));
                // Styles repeat every six tabs; with eight tabs, tab 6 takes style 0 and tab 7
                // takes style 1.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setColor(indicatorInfos.get(i % 6).getColor());
                    typeList.get(i).setImg(indicatorInfos.get(i % 6).getImg());
                    typeList.get(i).setImg_default(indicatorInfos.get(i % 6).getImg_default());
                }
                // A new adapter on every load; it shares typeList rather than holding a copy.
                adapter = new MyAdapter(getChildFragmentManager(), typeList);
                if (indicatorViewPager != null) {
                    indicatorViewPager.setAdapter(adapter);

                    // Since typeList is never null, the limit is always the tab count, which keeps
                    // every page alive off-screen.
                    indicatorViewPager.setPageOffscreenLimit(typeList == null ? 1 : typeList.size());
                    // Reselects the current index without animation after the adapter swap.
                    indicatorViewPager.setCurrentItem(indicatorViewPager.getCurrentItem(), false);
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh indicator once the group request finishes.
                pullToRefreshLayout.refreshFinish(0);
            }
        });
    }

    /**
     * Fills six tab styles in order; the fifth and sixth share the same colour.
     */
    private void initIndicatorInfos() {
        IndicatorInfo info_one = new IndicatorInfo(R.drawable.point_one, R.drawable.point_one, "#4F92E0", "全部");
        IndicatorInfo info_two = new IndicatorInfo(R.drawable.point_two, R.drawable.point_two, "#7ED320", "新品");
        IndicatorInfo info_three = new IndicatorInfo(R.drawable.point_three, R.drawable.point_three, "#dc4034", "爆款发多少");
        IndicatorInfo info_four = new IndicatorInfo(R.drawable.point_four, R.drawable.point_four, "#8e41f2", "独家");
        IndicatorInfo info_five = new IndicatorInfo(R.drawable.point_five, R.drawable.point_five, "#41c9d4", "实用品哈哈哈");
        IndicatorInfo info_six = new IndicatorInfo(R.drawable.point_six, R.drawable.point_six, "#41c9d4", "实用品哈哈哈");

        indicatorInfos.add(info_one);
        indicatorInfos.add(info_two);
        indicatorInfos.add(info_three);
        indicatorInfos.add(info_four);
        indicatorInfos.add(info_five);
        indicatorInfos.add(info_six);
    }

    /**
     * Supplies one tab view and one PointFragment per entry of the list it was given.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<TypeInfo.TypeBean> types;

        public MyAdapter(FragmentManager fragmentManager, List<TypeInfo.TypeBean> types) {
            super(fragmentManager);
            this.types = types;
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The page receives the sortType current at creation time; later sort changes reach
            // existing pages only through 112 events.
            return PointFragment.newInstance(types.get(position), sortType);
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 equals PagerAdapter.POSITION_UNCHANGED, so existing page fragments keep their
            // positions when the data set changes.
            return -1;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the supplied tab view when there is one; the transition listener later
            // retints the icon set here.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top_room, container, false);
            }
            TextView textView = convertView.findViewById(R.id.tvTypeName);
            textView.setText(types.get(position).getName());
            ImageView ivType = convertView.findViewById(R.id.ivTypeIcon);
            ivType.setImageResource(types.get(position).getImg());
            return convertView;
        }
    }


    @OnClick({R.id.top_item1, R.id.top_item2, R.id.rl_jifen, R.id.search_button,
            R.id.tv_by_recommend, R.id.tv_order_time, R.id.tv_order_salesnum, R.id.tv_order_price})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_item1:
                // Each banner opens its entry's app URL only when the list has that many entries.
                if (topPageList != null && topPageList.size() >= 1) {
                    ToWebViewUtils.routeTo(getActivity(), new MainModel(), topPageList.get(0).getAppUrl());
                }
                break;
            case R.id.top_item2:
                if (topPageList != null && topPageList.size() >= 2) {
                    ToWebViewUtils.routeTo(getActivity(), new MainModel(), topPageList.get(1).getAppUrl());
                }
                break;
            case R.id.rl_jifen://积分
                startActivity(new Intent(getContext(), UserIntegralActivity.class));
                break;
            case R.id.search_button:
                startActivity(new Intent(getContext(), GiftSearchInputWordActivity.class));
                break;
            case R.id.tv_by_recommend://推荐排序
                // Tapping the active sort again does nothing and posts no event; the same holds
                // for the next two sorts.
                if (!sortType.equals("seq")) {
                    resetSortViews();
                    setSortStyle(tv_by_recommend, 0, true);
                    sortType = "seq";
                    sendQueryEvent();
                }

                break;
            case R.id.tv_order_time://时间排序
                if (!sortType.equals("time")) {
                    resetSortViews();
                    setSortStyle(tv_order_time, 0, true);
                    sortType = "time";
                    sendQueryEvent();
                }
                break;
            case R.id.tv_order_salesnum://销量排序
                if (!sortType.equals("salesNum")) {
                    resetSortViews();
                    setSortStyle(tv_order_salesnum, 0, true);
                    sortType = "salesNum";
                    sendQueryEvent();
                }
                break;
            case R.id.tv_order_price://价格排序
                // Price toggles: from any other sort, or from "salesPriceD", it becomes ascending
                // "salesPrice" with the up arrow; a second tap gives "salesPriceD" with the down
                // arrow. An event is posted on every tap.
                resetSortViews();
                if (sortType.equals("salesPrice")) {
                    setSortStyle(tv_order_price, R.drawable.gift_list_down, true);
                    sortType = "salesPriceD";
                } else {
                    setSortStyle(tv_order_price, R.drawable.gift_list_up, true);
                    sortType = "salesPrice";
                }
                sendQueryEvent();
                break;
        }
    }

    /**
     * Marks all sort buttons unselected, gives price its neutral arrow and resets pageIndex.
     */
    private void resetSortViews() {
        pageIndex = 1;
        setSortStyle(tv_by_recommend, 0, false);
        setSortStyle(tv_order_time, 0, false);
        setSortStyle(tv_order_salesnum, 0, false);
        setSortStyle(tv_order_price, R.drawable.gift_list_default, false);
    }

    private void setSortStyle(TextView v, int drawableRes, boolean isSelect) {
        // Views can be null before binding or after teardown, so the call is skipped then.
        if (v == null) return;
        v.setCompoundDrawablePadding(UIUtils.dpToPx(1));
        Drawable rightDrawable = null;
        // A resource of 0 clears the right-hand drawable instead of loading one.
        if (drawableRes != 0) {
            rightDrawable = context.getResources().getDrawable(drawableRes);
        }
        v.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        v.setTextColor(context.getResources().getColor(isSelect ? R.color.fen_color : R.color.fen_color_default));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread, so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MessageEvent msg) {
        switch (msg.getWhat()) {
            case 3://更新积分
                // The views are checked for null because events can arrive while no view is bound.
                if (tvTotalToyNum != null)
                    tvTotalToyNum.setText(String.valueOf(msg.getIntegral()));
                break;
            case 113://结束刷新
                if (pullToRefreshLayout != null) pullToRefreshLayout.refreshFinish(0);
                break;
        }
    }

    private void sendQueryEvent() {
        // Builds the query event read by listeners: sort key as object, group id as long
        // parameter.
        MessageEvent messageEvent = MessageEvent.createMessage(112);
        messageEvent.setObject(sortType);
        messageEvent.setLongParam(selectedGroupId);
        EventBus.getDefault().post(messageEvent);
    }

    private void refreshTopItems() {
        // With no entries the whole banner row is hidden.
        if (topPageList == null || topPageList.isEmpty()) {
            mTopItemContainer.setVisibility(View.GONE);
            return;
        }
        mTopItemContainer.setVisibility(View.VISIBLE);
        ImageLoader.load(context, topPageList.get(0).getPictureUrl(), mTopItem1);
        if (topPageList.size() > 1) {
            ImageLoader.load(context, topPageList.get(1).getPictureUrl(), mTopItem2);
            mTopItem2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the second slot's space, so the first banner stays
            // at half width.
            mTopItem2.setVisibility(View.INVISIBLE);
        }
    }
}
