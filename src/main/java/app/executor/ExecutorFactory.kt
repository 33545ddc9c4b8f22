/*
 * Supplies executors from a container: each of the four shared instances carries a type code, and
 * create looks up the Executor registered under the matching qualifier and passes it through
 * ViewBindings.asCoroutineDispatcher.
 */
package app.executor

import com.lansano.otpublishers.headless.UI.TVUI.datautils.d_2
import gc.BackgroundQualifier
import gc.BlockingQualifier
import gc.LightweightQualifier
import gc.UiQualifier
import hc.BeanDefinition
import hc.Qualified
import java.util.concurrent.Executor
import la.ViewBindings
import xo.k1_2

class ExecutorFactory(@JvmField val type: Int) : BeanDefinition {

    companion object {
        @JvmField
        val blockingExecutor = ExecutorFactory(0)
        @JvmField
        val lightweightExecutor = ExecutorFactory(1)
        @JvmField
        val uiExecutor = ExecutorFactory(2)
        @JvmField
        val backgroundExecutor = ExecutorFactory(3)
    }

    /**
     * Every branch calls createExecutor, so the type only matters there.
     */
    override fun create(container: d_2): Any = when (type) {
        0 -> createExecutor(container)
        1 -> createExecutor(container)
        2 -> createExecutor(container)
        else -> createExecutor(container)
    }

    fun createExecutor(container: d_2): k1_2 {
        return ViewBindings.asCoroutineDispatcher(
            when (type) {
                // Type 0 selects BlockingQualifier, 1 LightweightQualifier, 2 UiQualifier, and any
                // other value, including 3, BackgroundQualifier; a binding that is not an Executor
                // fails at the cast.
                0 -> container.g(Qualified(BlockingQualifier::class.java, Executor::class.java))
                1 -> container.g(Qualified(LightweightQualifier::class.java, Executor::class.java))
                2 -> container.g(Qualified(UiQualifier::class.java, Executor::class.java))
                else -> container.g(Qualified(BackgroundQualifier::class.java, Executor::class.java))
            } as Executor
        )
    }
}
