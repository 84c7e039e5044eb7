/*
 * Lets the user type or pick a toy search keyword, then opens ToySearchActivity with it under the
 * "keyWord" extra. Hot words appear at once from the "toy_hots" cache in ShareDataUtils, and a
 * network load then replaces them and rewrites that cache. Past searches are kept in the history
 * list and saved as a JSON array under a per-user key, newest first and at most 15 entries.
 * searchWord updates and saves that list, showHistory redraws its chips, and onResume runs
 * showHistory again after returning from a search. Tapping any hot or history chip fills the box
 * with its text and runs the same search.
 */
package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.model.IGiftModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.MyGiftModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.view.LengthWatcherEditText;
import cn.norletor.game.utils.KeyboardUtils;
import cn.norletor.game.utils.ShareDataUtils;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 娃娃搜索关键字界面
 */
public class ToySearchInputWordActivity extends BaseActivity {

    @BindView(R.id.mDeleteButton)
    View mDeleteButton;

    @BindView(R.id.mEditText)
    LengthWatcherEditText mEditText;

    @BindView(R.id.mHistorySearch)
    FlexboxLayout mHistorySearch;

    @BindView(R.id.mHistoryTops)
    View mHistoryTops;

    @BindView(R.id.mSearchHotTops)
    View mSearchHotTops;

    @BindView(R.id.mSearchHots)
    FlexboxLayout mSearchHots;

    /**
     * Preference key for the saved history, built in initView from the stored "user_id" (0 when
     * none) plus a suffix, so each user id keeps its own list.
     */
    private String historyKey;
    /**
     * Searched keywords, newest at index 0; it stays null until a saved history is loaded or the
     * first search is made, which is why showHistory and searchWord check for null.
     */
    private List<String> history;
    private IGiftModel giftModel = new MyGiftModel();

    /**
     * Every chip in both flexbox areas uses this listener: it replaces the box's text with the
     * chip's label and searches, so a tapped chip also moves to the front of the history.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView itemView = (TextView) v;
            mEditText.getText().clear();
            mEditText.getText().append(itemView.getText());
            searchWord();
        }
    };

    @Override
    protected void initView() {
        historyKey = ShareDataUtils.getLong(UIUtils.getAppContext(),
                "user_id", 0L) + "_toy_history_search";
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action and a hardware Enter key both start a search. A key
                // event counts only on ACTION_DOWN, so one Enter press, which also sends
                // ACTION_UP, searches once, while true is still returned for both events to
                // consume them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        searchWord();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        mEditText.setOnAfterTextChangedListener(new LengthWatcherEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(int currLen) {
                // The clear button is shown only while the box holds at least one character.
                mDeleteButton.setVisibility(currLen > 0 ? View.VISIBLE :
                        View.GONE);
            }
        });

        // Cached hot words are shown first so the area is filled before the network reply arrives.
        String toyHots = ShareDataUtils.getString(this,
                "toy_hots", "");
        if (!toyHots.isEmpty()) {
            List<String> keys = JsonUtils.fromJson(toyHots, List.class);
            showHotWords(keys);
        }

        // The subscription is passed to addDisposable, and a successful reply both refreshes the
        // cache and redraws the hot words.
        giftModel.loadRoomSearchHots(new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String response) {
                ShareDataUtils.putString(ToySearchInputWordActivity.this,
                        "toy_hots", response);
                List<String> keys = JsonUtils.fromJson(response, List.class);
                showHotWords(keys);
            }
        });

        // Saved history is a JSON array of strings; each element is converted back to a String in
        // order, so the newest-first order is kept.
        String historySearch = ShareDataUtils.getString(this,
                historyKey, "");
        if (!StringUtil.isEmpty(historySearch)) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonArray Jarray = parser.parse(historySearch)
                    .getAsJsonArray();
            history = new ArrayList<>();
            for (JsonElement obj : Jarray) {
                String text = gson.fromJson(obj, String.class);
                history.add(text);
            }
            showHistory();
        }
    }

    @OnClick({R.id.left_button, R.id.delete, R.id.clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.delete:
                mEditText.setText("");
                break;
            case R.id.clear_history:
                // Removes the saved key, empties the in-memory list and redraws, which hides the
                // history header and area.
                ShareDataUtils.remove(this, historyKey);
                history.clear();
                showHistory();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume because a search made before leaving this screen has changed the
        // list.
        showHistory();
        KeyboardUtils.showKeyboard(this, mEditText);
    }

    private void searchWord() {
        String keyWord = mEditText.getText().toString().trim();
        if (keyWord.isEmpty()) {
            return;
        }
        if (history == null) {
            history = new ArrayList<>();
        }
        // A repeated keyword moves to the front instead of being duplicated, e.g. [a, b, c]
        // searched with b becomes [b, a, c]. When a 16th distinct word is added, index 15, the
        // oldest, is dropped, so the list never exceeds 15.
        int oldIdx = history.indexOf(keyWord);
        if (oldIdx > -1) {
            history.remove(oldIdx);
        }
        history.add(0, keyWord);
        if (history.size() > 15) {
            history.remove(15);
        }
        // The list is saved before the search screen opens, so the history persists even if this
        // screen is closed.
        String his = JsonUtils.toJson(history);
        ShareDataUtils.putString(this, historyKey, his);
        Intent intent = new Intent(this, ToySearchActivity.class);
        intent.putExtra("keyWord", keyWord);
        startActivity(intent);
    }

    private void showHistory() {
        // A null or empty list hides both the header and the chip area; otherwise the area is
        // rebuilt from scratch with one chip per keyword in list order.
        if (history == null || history.isEmpty()) {
            mHistoryTops.setVisibility(View.GONE);
            mHistorySearch.setVisibility(View.GONE);
        } else {
            mHistoryTops.setVisibility(View.VISIBLE);
            mHistorySearch.setVisibility(View.VISIBLE);
            mHistorySearch.removeAllViews();
            for (String key : history) {
                TextView item = (TextView) getLayoutInflater()
                        .inflate(R.layout.gift_search_hot_item, mSearchHots,
                                false);
                item.setOnClickListener(itemClickListener);
                item.setText(key);
                mHistorySearch.addView(item);
            }
        }
    }

    private void showHotWords(List<String> keys) {
        // Same rebuild as showHistory but for the hot words; a null or empty list hides the whole
        // hot-word section.
        if (keys == null || keys.isEmpty()) {
            mSearchHotTops.setVisibility(View.GONE);
            mSearchHots.setVisibility(View.GONE);
        } else {
            mSearchHotTops.setVisibility(View.VISIBLE);
            mSearchHots.setVisibility(View.VISIBLE);
            mSearchHots.removeAllViews();
            for (String key : keys) {
                TextView item = (TextView) getLayoutInflater()
                        .inflate(R.layout.gift_search_hot_item, mSearchHots,
                                false);
                item.setOnClickListener(itemClickListener);
                item.setText(key);
                mSearchHots.addView(item);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toy_search_input_word_activity;
    }
}
