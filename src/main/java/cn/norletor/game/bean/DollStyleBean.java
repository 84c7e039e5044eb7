/*
 * Lists the styles a toy can ship in; each ToyBean carries its id, name, picture and two counts.
 */
package cn.norletor.game.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The styles (skus) a toy can be shipped in.
 */
public class DollStyleBean {

    private List<ToyBean> toySkuList;

    public List<ToyBean> getToySkuList() {
        return toySkuList;
    }

    /**
     * Serializable because DollBean.ToysDataBean.ToysBean holds lists of it and must itself
     * serialize whole.
     */
    public static class ToyBean implements Serializable {

        /**
         * A long, as in CatchIdBean's lvToySkuId.
         */
        private long lvToySkuId;
        private String skuName;
        private String skuPicture;
        private int stockCounter;
        private int skuCount;

        public long getLvToySkuId() {
            return lvToySkuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuPicture() {
            return skuPicture;
        }

        public int getStockCounter() {
            return stockCounter;
        }

        public int getSkuCount() {
            return skuCount;
        }
    }
}
