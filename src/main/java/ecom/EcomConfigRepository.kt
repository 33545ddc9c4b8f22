package ecom

import app.networkstate.LoadingState
import app.networkstate.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The shop's configuration (services, rating prompt, feature flags) as a load state. */
interface EcomConfigRepository {
    /**
     * Always holds a value, so a new collector gets the current state first.
     */
    val state: StateFlow<State>
}

/** Holds the shop configuration's load state; it is loading until the shop hands a config. */
class EcomConfigRepositoryImpl : EcomConfigRepository {
    /**
     * Every reader sees loading until another writer sets a new state.
     */
    override val state = MutableStateFlow<State>(LoadingState())
}
