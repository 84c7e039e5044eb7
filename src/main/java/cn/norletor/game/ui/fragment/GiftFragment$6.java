package cn.norletor.game.ui.fragment;

import cn.norletor.game.bean.ExchangeGiftDollInfo;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.utils.DEBUG;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Callback for the exchanged-doll detail request. It opens the dialog only when the parsed list is
 * non-empty, so a null or empty reply shows nothing.
 */
class GiftFragment$6 extends SYDialogCallback {
    GiftFragment fragment;

    @Override
    public void onSubscribe(Disposable d) {
        fragment.addDisposable(d);
    }

    @Override
    public void onSuccess(String data) {
        DEBUG.logTagged("HAHA","获取已兑换娃娃商品的详情data="+data);
        List<ExchangeGiftDollInfo.ExchangeGiftDoll> exchangeGiftDolls = JsonUtils.parseList(data,ExchangeGiftDollInfo.ExchangeGiftDoll.class);
        if(exchangeGiftDolls!=null&&!exchangeGiftDolls.isEmpty()){
            fragment.showExchangeDollDialog(exchangeGiftDolls);
        }
    }
}
