package cn.norletor.game.bean;

import java.util.List;

/**
 * Home page catch news; each entry is one CatchToy.
 */
public class CatchToyList {

    private List<CatchToy> catchMessage;

    public List<CatchToy> getCatchMessage() {
        return catchMessage;
    }
}
