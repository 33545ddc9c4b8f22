/*
 * Dialog-kind message that hands out its MessageRef through getMessage.
 */
package messaging;

public interface DialogMessage {
    MessageRef getMessage();
}
