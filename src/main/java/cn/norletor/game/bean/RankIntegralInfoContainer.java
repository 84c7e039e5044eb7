/*
 * Holds the same rank entry type as RankInfoContainer, but under the field name ranks.
 */
package cn.norletor.game.bean;

import java.util.List;

public class RankIntegralInfoContainer {

    private List<RankInfo.DataBean.RanksBean> ranks;

    public List<RankInfo.DataBean.RanksBean> getRanks() {
        return ranks;
    }
}
