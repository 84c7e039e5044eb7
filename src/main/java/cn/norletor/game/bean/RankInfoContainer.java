/*
 * Holds one list of rank entries, reusing RankInfo's nested RanksBean type.
 */
package cn.norletor.game.bean;

import java.util.List;

public class RankInfoContainer {

    private List<RankInfo.DataBean.RanksBean> list;

    public List<RankInfo.DataBean.RanksBean> getList() {
        return list;
    }
}
