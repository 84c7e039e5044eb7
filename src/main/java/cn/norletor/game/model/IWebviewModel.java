package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

/**
 * The share-success call uses SYStringCallback and the share-image loader SYDialogCallback, so they handle a
 * missing data field differently.
 */
public interface IWebviewModel {
    //活动娃娃分享成功
    void submitShareSuccess(SYStringCallback callback);
    //活动娃娃任务分享图片
    void loadTaskShareImage(SYDialogCallback callback);
}
