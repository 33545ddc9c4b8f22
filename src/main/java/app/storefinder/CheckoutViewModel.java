/*
 * Declares a final subclass of ComposeUtils that adds no members of its own.
 */
package app.storefinder;

import base.ComposeUtils;

public final class CheckoutViewModel extends ComposeUtils {
}
