package com.elvevan.android.push_lite.notification.mapper

interface Mapper<in I, out O> {
    suspend fun map(input: I): O
}
