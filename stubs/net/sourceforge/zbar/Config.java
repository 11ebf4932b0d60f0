// Stand-in for ZBar (net.sourceforge.zbar, native code, not served): its config keys.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
