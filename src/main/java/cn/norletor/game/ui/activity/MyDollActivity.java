/*
 * Shows the user's dolls as swipeable tabs. initView reads the saved "present" flag, picks three
 * or four tab titles with matching codes and builds one fragment per tab in the same order, so
 * titles, codes and fragments line up by index. A tab change records an analytics event with the
 * tab title and posts a MessageEvent carrying that tab's code over EventBus. The right button
 * shows a rules dialog whose text must first be supplied through setDialogMessage.
 */
package cn.norletor.game.ui.activity;

import android.app.Dialog;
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
import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.ui.adapter.ViewPageAdapter;
import cn.norletor.game.ui.fragment.DollFragment;
import cn.norletor.game.ui.fragment.DollNshFragment;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.AppUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的娃娃
 */

public class MyDollActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.scrollIndicatorView)
    ScrollIndicatorView scrollIndicatorView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Dialog dialog;
    private String dialogContent;

    private IndicatorViewPager indicatorViewPager;

    private ArrayList<Fragment> fragments;

    /**
     * initView opens this page first; with the default 0 that is the first tab.
     */
    private volatile int selectedIndex = 0;

    public interface Fragment2Fragment {
    }

    private boolean hasPresent;
    /**
     * Defaults only; initView replaces both arrays, and index i of tabTitles always matches index
     * i of tabCodes.
     */
    private String[] tabTitles = {"寄存中", "已发货", "已兑换", "已赠送"};
    private String[] tabCodes = {"DE", "SH", "EI", "GA"};

    /**
     * Sends the tab title under the key "分类" with the event name "切换背包分组".
     */
    private void trackTabChange(String title) {
        Map<String, String> params = new HashMap<>();
        params.put("分类", title);
        AppUtils.onEvent("切换背包分组", params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_doll;
    }

    @Override
    protected void initView() {
       // With no stored value the flag counts as true, giving the four-tab layout with the gift
       // tab.
       hasPresent  = ShareDataUtils.getBoolean(UIUtils.getAppContext(), "present",true);
       if (hasPresent) {
           tabTitles = new String[]{"寄存中", "已发货", "已兑换", "已赠送"};
           tabCodes = new String[]{"DE", "SH", "EI", "GA"};
       }else {
           tabTitles = new String[]{"寄存中", "已发货", "已兑换"};
           tabCodes = new String[]{"DE", "SH", "EI"};
       }
        tvTitle.setText("我的娃娃");
        scrollIndicatorView.setOnTransitionListener(
                new OnTransitionTextListener().setColor(Color.parseColor("#1B1B1B"), Color.parseColor("#A0A0A0"))
                        .setSize(14, 14));
        scrollIndicatorView.setScrollBar(new ColorBar(this, Color.parseColor("#FF3333"), Utils.dip2px(6)));
        indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, viewPager);
        // The arrays are already chosen at this point, and the adapter's getCount reads
        // tabTitles.length.
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        fragments = new ArrayList<>();
        // Pages are added in the order of tabCodes; the second page is a DollNshFragment and is
        // created without a code.
        DollFragment myDollUnstorageFragment = DollFragment.newInstance("DE",hasPresent);
        DollNshFragment myDollDeliveryFragment = new DollNshFragment();
        DollFragment myDollConvertFragment = DollFragment.newInstance("EI",hasPresent);
        fragments.add(myDollUnstorageFragment);
        fragments.add(myDollDeliveryFragment);
        fragments.add(myDollConvertFragment);
        // The fourth page exists only with the flag set, matching the four-entry arrays above.
        if (hasPresent) {
            DollFragment myDollGiftFragment = DollFragment.newInstance("GA",hasPresent);
            fragments.add(myDollGiftFragment);
        }

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager());
        viewPageAdapter.setFragments(fragments);
        viewPager.setAdapter(viewPageAdapter);
        viewPager.setCurrentItem(selectedIndex);

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int previousIndex, int currentIndex) {
                // For example, switching to index 2 records "已兑换" and posts an event of code 131
                // with message "EI".
                trackTabChange(tabTitles[currentIndex]);
                MessageEvent messageEvent = MessageEvent.createMessage(131);
                messageEvent.setMsg(tabCodes[currentIndex]);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    @OnClick({R.id.left_button, R.id.right_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                onBackPressed();
                break;
            case R.id.right_button:
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // Returns early when the inherited isActivityOrDialogInvalid check reports true.
        if (isActivityOrDialogInvalid(dialog)) return;
        // Without text from setDialogMessage the button does nothing.
        if (dialogContent == null) return;
        // A new dialog is built on every call so it always shows the latest text.
        dialog = AlertDialogUtil.showToyLawDialog(context, dialogContent);
        if (!activity.isFinishing()) dialog.show();
    }

    /**
     * Stores the text for later right-button taps; with needShow true the dialog also opens at
     * once.
     */
    public void setDialogMessage(boolean needShow, String msg) {
        dialogContent = msg;
        if (needShow) showDialog();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the right edge of the text's drawn bounds, bounds.left plus width, or 0 for a
         * null view.
         */
        private int measureTextWidth(TextView tv) {
            if (tv == null) return 0;
            Rect bounds = new Rect();
            String text = tv.getText().toString();
            tv.getPaint().getTextBounds(text, 0, text.length(), bounds);
            return bounds.left + bounds.width();
        }


        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            // For example, 60 px of text gives (int)(60 × 1.1) = 66 px plus Utils.dip2px(8).
            textView.setWidth((int) (measureTextWidth(textView) * 1.1f) + Utils.dip2px(8));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns null while the list is unset, empty or holds null at that position.
            if (fragments == null || fragments.isEmpty() || fragments.get(position) == null) return null;
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }
    }
}
