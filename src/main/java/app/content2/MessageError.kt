/*
 * A message for the page to show, possibly null, as after a failed cart call. Equal messages give
 * equal errors, and null hashes to 0.
 */
package app.content2

class MessageError(message: String?) : MessageState {
	val message = message

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MessageError) return false

		if (message != other.message) return false

		return true
	}


	override fun hashCode(): Int {
		return message?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "Error(message=$message)"
	}
}
