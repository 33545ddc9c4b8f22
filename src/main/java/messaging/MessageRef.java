/*
 * Smallest message handle; it exposes only a string message id.
 */
package messaging;

public interface MessageRef {
    String getMessageId();
}
