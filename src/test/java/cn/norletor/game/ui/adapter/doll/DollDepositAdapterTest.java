/*
 * Builds two backpack rows from Gson-parsed toys. The first may have its style picked and is
 * already selected; the second may not and exchanges for 30 coins. Both holders are created with
 * view type 0 and bound to positions 0 and 1. The test checks the chip's visibility and text, the
 * checkbox state and the exchange text. It then clicks the middle area of both rows and expects
 * exactly one reported position, 0.
 */
package cn.norletor.game.ui.adapter.doll;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.norletor.game.R;
import cn.norletor.game.bean.DollBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Backpack rows: the style chip shows, and reports its row, only for a doll whose
 * style may be picked; the tick follows the doll's select flag.
 */
@RunWith(RobolectricTestRunner.class)
public class DollDepositAdapterTest {

    @Test
    public void onlyAPickableDollReportsAStyleTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        List<DollBean.ToysDataBean> toys = new ArrayList<>();
        toys.add(gson.fromJson("{\"toyName\":\"熊\",\"canSelectSku\":true,\"select\":true,\"exchangeCoins\":50}", DollBean.ToysDataBean.class));
        toys.add(gson.fromJson("{\"toyName\":\"兔\",\"canSelectSku\":false,\"exchangeCoins\":30}", DollBean.ToysDataBean.class));
        DollDepositAdapter adapter = new DollDepositAdapter(activity, toys);
        List<Integer> tapped = new ArrayList<>();
        // The listener gets the row position as an int, and each one is added to `tapped`.
        adapter.setOnItemClickListener(tapped::add);
        FrameLayout parent = new FrameLayout(activity);

        // The adapter has a single row type, so 0 is passed for both holders.
        DollDepositAdapter.RegisViewHolder pickable = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(pickable, 0);
        DollDepositAdapter.RegisViewHolder fixed = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(fixed, 1);

        TextView chip = pickable.itemView.findViewById(R.id.tv_choose_style);
        assertEquals(View.VISIBLE, chip.getVisibility());
        // No style picked yet: the chip invites a pick.
        assertEquals("选款", chip.getText().toString());
        assertEquals(View.GONE, fixed.itemView.findViewById(R.id.tv_choose_style).getVisibility());
        assertTrue(((CheckBox) pickable.itemView.findViewById(R.id.cbAddress)).isChecked());
        // The exchange text is built from exchangeCoins: 30 appears inside the fixed wording.
        assertEquals("可兑换30积分", ((TextView) fixed.itemView.findViewById(R.id.tv_exChange)).getText().toString());

        pickable.itemView.findViewById(R.id.middle_container).performClick();
        // Clicking the row whose style can't be picked reports nothing, so `tapped` holds only
        // position 0.
        fixed.itemView.findViewById(R.id.middle_container).performClick();
        assertEquals(Collections.singletonList(0), tapped);
    }
}
