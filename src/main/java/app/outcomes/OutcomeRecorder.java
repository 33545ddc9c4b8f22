/*
 * Records named outcomes, either plain, unique, or carrying a float value.
 */
package app.outcomes;

public interface OutcomeRecorder {
    void addOutcome(String outcome);
    void addUniqueOutcome(String outcome);
    void addOutcomeWithValue(String outcome, float value);
}
