/*
 * Collects the SDK's shared compile-time values: integer type codes, JSON and query parameter
 * names, intent actions and extra keys, file metadata keys and a few defaults. It holds no state
 * and no methods, and no constant here refers to another, so each value only has meaning at the
 * places that read it. Every field is a static final primitive or string set from a literal, so
 * the Java compiler copies its value into each class that uses it. A changed value reaches only
 * code that is recompiled.
 */
package ai.welraro.android.sdk.internal;

public class Constants {

    /**
     * The TYPE_ codes form their own numbering group. Each of its nineteen values appears once,
     * but the sequence has gaps (5, 9, 12, 13, 17 and 18 are unused) and is not declared in
     * numeric order, so check the whole group for collisions before adding a code.
     */
    public static final int TYPE_BUSINESS_MESSAGE = 0;
    public static final int TYPE_USER_MESSAGE = 1;
    public static final int TYPE_SMART_ACTION = 2;
    public static final int TYPE_IMAGE_BUSINESS = 3;
    public static final int TYPE_IMAGE_USER = 4;
    public static final int TYPE_EXPERT_TYPING = 6;
    public static final int TYPE_FORM = 7;
    public static final int TYPE_FEEDBACK_GIVEN = 8;
    public static final int TYPE_BUSINESS_EMOTICON = 10;
    public static final int TYPE_USER_EMOTICON = 11;
    public static final int TYPE_CAROUSEL_HSL = 14;
    public static final int TYPE_SMART_ACTION_BUTTON_HSL = 15;
    public static final int TYPE_RECEIPT_HSL = 16;
    /**
     * TYPE_QUICK_REPLY is 21 while the next two are 19 and 20, so declaration order says nothing
     * about value. The same 21 is NOTE_MESSAGE_TYPE in the other group below, so codes from the
     * two groups must not be compared.
     */
    public static final int TYPE_QUICK_REPLY = 21;
    public static final int TYPE_TEXT = 19;
    public static final int TYPE_EMPTY_VIEW = 20;
    public static final int TYPE_SYSTEM_MESSAGE = 23;

    /**
     * These two sit apart from the block above but share its numbering, filling 22 and 24 on
     * either side of TYPE_SYSTEM_MESSAGE's 23.
     */
    public static final int TYPE_SPEED_TEST = 24;
    public static final int TYPE_SILENT = 22;

    /**
     * The strings must match the keys in the JSON exactly, so use these constants rather than
     * retyped literals.
     */
    public static final String JSON_PARAM_ONLINE = "online";
    public static final String JSON_PARAM_CUSTOM_DATA = "custom_data";
    public static final int DEVICE_PLATFORM_VALUE = 2;

    /**
     * NO_TYPE is -1, below every code in both numbering groups, so it cannot be mistaken for a
     * real type.
     */
    public static final int NO_TYPE = -1;

    /**
     * A second, separate numbering group for message types. Its values overlap the TYPE_ group:
     * IMAGE_MESSAGE_TYPE is 1 like TYPE_USER_MESSAGE, and NOTE_MESSAGE_TYPE is 21 like
     * TYPE_QUICK_REPLY. A code is only meaningful together with the group it came from.
     */
    public static final int BOT_REPLY_MESSAGE_TYPE = 18;
    public static final int IMAGE_MESSAGE_TYPE = 1;
    /**
     * FORM_MESSAGE_TYPE and TAB_LIST further down both hold 17.
     */
    public static final int FORM_MESSAGE_TYPE = 17;
    public static final int NOTE_MESSAGE_TYPE = 21;
    public static final int LOCATION_MESSAGE_TYPE = 26;
    public static final int DOCUMENT_MESSAGE_TYPE = 52;
    public static final int TASK_TAP_MESSAGE_TYPE = 38;
    public static final int ATHENA_SMART_ACTION_MESSAGE_TYPE = 31;
    public static final int TRIGGER_BOT_MESSAGE_TYPE = 47;

    /**
     * Key strings for a file's size, MIME type, display name and path; writer and reader must use
     * the same constant.
     */
    public static final String FILE_SIZE = "file_size";
    public static final String FILE_MIME_TYPE = "file_mime_type";
    public static final String FILE_DISPLAY_NAME = "file_display_name";
    public static final String REAL_FILE_PATH = "real_file_path";
    public static final long UPLOAD_FILE_SIZE_LIMIT = 5;


