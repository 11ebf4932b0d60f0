// Stand-in for MultiDex 1.0.3 (android.support.multidex; the real one cannot run on this JVM): one class path, nothing to install.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
