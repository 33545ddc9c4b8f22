/*
 * When invoked, calls q3_2.d with the state, two nulls, a new ArticleListState built from store
 * and 1, and the value 7.
 */
package app.devsettings.lambdas

import a0.q3_2
import app.coroutines.ui.r1_2
import w1.c0_2
import xo.j0_2

class PresenterLoadCoroutine(private val state: c0_2, private val store: r1_2) : suspend (j0_2) -> Unit {
    override suspend fun invoke(scope: j0_2) {
        q3_2.d(
            state,
            null,
            null,
            ArticleListState(store, 1),
            7
        )
    }
}
