/*
 * Immutable JSON model of a position. Location.Builder takes the required latitude and longitude,
 * its optional setters add a timestamp and an accuracy, and build() copies the builder's values
 * into the final fields that toJson writes out.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.legacy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper for Location
 */
public final class Location implements JsonModel {
    public final double longitude;
    public final double latitude;
    public final DateTime dateTime;
    public final double accuracy;

    private Location(Builder builder) {
        this.longitude = builder.longitude;
        this.latitude = builder.latitude;
        this.dateTime = builder.dateTime;
        this.accuracy = builder.accuracy;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        // The timestamp is optional, so its key is left out instead of being written as null.
        if (dateTime != null) {
            json.put("dateTime", dateTime.toJson());
        }
        // Accuracy is always written, and it is 0.0 when the builder never set it.
        json.put("accuracy", accuracy);

        return json;
    }

    public static final class Builder {
        private final double latitude;
        private final double longitude;
        private DateTime dateTime;
        private double accuracy;

        /**
         * Arguments come in latitude then longitude order, the reverse of the field order in
         * Location.
         */
        public Builder(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public Builder dateTime(DateTime dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        public Builder accuracy(double accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Location build() {
            return new Location(this);
        }
    }
}
