/*
 * Abstract base type that adds no members to AppHelpers.
 */
package app.base2;

import app.util3.AppHelpers;

public abstract class BaseComponent extends AppHelpers {
}
