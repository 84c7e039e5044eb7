/*
 * Connects a UserShareDialog to its inflated layout. The constructor looks up ten views by id,
 * stores them in the dialog's fields, and routes cancel, save and WeChat clicks to the dialog's
 * onClick through debounced listeners. Each lookup throws if its view is missing or has the wrong
 * type. unbind clears every field and listener, and may run only once.
 */
package cn.norletor.game.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;
import cn.norletor.game.view.CircleImageView;

public class UserShareDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private UserShareDialog target;

  /**
   * The button views are stored only so their listeners can be removed in unbind.
   */
  private View cancelView;

  private View shareToSaveView;

  private View shareToWechatView;

  @UiThread
  public UserShareDialog_ViewBinding(UserShareDialog target, View source) {
    this.target = target;

    // This local is reassigned for each button before the button is saved in its own field.
    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mCoins = Utils.findRequiredViewAsType(source, R.id.coins, "field 'mCoins'", TextView.class);
    target.mDesc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'mDesc1'", TextView.class);
    target.mDesc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'mDesc2'", TextView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
    target.mShareTips = Utils.findRequiredViewAsType(source, R.id.share_tips, "field 'mShareTips'", TextView.class);
    // The RecyclerView must be bound before the dialog's constructor configures its layout manager
    // and adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalCoins = Utils.findRequiredViewAsType(source, R.id.total_coins, "field 'mTotalCoins'", TextView.class);
    // The parent layout is bound without a type check; the dialog turns it into a bitmap for
    // saving and sharing.
    target.mParentLayout = Utils.findRequiredView(source, R.id.parent_layout, "field 'mParentLayout'");
    // The "method 'onClick'" text appears only in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // Rapid repeat clicks are dropped by the debouncing listener before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons share this entry point, and the dialog's switch picks the action by
        // id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_save, "method 'onClick'");
    shareToSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_wechat, "method 'onClick'");
    shareToWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable for clearing after the field is nulled.
    UserShareDialog target = this.target;
    // A repeated unbind stops here instead of failing on the already nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAvatar = null;
    target.mCoins = null;
    target.mDesc1 = null;
    target.mDesc2 = null;
    target.mQrCode = null;
    target.mShareTips = null;
    target.mRecyclerView = null;
    target.mTotalCoins = null;
    target.mParentLayout = null;

    // Detaching the listeners breaks the link from the views back to the dialog through the
    // anonymous classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareToSaveView.setOnClickListener(null);
    shareToSaveView = null;
    shareToWechatView.setOnClickListener(null);
    shareToWechatView = null;
  }
}
