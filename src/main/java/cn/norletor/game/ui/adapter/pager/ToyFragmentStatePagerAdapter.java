/*
 * Creates one ViewPager2 page per HomeToyGroup, each a RoomFragment for that group's id.
 * setToyGroups only stores the list reference and does not notify the pager itself. While no list
 * is set, getItemCount reports 0.
 */
package cn.norletor.game.ui.adapter.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.norletor.game.bean.home.HomeToyGroup;
import cn.norletor.game.ui.fragment.RoomFragment;

import java.util.List;

public class ToyFragmentStatePagerAdapter extends FragmentStateAdapter {

    private List<HomeToyGroup> toyGroups;

    public void setToyGroups(List<HomeToyGroup> toyGroups) {
        this.toyGroups = toyGroups;
    }

    public ToyFragmentStatePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return RoomFragment.newInstance(toyGroups.get(position).getLvToyGroupId());
    }

    @Override
    public int getItemCount() {
        return toyGroups != null ? toyGroups.size() : 0;
    }
}
