/*
 * Holds one shared URL as a compile-time string constant.
 */
package com.telnerex.mangavamos.init;

public class Constrain {
    public static final String URL="http://comics.example/";
}
