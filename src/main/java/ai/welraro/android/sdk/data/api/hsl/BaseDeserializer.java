/*
 * Shared Gson parsing for Actionable and its subclasses: initActionable copies the common keys
 * onto an instance the caller has already created. It then picks a concrete payload class and lets
 * Gson parse the payload object into it. The class comes from the PayloadType that PayloadResolver
 * returns for the partly filled actionable, so type and uri must be set before resolving.
 */
package ai.welraro.android.sdk.data.api.hsl;

import ai.welraro.android.sdk.data.api.model.tabbedList.TabbedListTextOnlyPayload;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class BaseDeserializer<T extends Actionable> implements JsonDeserializer<T> {

    protected final void initActionable(JsonElement json, T actionable, JsonDeserializationContext context) {

        // The element must be a JSON object; any other kind of element fails this cast.
        JsonObject jsonObject = (JsonObject) json;

        // Gson maps the JSON string to the enum constant by name, and a string that matches no
        // constant gives null.
        actionable.type = context.deserialize(jsonObject.get("type"), Actionable.ActionType.class);
        actionable.uri = context.deserialize(jsonObject.get("uri"), Actionable.Uri.class);

        // actionable_text and is_default are required: if a key is missing, get returns null and
        // the following call throws.
        actionable.actionable_text = jsonObject.get("actionable_text").getAsString();
        actionable.is_default = jsonObject.get("is_default").getAsInt();

        // location_required is optional; without it the field keeps its default of false.
        JsonElement loc = jsonObject.get("location_required");

        if (loc != null) {
            actionable.location_required = loc.getAsBoolean();
        }

        // Resolution runs only after all the common fields are set, because the resolver receives
        // the partly built actionable.
        PayloadResolver.PayloadType payloadType = PayloadResolver.resolve(actionable);

        // With no payload type, the payload field stays null and the JSON payload object is not
        // read.
        if (payloadType == null) {
            return;
        }

        final JsonObject payloadObject = json.getAsJsonObject().getAsJsonObject("payload");
        switch (payloadType) {
            case DEFAULT:
                actionable.payload = context.deserialize(payloadObject, BasePayload.class);
                break;
            case LAUNCH_BOT:
                actionable.payload = context.deserialize(payloadObject, LaunchBotPayload.class);
                break;
            case CAROUSEL_DETAILS:
                actionable.payload = context.deserialize(payloadObject, CarouselPayload.class);
                break;
            case ID_BASED:
                actionable.payload = context.deserialize(payloadObject, IdBasedPayload.class);
                break;
            case MESSAGE_BASED:
                actionable.payload = context.deserialize(payloadObject, MessageBasedPayload.class);
                break;
            case AUTO_LAUNCH:
            case URL_BASED:
                // AUTO_LAUNCH and URL_BASED share the same payload class.
                actionable.payload = context.deserialize(payloadObject, UrlBasedPayload.class);
                break;
            case LINK:
                actionable.payload = context.deserialize(payloadObject, LinkPayload.class);
                break;
            case GALLERY_PICKER:
                actionable.payload = context.deserialize(payloadObject, GalleryPickerPayload.class);
                break;
            case TAB_LIST_TEXT_ONLY:
                actionable.payload = context.deserialize(payloadObject, TabbedListTextOnlyPayload.class);
                break;
            case SHOPPING_DETAIL:
                actionable.payload = context.deserialize(payloadObject, OptionsUrlPayload.class);
                break;
            case BUSINESS_BASED:
                actionable.payload = context.deserialize(payloadObject, BusinessBasedPayload.class);
                break;
            case LOCATION_BASED:
                actionable.payload = context.deserialize(payloadObject, LocationBasedPayload.class);
                break;
            case SHOPPING_DEFAULT:
                actionable.payload = context.deserialize(payloadObject, ShoppingDefaultPayload.class);
                break;
            case LOCATIONS_BASED:
                actionable.payload = context.deserialize(payloadObject, LocationsBasedPayload.class);
                break;
            case SHARE_PAYLOAD:
                actionable.payload = context.deserialize(payloadObject, SharePayload.class);
                break;
            case FILE_UPLOAD_PAYLOAD:
                actionable.payload = context.deserialize(payloadObject, FileUploadPayload.class);
                break;
            // Any type not listed here leaves payload null.
            default:
                break;
        }
    }
}
