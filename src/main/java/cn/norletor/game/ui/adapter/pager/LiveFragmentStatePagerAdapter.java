/*
 * Supplies the two ViewPager2 pages of a live room screen. Position 0 creates a
 * LiveToyDetailFragment for the toy id, and every other position creates a LiveCatchListFragment
 * for the room id. Both ids are fixed at construction, and the page count is always 2.
 */
package cn.norletor.game.ui.adapter.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.norletor.game.ui.fragment.live.LiveCatchListFragment;
import cn.norletor.game.ui.fragment.live.LiveToyDetailFragment;

public class LiveFragmentStatePagerAdapter extends FragmentStateAdapter {

    private final Long toyId;
    private final Long roomId;

    public LiveFragmentStatePagerAdapter(@NonNull FragmentActivity fragmentActivity, Long toyId, Long roomId) {
        super(fragmentActivity);
        this.toyId = toyId;
        this.roomId = roomId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return LiveToyDetailFragment.newInstance(toyId);
        } else {
            return LiveCatchListFragment.newInstance(roomId);
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
