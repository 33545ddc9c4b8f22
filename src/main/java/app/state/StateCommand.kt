package app.state

/** An entry of the [ReactiveStore]'s state. */
interface StateCommand
