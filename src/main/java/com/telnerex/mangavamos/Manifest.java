/*
 * Holds the C2D_MESSAGE permission name as a string constant inside the nested class permission.
 */
package com.telnerex.mangavamos;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mangavamos.mangavamos.permission.C2D_MESSAGE";
    }
}
