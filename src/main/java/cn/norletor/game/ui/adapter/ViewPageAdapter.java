/*
 * Serves a list of fragments to a ViewPager by position. The list is supplied after construction
 * through setFragments, and until then the pager sees zero pages.
 */
package cn.norletor.game.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public ViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    public void setFragments(ArrayList<Fragment> f){
        fragments = f;
    }

    @Override
    public int getCount() {
        return (null == fragments ? 0 : fragments.size());
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the list is missing or empty. With a non-empty list, an out-of-range
        // position throws from List.get.
        if (null == fragments || fragments.size() <= 0) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * The empty body skips the base class, so a fragment that leaves the pager's range is neither
     * detached nor removed from the FragmentManager and keeps its view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
