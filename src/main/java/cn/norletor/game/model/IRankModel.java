package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;

/**
 * The four rank loaders take the same period flag and callback type, so a change to one signature
 * is mirrored in the others.
 */
public interface IRankModel {
    /**
     * 加载排行榜分享内容
     *
     * @param lastPeriod
     * @param callback
     */
    void loadRankShareContent(boolean lastPeriod, SYDialogCallback callback);

    /**
     * 加载周榜
     *
     * @param lastPeriod
     * @param callback
     */
    void loadWeeklyRank(boolean lastPeriod, SYDialogCallback callback);

    /**
     * 加载积分榜
     *
     * @param lastPeriod
     * @param callback
     */
    void loadIntegralRank(boolean lastPeriod, SYDialogCallback callback);

    /**
     * 加载单次抓中榜
     *
     * @param lastPeriod
     * @param callback
     */
    void loadOnceCatchRank(boolean lastPeriod, SYDialogCallback callback);

    //加载积分规则
    void loadRankRules(SYDialogCallback callback);
}
