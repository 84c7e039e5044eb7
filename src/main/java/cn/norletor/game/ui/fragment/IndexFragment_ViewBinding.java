/*
 * Binds IndexFragment's views, click handlers and dimension values from a layout root, and clears
 * them again on unbind. The constructor looks up each required view by id and assigns it to the
 * fragment's field. It then wires four views to the fragment's onClick through debouncing
 * listeners and reads pixel sizes from resources. unbind nulls every field and detaches those
 * listeners, and it may run only once per binding.
 */
package cn.norletor.game.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;
import cn.norletor.game.view.SingleLooperView;
import cn.norletor.game.view.pullToRefresh.PullCoordinatorLayout;
import cn.norletor.game.view.pullToRefresh.PullToRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees the null and throws.
   */
  private IndexFragment target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View myMsgView;

  private View myKefuView;

  private View coinView;

  private View searchButtonView;

  /**
   * Must run on the main thread. Each findRequired call throws when its id is missing from source,
   * naming the quoted field or method in the message, so the layout must contain every id listed
   * here.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager2'", ViewPager2.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    target.mCoinContainer = Utils.findRequiredView(source, R.id.coin_container, "field 'mCoinContainer'");
    target.mCoinTag =Utils.findRequiredViewAsType(source, R.id.coin_tag, "field 'mCoinTag'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.red_point_msg = Utils.findRequiredViewAsType(source, R.id.red_point_msg, "field 'red_point_msg'", TextView.class);
    target.mRedPointMsgContainer = Utils.findRequiredView(source, R.id.red_point_msg_container, "field 'mRedPointMsgContainer'");
    target.red_msg = Utils.findRequiredViewAsType(source, R.id.red_msg, "field 'red_msg'", TextView.class);
    target.mRedMsgContainer = Utils.findRequiredView(source, R.id.red_msg_container, "field 'mRedMsgContainer'");
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mHeaderContainer = Utils.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
    target.mListContainer = Utils.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.looperView = Utils.findRequiredViewAsType(source, R.id.looperView, "field 'looperView'", SingleLooperView.class);
    target.toy_img = Utils.findRequiredViewAsType(source, R.id.toy_img, "field 'toy_img'", ImageView.class);
    target.toy_name = Utils.findRequiredViewAsType(source, R.id.toy_name, "field 'toy_name'", TextView.class);
    target.rl_back_room = Utils.findRequiredView(source, R.id.rl_back_room, "field 'rl_back_room'");
    target.page_rv = Utils.findRequiredViewAsType(source, R.id.page_rv, "field 'page_rv'", RecyclerView.class);
    target.mPagePoint = Utils.findRequiredViewAsType(source, R.id.page_point, "field 'mPagePoint'", SeekBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mPullCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mPullCoordinatorLayout'", PullCoordinatorLayout.class);

    myMsgView = Utils.findRequiredView(source, R.id.tv_my_msg, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. All four views call the same
    // target.onClick with the clicked view, which that handler must tell apart.
    myMsgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    myKefuView = Utils.findRequiredView(source,
      R.id.tv_my_kefu, "method 'onClick'");
    myKefuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    coinView =Utils.findRequiredView(source,
      R.id.rl_coin, "method 'onClick'");
    coinView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    searchButtonView = Utils.findRequiredView(source,
      R.id.search_button, "method 'onClick'");
    searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Dimensions are read once at bind time, rounded to whole pixels, from the source view's
    // context; nothing here updates them later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mToyPadding = res.getDimensionPixelSize(R.dimen.padding_10);
    target.mSearchBoxHeight = res.getDimensionPixelSize(R.dimen.search_box_height);
    target.mBannerMargin = res.getDimensionPixelSize(R.dimen.banner_margin);
    target.mBannerBorder = res.getDimensionPixelSize(R.dimen.banner_border);
    target.mContentMargin = res.getDimensionPixelSize(R.dimen.content_margin);
    target.mDimen44 = res.getDimensionPixelSize(R.dimen.padding_44);
    target.mDimen22 = res.getDimensionPixelSize(R.dimen.padding_22);
  }

  /**
   * Subclasses that override this must call super; it may be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the null check above.
    this.target = null;
    target.mTabLayout = null;
    target.viewPager2 = null;
    target.rlRoot = null;
    target.banner = null;
    target.tv_coin = null;
    target.mCoinContainer = null;
    target.mCoinTag = null;
    target.tv_title = null;
    target.iv_logo = null;
    target.red_point_msg = null;
    target.mRedPointMsgContainer = null;
    target.red_msg = null;
    target.mRedMsgContainer = null;
    target.pullToRefreshLayout = null;
    target.mHeaderContainer = null;
    target.mListContainer = null;
    target.looperView = null;
    target.toy_img = null;
    target.toy_name = null;
    target.rl_back_room = null;
    target.page_rv = null;
    target.mPagePoint = null;
    target.mAppBarLayout = null;
    target.mPullCoordinatorLayout = null;

    // Removing the listeners drops their references to target, so these views no longer reach the
    // fragment through them.
    myMsgView.setOnClickListener(null);
    myMsgView = null;
    myKefuView.setOnClickListener(null);
    myKefuView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