    public static final String METADATA_NAME_MESSAGING_BACK = "ai.welraro.android.sdk.messaging.backAsUp";

    public static final String DEFAULT_LANGUAGE_PREFERENCE = "en";

    public static final String SHARE_TEXT_RESTAURANT_MENU = "share_text_restaurant_menu";
    /**
     * CAROUSEL_MESSAGE_TYPE (33) belongs to the message-type group above and clashes with none of
     * its values.
     */
    public static final int CAROUSEL_MESSAGE_TYPE = 33;
    /**
     * The prefix ends with a space, so appended text needs no leading space. Example: "User wants
     * to " + "book" gives "User wants to book".
     */
    public static final String CAROUSEL_PREFIX = "User wants to ";
    /**
     * Both markers include their braces, so any prefix test must use the exact string, braces and
     * case included.
     */
    public static final String NON_HSL_CHAT_FORM_MESSAGE_PREFIX = "{chatform}";
    public static final String NON_HSL_CARD_MESSAGE_PREFIX = "{card}";
    public static final int TAB_LIST = 17;
    public static final String DEFAULT_MODIFIED_DATE = "2010-01-01";

    /**
     * Parameter names are matched as exact strings, so a name read from a URI must equal these
     * character for character.
     */
    public static final String QUERY_PARAM_ACTION = "action";
    public static final String QUERY_PARAM_MESSAGE = "message";
    public static final String QUERY_PARAM_MESSAGE_TYPE = "message_type";
    public static final String WELRARO_WEB_CALLBACK_IDENTIFIER = "welraro-webview";

    public static final String INTENT_EXTRA_KEY_LANGUAGE_CHANGED = "intent_extra_key_language_changed";

    public static final String INTENT_FILTER_SEARCH_DATA_AVAILABLE = "intent_filter_search_data_available";
    public static final String INTENT_EXTRA_QUERY_RESULT = "intent_extra_query_result";
    public static final String INTENT_EXTRA_QUERY_KEY = "intent_extra_query_key";

    public static final String INTENT_FILTER_ACTION_LANGUAGE_CHANGED = "intent_filter_action_language_changed";

    public static final String ACTION_CLOSE = "close";

    public static final String LAUNCH_SHORTCUT_ACTIVITY_FILTER = "ai.welraro.android.sdk.shortcuts.LAUNCH_SHORTCUT_ACTIVITY";
    public static final String INTENT_ACTION_GENERIC_OTP = "intent_action_generic_otp_request";

