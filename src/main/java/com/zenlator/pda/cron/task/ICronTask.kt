/*
 * Contract for the periodic checks in this package; each one does its work in task().
 */
package com.zenlator.pda.cron.task

interface ICronTask {
    fun task()
}
