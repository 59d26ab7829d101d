/*
 * Holds a set of nullable text values for the app's product, maker, registration and release
 * details. All of them start as null. Code outside the class can only read them.
 */
package com.zenlator.pda.phone.entity

class AppInformationEntity {

    /**
     * Every setter below is private and nothing in this class assigns a value, so each field stays
     * null unless it is set by other means.
     */
    var cnRegisterNumber: String? = null
        private set
    var manufacturer: String? = null
        private set
    var companyName: String? = null
        private set
    var companyAddress: String? = null
        private set
    var pi: String? = null
        private set
    var md: String? = null
        private set
    var instructions: String? = null
        private set
    var companyDomain: String? = null
        private set
    var cnProductNumber: String? = null
        private set
    var proxyName: String? = null
        private set
    var proxyInformation: String? = null
        private set
    var eifu: String? = null
        private set
    var eifuDomain: String? = null
        private set
    var eurep: String? = null
        private set
    var udi: String? = null
        private set
    var di: String? = null
        private set
    var recordNo: String? = null
        private set
    var releaseDate: String? = null
        private set
    var ce: String? = null
        private set
}
