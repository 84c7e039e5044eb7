/*
 * Shows an invite-reward share card inside a DownMatchDialog. The constructor inflates the layout,
 * binds views and sets up a horizontal list with an empty adapter. bindContent fills the card from
 * an InviteContent and only then shows the dialog. The save button renders the card layout to a
 * bitmap, writes it to a file and copies it into Downloads. The WeChat button shares the same
 * bitmap. Both then close the dialog after 500 ms.
 */
package cn.norletor.game.ui.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.app.SystemInfo;
import cn.norletor.game.bean.InviteContent;
import cn.norletor.game.ui.adapter.UserShareAdapter;
import cn.norletor.game.utils.ShareUtil;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.View2BitmapUtil;
import cn.norletor.game.utils.file.ExternalFileUtils;
import cn.norletor.game.utils.net.ImageLoader;
import cn.norletor.game.view.CircleImageView;

import java.io.File;

/**
 * Bound fields are filled by ButterKnife.bind in the constructor and are null before that call.
 */
public class UserShareDialog {
    @BindView(R.id.coins)
    TextView mCoins;
    @BindView(R.id.desc1)
    TextView mDesc1;
    @BindView(R.id.desc2)
    TextView mDesc2;
    @BindView(R.id.qr_code)
    ImageView mQrCode;
    @BindView(R.id.share_tips)
    TextView mShareTips;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Context context;
    private View view;
    private DownMatchDialog dialog;
    private UserShareAdapter adapter;
    @BindView(R.id.avatar)
    CircleImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.parent_layout)
    View mParentLayout;
    @BindView(R.id.total_coins)
    TextView mTotalCoins;

    public UserShareDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.user_share_dialog, null);
        // The third argument is passed through unchanged to DownMatchDialog.
        dialog = new DownMatchDialog(this.context, view, -1);
        // Binding must come before the RecyclerView setup below, which uses mRecyclerView.
        ButterKnife.bind(this, view);

        // The adapter starts empty; bindContent supplies the invited users.
        adapter = new UserShareAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    public void dismiss(){
        dialog.dismissDialog();
    }

    public void bindContent(InviteContent content){
        ImageLoader.loadWithPlaceholder(context, content.getHeadImg(), mAvatar);
        mName.setText(content.getName());
        mCoins.setText(content.getCoins() + "游戏币");
        mDesc1.setText(content.getSlogan());

        mDesc2.setText(content.getQrCodeTips());
        // The reward amount shown here is the same coins value shown above, with fixed amounts in
        // the text.
        mShareTips.setText("新朋友48小时内充值满10元，你即可获得" + content.getCoins() + "游戏币奖励");

        ImageLoader.loadWithPlaceholder(context, content.getQrCodeUrl(), mQrCode);

        adapter.setNewData(content.getInviteUsers());
        // The list is hidden when there are no invited users, and shown again on a later call that
        // has some.
        if(adapter.getItemCount() == 0){
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        mTotalCoins.setText("累计获得奖励：" + content.getCoinsTotal() + "游戏币");

        // The dialog is shown only after every field is filled, so each call both refreshes and
        // opens it.
        dialog.showDialog();
    }

    @OnClick({R.id.cancel, R.id.share_to_save, R.id.share_to_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dialog.dismissDialog();
                break;
            case R.id.share_to_save:
                // The card is written under a fixed name, so each save replaces the previous
                // user_share.png in that directory before it is copied. All of this runs on the
                // main thread.
                String dir = SystemInfo.downloadDir + File.separator;
                Bitmap bitmap = View2BitmapUtil.viewToBitmap(mParentLayout);
                String path = View2BitmapUtil.saveBitmap(context, bitmap, dir + "user_share.png");
                boolean result = ExternalFileUtils.saveImageToDownloads(context, path, "user_share.png");
                ToastUtils.showToast(context, result ? "已保存到相册" : "保存失败");

                // Dismissal is delayed by 500 ms, not done at once.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismissDialog();
                    }
                }, 500);
                break;
            case R.id.share_to_wechat:
                Bitmap bitmap1 = View2BitmapUtil.viewToBitmap(mParentLayout);
                // The application context is passed, not the dialog's context.
                ShareUtil.shareBitmap(UIUtils.getAppContext(), true, bitmap1);

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismissDialog();
                    }
                }, 500);
                break;
        }
    }

    /**
     * Passes the listener straight to the underlying dialog.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }
}
