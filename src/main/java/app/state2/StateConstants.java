/*
 * Holds one AccountStateFlow, built at class initialization from AccountState.UNKNOWN.
 */
package app.state2;

import app.flow.AccountStateFlow;
import app.flow.FlowFactory;

public abstract class StateConstants  {
    public static final AccountStateFlow UNKNOWN_STATE = FlowFactory.of(AccountState.UNKNOWN);
}
