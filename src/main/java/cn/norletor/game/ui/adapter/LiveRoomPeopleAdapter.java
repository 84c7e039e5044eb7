/*
 * Shows up to ten queued members' head images in a RecyclerView, taken from a list of
 * LineUpListInfo. setLineUps replaces the list, and each bound row loads the member's head image
 * URL with Glide.
 */
package cn.norletor.game.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norletor.game.R;
import cn.norletor.game.bean.LineUpListInfo;
import cn.norletor.game.utils.UIUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: LiveRoomPeopleAdapter
 */

public class LiveRoomPeopleAdapter extends RecyclerView.Adapter<LiveRoomPeopleAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private volatile boolean lineUpLoaded = false;
    /**
     * Starts empty so getItemCount is 0 before any list is set.
     */
    private List<LineUpListInfo> lineUps = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LineUpListInfo item = lineUps.get(position);
        // Null entries return early, leaving the row's image as it was. Otherwise the image loads
        // from the converted URL and shows the default head drawable when loading fails.
        if (item == null)
            return;

        // The head image URL goes through UIUtils.toHttps before it is loaded.
        Glide.with(UIUtils.getAppContext())
                .load(UIUtils.toHttps(item.getHeadImg()))
                .apply(new RequestOptions()
                        .error(R.drawable.head_default)
                )
                .into(holder.mHead);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no context of its own.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chatroom_new_member, parent, false);
        return new ViewHolder(view);
    }

    public void setLineUps(List<LineUpListInfo> lineUps) {
        // Replaces the reference without notifying, so the owner must refresh the list to show the
        // new members. A null list gives a count of 0.
        this.lineUps = lineUps;
    }

    @Override
    public int getItemCount() {
        if (null != lineUps) {
            // Caps the count at ten: 7 members give 7 rows and 25 give 10, so only the first ten
            // entries are ever bound.
            if (10 >= lineUps.size()) {
                return lineUps.size();
            } else {
                return 10;
            }
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_head)
        ImageView mHead;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
    }
}
