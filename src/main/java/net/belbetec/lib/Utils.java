/*
 * Narrows numbers by clamping them to the target type's range, so 40000 becomes 32767.
 * getByteFromInt instead keeps the low eight bits, so 300 becomes 44.
 */
package net.belbetec.lib;

public class Utils {

    public static short getShortFromInt(int integer) {
        return (short) Math.min(Math.max(integer, Short.MIN_VALUE), Short.MAX_VALUE);
    }

    public static int getIntFromLong(long longValue) {
        return (int) Math.min(Math.max(longValue, Integer.MIN_VALUE), Integer.MAX_VALUE);
    }

    public static short getShortFromLong(long longValue) {
        return getShortFromInt(getIntFromLong(longValue));
    }

    public static byte getByteFromInt(int integer) {
        return (byte) integer;
    }
}
