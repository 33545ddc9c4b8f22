package modules

/**
 * A module a feature component is built with. The shrinker merged the modules into one class told
 * apart by [kind]; none of them holds state, their bindings are the component's own.
 */
class ScopeInjector(val kind: Int)
