/*
 * Wraps a runtime string as Text, with equality and hashing based only on that string, so equal
 * strings give equal messages.
 */
package app.snackbar

public class DynamicMessage(
  public val value: String,
) : Text() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DynamicMessage) return false
    if (value != other.value) return false
    return true
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return "Dynamic(value=$value)"
  }
}
