/*
 * Holds forty float calibration values for a CGM configuration, plus three nullable identifiers.
 * The values arrive one at a time through forty CgmConfigEntity setter overrides, each writing a
 * single field. The setters may therefore be called in any order, and any value never set stays
 * 0f. toByteArray copies the forty values into a new FloatArray in declaration order. The setters
 * never write idx, id or deviceSn, and toByteArray leaves them out.
 */
package com.zenlator.pda.entity

import com.zenlator.blecomm.parser.CgmConfigEntity

class CgmConfEntity : CgmConfigEntity {

    var idx: Long? = null

    var id: String? = null

    var deviceSn: String? = null

    /**
     * Returns a FloatArray, not bytes, with 40 entries in the same order as the field
     * declarations. Index 0 is expirationTime, 2 is offsetDefault, 3 to 7 are calFactor1 to
     * calFactor5, 19 is initializationBias and 39 is imagRefSensChanged. Each call builds a new
     * array, so writing into it leaves the fields unchanged.
     */
    fun toByteArray(): FloatArray {
        return floatArrayOf(
                expirationTime, calFactor, offsetDefault,
                calFactor1, calFactor2, calFactor3, calFactor4, calFactor5,
                calFactorHours2, calFactorHours3, calFactorHours4,
                offset1, offset2, offset3, offset4, offset5,
                offsetHours2, offsetHours3, offsetHours4,
                initializationBias, isigRef, isigNonlinearC1, isigNonlinearC0,
                calFactorLowerScale, calFactorUpperScale, sensFactorLower, sensFactorUpper,
                realLower, realUpper, realNewSensor, realRef,
                realRefFactor, realRefChangeStartHour, realRefChangePerHour, realRefSensChanged,
                imagLower, imagUpper, imagRef,
                imagRefFactor, imagRefSensChanged
        )

    }

    /**
     * Each override stores its argument in one field exactly as given, with no bounds or NaN
     * check. Calling a setter twice keeps only the last value.
     */
    override fun setIb(ib: Float) {
        initializationBias = ib
    }

    override fun setIrd(ird: Float) {
        isigRef = ird
    }

    override fun setInl1(inl1: Float) {
        isigNonlinearC1 = inl1
    }

    override fun setInl0(inl0: Float) {
        isigNonlinearC0 = inl0
    }

    override fun setCfls(cfls: Float) {
        calFactorLowerScale = cfls
    }

    override fun setCfus(cfus: Float) {
        calFactorUpperScale = cfus
    }

    override fun setSfl(sfl: Float) {
        sensFactorLower = sfl
    }

    override fun setSfu(sfu: Float) {
        sensFactorUpper = sfu
    }

    override fun setRl(rl: Float) {
        realLower = rl
    }

    override fun setRu(ru: Float) {
        realUpper = ru
    }

    override fun setRns(rns: Float) {
        realNewSensor = rns
    }

    override fun setRr(rr: Float) {
        realRef = rr
    }

    override fun setRrf(rrf: Float) {
        realRefFactor = rrf
    }

    override fun setRrcsh(rrcsh: Float) {
        realRefChangeStartHour = rrcsh
    }

    override fun setRrcph(rrcph: Float) {
        realRefChangePerHour = rrcph
    }

    override fun setRrsc(rrsc: Float) {
        realRefSensChanged = rrsc
    }

    override fun setIl(il: Float) {
        imagLower = il
    }

    override fun setIu(iu: Float) {
        imagUpper = iu
    }

    override fun setIr(ir: Float) {
        imagRef = ir
    }

    override fun setIrf(irf: Float) {
        imagRefFactor = irf
    }

    override fun setIrsc(irsc: Float) {
        imagRefSensChanged = irsc
    }

    /**
     * These setters are listed after the imag ones, but toByteArray reads the fields by name, so
     * their order here has no effect on the array.
     */
    override fun setEt(et: Float) {
        expirationTime = et
    }

    override fun setCf(cf: Float) {
        calFactor = cf
    }

    override fun setCf1(cf1: Float) {
        calFactor1 = cf1
    }

    override fun setCf2(cf2: Float) {
        calFactor2 = cf2
    }

    override fun setCf3(cf3: Float) {
        calFactor3 = cf3
    }

    override fun setCf4(cf4: Float) {
        calFactor4 = cf4
    }

    override fun setCf5(cf5: Float) {
        calFactor5 = cf5
    }

    override fun setCfh2(cfh2: Float) {
        calFactorHours2 = cfh2
    }

    override fun setCfh3(cfh3: Float) {
        calFactorHours3 = cfh3
    }

    override fun setCfh4(cfh4: Float) {
        calFactorHours4 = cfh4
    }

    /**
     * offsetDefault lands at index 2, between calFactor and calFactor1, not next to offset1 at
     * index 11.
     */
    override fun setOfs(ofs: Float) {
        offsetDefault = ofs
    }

    override fun setOfs1(ofs1: Float) {
        offset1 = ofs1
    }

    override fun setOfs2(ofs2: Float) {
        offset2 = ofs2
    }

    override fun setOfs3(ofs3: Float) {
        offset3 = ofs3
    }

    override fun setOfs4(ofs4: Float) {
        offset4 = ofs4
    }

    override fun setOfs5(ofs5: Float) {
        offset5 = ofs5
    }

    override fun setOfsh2(ofsh2: Float) {
        offsetHours2 = ofsh2
    }

    override fun setOfsh3(ofsh3: Float) {
        offsetHours3 = ofsh3
    }

    override fun setOfsh4(ofsh4: Float) {
        offsetHours4 = ofsh4
    }

    /**
     * Each of these starts at 0f, so a value that was never set reads as 0 in its toByteArray
     * slot.
     */
    var expirationTime = 0f
    var calFactor = 0f
    var offsetDefault = 0f
    var calFactor1 = 0f
    var calFactor2 = 0f
    var calFactor3 = 0f
    var calFactor4 = 0f
    var calFactor5 = 0f
    var calFactorHours2 = 0f
    var calFactorHours3 = 0f
    var calFactorHours4 = 0f
    var offset1 = 0f
    var offset2 = 0f
    var offset3 = 0f
    var offset4 = 0f
    var offset5 = 0f
    var offsetHours2 = 0f
    var offsetHours3 = 0f
    var offsetHours4 = 0f
    /**
     * initializationBias through sensFactorUpper fill indexes 19 to 26 of toByteArray.
     */
    var initializationBias = 0f
    var isigRef = 0f
    var isigNonlinearC1 = 0f
    var isigNonlinearC0 = 0f
    var calFactorLowerScale = 0f
    var calFactorUpperScale = 0f
    var sensFactorLower = 0f
    var sensFactorUpper = 0f
    /**
     * realLower through realRefSensChanged fill indexes 27 to 34.
     */
    var realLower = 0f
    var realUpper = 0f
    var realNewSensor = 0f
    var realRef = 0f
    var realRefFactor = 0f
    var realRefChangeStartHour = 0f
    var realRefChangePerHour = 0f
    var realRefSensChanged = 0f
    /**
     * imagLower through imagRefSensChanged fill the last five indexes, 35 to 39.
     */
    var imagLower = 0f
    var imagUpper = 0f
    var imagRef = 0f
    var imagRefFactor = 0f
    var imagRefSensChanged = 0f
}
