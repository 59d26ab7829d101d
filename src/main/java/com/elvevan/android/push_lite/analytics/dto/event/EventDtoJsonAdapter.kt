/*
 * Reads and writes EventDto as a JSON object with ten named fields, using one child adapter per
 * property type taken from the Moshi instance at construction. fromJson matches each key to an
 * index in the options table, keeps the value in a local, and records in a bit mask which optional
 * keys appeared; environment is the only required field. If every optional key appeared, the class
 * constructor is called directly; otherwise a constructor found by reflection takes the mask,
 * supplies defaults for the absent keys, and is cached for later calls. toJson writes all ten keys
 * in a fixed order.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EventDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventDto>() {
    /**
     * selectName returns a name's position in this list, so these strings and the when branches in
     * fromJson must stay in the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "environment", "exception", "extra", "level", "logger", "sdk", "tags", "user",
            "message",
            "params"
        )

    /**
     * A non-null String adapter used only for environment; nullableStringAdapter below serves
     * level, logger and message.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "environment")

    private val nullableExceptionDtoAdapter: JsonAdapter<ExceptionDto?> =
        moshi.adapter(ExceptionDto::class.java, emptySet(), "exception")

    /**
     * Shared by extra and tags, which are both string-to-string maps.
     */
    private val nullableMutableMapOfStringStringAdapter:
            JsonAdapter<MutableMap<String, String>?> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "extra")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "level")

    private val nullableSdkDtoAdapter: JsonAdapter<SdkDto?> =
        moshi.adapter(SdkDto::class.java, emptySet(), "sdk")

    private val nullableUserDtoAdapter: JsonAdapter<UserDto?> =
        moshi.adapter(UserDto::class.java, emptySet(), "user")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "params")

    /**
     * Set by the first fromJson call that misses an optional key and reused afterwards; Volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<EventDto>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("EventDto").append(')')
    }

    override fun fromJson(reader: JsonReader): EventDto {
        var environment: String? = null
        var exception: ExceptionDto? = null
        var extra: MutableMap<String, String>? = null
        var level: String? = null
        var logger: String? = null
        var sdk: SdkDto? = null
        var tags: MutableMap<String, String>? = null
        var user: UserDto? = null
        var message: String? = null
        var params: List<String>? = null

        // Each cleared bit marks an optional property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    environment = stringAdapter.fromJson(reader)
                    // An explicit JSON null for environment fails here, while a missing
                    // environment key fails after the loop with missingProperty.
                    if (environment == null) {
                        throw Util.unexpectedNull("environment",
                            "environment", reader)
                    }
                }
                1 -> {
                    exception = nullableExceptionDtoAdapter.fromJson(reader)
                    // Clears bit 1, and each later branch clears the next bit, up to bit 9 for
                    // params; bit 0 (environment) is never touched. An explicit JSON null still
                    // clears the bit, so null is passed on instead of the property's default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    extra = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    logger = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    sdk = nullableSdkDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tags = nullableMutableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    user = nullableUserDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    params = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc01 is -1 with bits 1 through 9 cleared, which happens only when all nine
        // optional keys were read. For example, JSON holding only environment and level leaves
        // mask0 at 0xfffffff7, so the else branch runs.
        if (mask0 == 0xfffffc01.toInt()) {
            return EventDto(
                environment = environment ?: throw Util.missingProperty("environment",
                    "environment", reader),
                exception = exception,
                extra = extra,
                level = level,
                logger = logger,
                sdk = sdk,
                tags = tags,
                user = user,
                message = message,
                params = params
            )
        } else {
            // Looks up the constructor that takes the ten properties plus an int mask and the
            // marker type; each set bit in the mask makes it use the declared default for that
            // parameter.
            val localConstructor: Constructor<EventDto> = this.constructorRef ?:
            EventDto::class.java.getDeclaredConstructor(String::class.java, ExceptionDto::class.java, Map::class.java, String::class.java, String::class.java, SdkDto::class.java, Map::class.java, UserDto::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                environment ?: throw Util.missingProperty("environment",
                    "environment", reader),
                exception,
                extra,
                level,
                logger,
                sdk,
                tags,
                user,
                message,
                params,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null; wrapping the adapter with
     * nullSafe allows nulls.
     */
    override fun toJson(writer: JsonWriter, value_: EventDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and null optional values are still passed
        // to their adapters.
        writer.name("environment")
        stringAdapter.toJson(writer, value_.environment)
        writer.name("exception")
        nullableExceptionDtoAdapter.toJson(writer, value_.exception)
        writer.name("extra")
        nullableMutableMapOfStringStringAdapter.toJson(writer, value_.extra)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("logger")
        nullableStringAdapter.toJson(writer, value_.logger)
        writer.name("sdk")
        nullableSdkDtoAdapter.toJson(writer, value_.sdk)
        writer.name("tags")
        nullableMutableMapOfStringStringAdapter.toJson(writer, value_.tags)
        writer.name("user")
        nullableUserDtoAdapter.toJson(writer, value_.user)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("params")
        nullableListOfStringAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
