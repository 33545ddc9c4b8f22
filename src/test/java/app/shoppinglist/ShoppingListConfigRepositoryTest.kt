package app.shoppinglist

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.ShoppingListApi
import app.categories.data.CategoryConverters
import app.exception.ApiError
import app.exception.NetworkException
import app.persistence.DbMapper
import app.persistence.DomainMapper
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import com.squareup.moshi.Moshi
import digital.riag.appsolution.models.response.CategoryDTO
import digital.riag.appsolution.models.response.ImageDTO
import digital.riag.appsolution.models.response.ShoppingListConfigDTO
import digital.riag.appsolution.shoppinglist.db.categories.CategoriesDb
import java.io.IOException
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import shoppinglist.suggestions.CategoryDaoHolder
import shoppinglist.suggestions.ShoppingListRepository
import shoppinglist.suggestions.SuggestionPreferences

@RunWith(AndroidJUnit4::class)
class ShoppingListConfigRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * In-memory, so each test starts empty; the converter is handed to Room here instead of being
     * built by it.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, CategoriesDb::class.java)
        .addTypeConverter(CategoryConverters(Moshi.Builder().build()))
        .build()
    private val config = ShoppingListConfigDTO(
        listOf("Milch", "Brot"),
        listOf(CategoryDTO("Backwaren", ImageDTO("https://img/brot.png", false, null, 24, 24), listOf("Brot", "Semmel"))),
    )
    /**
     * Mutable so a test can switch the API's answer midway; calls counts how often the API is
     * really asked.
     */
    private var answer: ApiResult<ApiError, ShoppingListConfigDTO> = Success(config)
    private var calls = 0
    private val repository = ShoppingListRepository(
        object : ShoppingListApi {
            override suspend fun getShoppingListConfig() = answer.also { calls++ }
        },
        CategoryDaoHolder(db.categoriesDao()),
        SuggestionPreferences(app.getSharedPreferences("suggestions", Context.MODE_PRIVATE)),
        DomainMapper(),
        DbMapper(),
    )

    @After
    fun close() = db.close()

    @Test
    fun loadedConfigIsStoredAndServedFromTheCacheForADay() = runBlocking {
        // The first load asks the API and stores the result.
        assertEquals(Success(config), repository.loadConfig())

        answer = Failure(NetworkException(IOException("offline")))
        // 23 h later is within a day: the stored config is served and the failing API is not
        // asked, so calls stays 1.
        assertEquals(Success(config), repository.loadConfig(LocalDateTime.now().plusHours(23)))
        assertEquals(1, calls)
        // after a day the network is asked again; its failure falls back to the stored config
        assertEquals(Success(config), repository.loadConfig(LocalDateTime.now().plusHours(25)))
        assertEquals(2, calls)
    }

    @Test
    fun withoutCachedConfigTheApiErrorIsHandedOn() = runBlocking {
        val offline = NetworkException(IOException("offline"))
        answer = Failure(offline)
        // With nothing stored the failure is handed on unchanged, the same exception inside.
        assertEquals(Failure(offline), repository.loadConfig())
    }
}
