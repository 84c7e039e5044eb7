/*
 * Shows up to three province rank entries from a rank list, each a name and a "#"-prefixed rank.
 */
package cn.norletor.game.ui.viewholder;

import cn.norletor.game.R;
import android.view.View;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import cn.norletor.game.bean.RankInfo;

import java.util.List;

public class ProvinceViewHolder {
    @BindViews({R.id.mProvinces_1, R.id.mProvinces_2, R.id.mProvinces_3})
    TextView[] mProvinces;
    @BindViews({R.id.mProvinceContainers_1, R.id.mProvinceContainers_2, R.id.mProvinceContainers_3})
    View[] mProvinceContainers;
    @BindViews({R.id.mProvinceRanks_1, R.id.mProvinceRanks_2, R.id.mProvinceRanks_3})
    TextView[] mProvinceRanks;

    public ProvinceViewHolder(View root) {
        ButterKnife.bind(this, root);
        // All entries start invisible until bindRanks fills them.
        for (View child : mProvinceContainers) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    public void bindRanks(List<RankInfo.DataBean.RanksBean> provinces) {
        int emptyProvinceCount = 0;
        for (int i = 0; i < 3; i++) {
            // Entries are read from positions 1 to 3, skipping position 0, so the list needs at
            // least four items.
            RankInfo.DataBean.RanksBean ranksBean = provinces.get(i + 1);
            if (ranksBean.getProvinceName() == null) {
                emptyProvinceCount++;
                // INVISIBLE keeps the slot's space, so the other entries stay in place.
                mProvinceContainers[i].setVisibility(View.INVISIBLE);
            } else {
                mProvinceContainers[i].setVisibility(View.VISIBLE);
                mProvinces[i].setText(ranksBean.getProvinceName());
                mProvinceRanks[i].setText("#"+ranksBean.getProvinceRank());
            }
        }
        // Only when all three names are null are the slots set to GONE, which frees their space.
        if (emptyProvinceCount == 3) {
            for (View view : mProvinceContainers) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
