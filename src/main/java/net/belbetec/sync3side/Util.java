/*
 * Static constants for sync: two extra keys, a service class name string, and status codes 0, 1
 * and 2.
 */
package net.belbetec.sync3side;

public class Util {
    public static String SyncForce = "sync.force";
    public static String SyncStatus = "sync.status";
    public static short SyncStatusUndefined = 0;
    public static short SyncStatusSuccess = 1;
    public static short SyncStatusFail = 2;
    public static String SyncIntent = "net.belbetec.core.sync.BaseSyncService";
}
