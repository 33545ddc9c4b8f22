/*
 * Abstract subtype of BaseComponent that declares no members of its own.
 */
package app.base2;

public abstract class ChildComponent extends BaseComponent {
}
