package t.a;

import java.util.ArrayList;

public final class a_2 {
  public static final Tree[] a = new Tree[0];
  /**
   * Volatile, so every forwarding call reads whichever array was assigned last.
   */
  public static volatile Tree[] b;
  public static final Tree c;

  static {
    new ArrayList<>();
    // Starts as the shared empty array, so c forwards to nothing until b is replaced.
    b = a;
    // Forwards every call to each instance currently held in b.
    c = new Tree() {
      @Override public void a(String message, Object... args) {
        for (Tree tree : a_2.b) {
          tree.a(message, args);
        }
      }

      @Override public void b(String message, Object... args) {
        for (Tree tree : a_2.b) {
          tree.b(message, args);
        }
      }

      @Override
      public void c(Throwable t) {
        for (Tree tree : a_2.b) {
          tree.c(t);
        }

      }

      @Override
      public void d(Throwable t, String message, Object... args) {
        for (Tree tree : a_2.b) {
          tree.d(t, message, args);
        }

      }

      @Override public void e(String message, Object... args) {
        for (Tree tree : a_2.b) {
          tree.e(message, args);
        }
      }
    };
  }

  /**
   * Sets the tag only for the calling thread, on every instance currently in b, then returns the
   * forwarder.
   */
  public static Tree a(String tag) {
    for (Tree tree : b) {
      tree.a.set(tag);
    }
    return c;
  }

  public static abstract class Tree {
    /**
     * Per-thread, so a tag set on one thread is not seen by another.
     */
    public final ThreadLocal<String> a = new ThreadLocal<>();
    public abstract void a(String message, Object... args);
    public abstract void b(String message, Object... args);
    public abstract void c(Throwable t);
    public abstract void d(Throwable t, String message, Object... args);
    public abstract void e(String message, Object... args);
  }
}
