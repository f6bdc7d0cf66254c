/*
 * Native module that gives JS a constants map built by reflection from the app's BuildConfig
 * class. The package to look in comes from the string resource config_module_package_name, or from
 * the application package when that resource is missing. Each declared field whose type passes
 * isTypeAccepted is read as a static value and stored under its field name. A missing class or an
 * unreadable field is logged, and the map comes back smaller or empty.
 */
package com.brabevex.android.reactnative.nativemodules.config;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class ConfigModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext context;

    public ConfigModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.context = reactApplicationContext;
    }

    public final ReactApplicationContext getContext() {
        return this.context;
    }

    @Override
    public String getName() {
        return "ConfigModule";
    }

    // Exposes the int, boolean and String fields of the app's BuildConfig as constants.
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            ReactApplicationContext reactApplicationContext = getReactApplicationContext();
            // getIdentifier returns 0 when the resource is absent; getString(0) then throws
            // NotFoundException, and that exception selects the fallback.
            int identifier = reactApplicationContext.getResources().getIdentifier("config_module_package_name", "string", reactApplicationContext.getPackageName());
            String packageName;
            try {
                packageName = reactApplicationContext.getString(identifier);
            } catch (Resources.NotFoundException e) {
                ReactApplicationContext fallbackContext = getReactApplicationContext();
                Context applicationContext = fallbackContext.getApplicationContext();
                packageName = applicationContext.getPackageName();
            }
            // For example, package "com.example" makes the lookup load class
            // com.example.BuildConfig.
            Class<?> cls = Class.forName(packageName + ".BuildConfig");
            Field[] declaredFields = cls.getDeclaredFields();
            for (Field field : declaredFields) {
                try {
                    Class<?> type = field.getType();
                    String name = type.getName();
                    if (isTypeAccepted(name)) {
                        String fieldName = field.getName();
                        // Passing null as the instance reads the field as a static value.
                        Object value = field.get(null);
                        // Keys are the field names exactly as declared, so a boolean field DEBUG
                        // appears as "DEBUG".
                        hashMap.put(fieldName, value);
                    }
                } catch (IllegalStateException | IllegalAccessException e) {
                    String tag = getName();
                    // A field that fails is logged and skipped, and the loop still reads the
                    // remaining fields.
                    Log.e(tag, "Could not access BuildConfig field " + field.getName());
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e(getName(), "Could not find BuildConfig class");
        }
        return hashMap;
    }

    // Accepts "int", "boolean" and "java.lang.String".
    private final boolean isTypeAccepted(String typeName) {
        // The hash check narrows the string to one candidate and equals confirms it, so a
        // different name whose hash collides is still rejected.
        int hashCode = typeName.hashCode();
        if (hashCode != 64711720) {
            if (hashCode != 104431) {
                if (hashCode == 1195259493 && typeName.equals("java.lang.String")) {
                    return true;
                }
            } else if (typeName.equals("int")) {
                return true;
            }
        } else if (typeName.equals("boolean")) {
            return true;
        }
        return false;
    }
}
