/*
 * Holds one push notification and lets Android pass it between components through a Parcel.
 * writeToParcel writes the fields in a fixed order, and the nested Creator reads them back in that
 * same order. Booleans are stored as ints. The optional attribute map is stored as a presence flag
 * followed by its size and its key/value pairs.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import android.os.Parcel
import android.os.Parcelable

data class PushMessage(
    val fullMessage: String?,
    val messageId: String,
    val read: Boolean,
    val secured: Boolean,
    val sentAt: Long,
    val sessionKey: String?,
    val shortMessage: String,
    val pushAttributes: Map<String, String>?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(fullMessage)
      writeString(messageId)
      writeInt(if (read) 1 else 0)
      writeInt(if (secured) 1 else 0)
      writeLong(sentAt)
      writeString(sessionKey)
      writeString(shortMessage)
      // For example, attributes {"a":"1"} are written as 1, 1, "a", "1", and a null map is written
      // as a single 0.
      if (pushAttributes == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(pushAttributes.size)
        pushAttributes.forEach {
          writeString(it.key)
          writeString(it.value)
        }
      }
    }
  }

  /**
   * This must read the fields in exactly the order writeToParcel writes them, or every later field
   * is shifted. Non-zero ints become true.
   */
  class Creator : Parcelable.Creator<PushMessage> {
    // Map entries are read as written, without substituting missing keys or values.
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel) = PushMessage(parcel.readString(),
        parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,
        parcel.readLong(), parcel.readString(), parcel.readString()!!,
        if (parcel.readInt() == 0) null else mutableMapOf<String?, String?>().apply {
          // The count written before the entries decides how many key/value pairs are read, and
          // each pair is read key first.
          repeat(parcel.readInt()) { put(parcel.readString(), parcel.readString()) }
        } as Map<String, String>
    )
    override fun newArray(size: Int) = arrayOfNulls<PushMessage?>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PushMessage> = Creator()
  }
}
