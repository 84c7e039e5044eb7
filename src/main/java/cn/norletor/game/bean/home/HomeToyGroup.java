/*
 * Pairs a toy-group id with a display name through plain accessors.
 */
package cn.norletor.game.bean.home;

public class HomeToyGroup {

    private long lvToyGroupId;
    private String name;

    public HomeToyGroup() {
    }

    public long getLvToyGroupId() {
        return lvToyGroupId;
    }

    public String getName() {
        return name;
    }

    public void setLvToyGroupId(long lvToyGroupId) {
        this.lvToyGroupId = lvToyGroupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets only the name, so lvToyGroupId stays 0 until setLvToyGroupId runs.
     */
    public HomeToyGroup(String name) {

        this.name = name;
    }
}
