/*
 * Wraps a nullable list of basal setting entities in one object.
 */
package com.zenlator.pda.entity

class PancaresBasalListEntity {
    var list :List<PancaresBasalEntity> ? = null
}
