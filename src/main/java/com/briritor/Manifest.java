package com.briritor;

/**
 * Holds the app's custom permission name as a string constant for code lookups.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Internal permission protecting receipt of GCM.
     */
    public static final String C2D_MESSAGE = "com.briritor.permission.C2D_MESSAGE";
  }
}
