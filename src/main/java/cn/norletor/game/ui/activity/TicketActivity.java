/*
 * Shows the user's tickets under three tabs, unused, used and expired, each backed by a
 * TicketFragment created with a status code. The indicator pager is set up first with MyAdapter,
 * which serves fragments from the shared fragments list. The ViewPager is then given a
 * ViewPageAdapter over the same list and opened at currentItem.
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
import cn.norletor.game.ui.adapter.ViewPageAdapter;
import cn.norletor.game.ui.fragment.TicketFragment;
import cn.norletor.game.utils.Utils;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class TicketActivity extends BaseActivity {
    /**
     * Page the ViewPager opens on; nothing in this class changes it from 0.
     */
    private volatile int currentItem = 0;
    /**
     * Shared by both adapters; its order must match tabTitles so that position i is the same tab
     * in each.
     */
    private ArrayList<Fragment> fragments;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.indicator)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private IndicatorViewPager indicatorViewPager;

    @OnClick({R.id.left_button})
    public void back() {
        onBackPressed();
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的票券");

        scrollIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.parseColor("#FF3333"), Color.parseColor("#666666")).setSize(14, 14));
        scrollIndicatorView.setScrollBar(new ColorBar(this, Color.parseColor("#FF3333"), Utils.dp2px(3)));
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // The list is filled only after MyAdapter is attached, and until then getFragmentForPage
        // finds it null and returns null.
        fragments = new ArrayList<>();

        // Each fragment gets the status code for its tab, added in tab order.
        TicketFragment notFragment = TicketFragment.newInstance("PR");
        TicketFragment beenFragment = TicketFragment.newInstance("USED");
        TicketFragment outFragment = TicketFragment.newInstance("EP");

        fragments.add(notFragment);
        fragments.add(beenFragment);
        fragments.add(outFragment);

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager());
        viewPageAdapter.setFragments(fragments);

        // Installs the ViewPageAdapter as the pager's adapter last, over the same fragments list.
        viewPager.setAdapter(viewPageAdapter);
        viewPager.setCurrentItem(currentItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticketl;
    }
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private String[] tabTitles = new String[]{"未使用", "已使用", "已过期"};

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
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[i]);

            int width = measureTextWidth(textView);
            // Makes the tab 10% wider than the measured text plus 8 dp.
            textView.setWidth((int) (width * 1.10f) + Utils.dp2px(8));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the fragment at position, or null when the list is not built yet or holds
            // null there; the three tabs map onto the three list entries.
            if (fragments != null && !fragments.isEmpty()) {
                if (fragments.get(position) != null) {
                    return fragments.get(position);
                }
            }
            return null;
        }


        @Override
        public int getItemPosition(Object object) {
            return -1;
        }
    }
}
