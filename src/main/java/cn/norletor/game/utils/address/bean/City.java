package cn.norletor.game.utils.address.bean;

/**
 * A region of the address picker's 市 level, as the server lists it: {"id":..,"name":".."}.
 */
public class City {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
