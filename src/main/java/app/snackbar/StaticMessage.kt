/*
 * Text that names a string resource plus format arguments, compared by id and arguments.
 */
package app.snackbar

public class StaticMessage(
  public val resId: Int,
  vararg args: Any,
) : Text() {
  /**
   * Arrays compare by identity, so the List lets equals and hashCode compare the arguments by
   * content.
   */
  public val args: List<Any> = args.toList()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StaticMessage) return false
    if (resId != other.resId) return false
    if (args != other.args) return false
    return true
  }

  override fun hashCode(): Int {
    var result = resId
    result = 31 * result + args.hashCode()
    return result
  }

  override fun toString(): String {
    return "Static(resId=$resId, args=$args)"
  }
}
