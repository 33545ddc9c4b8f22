package app.networkstate

/** State of a load: [LoadingState], [SuccessState] with its data or [ErrorState] with the cause. */
abstract class State
