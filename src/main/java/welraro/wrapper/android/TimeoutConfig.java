/*
 * Holds one shared lock object and a fixed timeout of 60 * 1000 = 60,000 milliseconds.
 */
package welraro.wrapper.android;

public final class TimeoutConfig {
  public static final Lock lock = new Lock();
  public static final long timeoutMillis;

  static {
    timeoutMillis = 60 * 1000L;
  }

  public static final class Lock {
  }
}
