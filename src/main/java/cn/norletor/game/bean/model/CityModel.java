/*
 * One city in the province, city and district tree: its name can only be set here, and its
 * districts can be both set and read.
 */
package cn.norletor.game.bean.model;

import java.util.List;

public class CityModel {

    private String name;
    private List<DistrictModel> districtList;

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
