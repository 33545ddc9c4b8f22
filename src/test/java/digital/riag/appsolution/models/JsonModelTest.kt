package digital.riag.appsolution.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import digital.riag.appsolution.common.network.moshi.MoshiInstantAdapter
import digital.riag.appsolution.common.network.moshi.MoshiLocalDateAdapter
import digital.riag.appsolution.common.network.moshi.MoshiLocalDateTimeAdapter
import digital.riag.appsolution.models.ecom.request.CartModifyRequestDTO
import digital.riag.appsolution.models.ecom.request.CartRequestItemDTO
import digital.riag.appsolution.models.response.AddressDTO
import digital.riag.appsolution.models.response.CoordinatesDTO
import digital.riag.appsolution.models.response.DistributionTypeDTO
import digital.riag.appsolution.models.response.FacetDTO
import digital.riag.appsolution.models.response.TermDTO
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonModelTest {
    // the builder calls of app/di/MoshiProvider that these models need
    private val moshi = Moshi.Builder()
        .add(LocalDateTime::class.java, MoshiLocalDateTimeAdapter())
        .add(MoshiInstantAdapter())
        .add(MoshiLocalDateAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()
    private val addresses = moshi.adapter(AddressDTO::class.java)

    /**
     * salutation is an explicit null, while houseNr is absent; the first test checks both.
     */
    private val address = """{"addressId":7,"salutation":null,"country":"AT","city":"Wien",""" +
        """"zip":"1010","street":"Ring","coordinates":{"lat":48.2,"lng":16.37}}"""

    @Test
    fun readsNestedNullableAndDefaultedPropertiesAndWritesThemBack() {
        val dto = addresses.fromJson(address)!!
        assertEquals(7, dto.addressId)
        assertEquals(CoordinatesDTO(48.2, 16.37), dto.coordinates)
        assertNull(dto.salutation)
        // absent optional keys take their defaults through the defaults constructor
        assertNull(dto.houseNr)
        // Round trip: writing and reading back must give an equal object.
        assertEquals(dto, addresses.fromJson(addresses.toJson(dto)))
    }

    @Test
    fun readsListsAndDefaultsAnAbsentList() {
        val facets = moshi.adapter(FacetDTO::class.java)
        val json = """{"label":"Marke","key":"brand","missing":0,"total":3,"other":0,"multiSelect":true,""" +
            """"terms":[{"label":"Milka","term":"milka","count":2,"active":false}]}"""
        val dto = facets.fromJson(json)!!
        assertEquals(listOf(TermDTO("Milka", "milka", 2, false)), dto.terms)
        assertEquals(dto, facets.fromJson(facets.toJson(dto)))
        // Cutting the JSON before ,"terms" and closing the brace leaves no terms key; it must read
        // as an empty list.
        assertEquals(emptyList<TermDTO>(), facets.fromJson(json.substringBefore(",\"terms\"") + "}")!!.terms)
    }

    @Test
    fun requiredAndNullChecksNameTheFieldAndUnknownFieldsAreSkipped() {
        // Removing "city" tests a missing required key, and a null "city" tests a null in a
        // non-null property. The messages carry the JSON path, $ or $.city.
        val missing = assertThrows(JsonDataException::class.java) { addresses.fromJson(address.replace(""""city":"Wien",""", "")) }
        assertEquals("Required value 'city' missing at $", missing.message)
        val nulled = assertThrows(JsonDataException::class.java) { addresses.fromJson(address.replace("\"Wien\"", "null")) }
        assertEquals("Non-null value 'city' was null at $.city", nulled.message)
        // An unknown nested object before addressId is skipped whole; the result equals the plain
        // read.
        val extra = addresses.fromJson(address.replace("{\"addressId\"", "{\"unknown\":{\"a\":[1]},\"addressId\""))
        assertEquals(addresses.fromJson(address), extra)
    }

    @Test
    fun writesACartRequestAsTheServerReadsIt() {
        val request = CartModifyRequestDTO(
            id = "cart-1", crates = null, items = listOf(CartRequestItemDTO("78-355733", 2)),
            currentOrderValue = 12.5, currentTotalArticlePrice = null, currentServiceFee = null,
            currentDistributionType = DistributionTypeDTO.DELIVERY, currentStoreId = null
        )
        // Null properties are left out of the written JSON, which is Moshi's default without
        // serializeNulls.
        val json = moshi.adapter(CartModifyRequestDTO::class.java).toJson(request)
        assertEquals(
            """{"id":"cart-1","items":[{"sku":"78-355733","quantity":2}],"currentOrderValue":12.5,""" +
                """"currentDistributionType":"DELIVERY"}""",
            json
        )
        // Reading back must give an equal request, so the left-out keys read as null.
        assertTrue(moshi.adapter(CartModifyRequestDTO::class.java).fromJson(json) == request)
    }
}
