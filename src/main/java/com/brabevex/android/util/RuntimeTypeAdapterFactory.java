/*
 * Registration fills two mirror maps. Gson calls create when it first needs an adapter for a type;
 * for the base type it fetches a delegate per registered subtype and returns an adapter that picks
 * the delegate by the object's label on read and adds the label on write. Register every subtype
 * before Gson first asks for the base type: create builds its lookup maps then, and Gson keeps the
 * adapter it returns.
 */
package com.brabevex.android.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes a polymorphic type through a label field in its JSON object: the label picks
 * the registered subtype (e.g. {"type": "GRID", ...} is a GridCard). An object whose label is
 * missing or not registered fails to parse. With maintainType the label stays in the object the
 * subtype reads (for subtypes that keep it as a field); without, it is taken out first.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final Class<?> baseType;
    private final String typeFieldName;
    private final boolean maintainType;
    /**
     * registerSubtype writes both or neither, so each label has exactly one subtype and each
     * subtype exactly one label.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName, boolean maintainType) {
        if (baseType == null || typeFieldName == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
        this.maintainType = maintainType;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName, boolean maintainType) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, maintainType);
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, false);
    }

    /** Each subtype and each label may be registered once. */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // Checked before either put, so a rejected registration leaves both maps as they were.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact base class is handled; for any other type, subtypes included, returning
        // null lets Gson use its next factory, so a value serialised by its own subtype, as
        // toJson(Object) does with the runtime class, is written without a label.
        if (type.getRawType() != baseType) {
            return null;
        }
        final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
        final Map<String, TypeAdapter<?>> byLabel = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> bySubtype = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each delegate is the adapter Gson would
            // use for the subtype on its own and reading never loops back here.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            byLabel.put(entry.getKey(), delegate);
            bySubtype.put(entry.getValue(), delegate);
        }

        // nullSafe reads JSON null as null and writes a null value as JSON null without calling
        // read or write.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = elements.read(in);
                if (element == null || !element.isJsonObject()) {
                    throw new JsonParseException("cannot deserialize " + baseType + ": not an object");
                }
                JsonObject object = element.getAsJsonObject();
                JsonElement label = maintainType ? object.get(typeFieldName) : object.remove(typeFieldName);
                // Any primitive label works and is matched as text: a label of 3 is looked up as
                // "3", a label of true as "true".
                if (label == null || !label.isJsonPrimitive()) {
                    throw new JsonParseException("cannot deserialize " + baseType
                            + " because it does not define a field named " + typeFieldName);
                }
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) byLabel.get(label.getAsString());
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named "
                            + label.getAsString() + "; did you forget to register a subtype?");
                }
                return delegate.fromJsonTree(object);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                // Lookup is by exact runtime class, so an instance of a subclass of a registered
                // subtype finds no entry and throws.
                Class<?> subtype = value.getClass();
                String label = subtypeToLabel.get(subtype);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) bySubtype.get(subtype);
                if (delegate == null || label == null) {
                    throw new JsonParseException("cannot serialize " + subtype.getName()
                            + "; did you forget to register a subtype?");
                }
                JsonObject object = delegate.toJsonTree(value).getAsJsonObject();
                if (!maintainType) {
                    JsonObject labelled = new JsonObject();
                    // The label goes in first; copying the subtype's members after it means a
                    // member of the same name replaces the label's value while keeping its first
                    // place.
                    labelled.addProperty(typeFieldName, label);
                    for (Map.Entry<String, JsonElement> member : object.entrySet()) {
                        labelled.add(member.getKey(), member.getValue());
                    }
                    object = labelled;
                } else if (!object.has(typeFieldName)) {
                    object.addProperty(typeFieldName, label);
                }
                elements.write(out, object);
            }
        }.nullSafe();
    }
}
