// Stand-in for the chat SDK's payload resolver (ai.welraro.android.sdk.data.api.hsl.PayloadResolver), which the tree
// does not hold and no registry serves. Compiled with the app (stubs/src/app/java), since it reads the SDK's
// Actionable. Called members only: resolve tells BaseDeserializer which payload class an actionable's "payload"
// object is, from its action type and, for an app action, its uri; null when the actionable carries no payload.
package ai.welraro.android.sdk.data.api.hsl;

public final class PayloadResolver {

    public enum PayloadType {
        DEFAULT,
        LAUNCH_BOT,
        CAROUSEL_DETAILS,
        ID_BASED,
        MESSAGE_BASED,
        AUTO_LAUNCH,
        URL_BASED,
        LINK,
        GALLERY_PICKER,
        TAB_LIST_TEXT_ONLY,
        SHOPPING_DETAIL,
        BUSINESS_BASED,
        LOCATION_BASED,
        SHOPPING_DEFAULT,
        LOCATIONS_BASED,
        SHARE_PAYLOAD,
        FILE_UPLOAD_PAYLOAD
    }

    private PayloadResolver() {
    }

    public static PayloadType resolve(Actionable actionable) {
        if (actionable == null || actionable.type == null) return null;
        switch (actionable.type) {
            case MESSAGE_BAR:
            case TEXT_ONLY:
                return PayloadType.MESSAGE_BASED;
            case FORM_SHOW:
                return PayloadType.ID_BASED;
            case TAB_LIST_TEXT_ONLY:
                return PayloadType.TAB_LIST_TEXT_ONLY;
            case SHARE:
            case SHARE_RECEIPT:
                return PayloadType.SHARE_PAYLOAD;
            case APP_FEEDBACK:
                return PayloadType.DEFAULT;
            case APP_ACTION:
                return actionable.uri == null ? PayloadType.DEFAULT : forUri(actionable.uri);
            default:
                return null;
        }
    }

    private static PayloadType forUri(Actionable.Uri uri) {
        switch (uri) {
            case CAROUSEL_DETAIL:
                return PayloadType.CAROUSEL_DETAILS;
            case CAROUSEL_DEFAULT:
                return PayloadType.SHOPPING_DEFAULT;
            case SHOPPING_DETAIL:
                return PayloadType.SHOPPING_DETAIL;
            case GALLERY_PICKER:
                return PayloadType.GALLERY_PICKER;
            case DOCUMENT_PICKER:
                return PayloadType.FILE_UPLOAD_PAYLOAD;
            case SEND_LOCATION:
                return PayloadType.LOCATION_BASED;
            case SEND_MULTIPLE_LOCATIONS:
                return PayloadType.LOCATIONS_BASED;
            case LAUNCH_CHANNEL:
                return PayloadType.BUSINESS_BASED;
            case LAUNCH_CHANNEL_WITH_BOT:
                return PayloadType.LAUNCH_BOT;
            case LINK:
                return PayloadType.LINK;
            case AUTO_LAUNCH:
                return PayloadType.AUTO_LAUNCH;
            case CALL:
            case SELF_SERVE_WEB:
            case WALLET:
            case WALLET_HISTORY:
            case TRANSACTION_HISTORY:
            case DTH:
            case ELECTRICITY:
            case RECHARGE:
            case SELF_SERVE_RECHARGE:
            case OFFERS:
                return PayloadType.URL_BASED;
            default:
                return PayloadType.DEFAULT;
        }
    }
}
