/*
 * Public entry point returning the TypeAdapterFactory that lets Gson serialize and deserialize
 * Job.
 */
package com.brabevex.android.uploader.job;

import com.google.gson.TypeAdapterFactory;

public abstract class JobTypeAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_JobTypeAdapterFactory();
    }
}
