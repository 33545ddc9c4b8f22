/*
 * Message-only throwable that extends Throwable directly, not Exception.
 */
package app.networkstate;

public final class InvalidDataException extends Throwable {
   public InvalidDataException(String message) {
      super(message);
   }
}
