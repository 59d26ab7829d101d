/*
 * Converts PushActionDto to and from JSON with Moshi. Reading collects each known field into a
 * local variable and skips unknown names. A bit mask records whether actionTitle appeared, which
 * decides between the plain constructor and the reflective defaults constructor. Writing emits all
 * four fields in a fixed order.
 */
package com.elvevan.android.push_x.notification.action.call

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushActionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PushActionDto>() {

  /**
   * selectName returns the index in this list, so the order must match the when branches 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "deviceAddress",
      "serverMessageId", "actionTitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actionTitle")

  @Volatile
  private var constructorRef: Constructor<PushActionDto>? = null

  override fun fromJson(reader: JsonReader): PushActionDto {
    var action: String? = null
    var deviceAddress: String? = null
    var serverMessageId: String? = null
    var actionTitle: String? = null
    // Each set bit asks for a parameter's default. Bit 3 (value 8) belongs to actionTitle, the
    // fourth parameter, so -1 takes the default until that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A required field sent as JSON null fails here at once, while an absent one fails later
          // at construction through missingProperty.
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
        }
        1 -> {
          deviceAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress",
              "deviceAddress", reader)
        }
        2 -> {
          serverMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverMessageId",
              "serverMessageId", reader)
        }
        3 -> {
          actionTitle = nullableStringAdapter.fromJson(reader)
          // Marks actionTitle as explicitly set
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
      }
    }
    reader.endObject()
    // If actionTitle was present, even as null, mask0 is -1 with bit 3 cleared, which is -9, and
    // the plain constructor is used. If the key was absent, mask0 stays -1 and the reflective path
    // applies the default.
    if (mask0 == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PushActionDto(
          action = action ?: throw Util.missingProperty("action", "action", reader),
          deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader),
          serverMessageId = serverMessageId ?: throw Util.missingProperty("serverMessageId", "serverMessageId", reader),
          actionTitle = actionTitle,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PushActionDto> = this.constructorRef ?: PushActionDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask still has bit 3 set, so actionTitle takes its declared default, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          action ?: throw Util.missingProperty("action", "action", reader),
          deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader),
          serverMessageId ?: throw Util.missingProperty("serverMessageId", "serverMessageId", reader),
          actionTitle,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PushActionDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("deviceAddress")
    stringAdapter.toJson(writer, value.deviceAddress)
    writer.name("serverMessageId")
    stringAdapter.toJson(writer, value.serverMessageId)
    // Whether a null actionTitle appears in the output depends on the writer's serializeNulls
    // setting.
    writer.name("actionTitle")
    nullableStringAdapter.toJson(writer, value.actionTitle)
    writer.endObject()
  }

  /**
   * An initial capacity of 35 is exactly the length of the finished string, so the builder never
   * grows.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PushActionDto").append(')') }
}
