/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.lanvimex.lanvimex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lanvimex.lanvimex.permission.C2D_MESSAGE";
  }
}
