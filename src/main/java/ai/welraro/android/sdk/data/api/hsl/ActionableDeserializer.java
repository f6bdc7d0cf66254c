/*
 * Gson deserializer that builds a plain Actionable from a JSON object, handing all field and
 * payload parsing to the shared initActionable routine.
 */
package ai.welraro.android.sdk.data.api.hsl;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ActionableDeserializer extends BaseDeserializer<Actionable> {

    @Override
    public Actionable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        Actionable actionable = new Actionable();

        initActionable(json, actionable, context);

        return actionable;
    }
}
