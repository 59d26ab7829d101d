/*
 * Converts PushDeviceInfoDto to and from JSON through Moshi's streaming reader and writer.
 * fromJson matches each key by its position in a fixed name table, reads the value with a delegate
 * adapter for its type, and records in a bitmask which defaulted constructor parameters were
 * present. If all of them were present it calls the primary constructor; otherwise it calls the
 * synthetic defaults constructor, which is looked up by reflection once and cached. toJson writes
 * all 26 properties back under the same JSON keys. Several keys differ from the property names,
 * for example launcherBundle for launcherName and gmsVersion for googlePlayVersion.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.legacy.DictEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is requested from moshi while this instance is built, so a Moshi that
 * cannot supply adapters for PnsPushAddressDto or DictEntry fails here rather than on the first
 * parse.
 */
internal class PushDeviceInfoDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PushDeviceInfoDto>() {
  /**
   * Stays null until the first parse that needs defaults. It is volatile so other threads see the
   * cached value, though two concurrent first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PushDeviceInfoDto>? = null

  /**
   * selectName returns a key's index in this list, and the when branches and mask bits (bit n for
   * index n) depend on that order, so inserting or reordering a key means updating all three
   * together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("appPackage", "appVersion", "providerUid", "deviceUid",
      "installationUid", "osName", "locale", "deviceModel", "deviceName", "version", "memorySize",
      "apiLevel", "timeZoneUTCOffsetSecond", "osVersionMajor", "osVersionMinor", "osVersionPatch",
      "notificationAlertAllowed", "isPowerSaveModeOn", "pnsPushAddresses", "permissions",
      "platform", "launcherBundle", "launcherVersion", "gmsVersion", "hmsVersion", "rmsVersion")

  /**
   * One instance serves every optional String property, and a JSON null is returned as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appPackage")

  /**
   * Used only for osName, where a JSON null comes back as null and the caller turns it into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "osName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "apiLevel")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "areNotificationsEnabled")

  private val listOfPnsPushAddressDtoAdapter: JsonAdapter<List<PnsPushAddressDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PnsPushAddressDto::class.java),
      emptySet(), "pnsPushAddresses")

  /**
   * Accepts an absent key, a JSON null or a list with null elements.
   */
  private val nullableListOfNullableDictEntryAdapter: JsonAdapter<List<DictEntry?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DictEntry::class.java),
      emptySet(), "permissions")

  /**
   * The boxed Int type lets platform accept a JSON null, unlike the primitive intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "platform")

  /**
   * The capacity of 39 is 21 characters for the prefix, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PushDeviceInfoDto").append(')') }

  /**
   * Consumes exactly one JSON object. Unknown keys are skipped, and a repeated key overwrites the
   * earlier value. A missing osName or pnsPushAddresses throws, and so does a JSON null for any
   * non-nullable property.
   */
  override fun fromJson(reader: JsonReader): PushDeviceInfoDto {
    var appPackage: String? = null
    var appVersion: String? = null
    var providerUid: String? = null
    var deviceUid: String? = null
    var installationUid: String? = null
    var osName: String? = null
    var locale: String? = null
    var deviceModel: String? = null
    var deviceName: String? = null
    var version: String? = null
    var memorySize: String? = null
    // These zero and false values are placeholders. When a key is absent its mask bit stays set,
    // and the synthetic constructor then substitutes the parameter's declared default.
    var apiLevel: Int = 0
    var timeZoneOffset: Int = 0
    var osVersionMajor: Int = 0
    var osVersionMinor: Int = 0
    var osVersionPatch: Int = 0
    var isNotificationAlertAllowed: Boolean = false
    var isPowerSaveModeOn: Boolean = false
    var pnsPushAddresses: List<PnsPushAddressDto>? = null
    var permissions: List<DictEntry?>? = null
    var platform: Int? = null
    var launcherBundle: String? = null
    var launcherVersion: String? = null
    var gmsVersion: String? = null
    var hmsVersion: String? = null
    var rmsVersion: String? = null
    // A cleared bit marks a parameter that was read; set bits make the synthetic
    // constructor fall back to the parameter's default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each branch clears the bit matching its index; for example, index 0 ANDs with 0xfffffffe
      // to clear bit 0.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null still clears the bit, so an explicit null replaces the default with null
          // instead of keeping the default.
          appPackage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          appVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          providerUid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          deviceUid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          installationUid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // osName clears no bit. A JSON null throws right here, and an absent key is caught only
        // when the object is constructed.
        5 -> osName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osName",
            "osName", reader)

        6 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          deviceModel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          deviceName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          memorySize = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // Int properties have defaults but still reject JSON null; the bit is cleared only after
          // a successful read.
          apiLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiLevel",
              "apiLevel", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          timeZoneOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "timeZoneUTCOffsetSecond", "timeZoneUTCOffsetSecond", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          osVersionMajor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "osVersionMajor", "osVersionMajor", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          osVersionMinor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "osVersionMinor", "osVersionMinor", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          osVersionPatch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "osVersionPatch", "osVersionPatch", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          // The JSON key notificationAlertAllowed feeds the property areNotificationsEnabled, and
          // the error names both.
          isNotificationAlertAllowed = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("areNotificationsEnabled", "notificationAlertAllowed",
              reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isPowerSaveModeOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isPowerSaveModeOn", "isPowerSaveModeOn", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        // Like osName, this key clears no bit and rejects null, because the list is required.
        18 -> pnsPushAddresses = listOfPnsPushAddressDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pnsPushAddresses", "pnsPushAddresses", reader)

        19 -> {
          permissions = nullableListOfNullableDictEntryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          platform = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          launcherBundle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          launcherVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          gmsVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          hmsVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          rmsVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        -1 -> {
          // selectName returned -1 for an unknown key; skipping both the name and the value
          // discards the pair, so extra fields do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 26–31 are never used, and bits 5 (osName) and 18 (pnsPushAddresses) are never cleared,
    // so equality means all 24 defaulted parameters were read. If only appVersion is missing, bit
    // 1 stays set, the mask is 0xfc040022, and the else branch runs.
    if (mask0 == 0xfc040020.toInt()) {
      // Every parameter with a default was present, so the primary constructor is enough
      return PushDeviceInfoDto(
          appPackage = appPackage,
          appVersion = appVersion,
          providerUid = providerUid,
          deviceUid = deviceUid,
          installationUid = installationUid,
          osName = osName ?: throw Util.missingProperty("osName", "osName", reader),
          locale = locale,
          deviceModel = deviceModel,
          deviceName = deviceName,
          version = version,
          memorySize = memorySize,
          apiLevel = apiLevel,
          timeZoneUTCOffsetSecond = timeZoneOffset,
          osVersionMajor = osVersionMajor,
          osVersionMinor = osVersionMinor,
          osVersionPatch = osVersionPatch,
          areNotificationsEnabled = isNotificationAlertAllowed,
          isPowerSaveModeOn = isPowerSaveModeOn,
          pnsPushAddresses = pnsPushAddresses ?: throw Util.missingProperty("pnsPushAddresses",
              "pnsPushAddresses", reader),
          permissions = permissions,
          platform = platform,
          launcherName = launcherBundle,
          launcherVersion = launcherVersion,
          googlePlayVersion = gmsVersion,
          huaweiApiVersion = hmsVersion,
          rustoreVersion = rmsVersion
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor
      val localConstructor: Constructor<PushDeviceInfoDto> = this.constructorRef
          ?: PushDeviceInfoDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the 26 parameters, then the mask, then a
      // DefaultConstructorMarker slot passed as null. Set bits tell it which parameters get
      // defaults, and the required-property checks still run before the call.
      return localConstructor.newInstance(
          appPackage,
          appVersion,
          providerUid,
          deviceUid,
          installationUid,
          osName ?: throw Util.missingProperty("osName", "osName", reader),
          locale,
          deviceModel,
          deviceName,
          version,
          memorySize,
          apiLevel,
          timeZoneOffset,
          osVersionMajor,
          osVersionMinor,
          osVersionPatch,
          isNotificationAlertAllowed,
          isPowerSaveModeOn,
          pnsPushAddresses ?: throw Util.missingProperty("pnsPushAddresses", "pnsPushAddresses",
              reader),
          permissions,
          platform,
          launcherBundle,
          launcherVersion,
          gmsVersion,
          hmsVersion,
          rmsVersion,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null is rejected because this adapter always writes an object; the message points callers to
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PushDeviceInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order and under the same names as the options table. When the
    // writer omits null values, those keys are absent on read-back, so their parameters take
    // defaults instead of null.
    writer.beginObject()
    writer.name("appPackage")
    nullableStringAdapter.toJson(writer, value_.appPackage)
    writer.name("appVersion")
    nullableStringAdapter.toJson(writer, value_.appVersion)
    writer.name("providerUid")
    nullableStringAdapter.toJson(writer, value_.providerUid)
    writer.name("deviceUid")
    nullableStringAdapter.toJson(writer, value_.deviceUid)
    writer.name("installationUid")
    nullableStringAdapter.toJson(writer, value_.installationUid)
    writer.name("osName")
    stringAdapter.toJson(writer, value_.osName)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("deviceModel")
    nullableStringAdapter.toJson(writer, value_.deviceModel)
    writer.name("deviceName")
    nullableStringAdapter.toJson(writer, value_.deviceName)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("memorySize")
    nullableStringAdapter.toJson(writer, value_.memorySize)
    writer.name("apiLevel")
    intAdapter.toJson(writer, value_.apiLevel)
    writer.name("timeZoneUTCOffsetSecond")
    intAdapter.toJson(writer, value_.timeZoneUTCOffsetSecond)
    writer.name("osVersionMajor")
    intAdapter.toJson(writer, value_.osVersionMajor)
    writer.name("osVersionMinor")
    intAdapter.toJson(writer, value_.osVersionMinor)
    writer.name("osVersionPatch")
    intAdapter.toJson(writer, value_.osVersionPatch)
    writer.name("notificationAlertAllowed")
    booleanAdapter.toJson(writer, value_.areNotificationsEnabled)
    writer.name("isPowerSaveModeOn")
    booleanAdapter.toJson(writer, value_.isPowerSaveModeOn)
    writer.name("pnsPushAddresses")
    listOfPnsPushAddressDtoAdapter.toJson(writer, value_.pnsPushAddresses)
    writer.name("permissions")
    nullableListOfNullableDictEntryAdapter.toJson(writer, value_.permissions)
    writer.name("platform")
    nullableIntAdapter.toJson(writer, value_.platform)
    writer.name("launcherBundle")
    // Properties with different names are written under the wire keys fromJson expects:
    // launcherName as launcherBundle, and the googlePlayVersion, huaweiApiVersion and
    // rustoreVersion values as gmsVersion, hmsVersion and rmsVersion.
    nullableStringAdapter.toJson(writer, value_.launcherName)
    writer.name("launcherVersion")
    nullableStringAdapter.toJson(writer, value_.launcherVersion)
    writer.name("gmsVersion")
    nullableStringAdapter.toJson(writer, value_.googlePlayVersion)
    writer.name("hmsVersion")
    nullableStringAdapter.toJson(writer, value_.huaweiApiVersion)
    writer.name("rmsVersion")
    nullableStringAdapter.toJson(writer, value_.rustoreVersion)
    writer.endObject()
  }
}
