/*
 * Builds the picker's view in code: a header of four level tabs and a close text, over one list
 * whose adapter shows the list of shownLevel. Each level is loaded asynchronously through
 * IAddressModel and parsed with Gson into levels. Selecting an entry stores it, clears every
 * deeper choice and loads the next level by the chosen id. The chosen province-to-street objects
 * drive both the tab captions and the final callback, while the close text only notifies
 * OnDialogCloseListener.
 */
package cn.norletor.game.utils.address;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.norletor.game.model.IAddressModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.address.bean.City;
import cn.norletor.game.utils.address.bean.County;
import cn.norletor.game.utils.address.bean.Province;
import cn.norletor.game.utils.address.bean.Street;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Region picker: province, then city, then district, then town, each list asked from the server
 * for the region chosen one level up. Choosing a town, or a region whose next level is empty, ends
 * the choice and reports it. A tab above the list shows each chosen name; tapping it opens that
 * level again.
 */
public class AddressSelector {

    /**
     * These indices are also positions in levels and tabs, and deeper levels have higher numbers,
     * which showLevel and refreshTabs rely on.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int COUNTY = 2;
    private static final int STREET = 3;

    private final IAddressModel model;
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[4];
    private final RegionAdapter adapter = new RegionAdapter();
    /**
     * One list per level, replaced as a whole by that level's next load and otherwise kept as it
     * is.
     */
    private final List<List<?>> levels = new ArrayList<>();
    private float textSize = 14f;

    private Province province;
    private City city;
    private County county;
    private Street street;
    /**
     * The level whose list the adapter shows and whose tab is highlighted; only showLevel changes
     * it.
     */
    private int shownLevel;

    private OnAddressSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;

