package cn.norletor.game.ui.activity;

import cn.norletor.game.bean.UserInfo;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.utils.ShareDataUtils;

import io.reactivex.disposables.Disposable;

/**
 * Balance callback. A reply clears paying, then the coin count is shown and cached in shared data
 * for the next open.
 */
class ChargeActivity$5 extends SYStringCallback {
    ChargeActivity activity;

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onSuccess(String data) {
        if (activity.paying) {
            activity.paying = false;
        }
        UserInfo.DataBean dataBean = JsonUtils.fromJson(data, UserInfo.DataBean.class);
        // Skipped while the views are unbound, so nothing is cached then either.
        if (dataBean != null && activity.mTvCoins != null) {
            activity.coins = dataBean.getCoins();
            activity.mTvCoins.setText(String.format("余额：%s", "" + activity.coins, "0"));
            ShareDataUtils.putInt(activity.context, "coins", dataBean.getCoins());
        }
    }
}
