/*
 * Holds only int constants, which binding code passes to setVariable to say which variable is
 * meant.
 */
package binding;

/**
 * The data-binding variable ids of the app's bindings (what the data-binding compiler writes as
 * BR): _all, then each variable name, in alphabetical order.
 */
public class BR {
  public static final int _all = 0;

  public static final int conversation = 1;

  public static final int item = 2;

  public static final int view = 3;
}
