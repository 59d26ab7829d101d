/*
 * A closed set of subscriber identifier kinds, each a singleton object with a fixed string name.
 * Every kind is Parcelable so it can travel in a Parcel, Bundle or Intent. Each object writes one
 * int and reads it back in its CREATOR, then returns the same singleton, so identity comparisons
 * still hold after a round trip. The parcel carries no name: the kind is chosen by whichever
 * class's CREATOR does the reading, such as the class name that Parcel.writeParcelable records.
 * The companion's getByName turns a stored name back into its object.
 */
package com.elvevan.android.push_x.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * The string that getByName matches against. Matching is exact and case-sensitive, so "GoogleId"
 * maps to GOOGLE but "googleid" does not.
 */
sealed class SubscriberIdType(val name: String) : Parcelable {

    object FACEBOOK: SubscriberIdType(NAME_FACEBOOK) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A single placeholder int is written. createFromParcel must read exactly one int so
            // that later fields in the same parcel stay aligned, so these two methods must change
            // together.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FACEBOOK> {
            override fun createFromParcel(parcel: Parcel): FACEBOOK {
                // The value is discarded; it is read only to move past the int written by
                // writeToParcel.
                parcel.readInt()
                // The existing singleton is returned instead of a new instance, so the unparceled
                // value is still === FACEBOOK.
                return FACEBOOK
            }

            // Required by the Parcelable.Creator contract; it returns a null-filled array of the
            // requested size.
            override fun newArray(size: Int) = arrayOfNulls<FACEBOOK>(size)
        }
    }
    object TELEGRAM: SubscriberIdType(NAME_TELEGRAM) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TELEGRAM> {
            override fun createFromParcel(parcel: Parcel): TELEGRAM {
                parcel.readInt()
                return TELEGRAM
            }

            override fun newArray(size: Int) = arrayOfNulls<TELEGRAM>(size)
        }
    }
    object GOOGLE: SubscriberIdType(NAME_GOOGLE) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GOOGLE> {
            override fun createFromParcel(parcel: Parcel): GOOGLE {
                parcel.readInt()
                return GOOGLE
            }

            override fun newArray(size: Int) = arrayOfNulls<GOOGLE>(size)
        }
    }
    object COOKIE: SubscriberIdType(NAME_COOKIE) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<COOKIE> {
            override fun createFromParcel(parcel: Parcel): COOKIE {
                parcel.readInt()
                return COOKIE
            }

            override fun newArray(size: Int) = arrayOfNulls<COOKIE>(size)
        }
    }
    object YANDEX: SubscriberIdType(NAME_YANDEX) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<YANDEX> {
            override fun createFromParcel(parcel: Parcel): YANDEX {
                parcel.readInt()
                return YANDEX
            }

            override fun newArray(size: Int) = arrayOfNulls<YANDEX>(size)
        }
    }
    object UTM: SubscriberIdType(NAME_UTM) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UTM> {
            override fun createFromParcel(parcel: Parcel): UTM {
                parcel.readInt()
                return UTM
            }

            override fun newArray(size: Int) = arrayOfNulls<UTM>(size)
        }
    }
    /**
     * CREATOR is declared before the overrides here, but the behaviour is the same as in the other
     * objects: one int written, one int read, the singleton returned.
     */
    object EMAIL: SubscriberIdType(NAME_EMAIL) {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EMAIL> {
            override fun createFromParcel(parcel: Parcel): EMAIL {
                parcel.readInt()
                return EMAIL
            }

            override fun newArray(size: Int) = arrayOfNulls<EMAIL>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }
    /**
     * Parceled the same way as the other kinds, with one placeholder int and the singleton
     * returned on read.
     */
    object PHONE_NUMBER: SubscriberIdType(NAME_PHONE_NUMBER) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PHONE_NUMBER> {
            override fun createFromParcel(parcel: Parcel): PHONE_NUMBER {
                parcel.readInt()
                return PHONE_NUMBER
            }

            override fun newArray(size: Int) = arrayOfNulls<PHONE_NUMBER>(size)
        }
    }
    object EXT_USER: SubscriberIdType(NAME_EXT_USER) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EXT_USER> {
            override fun createFromParcel(parcel: Parcel): EXT_USER {
                parcel.readInt()
                return EXT_USER
            }

            override fun newArray(size: Int) = arrayOfNulls<EXT_USER>(size)
        }
    }

    /**
     * APPLE follows the same one-int parcel pattern, and getByName maps the name "AppleId" back to
     * this object.
     */
    object APPLE: SubscriberIdType(NAME_APPLE) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<APPLE> {
            override fun createFromParcel(parcel: Parcel): APPLE {
                parcel.readInt()
                return APPLE
            }

            override fun newArray(size: Int) = arrayOfNulls<APPLE>(size)
        }
    }

    /**
     * Fallback kind that getByName returns for any unmatched name. It parcels like the others, so
     * an unknown kind survives a round trip unchanged.
     */
    object UNKNOWN_USER_TYPE: SubscriberIdType(NAME_UNKNOWN_USER_TYPE) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UNKNOWN_USER_TYPE> {
            override fun createFromParcel(parcel: Parcel): UNKNOWN_USER_TYPE {
                parcel.readInt()
                return UNKNOWN_USER_TYPE
            }

            override fun newArray(size: Int) = arrayOfNulls<UNKNOWN_USER_TYPE>(size)
        }
    }

    /**
     * The name constants here are the single source for both the objects' name fields and
     * getByName, which keeps the two in step.
     */
    companion object {
        private const val NAME_FACEBOOK = "FaceBookId"
        private const val NAME_TELEGRAM = "TelegramId"
        private const val NAME_GOOGLE = "GoogleId"
        private const val NAME_COOKIE = "CookieId"
        private const val NAME_YANDEX = "YandexId"
        private const val NAME_UTM = "UTM"
        private const val NAME_EMAIL = "Email"
        private const val NAME_PHONE_NUMBER = "PhoneNumber"
        private const val NAME_EXT_USER = "ExtUserId"
        private const val NAME_APPLE = "AppleId"

        /**
         * Unlike the other names, this one is public. Passing it to getByName takes the else
         * branch, which still yields UNKNOWN_USER_TYPE.
         */
        const val NAME_UNKNOWN_USER_TYPE = "UnknownUserIdType"

        /**
         * The when compares by string equality and always ends in else, so the result is never
         * null. For example, "TelegramId" returns TELEGRAM, while "Telegram" or any other
         * unmatched string returns UNKNOWN_USER_TYPE. Adding a new kind needs both a new object
         * and a branch here, or its name will fall through to the unknown kind.
         */
        fun getByName(name: String) = when (name) {
            NAME_FACEBOOK -> FACEBOOK
            NAME_TELEGRAM -> TELEGRAM
            NAME_GOOGLE -> GOOGLE
            NAME_COOKIE -> COOKIE
            NAME_YANDEX -> YANDEX
            NAME_UTM -> UTM
            NAME_EMAIL -> EMAIL
            NAME_PHONE_NUMBER -> PHONE_NUMBER
            NAME_EXT_USER -> EXT_USER
            NAME_APPLE -> APPLE
            else -> UNKNOWN_USER_TYPE
        }
    }
}
