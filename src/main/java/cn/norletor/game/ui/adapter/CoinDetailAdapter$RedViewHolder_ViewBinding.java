/*
 * Links a CoinDetailAdapter.RedViewHolder to the title, money, time and coin text views of its
 * row, looked up by id in the constructor, and clears all four in unbind. The lookups require each
 * id to exist and to be a TextView.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class CoinDetailAdapter$RedViewHolder_ViewBinding implements Unbinder {
  private CoinDetailAdapter.RedViewHolder target;

  @UiThread
  public CoinDetailAdapter$RedViewHolder_ViewBinding(CoinDetailAdapter.RedViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoinDetailAdapter.RedViewHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than run again on a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvTime = null;
    target.mTvCoin = null;
  }
}
