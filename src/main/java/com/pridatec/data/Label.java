/*
 * Holds one text string, exposed only through its getter.
 */
package com.pridatec.data;

public class Label {
    private String text;

    public String getText() {
        return text;
    }
}
