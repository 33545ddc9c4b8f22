/*
 * Do-nothing two-argument actions that ignore both arguments. The four instances differ only by
 * identity.
 */
package app.content2

class NoOpFunction2 : Function2<Any?, Any?, Any?> {
	override fun invoke(p1: Any?, p2: Any?) {
	}

	companion object {
		val VOUCHER_ACTION = NoOpFunction2()
		val VOUCHER_ITEM_ACTION = NoOpFunction2()
		val CART_ACTION = NoOpFunction2()
		val STRING_BOOLEAN_ACTION = NoOpFunction2()
	}
}
