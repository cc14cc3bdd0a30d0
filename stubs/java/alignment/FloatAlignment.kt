// Stand-in for the float-window library's alignment (not served by any registry): where a float
// view sits in the activity's window.
package alignment

enum class FloatAlignment {
    TOP,
    CENTER,
    BOTTOM,
}
