/*
 * Converts AddressDTO to and from JSON with Moshi, handing each property's value to a per-type
 * adapter fetched once at construction. toJson writes all twenty properties in a fixed order.
 * fromJson accepts names in any order, matches them against options and records in a bitmask which
 * optional properties appeared. After the object closes, it checks the four required strings. It
 * then builds the DTO with the plain constructor when every optional property was read, and
 * otherwise with Kotlin's defaults constructor, which is looked up by reflection on first need and
 * cached in constructorRef.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import jsonutil.JsonUtil

/**
 * Moshi JSON adapter for [AddressDTO].
 */
public class AddressDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AddressDTO>() {
  /**
   * selectName returns the position of a name in this list, so the order must match the when
   * branches in fromJson and the bit each branch clears: index i clears bit 1 shl i, e.g. "note"
   * at index 16 clears 0x10000. Reordering or inserting a name without updating both breaks that
   * mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addressId", "salutation", "firstname",
      "surname", "company", "companyRegistrationNumber", "companyTaxNumber", "academicTitle",
      "country", "city", "zip", "street", "houseNr", "staircase", "door", "floor", "note",
      "primary", "phoneNumber", "coordinates")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "addressId")

  /**
   * Shared by all thirteen nullable String properties, even though it is requested under the
   * salutation name.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "salutation")

  /**
   * Serves the four required properties; it can still return null for a JSON null value, so
   * fromJson checks each result itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "primary")

  private val nullableCoordinatesDTOAdapter: JsonAdapter<CoordinatesDTO?> =
      moshi.adapter(CoordinatesDTO::class.java, emptySet(), "coordinates")

  @Volatile
  private var constructorRef: Constructor<AddressDTO>? = null

  /**
   * A null value throws instead of being written as JSON null; callers who want null output wrap
   * the adapter with nullSafe(). Null properties are still passed on, and the writer's
   * serializeNulls setting decides whether their name/value pairs appear.
   */
  override fun toJson(writer: JsonWriter, value_: AddressDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressId")
    nullableIntAdapter.toJson(writer, value_.addressId)
    writer.name("salutation")
    nullableStringAdapter.toJson(writer, value_.salutation)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value_.firstname)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value_.surname)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value_.company)
    writer.name("companyRegistrationNumber")
    nullableStringAdapter.toJson(writer, value_.companyRegistrationNumber)
    writer.name("companyTaxNumber")
    nullableStringAdapter.toJson(writer, value_.companyTaxNumber)
    writer.name("academicTitle")
    nullableStringAdapter.toJson(writer, value_.academicTitle)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.name("street")
    stringAdapter.toJson(writer, value_.street)
    writer.name("houseNr")
    nullableStringAdapter.toJson(writer, value_.houseNr)
    writer.name("staircase")
    nullableStringAdapter.toJson(writer, value_.staircase)
    writer.name("door")
    nullableStringAdapter.toJson(writer, value_.door)
    writer.name("floor")
    nullableStringAdapter.toJson(writer, value_.floor)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("primary")
    nullableBooleanAdapter.toJson(writer, value_.primary)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("coordinates")
    nullableCoordinatesDTOAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }

  /**
   * Each recognised name overwrites its local, so a duplicate key keeps its last value. mask0
   * starts at -1, with all bits set. Each optional property clears bit 1 shl its options index,
   * whether its value is a string or JSON null. The required country, city, zip and street
   * (indices 8 to 11) never touch the mask.
   */
  override fun fromJson(reader: JsonReader): AddressDTO {
    reader.beginObject()
    // A cleared bit marks an optional property that was read; set bits take their default
    var mask0 = -1
    var addressId: Int? = null
    var salutation: String? = null
    var firstname: String? = null
    var surname: String? = null
    var company: String? = null
    var companyRegistrationNumber: String? = null
    var companyTaxNumber: String? = null
    var academicTitle: String? = null
    var country: String? = null
    var city: String? = null
    var zip: String? = null
    var street: String? = null
    var houseNr: String? = null
    var staircase: String? = null
    var door: String? = null
    var floor: String? = null
    var note: String? = null
    var primary: Boolean? = null
    var phoneNumber: String? = null
    var coordinates: CoordinatesDTO? = null
    while (reader.hasNext()) {
      // A name not in options yields -1; it is skipped together with its value so the reader stays
      // on the next name, and the unknown key is ignored.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          addressId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          salutation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          firstname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          surname = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          company = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          companyRegistrationNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          companyTaxNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          academicTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        // A required property given as JSON null fails here at once with unexpectedNull, while one
        // absent from the object is caught after endObject by missingProperty.
        8 -> {
          country = stringAdapter.fromJson(reader)
          if (country == null) {
            throw JsonUtil.unexpectedNull("country", "country", reader)
          }
        }
        9 -> {
          city = stringAdapter.fromJson(reader)
          if (city == null) {
            throw JsonUtil.unexpectedNull("city", "city", reader)
          }
        }
        10 -> {
          zip = stringAdapter.fromJson(reader)
          if (zip == null) {
            throw JsonUtil.unexpectedNull("zip", "zip", reader)
          }
        }
        11 -> {
          street = stringAdapter.fromJson(reader)
          if (street == null) {
            throw JsonUtil.unexpectedNull("street", "street", reader)
          }
        }
        12 -> {
          houseNr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          staircase = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          door = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          floor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          primary = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          coordinates = nullableCoordinatesDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        else -> {
          }
      }
    }
    reader.endObject()
    // An explicit null already threw inside the loop, so a null local here can only mean the name
    // never appeared.
    if (country == null) {
      throw JsonUtil.missingProperty("country", "country", reader)
    }
    if (city == null) {
      throw JsonUtil.missingProperty("city", "city", reader)
    }
    if (zip == null) {
      throw JsonUtil.missingProperty("zip", "zip", reader)
    }
    if (street == null) {
      throw JsonUtil.missingProperty("street", "street", reader)
    }
    // -1044736 is -1 with bits 0 to 7 and 12 to 19 cleared (the inverse of 0xFF0FF), meaning all
    // sixteen optional properties were read; bits 8 to 11 and everything above stay set. A payload
    // with only the four required fields leaves mask0 at -1 and takes the reflective path below.
    if (mask0 == -1044736) {
      // Every optional property was read, so no defaults are needed
      return AddressDTO(
          addressId = addressId,
          salutation = salutation,
          firstname = firstname,
          surname = surname,
          company = company,
          companyRegistrationNumber = companyRegistrationNumber,
          companyTaxNumber = companyTaxNumber,
          academicTitle = academicTitle,
          country = country,
          city = city,
          zip = zip,
          street = street,
          houseNr = houseNr,
          staircase = staircase,
          door = door,
          floor = floor,
          note = note,
          primary = primary,
          phoneNumber = phoneNumber,
          coordinates = coordinates
      )
    }
    // Missing optional properties take their defaults through the synthetic constructor
    val localConstructor: Constructor<AddressDTO> = this.constructorRef
        ?: AddressDTO::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, CoordinatesDTO::class.java,
            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The defaults constructor takes every property, then the mask and a marker. Each set bit
    // makes it use the declared default instead of the passed value, so an omitted optional
    // property ends up null, as an explicit JSON null would. The marker is only part of the
    // signature and is passed as null.
    return localConstructor.newInstance(
        addressId,
        salutation,
        firstname,
        surname,
        company,
        companyRegistrationNumber,
        companyTaxNumber,
        academicTitle,
        country,
        city,
        zip,
        street,
        houseNr,
        staircase,
        door,
        floor,
        note,
        primary,
        phoneNumber,
        coordinates,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Names the adapter by its target type when it is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(AddressDTO)"
}
