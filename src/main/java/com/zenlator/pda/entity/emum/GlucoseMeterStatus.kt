/*
 * Four plain states with no stored codes; only name and ordinal distinguish them.
 */
package com.zenlator.pda.entity.emum

enum class GlucoseMeterStatus {
    DEFAULT,
    PAIDED,
    CONNECTING,
    SYNCED
}
