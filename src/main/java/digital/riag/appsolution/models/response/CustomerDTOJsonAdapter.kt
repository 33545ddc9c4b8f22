/*
 * Converts between JSON objects and CustomerDTO by streaming over Moshi's reader and writer. Each
 * value type gets a child adapter, resolved once from the Moshi instance at construction and
 * shared by every field of that type. fromJson matches each key by its position in the options
 * table and keeps its value in a local. It builds the DTO only after the object closes, so a
 * required field that is absent or null fails with an error that names it. toJson writes every
 * property in one fixed order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtil
import text.IntHasher
import com.squareup.moshi.Types as TypeUtil
import java.time.LocalDate

class CustomerDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerDTO>() {
  /**
   * This is the key table for selectName. Each name's position here is its branch number in the
   * when of fromJson, so inserting or reordering a name means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "customerId", "internalCustomerId", "email", "firstname", "surname",
      "academicTitle", "birthdate", "gender", "billingAddresses", "deliveryAddresses", "oneSignalId",
      "fixLegacyAddressesInWebviewFeature", "emailSignature", "communicationSettings", "brameId", "brame")

  /**
   * This adapter is resolved for the primitive int type and is used only for the required
   * customerId. The nullable adapter below is resolved for the boxed type instead.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "customerId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "internalCustomerId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "email")

  /**
   * This one adapter is shared by firstname, surname, academicTitle, oneSignalId, emailSignature,
   * brameId and brame. The name passed to it is only the first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "firstname")

  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> =
      moshi.adapter<LocalDate?>(LocalDate::class.java, emptySet(), "birthdate")

  private val nullableGenderAdapter: JsonAdapter<Gender?> = moshi.adapter<Gender?>(Gender::class.java,
      emptySet(), "gender")

  /**
   * One adapter serves both billingAddresses and deliveryAddresses. It is built from the
   * parameterized type List<AddressDTO>, so each element goes through Moshi's adapter for
   * AddressDTO.
   */
  private val listOfAddressDTOAdapter: JsonAdapter<List<AddressDTO>> =
      moshi.adapter<List<AddressDTO>>(TypeUtil.newParameterizedType(List::class.java, AddressDTO::class.java),
          emptySet(), "billingAddresses")

  private val nullableFixLegacyAddressesInWebviewFeatureAdapter:
      JsonAdapter<FixLegacyAddressesInWebviewFeature?> =
      moshi.adapter<FixLegacyAddressesInWebviewFeature?>(FixLegacyAddressesInWebviewFeature::class.java,
          emptySet(), "fixLegacyAddressesInWebviewFeature")

  private val nullableCommunicationSettingsDTOAdapter: JsonAdapter<CommunicationSettingsDTO?> =
      moshi.adapter<CommunicationSettingsDTO?>(CommunicationSettingsDTO::class.java, emptySet(),
          "communicationSettings")

  /**
   * Each local starts as null, so after the loop null means the key was never seen, or, for an
   * optional field, that it was explicitly null. If a key appears twice, its last value wins,
   * because each branch simply overwrites the local.
   */
  override fun fromJson(reader: JsonReader): CustomerDTO {
    var customerId: Int? = null
    var internalCustomerId: Int? = null
    var email: String? = null
    var firstname: String? = null
    var surname: String? = null
    var academicTitle: String? = null
    var birthdate: LocalDate? = null
    var gender: Gender? = null
    var billingAddresses: List<AddressDTO>? = null
    var deliveryAddresses: List<AddressDTO>? = null
    var oneSignalId: String? = null
    var fixLegacyAddressesInWebviewFeature: FixLegacyAddressesInWebviewFeature? = null
    var emailSignature: String? = null
    var communicationSettings: CommunicationSettingsDTO? = null
    var brameId: String? = null
    var brame: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed there. For
      // example, {"email":"x","extra":1} takes branch 2 and then -1.
      when (reader.selectName(options)) {
        0 -> {
          customerId = intAdapter.fromJson(reader)
          // An explicit JSON null for a required field fails here with unexpectedNull, before the
          // rest of the object is read. An absent field is only caught after endObject.
          if (customerId == null) {
            throw JsonUtil.unexpectedNull("customerId", "customerId", reader)
          }
        }
        1 -> {
          internalCustomerId = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw JsonUtil.unexpectedNull("email", "email", reader)
          }
        }
        3 -> firstname = nullableStringAdapter.fromJson(reader)
        4 -> surname = nullableStringAdapter.fromJson(reader)
        5 -> academicTitle = nullableStringAdapter.fromJson(reader)
        6 -> birthdate = nullableLocalDateAdapter.fromJson(reader)
        7 -> gender = nullableGenderAdapter.fromJson(reader)
        8 -> {
          billingAddresses = listOfAddressDTOAdapter.fromJson(reader)
          if (billingAddresses == null) {
            throw JsonUtil.unexpectedNull("billingAddresses", "billingAddresses", reader)
          }
        }
        9 -> {
          deliveryAddresses = listOfAddressDTOAdapter.fromJson(reader)
          if (deliveryAddresses == null) {
            throw JsonUtil.unexpectedNull("deliveryAddresses", "deliveryAddresses", reader)
          }
        }
        10 -> oneSignalId = nullableStringAdapter.fromJson(reader)
        11 -> fixLegacyAddressesInWebviewFeature =
            nullableFixLegacyAddressesInWebviewFeatureAdapter.fromJson(reader)
        12 -> emailSignature = nullableStringAdapter.fromJson(reader)
        13 -> communicationSettings =
            nullableCommunicationSettingsDTOAdapter.fromJson(reader)
        14 -> brameId = nullableStringAdapter.fromJson(reader)
        15 -> brame = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the unknown key's whole value, including any nested arrays or
          // objects, so the next hasNext call sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here was absent from the payload and raises
    // missingProperty. The arguments are checked in order, so for
    // {"customerId":5,"email":"x","billingAddresses":[]} the error names deliveryAddresses.
    return CustomerDTO(
        customerId = customerId ?: throw JsonUtil.missingProperty("customerId", "customerId", reader),
        internalCustomerId = internalCustomerId,
        email = email ?: throw JsonUtil.missingProperty("email", "email", reader),
        firstname = firstname,
        surname = surname,
        academicTitle = academicTitle,
        birthdate = birthdate,
        gender = gender,
        billingAddresses = billingAddresses ?: throw JsonUtil.missingProperty("billingAddresses",
            "billingAddresses", reader),
        deliveryAddresses = deliveryAddresses ?: throw JsonUtil.missingProperty("deliveryAddresses",
            "deliveryAddresses", reader),
        oneSignalId = oneSignalId,
        fixLegacyAddressesInWebviewFeature = fixLegacyAddressesInWebviewFeature,
        emailSignature = emailSignature,
        communicationSettings = communicationSettings,
        brameId = brameId,
        brame = brame
    )
  }

  /**
   * Writes all sixteen properties in declaration order and refuses a null value. Whether a null
   * property is written as JSON null or dropped together with its name depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CustomerDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerId")
    intAdapter.toJson(writer, value.customerId)
    writer.name("internalCustomerId")
    nullableIntAdapter.toJson(writer, value.internalCustomerId)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("firstname")
    nullableStringAdapter.toJson(writer, value.firstname)
    writer.name("surname")
    nullableStringAdapter.toJson(writer, value.surname)
    writer.name("academicTitle")
    nullableStringAdapter.toJson(writer, value.academicTitle)
    writer.name("birthdate")
    nullableLocalDateAdapter.toJson(writer, value.birthdate)
    writer.name("gender")
    nullableGenderAdapter.toJson(writer, value.gender)
    writer.name("billingAddresses")
    listOfAddressDTOAdapter.toJson(writer, value.billingAddresses)
    writer.name("deliveryAddresses")
    listOfAddressDTOAdapter.toJson(writer, value.deliveryAddresses)
    writer.name("oneSignalId")
    nullableStringAdapter.toJson(writer, value.oneSignalId)
    writer.name("fixLegacyAddressesInWebviewFeature")
    nullableFixLegacyAddressesInWebviewFeatureAdapter.toJson(writer,
        value.fixLegacyAddressesInWebviewFeature)
    writer.name("emailSignature")
    nullableStringAdapter.toJson(writer, value.emailSignature)
    writer.name("communicationSettings")
    nullableCommunicationSettingsDTOAdapter.toJson(writer, value.communicationSettings)
    writer.name("brameId")
    nullableStringAdapter.toJson(writer, value.brameId)
    writer.name("brame")
    nullableStringAdapter.toJson(writer, value.brame)
    writer.endObject()
  }

  override fun toString(): String = IntHasher.stringOf(33, "GeneratedJsonAdapter(CustomerDTO)", "toString(...)")
}
