/*
 * Search-word entry screen: typed text or a tapped hot word becomes the "giftName" extra for
 * GiftSearchActivity. Hot words are first drawn from the JSON cached under "gift_hots", then
 * replaced by the list from loadGiftSearchHots, which is cached in turn. The keyboard is shown on
 * every resume and hidden when the back button is pressed.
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

import com.google.android.flexbox.FlexboxLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GiftSearchInputWordActivity extends BaseActivity {

    @BindView(R.id.mDeleteButton)
    View mDeleteButton;
    @BindView(R.id.mEditText)
    LengthWatcherEditText mEditText;

    @BindView(R.id.mSearchHotTops)
    View mSearchHotTops;
    @BindView(R.id.mSearchHots)
    FlexboxLayout mSearchHots;

    private IGiftModel giftModel = new MyGiftModel();

    @Override
    protected int getLayoutId() {
        return R.layout.gift_search_input_word_activity;
    }

    @Override
    protected void initView() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or the Enter key. When a key event is present,
                // only ACTION_DOWN submits, so one Enter press does not search twice; returning
                // true consumes both down and up.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        submitSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        mEditText.setOnAfterTextChangedListener(new LengthWatcherEditText.OnAfterTextChangedListener() {
            @Override
            public void onAfterTextChanged(int length) {
                // Shows the delete button only while the field holds text.
                mDeleteButton.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // The cached list is drawn at once, so hot words appear before the network reply.
        String hotString = ShareDataUtils.getString(this, "gift_hots", "");
        if (!hotString.isEmpty()) {
            // Parsed into a raw List; the loop in showHotWords casts each element to String, so a
            // non-string entry would throw.
            List<String> words = JsonUtils.fromJson(hotString, List.class);
            showHotWords(words);
        }
        giftModel.loadGiftSearchHots(new SYDialogCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                // The raw response is cached before parsing, so the next launch shows these words
                // first.
                ShareDataUtils.put(GiftSearchInputWordActivity.this, "gift_hots", data);
                List<String> words = JsonUtils.fromJson(data, List.class);
                showHotWords(words);
            }
        });
    }

    private void submitSearch() {
        // Trimmed, so text that is only spaces does not start a search.
        String giftName = mEditText.getText().toString().trim();
        if (giftName.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, GiftSearchActivity.class);
        intent.putExtra("giftName", giftName);
        startActivity(intent);
    }

    /**
     * A null or empty list hides both the title and the container.
     */
    private void showHotWords(List<String> words) {
        if (words == null || words.isEmpty()) {
            mSearchHotTops.setVisibility(View.GONE);
            mSearchHots.setVisibility(View.GONE);
            return;
        }
        mSearchHotTops.setVisibility(View.VISIBLE);
        mSearchHots.setVisibility(View.VISIBLE);
        // Clears the old chips first, so drawing the cache and then the network list does not show
        // the words twice.
        mSearchHots.removeAllViews();
        for (String word : words) {
            TextView itemView = (TextView) getLayoutInflater().inflate(R.layout.gift_search_hot_item, mSearchHots, false);
            itemView.setOnClickListener(hotWordClickListener);
            itemView.setText(word);
            mSearchHots.addView(itemView);
        }
    }

    /**
     * Replaces the field text with the tapped word and then runs the same submit path as typing.
     */
    private View.OnClickListener hotWordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            mEditText.getText().clear();
            mEditText.getText().append(textView.getText());
            submitSearch();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard reopens when the user comes back from the results
        // screen.
        KeyboardUtils.showKeyboard(this, mEditText);
    }

    @OnClick({R.id.left_button, R.id.delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.delete:
                mEditText.setText("");
                break;
            default:
                break;
        }
    }
}
