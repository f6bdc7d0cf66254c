/*
 * Concrete Job value plus the Gson adapter that converts it to and from a JSON object with the
 * keys id, status, filepath, metadata and mimeType. The adapter looks up field adapters from its
 * Gson instance on first use and caches them in volatile fields that writing and reading share.
 * The three String fields share one cached adapter. Reading accepts keys in any order, ignores
 * unknown keys and explicit nulls, and builds the result through the constructor.
 */
package com.brabevex.android.uploader.job;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

final class AutoValue_Job extends $AutoValue_Job {

    /**
     * Argument order is id, status, filepath, metadata, mimeType, and read() passes its locals in
     * exactly this order.
     */
    AutoValue_Job(String id, Status status, String filepath, Map<String, Object> metadata, String mimeType) {
        super(id, status, filepath, metadata, mimeType);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<Job> {

        private final Gson gson;
        /**
         * One cached adapter serves id, filepath and mimeType. It is volatile so a value stored by
         * one thread is visible to others; if two threads race on first use, the lookup simply
         * runs twice.
         */
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<Status> statusAdapter;
        private volatile TypeAdapter<Map<String, Object>> metadataAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter writer, Job object) throws IOException {
            // A null job becomes JSON null, which read() turns back into null.
            if (object == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            writer.name("id");
            // Null fields go through writer.nullValue(), so whether the key appears in the output
            // depends on the writer's serializeNulls setting.
            if (object.id() == null) {
                writer.nullValue();
            } else {
                // Reads the volatile field once into a local; on first use the String adapter is
                // fetched from Gson and stored for later fields and calls.
                TypeAdapter<String> _timestamp_adapter = stringAdapter;
                if (_timestamp_adapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    _timestamp_adapter = stringAdapter;
                }
                _timestamp_adapter.write(writer, object.id());
            }
            writer.name("status");
            if (object.status() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<Status> _status_adapter = statusAdapter;
                if (_status_adapter == null) {
                    statusAdapter = gson.getAdapter(Status.class);
                    _status_adapter = statusAdapter;
                }
                _status_adapter.write(writer, object.status());
            }
            writer.name("filepath");
            if (object.filepath() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<String> _timestamp_adapter = stringAdapter;
                if (_timestamp_adapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    _timestamp_adapter = stringAdapter;
                }
                _timestamp_adapter.write(writer, object.filepath());
            }
            writer.name("metadata");
            if (object.metadata() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<Map<String, Object>> _metaData_adapter = metadataAdapter;
                if (_metaData_adapter == null) {
                    // The parameterized token keeps the String key and Object value types, which a
                    // raw Map.class lookup would drop; the cast is unchecked, hence the
                    // suppression annotation.
                    metadataAdapter = gson.getAdapter((TypeToken<Map<String, Object>>) TypeToken.getParameterized(Map.class, String.class, Object.class));
                    _metaData_adapter = metadataAdapter;
                }
                _metaData_adapter.write(writer, object.metadata());
            }
            writer.name("mimeType");
            if (object.mimeType() == null) {
                writer.nullValue();
            } else {
                TypeAdapter<String> _timestamp_adapter = stringAdapter;
                if (_timestamp_adapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    _timestamp_adapter = stringAdapter;
                }
                _timestamp_adapter.write(writer, object.mimeType());
            }
            writer.endObject();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Job read(JsonReader reader) throws IOException {
            // A JSON null in place of the whole object yields a null Job rather than an error.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            reader.beginObject();
            // Any key missing from the input leaves its field null when passed to the constructor.
            String id = null;
            Status status = null;
            String filepath = null;
            Map<String, Object> metadata = null;
            String mimeType = null;
            while (reader.hasNext()) {
                String _name = reader.nextName();
                // An explicit null is consumed and skipped, so {"id":null} leaves id null just as
                // a missing key would, and no field adapter ever sees a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    continue;
                }
                // If a key repeats, the later value overwrites the earlier one.
                switch (_name) {
                    case "id": {
                        TypeAdapter<String> _timestamp_adapter = stringAdapter;
                        if (_timestamp_adapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            _timestamp_adapter = stringAdapter;
                        }
                        id = _timestamp_adapter.read(reader);
                        break;
                    }
                    case "status": {
                        TypeAdapter<Status> _status_adapter = statusAdapter;
                        if (_status_adapter == null) {
                            statusAdapter = gson.getAdapter(Status.class);
                            _status_adapter = statusAdapter;
                        }
                        status = _status_adapter.read(reader);
                        break;
                    }
                    case "filepath": {
                        TypeAdapter<String> _timestamp_adapter = stringAdapter;
                        if (_timestamp_adapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            _timestamp_adapter = stringAdapter;
                        }
                        filepath = _timestamp_adapter.read(reader);
                        break;
                    }
                    case "metadata": {
                        TypeAdapter<Map<String, Object>> _metaData_adapter = metadataAdapter;
                        if (_metaData_adapter == null) {
                            metadataAdapter = gson.getAdapter((TypeToken<Map<String, Object>>) TypeToken.getParameterized(Map.class, String.class, Object.class));
                            _metaData_adapter = metadataAdapter;
                        }
                        metadata = _metaData_adapter.read(reader);
                        break;
                    }
                    case "mimeType": {
                        TypeAdapter<String> _timestamp_adapter = stringAdapter;
                        if (_timestamp_adapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            _timestamp_adapter = stringAdapter;
                        }
                        mimeType = _timestamp_adapter.read(reader);
                        break;
                    }
                    // Skipping the whole value, including nested objects or arrays, keeps the
                    // reader positioned at the next name.
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // Example: {"id":"a","extra":1} gives a job with id "a" and every other field null.
            return new AutoValue_Job(id, status, filepath, metadata, mimeType);
        }
    }
}
