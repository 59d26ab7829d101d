/*
 * Glucose event whose type defaults to 31 and whose device time defaults to the moment of
 * construction.
 */
package com.zenlator.pda.entity

import java.util.Date

class GlucoseEntity {
    var eventType = 31

    var deviceTime = Date()

    var eventData: Float? = null
    var duction: Float? = null
}
