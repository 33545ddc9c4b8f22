/*
 * Converts ConfigurableFieldDTO to and from JSON with Moshi, using one adapter per property type.
 * While reading, fromJson records in a bit mask which of the two defaulted properties, chooser and
 * validations, appeared in the input. If both appeared, it calls the primary constructor.
 * Otherwise it calls the default-argument constructor, which is found once by reflection and
 * cached, so absent properties get their declared defaults. displayType must be present and
 * non-null.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import digital.riag.appsolution.models.response.ValidationDTO
import java.lang.reflect.Constructor

/**
 * A pre-generated JsonAdapter for ConfigurableFieldDTO.
 */
public class ConfigurableFieldDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConfigurableFieldDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "displayType", "chooser", "validations")

  private val nullableConfigurableAddressFieldAdapter: JsonAdapter<ConfigurableAddressField?> =
      moshi.adapter(ConfigurableAddressField::class.java, emptySet(), "id")

  private val configurableAddressFieldDisplayTypeAdapter: JsonAdapter<ConfigurableAddressFieldDisplayType> =
      moshi.adapter(ConfigurableAddressFieldDisplayType::class.java, emptySet(), "displayType")

  private val nullableListOfChooserItemDTOAdapter: JsonAdapter<List<ChooserItemDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChooserItemDTO::class.java), emptySet(), "chooser")

  private val nullableListOfValidationDTOAdapter: JsonAdapter<List<ValidationDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValidationDTO::class.java), emptySet(), "validations")

  @Volatile
  private var constructorRef: Constructor<ConfigurableFieldDTO>? = null

  public override fun toJson(writer: JsonWriter, value_: ConfigurableFieldDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableConfigurableAddressFieldAdapter.toJson(writer, value_.id)
    writer.name("displayType")
    configurableAddressFieldDisplayTypeAdapter.toJson(writer, value_.displayType)
    writer.name("chooser")
    nullableListOfChooserItemDTOAdapter.toJson(writer, value_.chooser)
    writer.name("validations")
    nullableListOfValidationDTOAdapter.toJson(writer, value_.validations)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ConfigurableFieldDTO {
    var id: ConfigurableAddressField? = null
    var displayType: ConfigurableAddressFieldDisplayType? = null
    var chooser: List<ChooserItemDTO>? = null
    var validations: List<ValidationDTO>? = null
    // All bits start set, meaning every parameter uses its default. Bit 2 stands for chooser and
    // bit 3 for validations, matching their positions in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no default, so an absent or null id stays null and never touches the mask.
        0 -> id = nullableConfigurableAddressFieldAdapter.fromJson(reader)

        1 -> displayType = configurableAddressFieldDisplayTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("displayType", "displayType", reader)

        2 -> {
          chooser = nullableListOfChooserItemDTOAdapter.fromJson(reader)
          // Clears bit 2: -1 and 0xfffffffb gives 0xfffffffb, which marks chooser as supplied even
          // when its JSON value is null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          validations = nullableListOfValidationDTOAdapter.fromJson(reader)
          // Clears bit 3; with both keys seen, the mask becomes 0xfffffff3.
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted properties were present, so the primary constructor can be used.
    if (mask0 == 0xfffffff3.toInt()) {
      return ConfigurableFieldDTO(
          id = id,
          displayType = displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
          chooser = chooser,
          validations = validations
      )
    }
    // The parameter types list the four properties, then the int mask and the marker, which is the
    // shape Kotlin gives a constructor with default arguments.
    val localConstructor = this.constructorRef ?: ConfigurableFieldDTO::class.java.getDeclaredConstructor(
        ConfigurableAddressField::class.java, ConfigurableAddressFieldDisplayType::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Example: if only chooser is present, the mask is 0xfffffffb; bit 3 is still set, so
    // validations takes its default of null. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id,
        displayType ?: throw Util.missingProperty("displayType", "displayType", reader),
        chooser,
        validations,
        mask0,
        null)
  }

  public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ConfigurableFieldDTO)") }
}
