/*
 * Attaches the five views of a RankTodayAdapter.RankTodayViewHolder. The constructor finds tvRank,
 * ivRankIcon, ivHeadImg, tvRankUserName and tvTodayPay by id and stores them in the holder, with
 * ivHeadImg typed as a CircleImageView. unbind nulls the same fields and can run once per binding.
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
import cn.norletor.game.view.CircleImageView;

public class RankTodayAdapter$RankTodayViewHolder_ViewBinding implements Unbinder {
  private RankTodayAdapter.RankTodayViewHolder target;

  @UiThread
  public RankTodayAdapter$RankTodayViewHolder_ViewBinding(RankTodayAdapter.RankTodayViewHolder target,
      View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.ivRankIcon = Utils.findRequiredViewAsType(source, R.id.ivRankIcon, "field 'ivRankIcon'", ImageView.class);
    // findRequiredViewAsType fails if the view with this id is missing or is not a
    // CircleImageView, so the layout must use that class here.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", CircleImageView.class);
    target.tvRankUserName = Utils.findRequiredViewAsType(source, R.id.tvRankUserName, "field 'tvRankUserName'", TextView.class);
    target.tvTodayPay = Utils.findRequiredViewAsType(source, R.id.tvTodayPay, "field 'tvTodayPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTodayAdapter.RankTodayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null, so a repeated unbind fails the check above instead of touching
    // the holder again.
    this.target = null;

    target.tvRank = null;
    target.ivRankIcon = null;
    target.ivHeadImg = null;
    target.tvRankUserName = null;
    target.tvTodayPay = null;
  }
}
