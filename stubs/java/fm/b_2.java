// Stand-in for EasyFloat (com.lzf.easyfloat, not served): SidePattern, under the name the app's files use.
package fm;

/** Where a dragged float window settles: RESULT_HORIZONTAL at the nearer left or right edge. */
public enum b_2 {
    DEFAULT, RESULT_HORIZONTAL
}
