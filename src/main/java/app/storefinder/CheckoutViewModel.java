package app.storefinder;

import compose.ComposeUtils;

/**
 * Adds no members to ComposeUtils.
 */
public final class CheckoutViewModel extends ComposeUtils {
}
