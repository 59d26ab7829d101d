/*
 * JSON model holding one optional millisecond value under the "millis" key.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper class for Date Time format
 */

public final class DateTime implements JsonModel {
    public final Long millis;

    public DateTime(Long millis) {
        this.millis = millis;
    }

    public DateTime(JSONObject from) throws JSONException {
        // A missing key gives null rather than a JSONException.
        this(
                from.has("millis")
                        ? from.getLong("millis")
                        : null
        );
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // A null millis removes the key, so the output then has no "millis" entry.
        json.put("millis", millis);
        return json;
    }
}
