package com.weldavex.shoppingguide.model.db;

/**
 * A category of the Today tab: its id and name.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
