/*
 * Coroutine body that collects the given flow and hands each emitted value to an
 * IntegerSuspendAction built with the config provider and 0.
 */
package app.mainactivity.callbacks

import config.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class InitTaskCoroutine(
    val taskRunner: Flow<*>,
    val configProvider: ConfigProvider,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Suspends until the flow completes or the coroutine is cancelled.
        taskRunner.collect(
            IntegerSuspendAction(
                configProvider,
                0,
            ),
        )
    }
}
