package app.store

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import api.StoresApi
import app.article4.StoreConfig
import app.exception.ApiError
import app.exception.NetworkException
import app.mapping.AppConfigMapper
import app.mapping.ArticleSearchMapper
import app.mapping.CoordinateMapper
import app.mapping.DistributeTypeMapper
import app.mapping.ForceUpdateMapper
import app.mapping.ImageMapper
import app.mapping.ShoppingListSubConfigMapper
import app.mapping.StoreFinderCountryMapper
import app.mapping.StoreFinderMapper
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import app.session.ConfigRepository
import app.session.TimeProvider
import app.session3.ConfigApi
import app.session3.ErrorResult
import app.session3.SuccessResult
import app.store.data.ConfigLoader
import app.store.data.FilterOptionMapper
import app.store.data.StoreDtoMapper
import app.store.data.StoreListFetcher
import app.store.data.StoreRepository
import app.store.data.StoresApiHolder
import app.storefinder.describeOpeningStatus
import closure.ClosureStatusResolver
import closure.Future
import closure.NotClosed
import closure.Ongoing
import com.google.android.gms.maps.model.LatLng
import digital.riag.appsolution.models.response.*
import java.io.IOException
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import storefilter.StoreFilterDependencies
import storefilter.StoreFilterFlow

@RunWith(AndroidJUnit4::class)
class StoreDataTest {
    /**
     * The sub brand logo that a store without its own logo shows.
     */
    private val bio = ImageDTO("https://img/bio.png", false)

    /**
     * All stores share longitude 16.37, so their distance from the test position depends on
     * latitude alone. The mapped position comes out as LatLng(lat, 16.37), and parking is the
     * tenth filter flag.
     */
    private fun dto(id: String, lat: Double, parking: Boolean, subBrand: String = "bio") = StoreDTO(
        null, id, null, CoordinateDTO(16.37, lat),
        FilterOptionsDTO(false, false, false, false, false, false, false, false, false, parking, false, false, false, false, false),
        StoreAddressDTO("Ring 1", "1010", "Wien", "AT"),
        listOf(StoreOpeningTimeDTO("Monday", "08:00", "20:00")), null, null, subBrand,
    )

    /**
     * The config offers "parking" and "drive_in", but only parking becomes a filter option. It
     * gives the "bio" sub brand the logo above.
     */
    private val config = ConfigDTO(
        StorefinderConfigDTO(
            listOf("parking", "drive_in"), NavigationType.WALKING, PhoneNumberDisplayOptions.PHONE_NUMBER,
            StoreFinderCountryDTO("AT", CoordinateDTO(48.2, 16.37), emptyList()), listOf(SubBrandConfig("bio", bio)), true,
        ),
        ForceUpdateConfigDTO(1, "1", "id"), emptyList(), null, ShoppingListSubConfigDTO(true, false),
    )

    /**
     * Answers are keyed by cache key ("Cache", "Network"). getValue throws for a key the test did
     * not list, and a key is recorded only after its answer is found, so requests lists the calls
     * in order.
     */
    private fun repository(answers: Map<String, ApiResult<ApiError, List<StoreDTO>>>, requests: MutableList<String>) =
        StoreRepository(
            StoresApiHolder(object : StoresApi {
                override suspend fun loadStores(cacheKey: String) = answers.getValue(cacheKey).also { requests += cacheKey }
            }),
            ConfigLoader(ConfigRepository(
                object : ConfigApi {
                    override suspend fun fetchConfig(storeKey: String?) = Success(config)
                },
                AppConfigMapper(StoreFinderMapper(StoreFinderCountryMapper(CoordinateMapper())), ForceUpdateMapper(),
                    DistributeTypeMapper(), ArticleSearchMapper(), ShoppingListSubConfigMapper()),
            )),
            StoreDtoMapper(ImageMapper()),
        )

    /**
     * Runs the fetcher through the filter flow and collects every emission, in order, until the
     * flow completes.
     */
    private fun load(
        repository: StoreRepository,
        forceRefresh: Boolean = false,
        filters: List<StoreFilterOption>? = null,
    ): List<Any> = mutableListOf<Any>().also { out ->
        val deps = StoreFilterDependencies(repository, TimeProvider(), FilterOptionMapper())
        // The reference position. A store at latitude 48.1 is 0.1° north of it, about 11,119 m
        // away (0.1 × 111,195 m per degree).
        val here = LatLng(48.0, 16.37)
        runBlocking {
            flow(StoreListFetcher(forceRefresh, repository))
                .collect(StoreFilterFlow(FlowCollector { out += it }, filters, deps, null, LocalDateTime.now(), here))
        }
    }

    /**
     * Maps with an empty config: no sub brand logos and no filters, so only the store's own data
     * shows.
     */
    private fun mapped(store: StoreDTO) = StoreDtoMapper(ImageMapper()).mapStores(listOf(store), StoreConfig(
        emptyList(), NavigationType.WALKING, PhoneNumberDisplayOptions.PHONE_NUMBER,
        app.article4.StoreFinderCountry("AT", app.article4.Coordinate(0.0, 0.0), emptyList()), emptyList(),
    )).single()

    /**
     * A success carries the stores, the filter options offered and the store config, in that
     * order.
     */
    @Suppress("UNCHECKED_CAST")
    private fun stores(result: Any) = ((result as SuccessResult<*>).data as Triple<List<Store>, List<StoreFilterOption>, StoreConfig>)

