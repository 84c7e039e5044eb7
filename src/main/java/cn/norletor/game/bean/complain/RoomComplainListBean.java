/*
 * Lists complaint options, each a name with a description. Both the holder and OptionsBean
 * implement Serializable, which the nested options need for the holder to serialize.
 */
package cn.norletor.game.bean.complain;

import java.io.Serializable;
import java.util.List;

/**
 * The complaint options of a room.
 */
public class RoomComplainListBean implements Serializable {

    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean implements Serializable {

        private String name;
        private String description;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
