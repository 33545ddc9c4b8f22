/*
 * Converts AddressRequestDTO to and from a JSON object with Moshi. The constructor gets one
 * delegate adapter per value type from the given Moshi instance, and fromJson and toJson route
 * each property through the matching delegate. Reading matches each key against a fixed options
 * table and collects values in locals. It builds the DTO only after the whole object is consumed,
 * so an absent required key is reported at the end, while an explicit null for one is reported as
 * soon as it is read. Writing names all nineteen properties in one fixed order.
 */
package digital.riag.appsolution.models.ecom.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jsonutil.JsonUtil

public class AddressRequestDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressRequestDTO>() {
    /**
     * selectName returns the position of a matched name in this list, so the numbered branches in
     * fromJson depend on this order; for example "zip" is index 10. Inserting or reordering a name
     * here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addressId",
        "academicTitleKey",
        "firstName",
        "lastName",
        "salutationKey",
        "street",
        "houseNr",
        "staircase",
        "door",
        "floor",
        "zip",
        "city",
        "countryCode",
        "phoneNumber",
        "company",
        "companyRegistrationNr",
        "companyTaxNr",
        "note",
        "coordinates",
    )

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null for addressId can be read as
     * Kotlin null instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "addressId",
    )

    /**
     * This one adapter serves all eleven optional text properties; the name argument only labels
     * the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "academicTitleKey")

    /**
     * Shared by the six required text properties: firstName, lastName, street, houseNr, zip and
     * city. fromJson still checks its result with ?: and throws when it yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "firstName",
    )

    /**
     * The nested coordinates object is read and written entirely by whatever adapter Moshi
     * supplies for CoordinatesRequestDTO.
     */
    private val nullableCoordinatesRequestDTOAdapter: JsonAdapter<CoordinatesRequestDTO?> =
        moshi.adapter<CoordinatesRequestDTO?>(
            CoordinatesRequestDTO::class.java,
            emptySet(),
            "coordinates",
        )

    /**
     * The capacity 39 equals the length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(AddressRequestDTO)") }

    /**
     * The reader must be positioned at the start of a JSON object. Keys may arrive in any order,
     * and a repeated key overwrites the earlier value, so the last one read wins.
     */
    override fun fromJson(reader: JsonReader): AddressRequestDTO {
        // Every local starts as null, so after the loop a null required value can only mean its
        // key never appeared.
        var addressId: Int? = null
        var academicTitleKey: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var salutationKey: String? = null
        var street: String? = null
        var houseNr: String? = null
        var staircase: String? = null
        var door: String? = null
        var floor: String? = null
        var zip: String? = null
        var city: String? = null
        var countryCode: String? = null
        var phoneNumber: String? = null
        var company: String? = null
        var companyRegistrationNr: String? = null
        var companyTaxNr: String? = null
        var note: String? = null
        var coordinates: CoordinatesRequestDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> addressId = this.nullableIntAdapter.fromJson(reader)

                1 -> academicTitleKey = this.nullableStringAdapter.fromJson(reader)

                // A required key given an explicit JSON null throws here at once, before the rest
                // of the object is read, which keeps it distinct from the missing-key error thrown
                // later.
                2 -> firstName = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull(
                        "firstName",
                        "firstName",
                        reader,
                    )

                3 -> lastName = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("lastName", "lastName", reader)

                4 -> salutationKey = this.nullableStringAdapter.fromJson(reader)

                5 -> street = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("street", "street", reader)

                6 -> houseNr = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("houseNr", "houseNr", reader)

                7 -> staircase = this.nullableStringAdapter.fromJson(reader)

                8 -> door = this.nullableStringAdapter.fromJson(reader)

                9 -> floor = this.nullableStringAdapter.fromJson(reader)

                10 -> zip = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("zip", "zip", reader)

                11 -> city = this.stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("city", "city", reader)

                12 -> countryCode = this.nullableStringAdapter.fromJson(reader)

                13 -> phoneNumber = this.nullableStringAdapter.fromJson(reader)

                14 -> company = this.nullableStringAdapter.fromJson(reader)

                15 -> companyRegistrationNr = this.nullableStringAdapter.fromJson(reader)

                16 -> companyTaxNr = this.nullableStringAdapter.fromJson(reader)

                17 -> note = this.nullableStringAdapter.fromJson(reader)

                18 -> coordinates = this.nullableCoordinatesRequestDTOAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays as a whole, so unrecognised
                    // keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the caller's reader is left just past this object.
        reader.endObject()
        // Missing required keys are checked in constructor-argument order. If both firstName and
        // city are absent, the error names firstName.
        return AddressRequestDTO(
            addressId = addressId,
            academicTitleKey = academicTitleKey,
            firstName = firstName ?: throw JsonUtil.missingProperty(
                "firstName",
                "firstName",
                reader,
            ),
            lastName = lastName ?: throw JsonUtil.missingProperty("lastName", "lastName", reader),
            salutationKey = salutationKey,
            street = street ?: throw JsonUtil.missingProperty("street", "street", reader),
            houseNr = houseNr ?: throw JsonUtil.missingProperty("houseNr", "houseNr", reader),
            staircase = staircase,
            door = door,
            floor = floor,
            zip = zip ?: throw JsonUtil.missingProperty("zip", "zip", reader),
            city = city ?: throw JsonUtil.missingProperty("city", "city", reader),
            countryCode = countryCode,
            phoneNumber = phoneNumber,
            company = company,
            companyRegistrationNr = companyRegistrationNr,
            companyTaxNr = companyTaxNr,
            note = note,
            coordinates = coordinates,
        )
    }

    /**
     * Rejects a null value with an exception instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AddressRequestDTO?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Each name call must be followed by exactly one value write. Dropping either one would
        // leave the writer out of step between names and values and make the write fail.
        writer.beginObject()
        writer.name("addressId")
        this.nullableIntAdapter.toJson(writer, value_.addressId)
        writer.name("academicTitleKey")
        this.nullableStringAdapter.toJson(writer, value_.academicTitleKey)
        writer.name("firstName")
        this.stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        this.stringAdapter.toJson(writer, value_.lastName)
        writer.name("salutationKey")
        this.nullableStringAdapter.toJson(writer, value_.salutationKey)
        writer.name("street")
        this.stringAdapter.toJson(writer, value_.street)
        writer.name("houseNr")
        this.stringAdapter.toJson(writer, value_.houseNr)
        writer.name("staircase")
        this.nullableStringAdapter.toJson(writer, value_.staircase)
        writer.name("door")
        this.nullableStringAdapter.toJson(writer, value_.door)
        writer.name("floor")
        this.nullableStringAdapter.toJson(writer, value_.floor)
        writer.name("zip")
        this.stringAdapter.toJson(writer, value_.zip)
        writer.name("city")
        this.stringAdapter.toJson(writer, value_.city)
        writer.name("countryCode")
        this.nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("phoneNumber")
        this.nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("company")
        this.nullableStringAdapter.toJson(writer, value_.company)
        writer.name("companyRegistrationNr")
        this.nullableStringAdapter.toJson(writer, value_.companyRegistrationNr)
        writer.name("companyTaxNr")
        this.nullableStringAdapter.toJson(writer, value_.companyTaxNr)
        writer.name("note")
        this.nullableStringAdapter.toJson(writer, value_.note)
        writer.name("coordinates")
        // Delegated like the other properties, so the shape of the nested object depends on the
        // coordinates adapter.
        this.nullableCoordinatesRequestDTOAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }
}
