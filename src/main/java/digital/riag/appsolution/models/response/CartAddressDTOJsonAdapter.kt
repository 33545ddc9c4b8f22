/*
 * Converts CartAddressDTO to and from JSON objects with Moshi, passing each property's value to
 * one of four nested adapters taken from the Moshi instance at construction. Reading matches keys
 * against a fixed name table, keeps each value in a local and records in a bit mask which
 * properties appeared. Writing emits all 25 properties in that same table order. When every
 * property was read, the primary constructor builds the result; otherwise a defaults constructor,
 * found by reflection and then cached, receives the mask so that absent properties take their
 * declared defaults.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonUtil
import com.squareup.moshi.Types as TypeUtil

class CartAddressDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartAddressDTO>() {
  /**
   * Index order here is the contract with fromJson: selectName returns the position of the matched
   * key, so salutation is 0 and coordinates is 24, and that same index is the mask bit the branch
   * clears. A new property must be appended here and must also get a matching when branch, a place
   * in the full-mask constant and a place in the constructor lookup.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("salutation", "academicDegree",
      "firstName", "lastName", "company", "email", "mobileNumber", "streetName", "streetNumber",
      "staircase", "door", "floor", "deliveryNote", "postalCode", "city", "country", "countryCode",
      "crNr", "vatNr", "distributionType", "pickingUnitIds", "storeId", "deliveryAreaNumber",
      "appointableId", "coordinates")

  /**
   * One adapter instance serves all 22 String properties, both when reading and when writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "salutation")

  private val nullableDistributionTypeDTOAdapter: JsonAdapter<DistributionTypeDTO?> =
      moshi.adapter(DistributionTypeDTO::class.java, emptySet(), "distributionType")

  /**
   * Built for the parameterized type List<String>, so each element is read and written as a String
   * by Moshi.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(TypeUtil.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pickingUnitIds")

  private val nullableCoordinatesDTOAdapter: JsonAdapter<CoordinatesDTO?> =
      moshi.adapter(CoordinatesDTO::class.java, emptySet(), "coordinates")

  @Volatile
  private var constructorRef: Constructor<CartAddressDTO>? = null

  /**
   * A key that is present with an explicit JSON null still clears its bit, so null reaches the
   * constructor instead of that property's default. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): CartAddressDTO? {
    var salutation: String? = null
    var academicDegree: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var company: String? = null
    var email: String? = null
    var mobileNumber: String? = null
    var streetName: String? = null
    var streetNumber: String? = null
    var staircase: String? = null
    var door: String? = null
    var floor: String? = null
    var deliveryNote: String? = null
    var postalCode: String? = null
    var city: String? = null
    var country: String? = null
    var countryCode: String? = null
    var crNr: String? = null
    var vatNr: String? = null
    var distributionType: DistributionTypeDTO? = null
    var pickingUnitIds: List<String>? = null
    var storeId: String? = null
    var deliveryAreaNumber: String? = null
    var appointableId: String? = null
    var coordinates: CoordinatesDTO? = null
    // Starts with all 32 bits set; reading the property at options index n clears bit n, so any
    // bit still set among the low 25 marks a property the JSON never mentioned.
    var mask0 = -1
    // Input that is not a JSON object fails here, before any property is read.
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys missing from options are consumed together with their value, so unknown fields
          // are ignored rather than failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          salutation = nullableStringAdapter.fromJson(reader)
          // 0xfffffffe clears only bit 0; each later branch clears bit 1, 2 and so on, in step
          // with its index.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          academicDegree = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          company = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          mobileNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          streetName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          streetNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          staircase = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          door = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          floor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          deliveryNote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          postalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          crNr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          vatNr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          distributionType = nullableDistributionTypeDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          pickingUnitIds = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          storeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          deliveryAreaNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          appointableId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          coordinates = nullableCoordinatesDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
      }
    }

    reader.endObject()
    // 0xfe000000 is -1 with exactly bits 0 to 24 cleared, so this holds only when all 25
    // properties were read. For example, JSON holding only firstName and city leaves the mask at
    // 0xffffbffb and takes the else path.
    if (mask0 == 0xfe000000.toInt()) {
      return CartAddressDTO(salutation, academicDegree, firstName, lastName, company, email,
          mobileNumber, streetName, streetNumber, staircase, door, floor, deliveryNote, postalCode,
          city, country, countryCode, crNr, vatNr, distributionType, pickingUnitIds, storeId,
          deliveryAreaNumber, appointableId, coordinates)
    } else {
      // Looks up the constructor that takes the 25 property types followed by an int mask and a
      // marker type, the form Kotlin generates for constructors with default values. Later calls
      // reuse constructorRef.
      val localConstructor: Constructor<CartAddressDTO> = this.constructorRef ?:
          CartAddressDTO::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, DistributionTypeDTO::class.java,
              List::class.java, String::class.java, String::class.java, String::class.java,
              CoordinatesDTO::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Every parameter whose bit is still set gets its declared default in place of the null
      // local; the final null fills the marker parameter.
      return localConstructor.newInstance(salutation, academicDegree, firstName, lastName, company,
          email, mobileNumber, streetName, streetNumber, staircase, door, floor, deliveryNote,
          postalCode, city, country, countryCode, crNr, vatNr, distributionType, pickingUnitIds,
          storeId, deliveryAreaNumber, appointableId, coordinates, Integer.valueOf(mask0), null)
    }
  }

  /**
   * A null value throws instead of being written; wrap the adapter with nullSafe() when nulls must
   * be handled. Null properties go through the nullable adapters, and whether they appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CartAddressDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("salutation")
    nullableStringAdapter.toJson(writer, value.salutation)
    writer.name("academicDegree")
    nullableStringAdapter.toJson(writer, value.academicDegree)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("company")
    nullableStringAdapter.toJson(writer, value.company)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("mobileNumber")
    nullableStringAdapter.toJson(writer, value.mobileNumber)
    writer.name("streetName")
    nullableStringAdapter.toJson(writer, value.streetName)
    writer.name("streetNumber")
    nullableStringAdapter.toJson(writer, value.streetNumber)
    writer.name("staircase")
    nullableStringAdapter.toJson(writer, value.staircase)
    writer.name("door")
    nullableStringAdapter.toJson(writer, value.door)
    writer.name("floor")
    nullableStringAdapter.toJson(writer, value.floor)
    writer.name("deliveryNote")
    nullableStringAdapter.toJson(writer, value.deliveryNote)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value.postalCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value.countryCode)
    writer.name("crNr")
    nullableStringAdapter.toJson(writer, value.crNr)
    writer.name("vatNr")
    nullableStringAdapter.toJson(writer, value.vatNr)
    writer.name("distributionType")
    nullableDistributionTypeDTOAdapter.toJson(writer, value.distributionType)
    writer.name("pickingUnitIds")
    nullableListOfStringAdapter.toJson(writer, value.pickingUnitIds)
    writer.name("storeId")
    nullableStringAdapter.toJson(writer, value.storeId)
    writer.name("deliveryAreaNumber")
    nullableStringAdapter.toJson(writer, value.deliveryAreaNumber)
    writer.name("appointableId")
    nullableStringAdapter.toJson(writer, value.appointableId)
    writer.name("coordinates")
    nullableCoordinatesDTOAdapter.toJson(writer, value.coordinates)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CartAddressDTO)"
}
