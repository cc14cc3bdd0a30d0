// Stand-in for ObjectBox's native store, used on Arm machines where its native library isn't served
// (Maven profile objectbox-standin).
package io.objectbox;

/** The transaction a cursor works in: the store's lock is held while it runs. */
public class Transaction {
    /**
     * Has no commit, abort or close, which ObjectBox's Transaction has.
     */
    Transaction() {
    }
}
