package cn.norletor.game.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Makes the pages of MainActivity's bottom tabs: 0 home, 1 gift shop, 2 my. Each call makes a new
 * page, so a recreated MainActivity never gets a page still tied to the old one.
 */
public class FragmentFactory {

    public static Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new IndexFragment();
            case 1:
                return new GiftChangeFragment();
            case 2:
                return new MyFragment();
        }
        return null;
    }
}
