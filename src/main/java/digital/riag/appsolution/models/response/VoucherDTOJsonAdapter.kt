/*
 * Reads and writes a VoucherDTO as a JSON object through Moshi, handing each property to a
 * per-type adapter taken from the Moshi instance at construction. fromJson walks the object once,
 * matches names against a fixed option list, keeps each value in a local and clears one mask bit
 * for every defaulted property it sees. When all ten defaulted properties were present, it calls
 * the ordinary constructor; otherwise it calls Kotlin's defaults-taking constructor through
 * reflection and passes the mask, so absent properties get their declared defaults. toJson writes
 * all sixteen properties in declaration order.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import jsonutil.JsonUtil
import com.squareup.moshi.Types.newParameterizedType

@Suppress("UNUSED_VARIABLE", "unused")
class VoucherDTOJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherDTO>() {
  /**
   * Holds the defaults-taking constructor once the first fromJson call that needs it has looked it
   * up; volatile so other threads see the stored reference, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VoucherDTO>? = null

  /**
   * The index of each name is the branch number in fromJson's when, and mask bits 6 to 15 use the
   * same numbering, so inserting or reordering names here shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "description",
      "type",
      "image",
      "canBeUsedOnline",
      "barcode",
      "finePrintTitle",
      "finePrint",
      "points",
      "badges",
      "validFrom",
      "validUntil",
      "lineItemId",
      "disabledReason",
      "filters")

  /**
   * Shared by every String? property: id, description, finePrintTitle, finePrint, lineItemId and
   * disabledReason.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "id")

  /**
   * Shared by the two required strings, title and type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "title")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> =
      moshi.adapter<ImageDTO>(ImageDTO::class.java, emptySet(), "image")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "canBeUsedOnline")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
      moshi.adapter<ImageDTO?>(ImageDTO::class.java, emptySet(), "barcode")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "points")

  private val nullableVoucherBadgesDTOAdapter:
      JsonAdapter<VoucherBadgesDTO?> =
      moshi.adapter<VoucherBadgesDTO?>(VoucherBadgesDTO::class.java, emptySet(), "badges")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter<LocalDateTime?>(LocalDateTime::class.java, emptySet(), "validFrom")

  /**
   * Built from the parameterized List<String> type, so Moshi resolves a collection adapter whose
   * elements go through the String adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(
          newParameterizedType(List::class.java, String::class.java), emptySet(), "filters")

  override fun toString(): String = "GeneratedJsonAdapter(VoucherDTO)"

  /**
   * Expects the next token to open an object and leaves the reader just past its closing brace.
   */
  override fun fromJson(reader: JsonReader): VoucherDTO? {
    reader.beginObject()
    // Starts with all 32 bits set, and each defaulted property read clears its own bit, so a set
    // bit means "use the default"; a body whose only defaulted names are barcode and points leaves
    // bits 7, 8 and 10 to 15 set.
    var mask0 = -1
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var type: String? = null
    var image: ImageDTO? = null
    var canBeUsedOnline: Boolean? = null
    var barcode: ImageDTO? = null
    var finePrintTitle: String? = null
    var finePrint: String? = null
    var points: Int? = null
    var badges: VoucherBadgesDTO? = null
    var validFrom: LocalDateTime? = null
    var validUntil: LocalDateTime? = null
    var lineItemId: String? = null
    var disabledReason: String? = null
    var filters: List<String>? = null
    while (reader.hasNext()) {
      // Unknown names are skipped along with their values; a name repeated in the body overwrites
      // the earlier value, and its mask bit is already clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          // Required: an explicit JSON null fails right here with unexpectedNull, while an absent
          // title is only reported by missingProperty after the object ends; type, image and
          // canBeUsedOnline follow the same rule.
          title =
              stringAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("title", "title", reader)
        }

        2 -> {
          description = nullableStringAdapter.fromJson(reader)
        }

        3 -> {
          type =
              stringAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("type", "type", reader)
        }

        4 -> {
          image =
              imageDTOAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull("image", "image", reader)
        }

        5 -> {
          canBeUsedOnline =
              booleanAdapter.fromJson(reader)
                  ?: throw JsonUtil.unexpectedNull(
                      "canBeUsedOnline", "canBeUsedOnline", reader)
        }

        // Bit n of the mask matches option index n and the nth constructor parameter; the hex
        // constant equals (1 shl 6).inv().
        6 -> {
          barcode = nullableImageDTOAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          finePrintTitle = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          finePrint = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()

        }
        9 -> {
          points = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          badges = nullableVoucherBadgesDTOAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          validFrom = nullableLocalDateTimeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          validUntil = nullableLocalDateTimeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          lineItemId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          disabledReason = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          // The bit is cleared even when the value read is null, so an explicit "filters": null
          // yields a null list, while an absent filters key leaves bit 15 set and yields the
          // declared emptyList().
          filters = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffff003f is -1 with bits 6 to 15 cleared, meaning every defaulted property appeared in the
    // body, so no default is needed and the plain constructor is used without reflection.
    if (mask0 == 0xffff003f.toInt()) {
      // All parameters with defaults are set, invoke the constructor
      return VoucherDTO(
          id = id,
          title = title
              ?: throw JsonUtil.missingProperty("title", "title", reader),
          description = description,
          type = type
              ?: throw JsonUtil.missingProperty("type", "type", reader),
          image = image
              ?: throw JsonUtil.missingProperty("image", "image", reader),
          canBeUsedOnline = canBeUsedOnline
              ?: throw JsonUtil.missingProperty("canBeUsedOnline", "canBeUsedOnline", reader),
          barcode = barcode,
          finePrintTitle = finePrintTitle,
          finePrint = finePrint,
          points = points,
          badges = badges,
          validFrom = validFrom,
          validUntil = validUntil,
          lineItemId = lineItemId,
          disabledReason = disabledReason,
          filters = filters
              )
    }
    // Reflection lookup we'll need to use
    val localConstructorRef: Constructor<VoucherDTO> =
        this.constructorRef ?: VoucherDTO::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            ImageDTO::class.java,
            Boolean::class.javaPrimitiveType,
            ImageDTO::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            VoucherBadgesDTO::class.java,
            LocalDateTime::class.java,
            LocalDateTime::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType!!,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared parameter order, then come the mask and a null marker; the set
    // bits make the constructor substitute defaults, so the nulls passed for absent keys are
    // ignored. The parameter types in the lookup above must match this argument list exactly, so
    // any property added to VoucherDTO needs both lists updated.
    return localConstructorRef.newInstance(
        id,
        title ?: throw JsonUtil.missingProperty("title", "title", reader),
        description,
        type ?: throw JsonUtil.missingProperty("type", "type", reader),
        image ?: throw JsonUtil.missingProperty("image", "image", reader),
        canBeUsedOnline ?: throw JsonUtil.missingProperty("canBeUsedOnline",
            "canBeUsedOnline", reader),
        barcode,
        finePrintTitle,
        finePrint,
        points,
        badges,
        validFrom,
        validUntil,
        lineItemId,
        disabledReason,
        filters, // default mask
        mask0,
        null // DefaultConstructorMarker
            )
  }

  /**
   * Writes every property, including nulls, in declaration order; whether a null property's name
   * and value appear in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VoucherDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("image")
    imageDTOAdapter.toJson(writer, value_.image)
    writer.name("canBeUsedOnline")
    booleanAdapter.toJson(writer, value_.canBeUsedOnline)
    writer.name("barcode")
    nullableImageDTOAdapter.toJson(writer, value_.barcode)
    writer.name("finePrintTitle")
    nullableStringAdapter.toJson(writer, value_.finePrintTitle)
    writer.name("finePrint")
    nullableStringAdapter.toJson(writer, value_.finePrint)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value_.points)
    writer.name("badges")
    nullableVoucherBadgesDTOAdapter.toJson(writer, value_.badges)
    writer.name("validFrom")
    nullableLocalDateTimeAdapter.toJson(writer, value_.validFrom)
    writer.name("validUntil")
    nullableLocalDateTimeAdapter.toJson(writer, value_.validUntil)
    writer.name("lineItemId")
    nullableStringAdapter.toJson(writer, value_.lineItemId)
    writer.name("disabledReason")
    nullableStringAdapter.toJson(writer, value_.disabledReason)
    writer.name("filters")
    // A null filters list reads back as null only if the writer emits nulls; if the key is
    // dropped, fromJson fills in emptyList() instead.
    nullableListOfStringAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }
}
