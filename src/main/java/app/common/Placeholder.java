/*
 * A class with no state or behaviour; all instances are alike.
 */
package app.common;

/**
 * An empty marker object; creating one has no effect.
 */
public final class Placeholder {
    public Placeholder() {
    }
}
