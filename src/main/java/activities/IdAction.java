/*
 * Action that carries one int id, fixed at construction, in value.
 */
package activities;

public final class IdAction implements Action {
    public final int value;

    public IdAction(int id) {
        this.value = id;
    }
}