    @Test
    fun cachedThenRemoteStoresAreMappedSortedByDistanceAndCarryTheConfig() {
        val requests = mutableListOf<String>()
        val out = load(repository(mapOf(
            "Cache" to Success(listOf(dto("far", 48.5, false), dto("near", 48.1, true))),
            "Network" to Success(listOf(dto("new", 48.2, true))),
        ), requests))

        // The cached stores are always asked for first, even when the network answers too.
        assertEquals(listOf("Cache", "Network"), requests)
        val (cached, filters, storeConfig) = stores(out[0])
        assertEquals(listOf("near", "far"), cached.map { it.storeId })
        // 0.1° of latitude is about 11,119 m. The 50 m tolerance leaves room for the earth radius
        // the distance formula uses.
        assertEquals(11_119.0, cached[0].distanceInMeters!!, 50.0)
        assertEquals(LatLng(48.1, 16.37), cached[0].position)
        // without an own logo the store shows its sub brand's logo
        assertEquals("https://img/bio.png", cached[0].logo!!.url)
        assertEquals(OpeningHours("Monday", "08:00", "20:00"), cached[0].openingTimes.single())
        // the unknown config key is dropped; the parking filter is offered but not switched on
        assertEquals(listOf(StoreFilterOption(ParkingFilter, at.penny.app.R.id.action_filter_parking)), filters)
        assertEquals(listOf("parking", "drive_in"), storeConfig.filters)
        assertEquals(listOf("new"), stores(out[1]).first.map { it.storeId })
    }

    @Test
    fun enabledFiltersKeepMatchingStoresAndFiltersNoStoreMatchesAreDropped() {
        val requests = mutableListOf<String>()
        // The ids 1 and 2 are arbitrary; both filters start switched on.
        val parking = StoreFilterOption(ParkingFilter, 1, enabled = true)
        val fish = StoreFilterOption(FishFilter, 2, enabled = true)
        val out = load(repository(mapOf("Cache" to Success(listOf(dto("old", 48.1, true))),
            "Network" to Success(listOf(dto("a", 48.1, true), dto("b", 48.2, false)))), requests),
            forceRefresh = true, filters = listOf(parking, fish))

        // forceRefresh emits the remote stores only
        assertEquals(listOf("Cache", "Network"), requests)
        val (result, filters) = stores(out.single())
        // "b" has no parking, and with fish switched on no store matches.
        assertEquals(listOf("a"), result.map { it.storeId })
        // The fish filter matches no store, so it is dropped from the options rather than emptying
        // the list.
        assertEquals(listOf(parking), filters)
    }

    @Test
    fun apiErrorsAreHandedOnAsErrorResults() {
        val offline = NetworkException(IOException("offline"))
        val requests = mutableListOf<String>()
        // without cached stores the remote error is emitted
        val out = load(repository(mapOf("Cache" to Failure(offline), "Network" to Failure(offline)), requests))
        // A failed cache read is not emitted; only the remote error is, once.
        assertEquals(listOf(ErrorResult(offline)), out)

        // with cached stores shown, a later remote error is emitted after them
        val later = load(repository(mapOf("Cache" to Success(listOf(dto("a", 48.1, true))), "Network" to Failure(offline)), requests))
        assertTrue(later[0] is SuccessResult<*>)
        assertSame(offline, (later[1] as ErrorResult).throwable)
    }

    @Test
    fun openFilterMatchesOnlyWithinTodaysOpeningTimes() {
        val store = mapped(dto("a", 48.1, true))
        // 2024-03-04 is a Monday, the only day the store has hours.
        val monday = LocalDateTime.of(2024, 3, 4, 10, 0)

        assertTrue(OpenFilter.matches(store, monday))
        // The closing time itself counts as closed.
        assertTrue(!OpenFilter.matches(store, monday.withHour(20)))
        // Tuesday has no opening times, so the store is closed all day.
        assertTrue(!OpenFilter.matches(store, monday.plusDays(1)))
        // without opening times the state is unknown, which counts as closed
        assertTrue(!OpenFilter.matches(store.copy(openingTimes = emptyList()), monday))
    }

    @Test
    fun afterTodaysLastOpeningHoursTheNextDaysOpeningIsShown() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val hours = listOf(OpeningHours("Monday", "08:00", "12:00"), OpeningHours("Monday", "14:00", "18:00"), OpeningHours("Tuesday", "09:00", "18:00"))

        // 19:00 is after Monday's last slot (14:00 to 18:00), so the next opening is Tuesday's
        // first.
        assertEquals("Closed, opens Tuesday at 09:00", describeOpeningStatus(hours, LocalDateTime.of(2024, 3, 4, 19, 0), context))
    }

    @Test
    fun closureShowsAMonthAheadAndWhileItLasts() {
        val resolver = ClosureStatusResolver(ApplicationProvider.getApplicationContext<Application>(), TimeProvider())
        val today = LocalDate.now()
        val store = mapped(dto("a", 48.1, true))

        fun closedFrom(start: LocalDate, end: LocalDate) = resolver.resolve(store.copy(temporaryClosed = ClosureStatus(start, end)))
        assertEquals(NotClosed, resolver.resolve(store))
        // A closure starting two weeks ahead falls within the month ahead and is announced.
        assertTrue(closedFrom(today.plusWeeks(2), today.plusWeeks(3)) is Future)
        // Two months ahead is beyond the month, so nothing is shown yet.
        assertEquals(NotClosed, closedFrom(today.plusMonths(2), today.plusMonths(3)))
        assertTrue((closedFrom(today.minusDays(1), today) as Ongoing).message.startsWith("Temporarily closed until"))
        // A closure that ended yesterday is over.
        assertEquals(NotClosed, closedFrom(today.minusDays(9), today.minusDays(1)))
    }
}
