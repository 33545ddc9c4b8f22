package app.shoppinglist

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.shoppinglist.dao.ListEntry
import digital.riag.appsolution.common.shoppinglist.db.ShoppingListDb
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ShoppingListDaoTest {
    /**
     * In-memory, so each test starts empty; the type converter stores the creation dates.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), ShoppingListDb::class.java)
        .addTypeConverter(ShoppingListDb.typeConverter)
        .build()
    private val dao = db.shoppingListDao()
    /**
     * A fixed date keeps entries equal after they are read back.
     */
    private val added = LocalDateTime.of(2024, 3, 1, 9, 30)
    private val milk = ListEntry("1", "Milch", true, categoryName = "Milchprodukte", creationDate = added)
    private val bread = ListEntry("2", "Brot", false, "https://img/brot.png", categoryName = "Backwaren", sku = "12-1", quantity = 2, creationDate = added)

    @After
    fun close() = db.close()

    @Test
    fun storesUpdatesAndDeletesEntries() = runBlocking {
        dao.insertItems(milk, bread)
        // Compared as a set; the order of getItems is not checked here.
        assertEquals(setOf(milk, bread), dao.getItems().first().toSet())

        // The update finds the entry by its id "1".
        dao.updateItems(milk.copy(isChecked = true, quantity = 3))
        dao.deleteItems(bread)
        assertEquals(listOf(milk.copy(isChecked = true, quantity = 3)), dao.getItems().first())
    }

    @Test
    fun insertingAnExistingIdReplacesTheEntry() = runBlocking {
        dao.insertItems(milk)
        // The same id "1" replaces the stored entry instead of adding a second.
        dao.insertItems(milk.copy(text = "Hafermilch"))
        assertEquals(listOf("Hafermilch"), dao.getItems().first().map { it.text })
    }
}
