/*
 * Holds only the count of unread prescriptions, which defaults to 0.
 */
package com.zenlator.pda.entity.jiantang

class DoctorOrderUnRead {
    /**
     * unreadCount : 2
     */
    //未读处方单数
    var unreadCount: Int = 0
        private set
}
