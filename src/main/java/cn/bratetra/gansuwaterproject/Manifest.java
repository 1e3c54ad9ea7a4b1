package cn.bratetra.gansuwaterproject;

/** Permissions required to send broadcast to this application */
public final class Manifest {
  public static final class permission {
    /**
     * The package name followed by .permission.JPUSH_MESSAGE.
     */
    public static final String JPUSH_MESSAGE = "cn.bratetra.gansuwaterproject.permission.JPUSH_MESSAGE";
  }
}
