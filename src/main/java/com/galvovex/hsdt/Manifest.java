/*
 * Declares permission name strings as compile-time constants so code can name them without
 * retyping. All but READ_LOGS begin with the app's package name.
 */
package com.galvovex.hsdt;

public final class Manifest {
  /**
   * Lowercase nested class name matches the platform's own Manifest.permission layout.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.galvovex.hsdt.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE="com.galvovex.hsdt.permission.JPUSH_MESSAGE";

    public static final String KW_SDK_BROADCAST="com.galvovex.hsdt.permission.KW_SDK_BROADCAST";

    public static final String LDSDK_MESSAGE="com.galvovex.hsdt.permission.LDSDK_MESSAGE";

    /**
     * MESSAGE puts an extra push segment after the package name, unlike the plain
     * package.permission form of most entries.
     */
    public static final String MESSAGE="com.galvovex.hsdt.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE="com.galvovex.hsdt.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG="com.galvovex.hsdt.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER="com.galvovex.hsdt.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER="com.galvovex.hsdt.permission.PUSH_WRITE_PROVIDER";

    public static final String QDAS_MESSAGE="com.galvovex.hsdt.permission.QDAS_MESSAGE";

    /**
     * READ_DATA and WRITE_DATA share a reaper segment before permission.
     */
    public static final String READ_DATA="com.galvovex.hsdt.reaper.permission.READ_DATA";

    /**
     * READ_LOGS is the platform's own permission name, not one scoped to this package.
     */
    public static final String READ_LOGS="android.permission.READ_LOGS";

    public static final String TT_PANGOLIN="com.galvovex.hsdt.openadsdk.permission.TT_PANGOLIN";

    public static final String WRITE_DATA="com.galvovex.hsdt.reaper.permission.WRITE_DATA";
  }
}
