package cn.norletor.game.bean;

import java.util.List;

/**
 * Request body of the stock check before shipping: the joined caught-toy ids and the chosen styles.
 */
public class CheckStockParm {

    private List<CatchIdBean> toySkuList;
    private String lvUserCatchedToyIds;

    public CheckStockParm(List<CatchIdBean> toySkuList, String lvUserCatchedToyIds) {
        this.toySkuList = toySkuList;
        this.lvUserCatchedToyIds = lvUserCatchedToyIds;
    }
}
