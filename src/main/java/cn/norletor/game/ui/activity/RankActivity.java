/*
 * Hosts three rank lists in a ViewPager with a scrolling tab indicator and lets the user switch
 * all of them between this week and the previous week. showLastPeriod is the shared state: the
 * button toggles it, updateDateLabels rewrites the date line and button text from it, and onClick
 * pushes it into each rank fragment that already exists. Fragments the pager adapter creates later
 * receive the flag when they are built. Week ranges run Monday to Sunday, are computed from the
 * device calendar on first use, and are cached for the activity's lifetime.
 */
package cn.norletor.game.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.ui.fragment.CatchOneRankFragment;
import cn.norletor.game.ui.fragment.RankCatchFragment;
import cn.norletor.game.ui.fragment.RankCatchIntegralFragment;
import cn.norletor.game.utils.Utils;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 排行榜
 */

public class RankActivity extends BaseActivity {

    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.button)
    TextView mButton;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;


    private IndicatorViewPager indicatorViewPager;
    private MyAdapter pagerAdapter;

    // 控制周期显示
    private boolean showLastPeriod = false; // 是否显示上期，默认显示本期

    // 保存日期范围
    private String currentPeriodRange; // 本期时间
    /**
     * Each range is computed once by getDateRange and then reused for the rest of the activity's
     * life, not recomputed.
     */
    private String lastPeriodRange; // 上期时间

    // 保存Fragment引用
    private RankCatchFragment catchRankFragment;
    /**
     * Kept so onClick can push a period change into fragments the pager has already built; each
     * stays null until getFragmentForPage creates it.
     */
    private RankCatchIntegralFragment catchIntegralFragment;
    private CatchOneRankFragment catchOneRankFragment;

    /**
     * 更新所有日期标签
     */
    private void updateDateLabels() {
        if (showLastPeriod) {
            // 显示上期
            mContent.setText("上期时间：" + getDateRange());
            mButton.setText("查看本期");
        } else {
            // 显示本期
            mContent.setText("本期时间：" + getDateRange());
            mButton.setText("查看上期");
        }
    }

    /**
     * 获取日期范围字符串
     * @return 当前期的字符串
     */
    public String getDateRange() {
        // Returns the cached range for the period that showLastPeriod selects, computing it on the
        // first request.
        if (showLastPeriod){
            if (lastPeriodRange == null) {
                Calendar calendar = Calendar.getInstance();

                // 获取当前是一周的第几天，1=周日，2=周一，...7=周六
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                // 调整日期到本周一
                int daysFromMonday = dayOfWeek == 1 ? 8 : dayOfWeek;
                // Moves back to this week's Monday. On a Wednesday dayOfWeek is 4, so the shift is
                // -4 + 2 = -2 days. Sunday is treated as day 8, giving a shift of -6, so a Sunday
                // belongs to the week that began on the Monday before it.
                calendar.add(Calendar.DATE, -daysFromMonday + 2);

                // 调整为周一的前一周（即上周）
                calendar.add(Calendar.DATE, -7);

                // 获取开始日期（上周一）
                SimpleDateFormat startFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                // The start carries the year while the end shows only month and day.
                String consiMonday = startFormat.format(calendar.getTime());

                // 获取结束日期（上周日）
                calendar.add(Calendar.DATE, 6); // 周一加6天是周日
                SimpleDateFormat endFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);
                String consiSunday = endFormat.format(calendar.getTime());

                lastPeriodRange = consiMonday+" - "+consiSunday;
            }
            return lastPeriodRange;
        } else {
            if (currentPeriodRange == null) {
                Calendar calendar = Calendar.getInstance();

                // 获取当前是一周的第几天，1=周日，2=周一，...7=周六
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                // 调整日期到本周一
                int daysFromMonday = dayOfWeek == 1 ? 8 : dayOfWeek;
                // Same Monday arithmetic as the previous-week branch, without the extra seven-day
                // step back.
                calendar.add(Calendar.DATE, -daysFromMonday + 2);

                // 获取开始日期（周一）
                SimpleDateFormat startFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                String consiMonday = startFormat.format(calendar.getTime());

                // 获取结束日期（周日）
                calendar.add(Calendar.DATE, 6); // 周一加6天是周日
                SimpleDateFormat endFormat = new SimpleDateFormat("MM.dd", Locale.CHINA);
                String consiSunday = endFormat.format(calendar.getTime());

                currentPeriodRange = consiMonday+" - "+consiSunday;
            }
            return currentPeriodRange;
        }
    }

    @OnClick({R.id.right_button})
    public void back() {
        onBackPressed();
    }

    @Override
    protected void initView() {
        tvTitle.setText("本周全国区榜单");

        // Tab to open first, taken from the launching intent; 0 when the extra is absent.
        int index = getIntent().getIntExtra("position", 0);    // Fragment索引

        // Selected tabs use the first colour and unselected tabs the second, both at size 14.
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#DC4034"), Color.parseColor("#BAB9C6")).setSize(14, 14));
        LayoutBar layoutBar = new LayoutBar(this, R.layout.scroll_bar);
        scrollIndicatorView.setScrollBar(layoutBar);
        scrollIndicatorView.setSplitAuto(true);

        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(pagerAdapter = new MyAdapter(getSupportFragmentManager()));
        // Opens the requested tab directly, without a scrolling transition.
        indicatorViewPager.setCurrentItem(index, false);

        // 初始化日期显示
        updateDateLabels();
    }

    @OnClick({R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // 切换状态并更新所有标签
                showLastPeriod = !showLastPeriod;
                updateDateLabels();

                // 把当前周期同步给各榜单
                if (catchRankFragment != null) {
                    // Fragments not yet created are skipped here, because they read showLastPeriod
                    // when they are built.
                    catchRankFragment.setRefreshFlag(showLastPeriod);
                }
                if (catchIntegralFragment != null) {
                    catchIntegralFragment.setRefreshFlag(showLastPeriod);
                }
                if (catchOneRankFragment != null) {
                    // This fragment takes the flag through setAutoRefresh rather than
                    // setRefreshFlag.
                    catchOneRankFragment.setAutoRefresh(showLastPeriod);
                }
                break;
        }
    }

    /**
     * Supplies the tab views and the three rank fragments for positions 0 to 2; any other position
     * yields null.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private String[] tabTitles = new String[]{"抓娃娃大神榜","抓中积分榜","一爪进洞榜"};

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * 根据TextView 计算宽度
         */
        private int measureTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            // Returns the right edge of the text's glyph bounds, the left offset plus the width,
            // so any leading offset is included.
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int i, View convertView, ViewGroup container) {

            if (convertView == null) {
                // Reuses a view that is passed in and inflates tab_top only when none is given;
                // that layout's root must be a TextView for the cast below.
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;

            textView.setText(tabTitles[i]);

            int width = measureTextWidth(textView);
            // Makes the tab 10% wider than its text plus 8 dp, so a 100 px text gets 110 px plus 8
            // dp converted to pixels.
            textView.setWidth((int) (width * 1.10f) + Utils.dp2px(8));

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            if (position == 0) {
                // Created once and cached in the activity field, seeded with the current period so
                // a tab first opened after a toggle still matches.
                if (catchRankFragment == null) {
                    catchRankFragment = new RankCatchFragment();
                    catchRankFragment.setRefreshFlag(showLastPeriod);
                }
                fragment = catchRankFragment;
            } else if(position == 1) {
                if (catchIntegralFragment == null) {
                    catchIntegralFragment = new RankCatchIntegralFragment();
                    catchIntegralFragment.setRefreshFlag(showLastPeriod);
                }
                fragment = catchIntegralFragment;
            } else if (position == 2) {
                if (catchOneRankFragment == null) {
                    catchOneRankFragment = new CatchOneRankFragment();
                    catchOneRankFragment.setAutoRefresh(showLastPeriod);
                }
                fragment = catchOneRankFragment;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

}
