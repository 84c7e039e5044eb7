/*
 * Styles a TabLayout's tabs as selection changes. It makes the selected tab's label bold and sets
 * the unselected tabs back to the normal typeface. Each tab gets a custom view from tab_item the
 * first time either callback sees it. The label is then found by android.R.id.text1, so that
 * layout must contain a TextView with that id.
 */
package cn.norletor.game.ui.viewholder;

import android.graphics.Typeface;
import android.widget.TextView;

import cn.norletor.game.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab选中加粗效果
 */

public class TabLayoutBoldListener implements TabLayout.OnTabSelectedListener {

    /**
     * Both sizes are 16, so only the typeface visibly changes between states. The int becomes a
     * float passed to TextView.setTextSize, which treats it as sp.
     */
    private final int selectedTextSize;
    private final int unselectedTextSize;
    private final TabLayout tabLayout;

    public TabLayoutBoldListener(TabLayout tabLayout){
        this.tabLayout = tabLayout;
        selectedTextSize = 16;
        unselectedTextSize = 16;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view is created lazily here or in onTabUnselected, whichever runs first for
        // the tab.
        if (tab.getCustomView() == null)
            tab.setCustomView(R.layout.tab_item);
        TextView tabItem = tab.getCustomView().findViewById(android.R.id.text1);
        tabItem.setTypeface(Typeface.DEFAULT_BOLD);
        // The color comes from the TabLayout's color state list, so the selected and unselected
        // colors resolve by view state and not in this code.
        tabItem.setTextColor(tabLayout.getTabTextColors());
        tabItem.setTextSize(selectedTextSize);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_item);
        }
        TextView tabItem = tab.getCustomView().findViewById(android.R.id.text1);
        tabItem.setTextSize(unselectedTextSize);
        tabItem.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Reselecting keeps the current style.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
