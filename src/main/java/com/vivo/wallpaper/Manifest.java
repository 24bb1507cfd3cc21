package com.vivo.wallpaper;

/**
 * Permission name constant; its string must match the declaration in the app manifest exactly.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.vivo.wallpaper.permission.C2D_MESSAGE";
    }
}
