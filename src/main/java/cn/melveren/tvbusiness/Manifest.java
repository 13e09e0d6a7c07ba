/*
 * Holds the app's custom permission name for receiving JPush messages.
 */
package cn.melveren.tvbusiness;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.melveren.tvbusiness.permission.JPUSH_MESSAGE";
    }
}
