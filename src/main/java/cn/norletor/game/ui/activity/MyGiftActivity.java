/*
 * Shows the points-exchange orders in two tabs, pending and shipped, each backed by a GiftFragment
 * built with "unsend" or "send". The inner adapter takes tab titles from its own two-entry array
 * and pages from the activity's fragments list, so both must keep the same length and order.
 */
package cn.norletor.game.ui.activity;

import android.graphics.Color;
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
import cn.norletor.game.ui.adapter.ViewPageAdapter;
import cn.norletor.game.ui.fragment.GiftFragment;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class MyGiftActivity extends BaseActivity {
    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private MyAdapter tabAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift;
    }

    @Override
    protected void initView() {
        tvTitle.setText("积分兑换订单");
        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#FF3333"), Color.parseColor("#666666"))
                .setSize(15, 15));
        ColorBar colorBar = new ColorBar(this, Color.parseColor("#FF3333"), Utils.dip2px(3));
        // The underline is fixed at 100 dp wide instead of following the tab width.
        colorBar.setWidth(UIUtils.dpToPx(100));
        scrollIndicatorView.setScrollBar(colorBar);
        // Lets the indicator split its width between the tabs.
        scrollIndicatorView.setSplitAuto(true);
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // The adapter is kept in a field, but only initView uses it.
        tabAdapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(tabAdapter);
        fragments = new ArrayList<>();
        // "unsend" goes first to match the title "待发货" at index 0, and "send" matches "已发货" at
        // index 1.
        GiftFragment fragment = GiftFragment.newInstance("unsend");
        GiftFragment fragment1 = GiftFragment.newInstance("send");
        fragments.add(fragment);
        fragments.add(fragment1);
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * Only the left button is bound here; the screen has no right-button action.
     */
    @OnClick({R.id.left_button})
    public void back() {
        onBackPressed();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Titles by index; getCount uses this length, so adding a tab means adding a fragment at
         * the same index.
         */
        private String[] tabTitles = new String[]{"待发货", "已发货"};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * Returns the right edge of the text's drawn bounds, or 0 for a null view.
         */
        private int measureTextWidth(TextView tv) {
            if (tv == null) return 0;
            Rect bounds = new Rect();
            String text = tv.getText().toString();
            tv.getPaint().getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            // Width is 1.1 times the measured text plus Utils.dip2px(8), giving a little padding
            // around the title.
            textView.setWidth((int) (measureTextWidth(textView) * 1.1f) + Utils.dip2px(8));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns null only when the list is unset or empty.
            if (fragments == null || fragments.isEmpty()) return null;
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }
    }
}
