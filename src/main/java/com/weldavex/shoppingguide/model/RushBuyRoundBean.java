package com.weldavex.shoppingguide.model;

import java.io.Serializable;

/**
 * One round of the timed rush: its round value (the API's round filter), the time it starts
 * (round_show) and its state, which decides how the round's goods are shown.
 */
public class RushBuyRoundBean implements Serializable {

    /** The round started earlier and its goods are still on sale. */
    public static final int STATUS_STARTED = 0;
    /** The round under way now. */
    public static final int STATUS_RUSHING = 1;
    /** The round is still to come. */
    public static final int STATUS_COMING = 2;

    private String round;
    private String round_show;
    private int status;
    private String status_text;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    /** Its goods are not on sale yet. */
    public boolean isComing() {
        return status == STATUS_COMING;
    }
}
