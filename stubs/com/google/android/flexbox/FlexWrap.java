// Stand-in for the flexbox 0.3 API (com.google.android.flexbox, not served): the FlexWrap constant the code uses.
package com.google.android.flexbox;

public @interface FlexWrap {
    int WRAP = 1;
}
