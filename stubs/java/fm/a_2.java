// Stand-in for EasyFloat (com.lzf.easyfloat, not served): ShowPattern, under the name the app's files use.
package fm;

/** When a float window shows: FOREGROUND only while the app is in the foreground. */
public enum a_2 {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
