// Stand-in for EasyFloat (com.lzf.easyfloat, not served): ShowPattern.
package com.lzf.easyfloat.enums;

/** When a float window shows: FOREGROUND only while the app is in the foreground. */
public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
