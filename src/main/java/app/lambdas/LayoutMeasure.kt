package app.lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Compose's composable lambda, under the name the compiled composable singletons construct it by:
 * [block] is the compiled content, [key] its group key.
 */
class LayoutMeasure(key: Int, block: Any, tracked: Boolean) : ComposableLambda by composableLambdaInstance(key, tracked, block)
