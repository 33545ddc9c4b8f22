/*
 * Action outcome: its id, URL, UrlTarget and a closing-message flag.
 */
package messaging;

public interface ActionResult {
    String getActionId();
    UrlTarget getUrlTarget();
    String getUrl();
    boolean getClosingMessage();
}
