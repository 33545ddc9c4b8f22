/*
 * AccountWidget subclass that carries only the overridden, nullable link property.
 */
package app.content

import app.article4.Link

data class LoggedOut(
    override val link: Link?
) : AccountWidget()
