/*
 * Three-state enum whose declaration order gives MISSING 0, OUTDATED 1 and OK 2.
 */
package platform;

public enum UpdateStatus {
    MISSING,
    OUTDATED,
    OK;
}
