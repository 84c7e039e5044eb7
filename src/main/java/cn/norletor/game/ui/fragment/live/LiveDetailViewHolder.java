/*
 * Sets up the detail area of a live room as a ViewPager2 with two tabs. The pages come from a
 * state pager adapter built for the given room and toy ids. A TabLayoutMediator keeps the tabs and
 * pages in sync, and a listener from TabLayoutBoldListener is added to handle tab selection.
 */
package cn.norletor.game.ui.fragment.live;

import cn.norletor.game.R;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.ui.activity.NewLiveModeActivity;
import cn.norletor.game.ui.adapter.pager.LiveFragmentStatePagerAdapter;
import cn.norletor.game.ui.viewholder.TabLayoutBoldListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class LiveDetailViewHolder {
    private final Long roomId;
    private final Long toyId;
    private final NewLiveModeActivity activity;
    private LiveFragmentStatePagerAdapter pagerAdapter;
    private View rootView;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager2)
    ViewPager2 mViewPager2;

 
    public LiveDetailViewHolder(NewLiveModeActivity activity, View rootView, Long roomId, Long toyId) {
        this.rootView = rootView;
        this.activity = activity;
        this.roomId = roomId;
        this.toyId = toyId;
        // Binding must come before setupViewPager, which uses the bound tab layout and pager.
        ButterKnife.bind(this, rootView);
        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new LiveFragmentStatePagerAdapter(activity,roomId,toyId);
        mViewPager2.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one created, so switching between the
        // two tabs does not rebuild them.
        mViewPager2.setOffscreenPageLimit(2);
        mTabLayout.addOnTabSelectedListener(new TabLayoutBoldListener(mTabLayout));
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mTabLayout, mViewPager2, true, LiveDetailViewHolder::setTabTitle);
        // attach must follow setAdapter, because TabLayoutMediator throws if the ViewPager2 has no
        // adapter yet.
        tabLayoutMediator.attach();
    }

    /**
     * Position 0 is titled "礼品详情", and every other position gets "抓中记录".
     */
    private static void setTabTitle(TabLayout.Tab tab, int i) {
        tab.setText(i == 0 ? "礼品详情" : "抓中记录");
    }
}
