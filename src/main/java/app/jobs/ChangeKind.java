/*
 * A plain enum of three change kinds, with no fields or methods.
 */
package app.jobs;

public enum ChangeKind {
    CREATE,
    ALTER,
    NONE
}
