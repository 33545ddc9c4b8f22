/*
 * Abstract base with no members, so subclasses such as SizedState inherit no state or behavior.
 */
package state;

public abstract class ViewState {
}
