/*
 * Declares a final class with no members, so it carries no state or behavior and cannot be
 * subclassed.
 */
package app.mainactivity.callbacks;

public final class EmptyHolder {
}
