/*
 * A loaded page as page state. Two states are equal when their pages are equal, so setting an
 * equal one on the view model's StateFlow emits nothing.
 */
package app.content2

import app.content.ContentPage

class ContentPageSuccessState(
	contentPage: ContentPage
) : ContentPageState() {

	val contentPage = contentPage

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ContentPageSuccessState) return false

		if (contentPage != other.contentPage) return false

		return true
	}

	override fun hashCode(): Int {
		return contentPage.hashCode()
	}

	override fun toString(): String {
		return "Success(contentPage=$contentPage)"
	}
}
