package com.velrofen.electroshock;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Package-scoped permission name as a constant, so code need not retype the string.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.velrofen.electroshock.permission.C2D_MESSAGE";
    }
}
