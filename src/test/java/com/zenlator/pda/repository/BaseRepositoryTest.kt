/*
 * Checks how BaseRepository's safeApiCall and safeBeanCall turn cloud replies into ApiResult
 * values. The checks run through an anonymous subclass that wraps each call in runBlocking, so a
 * suspend reply can be asserted on the test thread as a plain value.
 */
package com.zenlator.pda.repository

import com.zenlator.api.model.BaseBean
import com.zenlator.api.model.HttpResult
import com.zenlator.pda.api.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

/** The cloud's replies as every repository reads them: which codes are success, and the error paths. */
class BaseRepositoryTest {
    private val repository = object : BaseRepository() {
        fun call(reply: suspend () -> HttpResult<String>) = runBlocking { safeApiCall(reply) }
        fun bean(reply: suspend () -> BaseBean) = runBlocking { safeBeanCall(reply) }
    }

    /**
     * Builds an HttpResult as the cloud sends it; msg and data default to null, which reaches the
     * path that fills in a message of its own.
     */
    private fun reply(code: Int, msg: String? = null, data: String? = null) =
        HttpResult<String>().apply { this.code = code; this.msg = msg; this.data = data }

    @Test
    fun repliesBecomeResults() {
        // Codes 0 and 200 both count as success and hand back data. Any other code is an error
        // carrying msg, or "Unknown Error" when msg is null.
        assertEquals(ApiResult.Success("a"), repository.call { reply(0, data = "a") })
        assertEquals(ApiResult.Success("b"), repository.call { reply(200, data = "b") })
        assertEquals(ApiResult.Error(801, "token expired"), repository.call { reply(801, "token expired") })
        assertEquals(ApiResult.Error(500, "Unknown Error"), repository.call { reply(500) })
        // A thrown exception becomes an Error with code -1 and the exception's message.
        val failed = repository.call { throw IOException("timeout") } as ApiResult.Error
        assertEquals(-1 to "timeout", failed.code to failed.message)

        // For a BaseBean the success flag decides, not the code: code 7 with success true
        // succeeds, while code 400 without it is an error carrying errorMsg.
        assertTrue(repository.bean { BaseBean().apply { success = true; code = 7 } } is ApiResult.Success)
        assertEquals(ApiResult.Error(400, "bad"), repository.bean { BaseBean().apply { code = 400; errorMsg = "bad" } })
    }
}
