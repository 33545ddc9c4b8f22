package tabpage

/** State of a tab page: [Idle] before the first load, then its [SuccessState] or [ErrorState]. */
abstract class TabPageState

/**
 * A single instance that carries no data; test it with is or identity.
 */
object Idle : TabPageState()
