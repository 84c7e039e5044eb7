/*
 * Attaches the seven views of a RankAdapter.RankTodayViewHolder. The constructor looks each one up
 * by id in the row and writes it into the holder. Six of them are checked against their widget
 * type, and the province container is taken as a plain View. unbind clears all seven fields and
 * can run once per binding; a second call throws IllegalStateException.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class RankAdapter$RankTodayViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.RankTodayViewHolder target;

  @UiThread
  public RankAdapter$RankTodayViewHolder_ViewBinding(RankAdapter.RankTodayViewHolder target,
      View source) {
    this.target = target;

    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", ImageView.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // province_container is fetched with no type check, since the holder only toggles its
    // visibility.
    target.mProvinceContainer = Utils.findRequiredView(source, R.id.province_container, "field 'mProvinceContainer'");
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", TextView.class);
    target.mProvinceRank = Utils.findRequiredViewAsType(source, R.id.province_rank, "field 'mProvinceRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.RankTodayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails the null check above.
    this.target = null;

    target.tv_rank = null;
    target.head_view = null;
    target.tv_gift_num = null;
    target.tv_name = null;
    target.mProvinceContainer = null;
    target.mProvince = null;
    target.mProvinceRank = null;
  }
}
