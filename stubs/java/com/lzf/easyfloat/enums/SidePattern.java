// Stand-in for EasyFloat (com.lzf.easyfloat, not served): SidePattern.
package com.lzf.easyfloat.enums;

/** Where a dragged float window settles: RESULT_HORIZONTAL at the nearer left or right edge. */
public enum SidePattern {
    /**
     * Only two values exist here; EasyFloat's SidePattern has more, such as LEFT, RIGHT and
     * AUTO_HORIZONTAL.
     */
    DEFAULT, RESULT_HORIZONTAL
}
