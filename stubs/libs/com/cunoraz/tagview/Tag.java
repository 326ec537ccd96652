// A small stand-in for the com.cunoraz.tagview library (Tag), written for this app: only what the
// app uses.
package com.cunoraz.tagview;

/**
 * One tag shown by a TagView.
 */
public class Tag {
    public String text;

    public Tag(String text) {
        this.text = text;
    }
}
