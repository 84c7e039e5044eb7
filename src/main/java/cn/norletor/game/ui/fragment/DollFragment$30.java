package cn.norletor.game.ui.fragment;

import cn.norletor.game.bean.event.MessageEvent;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.view.toast.CustomToast;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Exchange-success callback: it raises integral by the selected coins, records it, then posts
 * message 5 so tabs reload.
 */
class DollFragment$30 extends SYDialogCallback {
    DollFragment fragment;

    @Override
    public void onSubscribe(Disposable d) {
        fragment.addDisposable(d);
    }

    @Override
    public void onSuccess(String data) {
        fragment.integral += fragment.selectedCoins;
        fragment.trackExchangeSuccess();
        CustomToast.show("兑换积分成功");
        EventBus.getDefault().post(MessageEvent.createMessage(5));
    }
}
