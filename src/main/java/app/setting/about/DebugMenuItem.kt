package app.setting.about

/** One entry of the debug menu: its id (what a click does) and its label. */
data class DebugMenuItem(
    val id: Int,
    val label: String,
)
