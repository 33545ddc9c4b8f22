/*
 * Turns a boolean, such as a switch's checked state, into a new mock configuration. When invoked,
 * it picks a mock flag key from scenarioIndex. It then passes that key, the current mockValues map
 * and the boolean to UiHelpers.mapWithFlag. The map that call returns goes to onScenarioSelected.
 * Each instance is bound to one scenario index, so one setter is built per toggle.
 */
package app.debug.mock

import app.logs.UiHelpers

/**
 * Implements (Boolean) -> Unit, so an instance can be passed directly wherever a boolean callback
 * is expected.
 */
class MockScenarioSetter(
    val onScenarioSelected: (Map<String, Boolean>) -> Unit,
    val mockValues: Map<String, Boolean>,
    val scenarioIndex: Int,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        selectScenario(p1)
    }

    private fun selectScenario(it: Boolean) {
        // Indices 0 to 9 each choose a fixed key. For example, 3 selects orderHistoryApiMock. Any
        // other value, such as 10 or -1, falls into the else branch and uses the empty-info key.
        when (scenarioIndex) {
            0 -> onScenarioSelected(
                UiHelpers.mapWithFlag("digitalWalletApiMockNoGiftCards", mockValues, it)
            )

            1 -> onScenarioSelected(
                UiHelpers.mapWithFlag("digitalWalletApiMockPaymentProcess", mockValues, it)
            )

            2 -> onScenarioSelected(
                UiHelpers.mapWithFlag("digitalWalletApiMockHighAmount", mockValues, it)
            )

            3 -> onScenarioSelected(
                UiHelpers.mapWithFlag("orderHistoryApiMock", mockValues, it)
            )

            4 -> onScenarioSelected(
                UiHelpers.mapWithFlag("orderDetailsApiMockConfirmed", mockValues, it)
            )

            5 -> onScenarioSelected(
                UiHelpers.mapWithFlag("orderDetailsApiMockCancelled", mockValues, it)
            )

            6 -> onScenarioSelected(
                UiHelpers.mapWithFlag("orderDetailsApiMockPickingStarted", mockValues, it)
            )

            7 -> onScenarioSelected(
                UiHelpers.mapWithFlag("orderDetailsApiMockDelivered", mockValues, it)
            )

            8 -> onScenarioSelected(
                UiHelpers.mapWithFlag("orderDetailsApiMockCollected", mockValues, it)
            )

            9 -> onScenarioSelected(
                UiHelpers.mapWithFlag("digitalWalletApiMockFullInfo", mockValues, it)
            )

            else -> onScenarioSelected(
                UiHelpers.mapWithFlag("digitalWalletApiMockEmptyInfo", mockValues, it)
            )
        }
    }
}
