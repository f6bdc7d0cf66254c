/*
 * Keeps the latest A/B experiment configuration as one static JSON object and answers flag lookups
 * from it. setConfig replaces the stored object. Until setConfig runs, getBoolean returns false
 * and toMap returns an empty map. Flags are looked up first under active_experiments, then under
 * experiments, and their values are matched against two case-insensitive patterns.
 */
package com.brabevex.android.data.remote;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ABConfig {
    private static JsonObject jsonObj;
    private static final String TAG;
    public static final ABConfig INSTANCE;

    private ABConfig() {}

    public final String getTAG() {
        return TAG;
    }

    /**
     * Returns true only when the chosen string matches TRUE_REGEX, so "Yes" or "ON" give true and
     * a missing key gives false. An active value that exists wins even when it says false; the
     * completed section is consulted only when the active one has no value.
     */
    public static final boolean getBoolean(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        JsonObject active = INSTANCE.activeExperiments();
        JsonElement activeValue;
        String valueStr;
        // Falls back to the completed experiments when the key has no active value.
        if (active == null || (activeValue = active.get(key)) == null
                || (valueStr = activeValue.getAsString()) == null) {
            JsonObject completed = INSTANCE.completedExperiments();
            JsonElement completedValue;
            valueStr = completed != null && (completedValue = completed.get(key)) != null ?
                    completedValue.getAsString() :
                    null;
            if (valueStr == null) {
                valueStr = "";
            }
        }
        if (TRUE_REGEX.matcher(valueStr).matches()) {
            return true;
        }
        return !FALSE_REGEX.matcher(valueStr).matches() ? false : false;
    }

    /**
     * Copies every active experiment into an insertion-ordered map from key to string value. With
     * no config, or when any step throws, the result is an empty map instead.
     */
    public static final Map<String, String> toMap() {
        Map result;
        try {
            if (INSTANCE.activeExperiments() == null) {
                throw new NullPointerException();
            }
            JsonObject exp = INSTANCE.activeExperiments();
            Map lhMap = (Map) (new LinkedHashMap());
            Iterator keys = exp.keySet().iterator();

            while (keys.hasNext()) {
                String keyStr = (String) keys.next();
                Intrinsics.checkExpressionValueIsNotNull(keyStr, "keyStr");
                JsonElement value = exp.get(keyStr);
                Intrinsics.checkExpressionValueIsNotNull(value, "exp[keyStr]");
                String valueStr = value.getAsString();
                Intrinsics.checkExpressionValueIsNotNull(valueStr, "exp[keyStr].asString");
                lhMap.put(keyStr, valueStr);
            }

            result = (Map) lhMap;
        } catch (Exception e) {
            result = (Map) MapsKt.emptyMap();
        }

        Map mp = (Map) result;
        return mp;
    }

    /**
     * Both section readers return null before setConfig has run.
     */
    private final JsonObject activeExperiments() {
        JsonObject config = jsonObj;
        return config != null ? config.getAsJsonObject("active_experiments") : null;
    }

    private final JsonObject completedExperiments() {
        JsonObject config = jsonObj;
        return config != null ? config.getAsJsonObject("experiments") : null;
    }

    public static final void setConfig(JsonObject jsonObject) {
        Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
        jsonObj = jsonObject;
        Log.d(TAG, jsonObject.toString());
    }

    static {
        ABConfig config = new ABConfig();
        INSTANCE = config;
        TAG = config.getClass().getSimpleName();
    }

    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, and the anchors make the whole value match one listed
     * word.
     */
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on|enabled)$", 2);
    private static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|disabled|off|)$", 2);
}
