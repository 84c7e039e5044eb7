package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;

/**
 * The URL loader uses SYStringCallback and the config loader SYDialogCallback, so they handle a
 * missing data field differently.
 */
public interface IWebviewModel {
    //加载服务链接
    void loadWebUrl(SYStringCallback callback);
    //加载服务配置
    void loadWebConfig(SYDialogCallback callback);
}
