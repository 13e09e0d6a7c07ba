/*
 * Stand-in for the push SDK's JPushInterface, which can't be had here: it holds only the calls
 * the app makes and keeps the state they set (started, stopped, tags), so the push settings,
 * login and logout screens can be seen to reach it. It sends and receives nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean stopped;
    private static Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void requestPermission(Context context) {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new HashSet<>(newTags);
    }

    public static Set<String> getTags() {
        return tags;
    }

    public static void clearAllNotifications(Context context) {
    }
}
