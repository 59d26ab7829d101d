/*
 * Declares a suspending top-level step whose body is empty, so calling it does nothing.
 */
package com.zenlator.pda.phone.ui.viewmodel

suspend fun loginStep() {
}
