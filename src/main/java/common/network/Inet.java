/*
 * Loads the native "inet" library when the class initializes and declares an IPv4 ping implemented
 * there.
 */
package common.network;

public class Inet {
    public static long UNREACHABLE = -1;

    static {
        System.loadLibrary("inet");
    }

    public static native long ping4(int destination, int count, short timeout);
}
