/*
 * Shows a reward pop-up whose content line, image, close icon and reward id are picked by matching
 * the title string against two fixed titles, with every other title falling to a default. The
 * constructor only stores the title, button text, bean and listener, and setupWindow uses them to
 * size the window and fill the bound views, so the views must be bound before it runs. Tapping the
 * button passes the chosen receiveId to the listener and then dismisses. The close icon only
 * dismisses.
 */
package cn.norletor.game.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.bean.ReceiveBean;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.StringUtil;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.Utils;

public class IndexCommonDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.iv_close)
    View iv_close;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvContent)
    TextView mTvContent;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_button)
    TextView mTvButton;

    AlertDialogUtil.DialogReceiveListener listener;
    String title;
    String buttonText;
    private ReceiveBean receiveBean;
    /**
     * Stays 0 unless setupWindow takes the "新手礼包" or default branch, so the listener gets 0 for
     * "每日特惠" or when the bean is null.
     */
    private volatile long receiveId = 0L;//领取奖励的id

    public IndexCommonDialog(@NonNull Context context, String title, String buttonText, ReceiveBean receiveBean, AlertDialogUtil.DialogReceiveListener listener) {
        super(context, R.style.dialog1);
        this.listener = listener;
        this.title = title;
        this.buttonText = buttonText;
        this.receiveBean = receiveBean;
    }

    @Override
    protected void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is screen width minus 160dp, which leaves 80dp each side of the centred window: a
        // 1080px screen at density 3 gives 1080 - 480 = 600px.
        lp.width = Utils.getScreenWidth(UIUtils.getAppContext()) - UIUtils.dpToPx(160);
        // -2 is WRAP_CONTENT, so the height follows the content.
        lp.height = -2;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        mTvTitle.setText(StringUtil.nullToDefault(title,""));
        mTvButton.setText(StringUtil.nullToDefault(buttonText,""));
        // With no bean, the title and button text still show, but the content, image and id are
        // left untouched.
        if(receiveBean==null){
            return;
        }
        // The exact title text picks the branch, and no match falls to default.
        switch (title) {
            case "每日特惠":
                iv_close.setVisibility(View.VISIBLE);
                mTvContent.setText(String.format("充值%s元可得%d游戏币", receiveBean.getFee(), receiveBean.getCoins()));
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.coin_receive));
                // Only this branch turns back-cancel on again and shows the close icon. The other
                // branches keep the non-cancelable setting made above.
                setCancelable(true);
                break;
            case "新手礼包":
                // The new-user reward id comes from the commission rule id.
                receiveId = receiveBean.getLvUserCommisionRuleId();
                //新手
                mTvTitle.setBackground(context.getResources().getDrawable(R.drawable.dialog_title_purple_bg));
                mTvContent.setText(String.format("%d游戏币", receiveBean.getCoins()));
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.coin_newer));
                break;
            default:
                // Any other title uses the sign id as the reward id.
                receiveId = receiveBean.getLvUserSignId();
                mTvContent.setText(String.format("%d游戏币", receiveBean.getCoins()));
                iv_img.setImageDrawable(context.getResources().getDrawable(R.drawable.week_coin));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_index_common;
    }

    /**
     * The bound button reports receiveId before dismissing, and the close icon dismisses without
     * calling the listener.
     */
    @OnClick({R.id.iv_close, R.id.tv_button})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_button:
                if (listener != null) {
                    listener.onReceive(receiveId);
                }
                dismiss();
                break;
        }
    }
}
