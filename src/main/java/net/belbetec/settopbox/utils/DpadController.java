/*
 * Holds only constants, a string key and integer codes for remote-control keys, with no behavior
 * of its own.
 */
package net.belbetec.settopbox.utils;

public class DpadController {

    public static final String NAME = "name";
    /**
     * Direction codes are 0 to 3, in the order up, down, right, left.
     */
    public static final int KEYEVENT_DOWN = 1;
    public static final int KEYEVENT_UP = 0;
    public static final int KEYEVENT_RIGHT = 2;
    public static final int KEYEVENT_LEFT = 3;
    public static final int KEYEVENT_POWER = 10;
    public static final int KEYEVENT_HOME = 12;
    /**
     * The digit codes run consecutively from 16 to 25, so a digit is its code minus KEYEVENT_0;
     * for example KEYEVENT_7 gives 23 - 16 = 7.
     */
    public static final int KEYEVENT_0 = 16;
    public static final int KEYEVENT_1 = 17;
    public static final int KEYEVENT_2 = 18;
    public static final int KEYEVENT_3 = 19;
    public static final int KEYEVENT_4 = 20;
    public static final int KEYEVENT_5 = 21;
    public static final int KEYEVENT_6 = 22;
    public static final int KEYEVENT_7 = 23;
    public static final int KEYEVENT_8 = 24;
    public static final int KEYEVENT_9 = 25;
    public static final int KEYEVENT_MENU = 26;
    public static final int KEYEVENT_BACK = 28;
    public static final int KEYEVENT_CENTER = 31;
    public static final int KEYEVENT_VOLUME_UP = 88;
    public static final int KEYEVENT_VOLUME_DOWN = 93;
    public static final int KEYEVENT_TV = 98;
    public static final int KEYEVENT_MOUSE = 96;
    public static final int KEYEVENT_BACKSPACE = 48;
    public static final int KEYEVENT_FAVORITE = 76;
}
