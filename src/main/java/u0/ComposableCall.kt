package u0

import androidx.compose.runtime.Composable

/**
 * Runs composable content in a composer the caller holds: the shrunk code calls composables with
 * an explicit composer, which Kotlin source can only do through a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
fun androidx.compose.runtime.Composer.call(content: @Composable () -> Unit) = (content as (androidx.compose.runtime.Composer, Int) -> Unit)(this, 1)
