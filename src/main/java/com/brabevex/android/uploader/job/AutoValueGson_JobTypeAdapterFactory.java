/*
 * Gson factory that supplies the Job adapter from Job.typeAdapter for Job or any subtype, and
 * returns null for all other types so Gson keeps searching.
 */
package com.brabevex.android.uploader.job;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class AutoValueGson_JobTypeAdapterFactory extends JobTypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (Job.class.isAssignableFrom(type.getRawType())) {
            return (TypeAdapter<T>) Job.typeAdapter(gson);
        }
        return null;
    }
}
