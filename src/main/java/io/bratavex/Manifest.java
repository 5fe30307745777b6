package io.bratavex;

/**
 * Wrapper class for AndroidManifest references.
 */
public final class Manifest {

  public static final class permission {
    /**
     * Custom permission name under the app package, kept as a string constant.
     */
    public static final String C2D_MESSAGE = "io.bratavex.permission.C2D_MESSAGE";
  }

}
