// Stand-in for the flexbox 0.3 API (com.google.android.flexbox, not served): the FlexDirection constant the code uses.
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}
