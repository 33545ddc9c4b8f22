package app.debug.mock

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Choosing a developer mock scenario switches the mock of its position and keeps the others. */
@RunWith(AndroidJUnit4::class)
class MockScenarioSetterTest {
    @Test
    fun scenarioSetsTheFlagOfItsPosition() {
        var selected: Map<String, Boolean>? = null
        val mocks = mapOf("orderHistoryApiMock" to false, "digitalWalletApiMockFullInfo" to true)
        // Position 3 switches orderHistoryApiMock to true and keeps the other entry as it was.
        MockScenarioSetter({ selected = it }, mocks, 3)(true)
        assertEquals(mapOf("orderHistoryApiMock" to true, "digitalWalletApiMockFullInfo" to true), selected)
        // Position 42 sets digitalWalletApiMockEmptyInfo, which is added because the map didn't
        // have it.
        MockScenarioSetter({ selected = it }, mocks, 42)(false)
        assertEquals(mocks + ("digitalWalletApiMockEmptyInfo" to false), selected)
    }
}
