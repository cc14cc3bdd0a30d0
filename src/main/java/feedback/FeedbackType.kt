/*
 * all builds a new list on each call, with every entry unselected. A caller can mark one through
 * copy without changing any other list.
 */
package feedback

/** A feedback category: its label, the value sent to the server and whether it is picked. */
data class FeedbackType(
    val label: String,
    val value: String,
    val selected: Boolean = false,
)

/** The categories the feedback page offers. */
object FeedbackTypes {
    fun all(): List<FeedbackType> = listOf(
        FeedbackType("功能异常", "1"),
        FeedbackType("产品建议", "2"),
        FeedbackType("违规举报", "3"),
        FeedbackType("其他", "4"),
    )
}
