/*
 * Connects a RankShareDialog to its inflated layout. The constructor finds each required view by
 * id, writes it into the dialog's fields, and gives the cancel, save and WeChat buttons debounced
 * click listeners that all call the dialog's single onClick. unbind undoes this by clearing those
 * fields and removing the listeners. The two calls are paired: construct once, then unbind at most
 * once, because a second unbind throws.
 */
package cn.norletor.game.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.norletor.game.R;
import cn.norletor.game.view.CircleImageView;

public class RankShareDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private RankShareDialog target;

  /**
   * The three button views are kept only so unbind can remove their listeners later.
   */
  private View cancelView;

  private View shareToSaveView;

  private View shareToWechatView;

  @UiThread
  public RankShareDialog_ViewBinding(RankShareDialog target, View source) {
    this.target = target;

    // This one local is reused for each clickable view before it is stored in its own field.
    View view;
    // The parent layout is bound as a plain View with no cast, unlike the typed lookups that
    // follow.
    target.mParentLayout = Utils.findRequiredView(source, R.id.parent_layout, "field 'mParentLayout'");
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change surfaces here instead of as a later null.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mRankTips = Utils.findRequiredViewAsType(source, R.id.rank_tips, "field 'mRankTips'", TextView.class);
    target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
    target.mProRankTips = Utils.findRequiredViewAsType(source, R.id.pro_rank_tips, "field 'mProRankTips'", TextView.class);
    target.mProRank = Utils.findRequiredViewAsType(source, R.id.pro_rank, "field 'mProRank'", TextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mDesc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'mDesc1'", TextView.class);
    target.mDesc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'mDesc2'", TextView.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
    // The "method 'onClick'" text is used only in the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons forward to the same target method, which must branch on the clicked
        // view's id.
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
    // A local copy is taken so the fields can still be cleared after this.target is nulled.
    RankShareDialog target = this.target;
    // A second unbind fails here rather than hitting the already nulled button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentLayout = null;
    target.mTime = null;
    target.mName = null;
    target.mAvatar = null;
    target.mRankTips = null;
    target.mRank = null;
    target.mProRankTips = null;
    target.mProRank = null;
    target.mDay = null;
    target.mNum = null;
    target.mCount = null;
    target.mDesc1 = null;
    target.mDesc2 = null;
    target.mQrCode = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and with them
    // the dialog, reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareToSaveView.setOnClickListener(null);
    shareToSaveView = null;
    shareToWechatView.setOnClickListener(null);
    shareToWechatView = null;
  }
}
