/*
 * Do-nothing zero-argument actions. The five instances behave alike but stay distinct objects,
 * unequal by identity.
 */
package app.content2

class NoOpFunction0 : Function0<Unit> {
	override fun invoke() {
	}

	companion object {
		val ACTION_0 = NoOpFunction0()
		val ACTION_1 = NoOpFunction0()
		val ACTION_2 = NoOpFunction0()
		val ACTION_3 = NoOpFunction0()
		val ACTION_4 = NoOpFunction0()
	}
}
