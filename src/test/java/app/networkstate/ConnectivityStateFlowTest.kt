package app.networkstate

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ConnectivityStateFlowTest {
    @Test
    fun lostNetworkShowsAsDisconnected() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val state = ConnectivityStateFlow(app)
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork!!

        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }

        assertFalse(state.first())
    }
}
