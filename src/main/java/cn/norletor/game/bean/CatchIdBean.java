package cn.norletor.game.bean;

/**
 * One caught toy and the style (sku) chosen for it, sent in a CheckStockParm.
 */
public class CatchIdBean {

    private int lvUserCatchedToyId;
    private long lvToySkuId;

    public CatchIdBean(int lvUserCatchedToyId, long lvToySkuId) {
        this.lvUserCatchedToyId = lvUserCatchedToyId;
        this.lvToySkuId = lvToySkuId;
    }
}
