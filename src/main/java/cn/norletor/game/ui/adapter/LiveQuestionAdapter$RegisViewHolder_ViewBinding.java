/*
 * Finds a complaint-option row's checkbox and text view in the row view and assigns them to the
 * holder; unbind clears both fields and drops the holder.
 */
package cn.norletor.game.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.norletor.game.R;

public class LiveQuestionAdapter$RegisViewHolder_ViewBinding implements Unbinder {
  private LiveQuestionAdapter.RegisViewHolder target;

  @UiThread
  public LiveQuestionAdapter$RegisViewHolder_ViewBinding(LiveQuestionAdapter.RegisViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change fails when the holder is created.
    target.cbQuestion = Utils.findRequiredViewAsType(source, R.id.cbQuestion, "field 'cbQuestion'", CheckBox.class);
    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveQuestionAdapter.RegisViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbQuestion = null;
    target.tv_item = null;
  }
}
