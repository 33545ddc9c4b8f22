package u0

import androidx.compose.runtime.Composable

/**
 * Runs composable content in a composer the caller holds and returns its result: the shrunk code
 * calls composables with an explicit composer, which Kotlin source can only do through a
 * composable lambda.
 */
@Suppress("UNCHECKED_CAST")
fun <T> androidx.compose.runtime.Composer.call(content: @Composable () -> T): T =
    (content as (androidx.compose.runtime.Composer, Int) -> T)(this, 1)