    public AddressSelector(Context context, IAddressModel model) {
        this.model = model;
        // Four empty lists make levels.get and levels.set valid for every level before anything
        // loads.
        for (int i = 0; i < 4; i++) {
            levels.add(new ArrayList<>());
        }
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = UIUtils.dpToPx(10);
        header.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < 4; i++) {
            final int level = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(0, 0, padding, 0);
            // A tab click re-shows that level's already loaded list without reloading it.
            tabs[i].setOnClickListener(v -> showLevel(level));
            header.addView(tabs[i]);
        }
        View space = new View(context);
        header.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (onDialogCloseListener != null) {
                onDialogCloseListener.onDialogClose();
            }
        });
        header.addView(close);
        view.addView(header);

        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                select(position);
            }
        });
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Before anything is chosen, only the province tab is visible, showing the placeholder
        // text.
        refreshTabs();
        // Provinces need no parent, so 0 is passed and the PROVINCE branch ignores it.
        load(PROVINCE, 0);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        for (TextView tab : tabs) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // Rebinding makes the visible rows take the new size, since getView sets it on every row.
        adapter.notifyDataSetChanged();
    }

    /** Asks the server for the regions of this level under parentId (none for provinces). */
    private void load(final int level, long parentId) {
        SYDialogCallback callback = new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(String data) {
                List<?> regions = parse(level, data);
                levels.set(level, regions);
                // An empty deeper level means the chosen region has no subdivisions, so the choice
                // ends there with the deeper fields null. For example, a county whose town list
                // comes back as [] reports province, city and county with street null. An empty
                // province list is simply shown empty.
                if (regions.isEmpty() && level > PROVINCE) {
                    finishSelection();
                } else {
                    showLevel(level);
                }
            }
        };
        switch (level) {
            case PROVINCE:
                model.loadProvinceList(callback);
                break;
            case CITY:
                model.loadCityList(parentId, callback);
                break;
            case COUNTY:
                model.loadDistrictList(parentId, callback);
                break;
            // The default branch is STREET: towns are listed by the chosen county's id.
            default:
                model.loadTownList(parentId, callback);
                break;
        }
    }

    /**
     * Picks the element type by level, so Gson builds the bean class that select and nameAt later
     * cast to. Malformed JSON or a null result gives an empty list, which load treats as a level
     * with no subdivisions.
     */
    private List<?> parse(int level, String data) {
        Type type;
        switch (level) {
            case PROVINCE:
                type = new TypeToken<List<Province>>() {}.getType();
                break;
            case CITY:
                type = new TypeToken<List<City>>() {}.getType();
                break;
            case COUNTY:
                type = new TypeToken<List<County>>() {}.getType();
                break;
            default:
                type = new TypeToken<List<Street>>() {}.getType();
                break;
        }
        List<?> regions = null;
        try {
            regions = new Gson().fromJson(data, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return regions == null ? new ArrayList<>() : regions;
    }

    private void select(int position) {
        // position indexes the list of the shown level, the same list the adapter drew.
        Object region = levels.get(shownLevel).get(position);
        switch (shownLevel) {
            case PROVINCE:
                province = (Province) region;
                // Clearing the deeper choices keeps the tabs and the final callback from mixing
                // regions of the previous branch.
                city = null;
                county = null;
                street = null;
                // Tabs refresh before the load returns, so the new name shows at once, while the
                // highlight stays on this level until showLevel runs.
                refreshTabs();
                load(CITY, province.getId());
                break;
            case CITY:
                city = (City) region;
                county = null;
                street = null;
                refreshTabs();
                load(COUNTY, city.getId());
                break;
            case COUNTY:
                county = (County) region;
                street = null;
                refreshTabs();
                load(STREET, county.getId());
                break;
            default:
                street = (Street) region;
                refreshTabs();
                // A town is the last level, so choosing one reports at once with no further load.
                finishSelection();
                break;
        }
    }

    private void finishSelection() {
        if (onAddressSelectedListener != null) {
            onAddressSelectedListener.onAddressSelected(province, city, county, street);
        }
    }

    private void showLevel(int level) {
        // The province list is always shown, even when empty; a deeper level with nothing loaded
        // leaves the current view unchanged.
        if (level > PROVINCE && levels.get(level).isEmpty()) {
            return;
        }
        shownLevel = level;
        refreshTabs();
        adapter.notifyDataSetChanged();
    }

    private void refreshTabs() {
        String[] names = {province == null ? null : province.getName(), city == null ? null : city.getName(),
                county == null ? null : county.getName(), street == null ? null : street.getName()};
        for (int i = 0; i < 4; i++) {
            // A tab appears only once the level above has a choice. With a province and city
            // chosen, tabs 0 to 2 show, the county tab with the placeholder, and the town tab
            // stays hidden.
            boolean reached = i == 0 || names[i - 1] != null;
            tabs[i].setText(names[i] != null ? names[i] : "请选择");
            tabs[i].setVisibility(reached ? View.VISIBLE : View.GONE);
            // The highlight colour marks shownLevel.
            tabs[i].setTextColor(i == shownLevel ? Color.parseColor("#FF4081") : Color.DKGRAY);
        }
    }

    /**
     * The name comes from the shown level's entry by its runtime type, and anything not a
     * Province, City or County is cast to Street.
     */
    private String nameAt(int position) {
        Object region = levels.get(shownLevel).get(position);
        if (region instanceof Province) return ((Province) region).getName();
        if (region instanceof City) return ((City) region).getName();
        if (region instanceof County) return ((County) region).getName();
        return ((Street) region).getName();
    }

    private class RegionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return levels.get(shownLevel).size();
        }

        @Override
        public Object getItem(int position) {
            return levels.get(shownLevel).get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when it is a TextView, and padding, size and text are set
            // again each time because any row may come back.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int padding = UIUtils.dpToPx(12);
            text.setPadding(padding, padding, padding, padding);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            text.setText(nameAt(position));
            return text;
        }
    }

    /**
     * Told when the header's close text is tapped; the picker itself does nothing else on close.
     */
    public interface OnDialogCloseListener {
        void onDialogClose();
    }
}
