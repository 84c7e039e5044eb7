package cn.norletor.game.utils.address.bean;

/**
 * A region of the address picker's 区/县 level, as the server lists it: {"id":..,"name":".."}.
 */
public class County {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
