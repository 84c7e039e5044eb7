package cn.norletor.game.ui.activity;

import cn.norletor.game.bean.complain.RoomComplainListBean;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.mvp.util.JsonUtils;

import io.reactivex.disposables.Disposable;

class ComplainActivity$2 extends SYDialogCallback {
    ComplainActivity activity2;

    @Override
    public void onSubscribe(Disposable disposable) {
        activity2.addDisposable(disposable);
    }

    @Override
    public void onSuccess(String result) {
        RoomComplainListBean roomComplainListBean = JsonUtils.parseJson(result, RoomComplainListBean.class);
        // A null or empty response returns early and leaves any options taken from the intent
        // untouched.
        if (roomComplainListBean == null || roomComplainListBean.getOptions() == null || roomComplainListBean.getOptions().isEmpty()) {
            return;
        }
        // Appends to options rather than replacing them, so these follow any entries from the
        // intent.
        activity2.options.addAll(roomComplainListBean.getOptions());
        activity2.complainAdapter.notifyDataSetChanged();
    }
}
