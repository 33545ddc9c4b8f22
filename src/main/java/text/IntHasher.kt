package text

/**
 * String helper of the generated adapters' toString: the text built in a buffer of the given
 * capacity, checked non-null with the given message.
 */
object IntHasher {
    /**
     * The result equals text; capacity only presizes the buffer.
     */
    fun stringOf(capacity: Int, text: String, message: String): String =
        checkNotNull(StringBuilder(capacity).append(text).toString()) { message }
}
