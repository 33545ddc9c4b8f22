package errors

import app.exception.ApiError

/** The answer of a cart call in this flavour of the app, which has no cart. */
class CartError : ApiError("Cart not available in this flavour", null)
