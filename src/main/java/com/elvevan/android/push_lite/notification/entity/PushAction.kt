/*
 * Each subclass writes its fields to a Parcel in a fixed order, and its CREATOR reads them back in
 * that same order, so an action rebuilt from a notification intent equals the one put in.
 */
package com.elvevan.android.push_lite.notification.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * What the user chose on a notification: one of its buttons, or the notification itself (its
 * deep link). It travels in the "action" extra of the notification's intents.
 */
sealed class PushAction : Parcelable {
    abstract val messageId: String
    abstract val title: String?

    override fun describeContents() = 0

    data class ButtonAction(
        override val messageId: String,
        val action: String,
        override val title: String
    ) : PushAction() {

        /**
         * The order messageId, action, title must match createFromParcel below; since all three
         * are strings, a mismatch would swap values without any error.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(messageId)
            parcel.writeString(action)
            parcel.writeString(title)
        }

        class Creator : Parcelable.Creator<ButtonAction> {
            /**
             * Each field is read back with !!, so a parcel missing any of the three strings fails
             * with a NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel) =
                ButtonAction(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ButtonAction?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonAction> = Creator()
        }
    }

    data class DeepLinkAction(
        override val messageId: String,
        val deepLink: String?
    ) : PushAction() {
        /**
         * Fixed to null and never parcelled, so a deep link action carries no title after a round
         * trip.
         */
        override val title: String? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(messageId)
            parcel.writeString(deepLink)
        }

        class Creator : Parcelable.Creator<DeepLinkAction> {
            /**
             * Only messageId is forced non-null; deepLink may come back null, which matches its
             * nullable type.
             */
            override fun createFromParcel(parcel: Parcel) =
                DeepLinkAction(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<DeepLinkAction?>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DeepLinkAction> = Creator()
        }
    }
}
