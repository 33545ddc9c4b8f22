/*
 * Converts JoeCustomerDTO to and from a JSON object with Moshi. fromJson walks the object's keys
 * in whatever order they arrive and maps each known name to a slot through the options table. It
 * then checks after the loop that the three required properties were present. toJson writes all
 * thirteen properties back in one fixed order. The delegate adapters are built once in the
 * constructor and shared by both directions, so the Moshi instance passed in must be able to
 * supply adapters for LocalDate and Gender.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import java.time.LocalDate

/**
 * [JsonAdapter] for [JoeCustomerDTO].
 */
class JoeCustomerDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JoeCustomerDTO>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 12 in fromJson must keep the same order as this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstname", "surname", "birthdate",
            "email", "gender", "telephoneNumber", "city", "zip", "street", "countryCode",
            "userSecret", "userId", "emailSignature")

    /**
     * One adapter serves all eight optional text fields. A JSON null read through it simply yields
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstname")
    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
            moshi.adapter(LocalDate::class.java, emptySet(), "birthdate")
    /**
     * This has the same String type as above and is used for email and userSecret. Their non-null
     * rule is enforced by the checks in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")
    private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter(Gender::class.java,
            emptySet(), "gender")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "userId")

    /**
     * The capacity is the exact length of the result: 21 characters of prefix, plus 14 for the
     * type name, plus 1 for the closing parenthesis, gives 36.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("JoeCustomerDTO").append(')') }

    override fun fromJson(reader: JsonReader): JoeCustomerDTO {
        reader.beginObject()
        // Every slot starts as null so that, after the loop, null on a required field means its
        // key never appeared. For optional fields, an absent key and an explicit null both end up
        // as null.
        var firstname: String? = null
        var surname: String? = null
        var birthdate: LocalDate? = null
        var email: String? = null
        var gender: Gender? = null
        var telephoneNumber: String? = null
        var city: String? = null
        var zip: String? = null
        var street: String? = null
        var countryCode: String? = null
        var userSecret: String? = null
        var userId: Long? = null
        var emailSignature: String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options. Both the name and its whole value
            // are then skipped, so extra keys in the payload are ignored without error.
            when (reader.selectName(options)) {
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> firstname = nullableStringAdapter.fromJson(reader)
                1 -> surname = nullableStringAdapter.fromJson(reader)
                2 -> birthdate = nullableLocalDateAdapter.fromJson(reader)
                3 -> {
                  email = stringAdapter.fromJson(reader)
                  if (email == null) {
                      // An explicit "email": null fails at once with the reader's current
                      // location. This is reported differently from a missing key, which is caught
                      // after the loop.
                      throw JsonUtil.unexpectedNull("email", "email", reader)
                  }
                }
                4 -> gender = nullableGenderAdapter.fromJson(reader)
                5 -> telephoneNumber = nullableStringAdapter.fromJson(reader)
                6 -> city = nullableStringAdapter.fromJson(reader)
                7 -> zip = nullableStringAdapter.fromJson(reader)
                8 -> street = nullableStringAdapter.fromJson(reader)
                9 -> countryCode = nullableStringAdapter.fromJson(reader)
                10 -> {
                    userSecret = stringAdapter.fromJson(reader)
                    if (userSecret == null) {
                        throw JsonUtil.unexpectedNull("userSecret", "userSecret", reader)
                    }
                }
                11 -> {
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        throw JsonUtil.unexpectedNull("userId", "userId", reader)
                    }
                }
                12 -> emailSignature = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks run in the order email, userSecret, userId. For example,
        // {"email":"a","userId":1} passes the first check and then fails with missingProperty for
        // userSecret.
        if (email == null) {
            throw JsonUtil.missingProperty("email", "email", reader)
        }
        if (userSecret == null) {
            throw JsonUtil.missingProperty("userSecret", "userSecret", reader)
        }
        if (userId == null) {
            throw JsonUtil.missingProperty("userId", "userId", reader)
        }
        // Past the checks, email, userSecret and userId are smart-cast to non-null, which the
        // constructor requires.
        return JoeCustomerDTO(
            firstname = firstname,
            surname = surname,
            birthdate = birthdate,
            email = email,
            gender = gender,
            telephoneNumber = telephoneNumber,
            city = city,
            zip = zip,
            street = street,
            countryCode = countryCode,
            userSecret = userSecret,
            userId = userId,
            emailSignature = emailSignature
        )
    }

    override fun toJson(writer: JsonWriter, `value_`: JoeCustomerDTO?) {
        // This adapter rejects a null top-level value rather than writing JSON null.
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen keys are written in a fixed order. Whether null optional values appear as
        // null or are dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, `value_`.firstname)
        writer.name("surname")
        nullableStringAdapter.toJson(writer, `value_`.surname)
        writer.name("birthdate")
        nullableLocalDateAdapter.toJson(writer, `value_`.birthdate)
        writer.name("email")
        stringAdapter.toJson(writer, `value_`.email)
        writer.name("gender")
        nullableGenderAdapter.toJson(writer, `value_`.gender)
        writer.name("telephoneNumber")
        nullableStringAdapter.toJson(writer, `value_`.telephoneNumber)
        writer.name("city")
        nullableStringAdapter.toJson(writer, `value_`.city)
        writer.name("zip")
        nullableStringAdapter.toJson(writer, `value_`.zip)
        writer.name("street")
        nullableStringAdapter.toJson(writer, `value_`.street)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, `value_`.countryCode)
        writer.name("userSecret")
        stringAdapter.toJson(writer, `value_`.userSecret)
        writer.name("userId")
        longAdapter.toJson(writer, `value_`.userId)
        writer.name("emailSignature")
        nullableStringAdapter.toJson(writer, `value_`.emailSignature)
        writer.endObject()
    }
}
