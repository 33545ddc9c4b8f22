/*
 * Declares an abstract subclass of UiHelpers that adds no members of its own.
 */
package app.ui;

import app.logs.UiHelpers;

public abstract class BasePanel extends UiHelpers {
}
