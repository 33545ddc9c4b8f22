/*
 * Holds one static monitor object, LOCK, for any code that synchronizes on it.
 */
package app.lock;

public abstract class LockHolder {
   public static final Object LOCK = new Object();
}
