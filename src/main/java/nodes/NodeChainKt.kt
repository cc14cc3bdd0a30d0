/*
 * Node chain helpers: a sentinel head node, a three-level comparison of two c_2 nodes, a
 * stack-driven walk that gathers c_2 nodes into a caller-supplied list, and an update that casts
 * its argument before passing it on.
 */
package nodes

import g1.g_2
import nodes.y0_2
import v1.b_2
import v1.f_2
import v1.n_2

/** Sentinel node that every linked list starts with. */
private val HEAD = object : n_2.d_2() {
    override fun toString(): String = "<Head>"
}.apply { R(-1) }

internal const val DIFF_NONE = 0
internal const val DIFF_SIMILAR = 1
internal const val DIFF_SAME = 2

/**
 * Equality is tested first, so equal nodes report DIFF_SAME even when b_2.a would also match.
 */
internal fun diffNodes(prev: n_2.c_2, next: n_2.c_2): Int {
    if (prev == next) {
        return DIFF_SAME
    }
    if (b_2.a(prev, next)) {
        return DIFF_SIMILAR
    }
    return DIFF_NONE
}

internal fun n_2.collectLeafNodes(out: g_2<n_2.c_2>): g_2<n_2.c_2> {
    // Hand-coded loop over a stack
    val stack = g_2<n_2>(arrayOfNulls(out.J()), 0)
    stack.b(this)
    while (stack.O()) {
        // Each step takes the element at index J() - 1, the last one, so f_2 children are visited
        // depth first.
        val n = stack.e0(stack.J() - 1)
        when (n) {
            is f_2 -> {
                stack.b(n.a())
                stack.b(n.b())
            }

            is n_2.c_2 -> {
                out.b(n)
            }

            else -> {
                n.M {
                    out.b(it)
                    true
                }
            }
        }
    }

    return out
}

internal fun <T : n_2.d_2> y0_2<T>.update(node: n_2.d_2): n_2.d_2 {
    // Casts node to T without a check and returns whatever o gives back.
    @Suppress("UNCHECKED_CAST")
    return o(node as T)
}
