/*
 * Holds a shipment's carrier name and tracking number as two strings.
 */
package cn.norletor.game.bean.toy;

public class Logistics {
    //物流公司
    private String logisticsCompany;
    //物流单号
    private String logisticsNo;

    /**
     * This is the only constructor, so both values are given at creation. Neither is checked and
     * either may be null, and the setters can replace them later.
     */
    public Logistics(String logisticsCompany, String logisticsNo){
        this.logisticsCompany=logisticsCompany;
        this.logisticsNo=logisticsNo;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }
}
