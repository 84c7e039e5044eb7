/*
 * Holds a coins text view and a red-dot view that the binder fills in. It also receives clicks on
 * the parent view.
 */
package cn.norletor.game.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;

public class StudentHeadViewHolder {
    @BindView(R.id.day_coins)
    TextView mDayCoins;
    @BindView(R.id.red_point)
    View mRedPoint;

    @OnClick(R.id.parent_view)
    public void onClick(View view) {
        // Every id falls to the default branch, so a click currently has no effect.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
