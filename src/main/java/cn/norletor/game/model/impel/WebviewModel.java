package cn.norletor.game.model.impel;

import cn.norletor.game.model.IWebviewModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.utils.DollUrl;

/**网页活动模块 Model实现类*/
public class WebviewModel extends BaseModel implements IWebviewModel {
    @Override
    public void submitShareSuccess(SYStringCallback callback) {
        // Reports a done share, after which the page reloads.
        sendStringRequest(DollUrl.activeToyShareSuccess, null, callback);
    }

    @Override
    public void loadTaskShareImage(SYDialogCallback callback) {
        // The image the page asks to share.
        sendDialogRequest(DollUrl.activeToyTaskShare, null, callback, true);
    }
}
