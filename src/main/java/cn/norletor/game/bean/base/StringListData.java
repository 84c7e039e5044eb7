/*
 * Wraps a plain list of strings behind one getter.
 */
package cn.norletor.game.bean.base;

import java.util.List;

public class StringListData {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
