/*
 * Root of the address tree: a province name and its list of CityModel children, which can be set
 * and read.
 */
package cn.norletor.game.bean.model;

import java.util.List;

public class ProvinceModel {

    private String name;
    private List<CityModel> cityList;

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
