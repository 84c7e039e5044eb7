/*
 * Fetches leaderboard data for the rank screens. Each board method wraps its lastPeriod flag in a
 * new HttpParams through period and passes the DollUrl endpoint, those params and the caller's
 * callback to BaseModel's sendDialogRequest. The rules request sends null params. Only the
 * share-content request passes true as the last argument.
 */
package cn.norletor.game.model.impel;

import cn.norletor.game.model.IRankModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.utils.DollUrl;

import com.lzy.okgo.model.HttpParams;

/**排行榜模块 Model实现类*/
public class RankModel extends BaseModel implements IRankModel {
    @Override
    public void loadRankShareContent(boolean lastPeriod, SYDialogCallback callback) {
        // The text and place shared from a board.
        sendDialogRequest(DollUrl.rankShareContent, period(lastPeriod), callback, true);
    }

    @Override
    public void loadWeeklyRank(boolean lastPeriod, SYDialogCallback callback) {
        sendDialogRequest(DollUrl.userCaughtToyWeekRank, period(lastPeriod), callback, false);
    }

    @Override
    public void loadIntegralRank(boolean lastPeriod, SYDialogCallback callback) {
        sendDialogRequest(DollUrl.integralRanks, period(lastPeriod), callback, false);
    }

    @Override
    public void loadOnceCatchRank(boolean lastPeriod, SYDialogCallback callback) {
        sendDialogRequest(DollUrl.onceCatchRanks, period(lastPeriod), callback, false);
    }

    @Override
    public void loadRankRules(SYDialogCallback callback) {
        sendDialogRequest(DollUrl.ladder, null, callback, false);
    }

    /** Whether the board of the period before the current one is wanted. */
    private HttpParams period(boolean lastPeriod) {
        // A new HttpParams on each call, so one request's parameters never carry into another.
        HttpParams params = new HttpParams();
        params.put("lastPeriod", lastPeriod);
        return params;
    }
}
