/*
 * FakeRegions replaces the four AddressModel loaders, answers each at once from fixed JSON and
 * logs which parent id each level was asked for. The selector is built with this model, and its
 * province list is already filled before any tap. Each tap on the active list, taken as the root's
 * last child, loads the next level for the chosen id. The listener stores the four chosen levels
 * and counts its calls. One test walks all four levels. The other gives an empty town list and
 * expects the choice to end at the district.
 */
package cn.norletor.game.utils.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.ListView;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.AddressModel;
import cn.norletor.game.utils.address.bean.City;
import cn.norletor.game.utils.address.bean.County;
import cn.norletor.game.utils.address.bean.Province;
import cn.norletor.game.utils.address.bean.Street;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The region picker walks province, city, district and town, each list asked for the region chosen above. */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectorTest {

    /** Answers each level's request from fixed lists, and notes which parent each level was asked for. */
    private static class FakeRegions extends AddressModel {
        final List<String> requests = new ArrayList<>();
        /**
         * Not final, so a test can swap in an empty town list before tapping.
         */
        String towns = "[{\"id\":4001,\"name\":\"龙华街道\"}]";

        @Override
        public void loadProvinceList(SYDialogCallback callback) {
            requests.add("provinces");
            // The callback runs synchronously, so the list is filled before the call returns and
            // no looper has to run.
            callback.onSuccess("[{\"id\":11,\"name\":\"北京市\"},{\"id\":44,\"name\":\"广东省\"}]");
        }

        @Override
        public void loadCityList(long lvProvinceId, SYDialogCallback callback) {
            requests.add("cities of " + lvProvinceId);
            callback.onSuccess("[{\"id\":4403,\"name\":\"深圳市\"}]");
        }

        @Override
        public void loadDistrictList(long lvCityId, SYDialogCallback callback) {
            requests.add("districts of " + lvCityId);
            callback.onSuccess("[{\"id\":440309,\"name\":\"龙华区\"},{\"id\":440304,\"name\":\"福田区\"}]");
        }

        @Override
        public void loadTownList(long lvDistrictId, SYDialogCallback callback) {
            requests.add("towns of " + lvDistrictId);
            callback.onSuccess(towns);
        }
    }

    private FakeRegions regions;
    private AddressSelector selector;
    /**
     * Slots 0 to 3 hold province, city, district and town, in that order.
     */
    private final Object[] chosen = new Object[4];
    /**
     * Counts listener calls; a finished walk must report exactly once.
     */
    private int reports;

    @Before
    public void setUp() {
        regions = new FakeRegions();
        selector = new AddressSelector(RuntimeEnvironment.getApplication(), regions);
        selector.setOnAddressSelectedListener((Province p, City c, County d, Street s) -> {
            chosen[0] = p;
            chosen[1] = c;
            chosen[2] = d;
            chosen[3] = s;
            reports++;
        });
    }

    private ListView list() {
        ViewGroup root = (ViewGroup) selector.getView();
        // The test takes the root's last child as the list currently being chosen from.
        return (ListView) root.getChildAt(root.getChildCount() - 1);
    }

    private void tap(int position) {
        ListView list = list();
        // No row view is passed, and the id equals the position.
        list.performItemClick(null, position, position);
    }

    @Test
    public void walksProvinceCityDistrictTown() {
        // Two provinces are listed before any tap, and requests.get(0) is the province load, so
        // the selector asks for provinces when it is built.
        assertEquals(2, list().getAdapter().getCount());
        // Position 1 is the second province, id 44, which becomes the parent of the city request.
        tap(1);
        assertEquals("cities of 44", regions.requests.get(1));
        tap(0);
        assertEquals("districts of 4403", regions.requests.get(2));
        assertEquals(2, list().getAdapter().getCount());
        // Choosing a district is not enough; the listener waits for the town level.
        assertEquals(0, reports);
        tap(0);
        assertEquals("towns of 440309", regions.requests.get(3));
        // Choosing town 4001 finishes the walk and fires the single report.
        tap(0);

        assertEquals(1, reports);
        assertEquals("广东省", ((Province) chosen[0]).getName());
        assertEquals(4403, ((City) chosen[1]).getId());
        assertEquals("龙华区", ((County) chosen[2]).getName());
        assertEquals(4001, ((Street) chosen[3]).getId());
    }

    @Test
    public void districtWithoutTownsEndsTheChoice() {
        // With no towns, tapping a district has to end the choice itself.
        regions.towns = "[]";
        tap(0);
        tap(0);
        // The taps pick province 11, city 4403 and district 440304, the second entry in the
        // district list.
        tap(1);

        assertEquals(1, reports);
        assertEquals(11, ((Province) chosen[0]).getId());
        assertEquals(440304, ((County) chosen[2]).getId());
        // No town was chosen, so the street slot is left null.
        assertNull(chosen[3]);
    }
}
