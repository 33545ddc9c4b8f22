package state

// Callback that does nothing.
object EmptyUnitLambda : Function0<Unit> {
    /**
     * Left empty on purpose, for callers that need a callback but no action.
     */
    override fun invoke()  {
    }
}