    public static final String INTENT_EXTRA_KEY_CTA_TITLE = "intent_extra_key_cta_title";
    public static final String INTENT_EXTRA_KEY_SPECIAL_ITEM_SELECTED = "intent_extra_key_special_item_selected";
    public static final String INTENT_EXTRA_KEY_PHONE_NUMBER = "intent_extra_key_phone_number";
    public static final String INTENT_EXTRA_KEY_DISPLAY_MESSAGE = "intent_extra_key_display_custom_message";
    public static final String INTENT_EXTRA_KEY_MESSAGE_TYPE = "intent_extra_key_message_type";
    public static final String INTENT_EXTRA_KEY_ACTIONABLE_DATA = "actionable_data";
    public static final String INTENT_EXTRA_KEY_MESSAGE_PAYLOAD = "intent_extra_key_message_payload";
    public static final String INTENT_EXTRA_KEY_CHAT = "intent_extra_chat";
    public static final String INTENT_EXTRA_KEY_CUSTOM_DATA = "intent_extra_key_custom_data";
    public static final String INTENT_EXTRA_KEY_MESSAGE_TO_SEND_ON_RESUME = "intent_extra_key_message_to_send_on_resume";
    public static final String INTENT_EXTRA_KEY_BUSINESS = "intent_extra_key_business";
    public static final String INTENT_EXTRA_KEY_CAROUSEL_POSITION = "intent_extra_key_carousel_position";
    public static final String INTENT_EXTRA_KEY_POSITION = "intent_extra_key_position";
    public static final String INTENT_EXTRA_KEY_FIELD_KEY = "intent_extra_key_field_key";
    public static final String INTENT_EXTRA_KEY_FIELD_VALUE = "intent_extra_key_field_value";
    public static final String INTENT_EXTRA_KEY_FIELD_NAME = "intent_extra_key_field_name";
    public static final String INTENT_EXTRA_KEY_LATLNG = "intent_extra_key_latlng";
    public static final String INTENT_EXTRA_KEY_ADDRESS = "intent_extra_key_address";
    public static final String INTENT_EXTRA_KEY_DISPLAYABLE_ADDRESS = "intent_extra_key_displayable_address";
    public static final String INTENT_EXTRA_KEY_ADDRESS_NICKNAME = "intent_extra_key_address_nickname";
    public static final String INTENT_EXTRA_KEY_BUSINESS_ID = "intent_extra_key_business_id";
    public static final String INTENT_EXTRA_KEY_LINK = "intent_extra_key_link";
    /**
     * This constant and INTENT_EXTRA_RESTAURANT_ORDER below hold different strings, so an extra
     * put with one cannot be read back with the other.
     */
    public static final String INTENT_EXTRA_KEY_RESTAURANT_ORDER = "intent_extra_restaurant_order";
    public static final String INTENT_EXTRA_RESTAURANT_ORDER = "intent_extra_key_restaurant_order";
    public static final String INTENT_EXTRA_RESTAURANT_ORDER_NOTE = "intent_extra_key_restaurant_order_note";
    public static final String INTENT_EXTRA_KEY_SIGN_UP_DATA = "intent_extra_key_sign_up_data";
    public static final String INTENT_EXTRA_KEY_GENERIC_OTP = "intent_extra_key_generic_otp";
    public static final String INTENT_EXTRA_KEY_URL = "intent_extra_key_url";
    public static final String INTENT_EXTRA_KEY_AUTOMATED_MESSAGE = "intent_extra_key_automated_message";
    public static final String INTENT_EXTRA_SHOULD_INFLATE = "intent_extra_should_inflate_form";
    public static final String INTENT_EXTRA_KEY_LAUNCH_URI = "intent_extra_key_launch_uri";
    public static final String INTENT_EXTRA_BUSINESS_NAME = "intent_extra_business_name";
    public static final String INTENT_EXTRA_SOURCE = "intent_extra_source";
    public static final String INTENT_EXTRA_KEY_BUSINESS_VIA_NAME = "intent_extra_key_business_via_name";
    public static final String INTENT_EXTRA_KEY_SHORTCUT_TYPE = "intent_extra_key_shortcut_type";
    public static final String INTENT_EXTRA_KEY_SHORTCUT_VIA_NAME = "intent_extra_shortcut_via_name";
    public static final String INTENT_EXTRA_VERIFICATION_PAYLOAD = "intent_extra_verification_payload";
    public static final String INTENT_EXTRA_DATA = "intent_extra_data";
    public static final String SYSTEM_EVENT_CHAT_PINNED = "chat_pinned";
    public static final String SYSTEM_EVENT_CHAT_COMPLETE = "chat_complete";
    public static final String INTENT_EXTRA_CHAT_ID = "intent_extra_chat_id";
    public static final String INTENT_EXTRA_KEY_QUESTION = "intent_extra_key_question";
    public static final String INTENT_EXTRA_KEY_IMAGES_URL_LIST = "intent_extra_images_url_list";
    public static final String INTENT_EXTRA_KEY_MESSAGE = "intent_extra_key_message";

    public static final String INTENT_EXTRA_MENU_FROM = "intent_extra_menu_from";
    public static final String MENU_FROM_CAROUSEL_DETAIL = "menu_from_carousel_details";
    public static final String MENU_FROM_CAROUSEL_PHOTOS = "menu_from_carousel_photos";
    /**
     * Unlike the lowercase keys around it, this value is uppercase, and Java string comparison is
     * case-sensitive.
     */
    public static final String ENABLE_PERMISSION_NATIVE_ACTION = "ENABLE_SYSTEM_PERMISSION";
    public static final String INTENT_EXTRA_APP_REDIRECT = "app_redirect";

    public static final String INTENT_EXTRA_KEY_MENU_FROM = "menu_from";
    /**
     * The separator is a comma and one space, and splitting must use the same two characters.
     * Example: joining "A" and "B" gives "A, B".
     */
    public static final String PICKER_OPTIONS_DELIMETER = ", ";

}
