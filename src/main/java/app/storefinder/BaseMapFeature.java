/*
 * Declares an abstract store finder base class with no members of its own.
 */
package app.storefinder;

public abstract class BaseMapFeature {
}
