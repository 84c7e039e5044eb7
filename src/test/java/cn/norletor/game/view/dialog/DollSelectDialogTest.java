/*
 * Tests the style-pick dialog from AlertDialogUtil.showStyleSelectDialog under Robolectric, over
 * two styles: row 0 with stockCounter 0 and row 1 with stockCounter 5, plus a ticket count chosen
 * per test. Each test shows the dialog, clicks a row or the no-selection view, and drains the main
 * looper. It then checks the latest toast, the positions the listener put into picked, and whether
 * the dialog still shows. A refused pick must leave picked empty and the dialog open, while an
 * accepted pick records the adapter row and closes it.
 */
package cn.norletor.game.view.dialog;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.AppDriver;
import cn.norletor.game.R;
import cn.norletor.game.bean.DollStyleBean;
import cn.norletor.game.utils.AlertDialogUtil;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Style pick in the backpack: a pick needs a style ticket and stock; "no selection" reports -1.
 */
@RunWith(RobolectricTestRunner.class)
public class DollSelectDialogTest {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * list and sees only its own callbacks.
     */
    private final List<Integer> picked = new ArrayList<>();

    @Before
    public void clicksOn() {
        // Runs before each test, ahead of any dialog being built.
        AppDriver.clicksOn();
    }

    // Taps a row as the list would show it: the adapter builds and binds that row's view.
    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView list, int row) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Asking the adapter for the row's own view type gives the matching layout even when rows
        // use different layouts.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
        // Binding comes before the click because the row's data and any handlers set during
        // binding exist only after it.
        adapter.bindViewHolder(holder, row);
        holder.itemView.performClick();
    }

    /**
     * tickets is passed straight to the dialog; for example showDialog(1) followed by
     * clickRow(dialog, 1) finds one ticket and stock 5 on row 1, so the pick should go through.
     */
    private DollSelectDialog showDialog(int tickets) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<DollStyleBean.ToyBean> toys = new ArrayList<>();
        toys.add(new Gson().fromJson("{\"lvToySkuId\":1,\"skuName\":\"红色\",\"stockCounter\":0}", DollStyleBean.ToyBean.class));
        toys.add(new Gson().fromJson("{\"lvToySkuId\":2,\"skuName\":\"蓝色\",\"stockCounter\":5}", DollStyleBean.ToyBean.class));
        DollSelectDialog dialog = AlertDialogUtil.showStyleSelectDialog(activity, tickets, toys, new AlertDialogUtil.DialogPositonListener() {
            @Override
            public void onPositionSelected(int position) {
                picked.add(position);
            }
        });
        dialog.show();
        // The main looper is paused in Robolectric, so this runs the work queued by show() before
        // the test looks up views.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void clickRow(DollSelectDialog dialog, int row) {
        RecyclerView list = dialog.findViewById(R.id.mRecyclerView);
        tapRow(list, row);
        // Drains anything the click posted, such as a toast or dismiss, so the asserts see its
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickWithoutTicketIsRefused() {
        DollSelectDialog dialog = showDialog(0);
        // Row 1 has stock, so the only reason left to refuse is the zero ticket count.
        clickRow(dialog, 1);
        assertEquals("您的选款券数量不足", ShadowToast.getTextOfLatestToast());
        assertTrue(picked.isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pickOutOfStockIsRefused() {
        DollSelectDialog dialog = showDialog(1);
        // Row 0 has stockCounter 0, while the single ticket is enough, so this isolates the stock
        // check.
        clickRow(dialog, 0);
        assertEquals("您所选款式库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(picked.isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pickInStockReportsPositionAndCloses() {
        DollSelectDialog dialog = showDialog(1);
        clickRow(dialog, 1);
        assertEquals(1, picked.size());
        // The listener gets the adapter row index, 1 here, not the toy's lvToySkuId.
        assertEquals(Integer.valueOf(1), picked.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noSelectionReportsMinusOne() {
        DollSelectDialog dialog = showDialog(1);
        // This view sits outside the list, so it is clicked directly rather than through tapRow.
        dialog.findViewById(R.id.tv_no_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        assertEquals(Integer.valueOf(-1), picked.get(0));
        assertFalse(dialog.isShowing());
    }
}
