/*
 * AccountWidget subclass holding coin and voucher counts and overriding the inherited link.
 */
package app.content

import app.article4.Link

data class LoggedIn(
    val coins: Int,
    val vouchers: Int,
    override val link: Link?
) : AccountWidget()
