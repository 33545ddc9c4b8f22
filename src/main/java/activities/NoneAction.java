/*
 * Action implementation that declares no fields or methods of its own.
 */
package activities;

public final class NoneAction implements Action  {
}
