package app.counter

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CounterRepositoryTest {
    /**
     * The store reads this file, and the test assumes it starts without counts.
     */
    private val file = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "counter.preferences_pb")
    private val counter = CounterRepository(PreferenceDataStoreFactory.create { file })

    @Test
    fun countsPerIdUpToTheLimitAndResets() = runBlocking {
        assertTrue(counter.isBelowLimit("survey"))
        counter.updateCounter("survey", reset = false)
        assertTrue(counter.isBelowLimit("survey"))
        // After two updates the id is no longer below the limit.
        counter.updateCounter("survey", reset = false)
        assertFalse(counter.isBelowLimit("survey"))
        // other ids count on their own
        assertTrue(counter.isBelowLimit("rating"))

        // reset = true brings the count back below the limit.
        counter.updateCounter("survey", reset = true)
        assertTrue(counter.isBelowLimit("survey"))
    }
}
