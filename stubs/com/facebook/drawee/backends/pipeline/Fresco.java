// Stand-in for Fresco (com.facebook.drawee; the real one needs native code): nothing to start, no drawee view is used.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
