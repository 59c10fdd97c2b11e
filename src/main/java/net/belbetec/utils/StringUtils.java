/*
 * Generates 30-character random strings, each character drawn uniformly from 62 ASCII digits and
 * letters by one shared SecureRandom.
 */
package net.belbetec.utils;

import java.security.SecureRandom;

public class StringUtils {
    static SecureRandom rnd = new SecureRandom();
    static final String AB ="0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    public static String randomString( ){
        StringBuilder sb = new StringBuilder(30);
        for( int i = 0; i < 30; i++ )
            sb.append( AB.charAt(rnd.nextInt(AB.length())) );
        return sb.toString();
    }
}
