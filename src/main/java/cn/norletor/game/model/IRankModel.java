package cn.norletor.game.model;

import cn.norletor.game.model.callback.SYDialogCallback;

/**
 * The four rank loaders take the same refresh flag and callback type, so a change to one signature
 * is mirrored in the others.
 */
public interface IRankModel {
    /**
     * 加载日榜
     *
     * @param refresh
     * @param callback
     */
    void loadDailyRank(boolean refresh, SYDialogCallback callback);

    /**
     * 加载周榜
     *
     * @param refresh
     * @param callback
     */
    void loadWeeklyRank(boolean refresh, SYDialogCallback callback);

    /**
     * 加载月榜
     *
     * @param refresh
     * @param callback
     */
    void loadMonthlyRank(boolean refresh, SYDialogCallback callback);

    /**
     * 加载总榜
     *
     * @param refresh
     * @param callback
     */
    void loadTotalRank(boolean refresh, SYDialogCallback callback);

    //加载积分规则
    void loadRankRules(SYDialogCallback callback);
}
