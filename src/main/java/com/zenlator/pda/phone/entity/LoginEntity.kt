package com.zenlator.pda.phone.entity

/**
 * Only psd has a public setter; username, token and userId are read-only outside.
 */
class LoginEntity {

    /**
     * Login account
     */
    var username: String? = null
        private set

    /**
     * Login token
     */
    var token: String? = null
        private set

    /**
     * User id
     */
    var userId: String? = null
        private set

    /**
     * Login password
     */
    var psd: String? = null
}
