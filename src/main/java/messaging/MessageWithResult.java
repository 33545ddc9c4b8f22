/*
 * Pairs a MessageRef with an ActionResult, each read through its getter.
 */
package messaging;

public interface MessageWithResult {
    MessageRef getMessage();
    ActionResult getResult();
}
