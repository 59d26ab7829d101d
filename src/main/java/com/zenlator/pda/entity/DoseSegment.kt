/*
 * Immutable value pairing a time with a dose, compared by both fields.
 */
package com.zenlator.pda.entity

import java.util.Date

data class DoseSegment (val time: Date, val doses: Double)
