package com.weldavex.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * One tab of a {@link CustomTabLayout}: its title, a second line of text (the round's state on the
 * rush tabs) and the value that the tab stands for.
 */
public class TabIndicator implements Serializable {

    private String title;
    private String subTitle;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
