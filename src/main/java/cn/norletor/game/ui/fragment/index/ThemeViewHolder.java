/*
 * Shows a theme card on the home page: a background image, a name, a description and a horizontal
 * list of rooms. The card's layout sits in a ViewStub, which is inflated and bound the first time
 * bindContent has data to show. bindContent takes the theme group and toy list from the content
 * and hides the card when either is missing or empty. Otherwise it fills the card and feeds the
 * list to one adapter that is reused across calls. A tap on a room goes to the host MainActivity,
 * and the "show" button opens the full toy list.
 */
package cn.norletor.game.ui.fragment.index;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.bean.home.HomeContent;
import cn.norletor.game.bean.home.HomeThemeGroup;
import cn.norletor.game.ui.activity.MainActivity;
import cn.norletor.game.ui.activity.ToyListActivity;
import cn.norletor.game.ui.adapter.ThemeAdapter;
import cn.norletor.game.ui.fragment.IndexFragment;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.net.ImageLoader;
import cn.norletor.game.view.decoration.PaddingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ThemeViewHolder {
  private IndexFragment fragment;
  private View rootView;
  private boolean inflated;

  @BindDimen(R.dimen.mToyPadding) int mToyPadding;
  @BindView(R.id.mThemeCard) View mThemeCard;
  @BindView(R.id.mThemeBg) ImageView mThemeBg;
  @BindView(R.id.mThemeName) TextView mThemeName;
  @BindView(R.id.mThemeDesc) TextView mThemeDesc;
  @BindView(R.id.mThemeRecyclerView) RecyclerView mThemeRecyclerView;

  private ThemeAdapter themeAdapter;
  private HomeThemeGroup themeGroup;
  private List<RoomBean> themeToys;

  public ThemeViewHolder(IndexFragment fragment, View rootView) {
    this.fragment = fragment;
    this.rootView = rootView;
  }

  /**
   * Reads the room at the tapped position from the adapter's current data and skips null entries.
   * It casts the fragment's activity to MainActivity, so the fragment must be hosted there.
   */
  private void onThemeItemClick(BaseQuickAdapter adapter, View view, int position) {
    RoomBean bean = themeAdapter.getData().get(position);
    if (bean == null) {
      return;
    }
    ((MainActivity) fragment.getActivity()).showToyRooms(bean);
  }

  public void bindContent(HomeContent content) {

    // When content or its groups is null, both fields keep the values from the previous call, and
    // the last theme is checked and shown again.
    if (content != null && content.getToyGroups() != null) {
      themeGroup = content.getToyGroups().getThemeGroup();

      themeToys = content.getToyGroups().getThemeToyList();
    }

    if (themeGroup == null
        || themeToys == null
        || themeToys.isEmpty()) {
      // mThemeCard can only be hidden once the card is bound. Before inflation the stub is still
      // in place, so nothing of the card is shown anyway.
      if (inflated) {
        mThemeCard.setVisibility(View.GONE);
      }
      return;
    }

    // The theme card lives in a ViewStub and is inflated on first use
    if (!inflated) {
      ((ViewStub) rootView.findViewById(R.id.theme_view_stub)).inflate();
      // Binding must wait until after inflate, because the card's views do not exist in rootView
      // until the stub replaces itself.
      ButterKnife.bind(this, rootView);
      inflated = true;
    }
    mThemeCard.setVisibility(View.VISIBLE);

    if (!StringUtil.isEmpty(themeGroup.getImageUrl())) {
      ImageLoader.load(fragment.getContext(), themeGroup.getImageUrl(), mThemeBg);
      mThemeBg.setVisibility(View.VISIBLE);
    }else {
      // INVISIBLE rather than GONE keeps the background's space in the layout.
      mThemeBg.setVisibility(View.INVISIBLE);
    }

    mThemeName.setText(themeGroup.getThemeName() == null ? "" : themeGroup.getThemeName());
    mThemeDesc.setText(themeGroup.getThemeDesc() == null ? "" : themeGroup.getThemeDesc());

    // The adapter and its click listener are created once and reused on every later bind.
    if (themeAdapter == null) {
      themeAdapter = new ThemeAdapter();
      themeAdapter.setOnItemClickListener(this::onThemeItemClick);
    }
    // A missing layout manager marks the first bind. Without this guard, each bind would add
    // another PaddingItemDecoration and the padding would stack up.
    if (mThemeRecyclerView.getLayoutManager() == null) {
      mThemeRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), RecyclerView.HORIZONTAL, false));
      mThemeRecyclerView.addItemDecoration(new PaddingItemDecoration(mToyPadding));
      mThemeRecyclerView.setAdapter(themeAdapter);
    }

    themeAdapter.setNewData(themeToys);
    themeAdapter.notifyDataSetChanged();
  }

  /**
   * Opens the list only when toys are loaded. The title falls back to "商品列表" when the theme has no
   * name.
   */
  @OnClick(R.id.theme_to_show)
  public void onClick(View view) {
    int i = view.getId();
    if (i == R.id.theme_to_show) {

      if (themeToys != null && themeToys.size() > 0) {
        ToyListActivity.start(view.getContext(), themeToys, themeGroup.getThemeName() == null ? "商品列表" : themeGroup.getThemeName());
      }
    }
  }

}
