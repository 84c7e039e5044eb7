/*
 * Builds two CustomMultiItem rows from Gson-parsed MessageBean.DataBean objects, one with type
 * code 1 and one with type code 2. It checks that the adapter reports each code as the row's view
 * type, then creates a holder for each type, binds it, and asserts which views that layout has and
 * what text they show. A second test checks that LongPriceUtil turns prices in cents into yuan
 * strings.
 */
package cn.norletor.game.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.norletor.game.R;
import cn.norletor.game.bean.MessageBean;
import cn.norletor.game.ui.entity.CustomMultiItem;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The room's message list (job: live room chat): type 1 rows are chat lines, type 2 rows are catch
 * news, each bound in its own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageAdapterTest {

    @Test
    public void eachItemTypeIsBoundInItsOwnLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This list only serves as the parent for inflation; the adapter is never attached to it,
        // so nothing is laid out.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        Gson gson = new Gson();
        List<CustomMultiItem> items = new ArrayList<>();
        items.add(new CustomMultiItem(gson.fromJson("{\"user\":\"A\",\"message\":\"hi\"}", MessageBean.DataBean.class), 1));
        items.add(new CustomMultiItem(gson.fromJson("{\"user\":\"B\",\"toyName\":\"Bear\"}", MessageBean.DataBean.class), 2));
        NewMessageAdapter adapter = new NewMessageAdapter(items);

        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));

        // The view type is taken from the adapter, so each holder is inflated from the layout the
        // adapter picks for that row.
        BaseViewHolder chat = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(chat, 0);
        // A chat line puts user and message together with a space between them: "A" and "hi" give
        // "A hi".
        assertEquals("A hi", ((TextView) chat.getView(R.id.tv_msg)).getText().toString());
        // A null lookup shows that the chat layout has no toy name view at all.
        assertNull(chat.getView(R.id.toy_name));

        BaseViewHolder catchNews = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(catchNews, 1);
        assertEquals("B", ((TextView) catchNews.getView(R.id.name)).getText().toString());
        assertEquals("Bear", ((TextView) catchNews.getView(R.id.toy_name)).getText().toString());
        assertNotNull(catchNews.getView(R.id.toy_image));
    }

    @Test
    public void priceInCentsShowsInYuan() {
        // 12900 cents gives "129" with no decimals, 12950 gives "129.5" with the trailing zero
        // dropped, and formatPrice(5) gives "0.05".
        assertEquals("129", LongPriceUtil.format(12900L));
        assertEquals("129.5", LongPriceUtil.format(12950L));
        assertEquals("0.05", LongPriceUtil.formatPrice(5));
    }
}
