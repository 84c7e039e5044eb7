/*
 * Leaf of the address tree: a district name and a zip code, both of which can only be set.
 */
package cn.norletor.game.bean.model;

public class DistrictModel {

    private String name;
    private String zipcode;

    public void setName(String name) {
        this.name = name;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
