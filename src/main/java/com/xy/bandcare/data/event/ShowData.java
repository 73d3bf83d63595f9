/*
 * Holds an int type and a text string in public, mutable fields set at construction.
 */
package com.xy.bandcare.data.event;

public class ShowData {
    public ShowData(int type, String text) {
        this.text = text;
        this.type = type;
    }

    public String text;
    public int type;
}
