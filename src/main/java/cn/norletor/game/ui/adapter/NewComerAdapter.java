/*
 * Lists NewComerBean entries in a RecyclerView, each row showing a name and a picture chosen by
 * the entry's type. The base adapter supplies data, context and inflater. createItem inflates
 * item_new_comer into a RegisViewHolder, whose views are attached in its constructor, and bindItem
 * then fills that holder for one position. All pictures go through Glide with the application
 * context rather than the adapter's context.
 */
package cn.norletor.game.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.NewComerBean;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NewComerAdapter extends BaseRecyclerViewAdapter<NewComerBean, NewComerAdapter.RegisViewHolder> {
    private NewComerAdapter.OnClickListener onClickListener;
    private int position = -1;

    public NewComerAdapter(Context context, List<NewComerBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindItem(RegisViewHolder viewHolder, int position) {
        // A null entry returns early, so a recycled holder keeps whatever the previous row bound
        // into it.
        NewComerBean info = data.get(position);
        if (info == null) return;

        // The name goes through StringUtil.orDefault with an empty-string fallback before it
        // reaches the view.
        viewHolder.tv_name.setText(StringUtil.orDefault(info.getName(), ""));
        // Switching on a String throws NullPointerException when the type is null. Only "toy"
        // loads a remote picture. The other listed types use bundled drawables, and unlisted types
        // clear the image.
        switch (info.getType()) {
            case "toy":
                // If the remote picture fails to load, loading_default_bg is shown in its place.
                Glide.with(UIUtils.getAppContext()).load(info.getPictureUrl()).apply(new RequestOptions().error(R.drawable.loading_default_bg)).into(viewHolder.ivPic);
                break;
            case "props":
                Glide.with(UIUtils.getAppContext()).load(R.drawable.new_comer_quan).into(viewHolder.ivPic);
                break;
            case "BP":
                Glide.with(UIUtils.getAppContext()).load(R.drawable.new_comer_fen).into(viewHolder.ivPic);
                break;
            case "coins":
                Glide.with(UIUtils.getAppContext()).load(R.drawable.new_comer_coin).into(viewHolder.ivPic);
                break;
            default:
                // Clearing the Glide request first stops a pending load from an earlier row
                // landing in this recycled view after it is blanked.
                Glide.with(UIUtils.getAppContext()).clear(viewHolder.ivPic);
                viewHolder.ivPic.setImageDrawable(null);
                break;
        }

    }


    @Override
    protected RegisViewHolder createItem(ViewGroup viewGroup, int i) {
        return new NewComerAdapter.RegisViewHolder(inflater.inflate(R.layout.item_new_comer, viewGroup, false));
    }


    public void setOnClickListener(NewComerAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {

    }


    static class RegisViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.ivPic)
        ImageView ivPic;

        public RegisViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the view fields before bindItem can run on this
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
