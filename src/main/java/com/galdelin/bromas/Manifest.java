/*
 * Holds the app's custom permission name as a string constant.
 */
package com.galdelin.bromas;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.viral.wapp.permission.C2D_MESSAGE";
  }
}
