/*
 * Adds the stored token and platform, time zone, daylight-offset and language headers to every
 * outgoing request, then inspects the reply. A non-empty token header in the reply is saved back
 * to the same shared manager the request token was read from, so the next call sends it. The body
 * is read once into a string and checked for login-expired codes 800 to 806; a match is posted on
 * the LoginExpired event channel. The body is then re-wrapped so later readers still get it.
 */
package com.zenlator.pda.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zenlator.pda.manager.LanguageManager;
import com.zenlator.pda.phone.manager.AppPumpManager;
import com.zenlator.pda.utils.LogUtils;
import com.zenlator.pda.utils.TimeUtils;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {
    // 统一处理header，若需要token，就把token加会header，返回的时候，若发现token，先处理token
    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A null token is sent as an empty header value; the header itself is never dropped.
        String token = AppPumpManager.Companion.getInstance().getToken();
        TimeZone tz = TimeZone.getDefault();
        Request build = request.newBuilder().header("token", token == null ? "" : token)
                .header("platform", "android")
                .header("timeZone", tz.getID())
                .header("dstOffset", String.valueOf(TimeUtils.Companion.getDstOffsetSec(tz)))
                .header("Accept-Language", "" + LanguageManager.INSTANCE.languageUnitByIndex().getAccept_language())
                .build();
        Response response = chain.proceed(build);
        if (!TextUtils.isEmpty(response.header("token"))) {
            String xtoken = response.header("token");
            AppPumpManager.Companion.getInstance().saveToken(xtoken);
        }
        // string() consumes the body stream, which can be read only once, so the response is
        // rebuilt from respJson below.
        String respJson = response.body().string();
        // The substring test is a cheap first filter that isExpiredCode then confirms. A body with
        // "code":8000 passes the filter but fails the exact match, and so does a "code":801 that
        // is nested inside another object.
        if ((respJson.contains("\"code\":800")
                || respJson.contains("\"code\":801")
                || respJson.contains("\"code\":802")
                || respJson.contains("\"code\":803")
                || respJson.contains("\"code\":804")
                || respJson.contains("\"code\":805")
                || respJson.contains("\"code\":806")) && isExpiredCode(respJson)) {
            LogUtils.debug("登录过期");
            String jsonString = JsonParser.parseString(respJson).getAsJsonObject().get("msg").getAsString();
            LiveEventBus
                    .get("LoginExpired", String.class)
                    .post(jsonString);
        }
        Response newResponse = response.newBuilder()
                .body(ResponseBody.create(null, respJson))
                .build();
        return newResponse;
    }

    /**
     * Returns true only when the root is a JSON object whose top-level code is a number with text
     * exactly 800 through 806. A quoted "805" fails isNumber, and a root that is not an object
     * returns false.
     */
    private static boolean isExpiredCode(String respJson) {
        JsonElement root = JsonParser.parseString(respJson);
        if (!root.isJsonObject()) {
            return false;
        }
        JsonElement code = root.getAsJsonObject().get("code");
        return code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()
                && code.getAsString().matches("80[0-6]");
    }
}
