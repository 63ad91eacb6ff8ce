/*
 * Declares the name of the app's custom push-message permission.
 */
package com.ixnonia.pfizer;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.ixnonia.pfizer.permission.JPUSH_MESSAGE";
  }
}
