/*
 * Brackets a press: it takes an initial w_2 from q3_2.c, calls presenter.onLoading, loops over
 * batches, then calls presenter.onRelease.
 */
package app.devsettings.lambdas

import a0.q3_2
import w1.k_2
import w1.l_2
import w1.p0
import w1.v_2
import w1.w_2

class MessageCollectorCoroutine(private val presenter: SettingsPresenter) {
    suspend operator fun invoke(collector: p0) {
        val snapshot = q3_2.c(collector, null, 2) as w_2
        val state = snapshot.c
        presenter.onLoading()

        // Wait until the first pointer is no longer pressed.
        var next = collector.d(l_2.Main)
        while (true) {
            val items = (next as k_2).a
            // An item matches when its a equals the snapshot's a according to v_2.a and its d is
            // true. One matching item is enough to keep the loop going.
            val matched = items.any {
                val item = it as w_2
                v_2.a(item.a, snapshot.a) && item.d
            }
            if (!matched) break
            next = collector.d(l_2.Main)
        }

        // Reached only after a batch with no matching item. If collector.d throws, this call is
        // skipped.
        presenter.onRelease()
    }
}
