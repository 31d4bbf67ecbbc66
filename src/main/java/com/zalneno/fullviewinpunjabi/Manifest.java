/*
 * Declares the app-specific C2D_MESSAGE permission name as a string constant.
 */
package com.zalneno.fullviewinpunjabi;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalneno.fullviewinpunjabi.permission.C2D_MESSAGE";
    }
}
