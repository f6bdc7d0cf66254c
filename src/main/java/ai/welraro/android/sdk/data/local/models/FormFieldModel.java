/*
 * Holds one field of a form definition as mapped from JSON by Gson, whose SerializedName
 * annotations bind snake_case keys to the fields. Its string constants name the field types,
 * keyboard types and display formats that FormField compares against or formats with. getInputType
 * turns the keyboard type into Android InputType flags, but only for text fields. The object is
 * parcelled field by field, and the Parcel constructor must read in exactly the order of writing.
 */
package ai.welraro.android.sdk.data.local.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormFieldModel implements Parcelable {

    /**
     * Accepted values of keyboardType; getInputType maps each one to InputType flags and treats
     * anything else as the normal case.
     */
    public static final String KEYBOARD_TYPE_NORMAL = "normal";
    public static final String KEYBOARD_TYPE_MULTILINE = "multiline";
    public static final String KEYBOARD_TYPE_EMAIL = "email";
    public static final String KEYBOARD_TYPE_NAME = "name";
    public static final String KEYBOARD_TYPE_NUMBER = "number";
    public static final String KEYBOARD_TYPE_PHONE = "phone";

    /**
     * Values of type. FormField compares type with TYPE_PICKER through String.matches, which for
     * these plain letters acts as equality.
     */
    public static final String TYPE_DATE = "date";
    public static final String TYPE_START_DATE = "startdate";
    public static final String TYPE_END_DATE = "enddate";
    public static final String TYPE_DOB = "dob";
    public static final String TYPE_TEXTBOX = "text";
    public static final String TYPE_TIME = "time";
    public static final String TYPE_SAVED_ADDRESS = "savedaddress";
    public static final String TYPE_CONTACT_PICKER = "contactpicker";
    public static final String TYPE_PICKER = "picker";
    public static final String TYPE_SEARCH_EDITABLE = "searcheditable";
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_SELECT_PICKER = "multiselectpicker";
    public static final String TYPE_MULTIDAY_PICKER = "multidaypicker";

    /**
     * SimpleDateFormat patterns that FormField uses with an English locale: a time like "2:05 PM",
     * and a date as the full month name, the unpadded day and a four-digit year.
     */
    public static final String TIME_FORMAT = "h:mm a";
    public static final String DATE_FORMAT = "MMMM d, yyyy";
    /**
     * Auto-fill value that makes FormField default a picker to its first option.
     */
    public static final String PICKER_FIRST_OPTION = "first_option";

    private int id;

    @SerializedName(value = "form_id")
    private int formId;

    @SerializedName(value = "keyboard_type")
    private String keyboardType;

    private int order;

    @SerializedName(value = "created_at")
    private String createdAt;

    @SerializedName(value = "modified_at")
    private String modifiedAt;

    private String hint;
    /**
     * getInputType calls equals on it, so it must be set before that call.
     */
    private String type;
    private String icon;

    /**
     * May hold PICKER_FIRST_OPTION; outside parcelling and JSON mapping, it changes only through
     * setAutoFill.
     */
    @SerializedName(value = "auto_fill")
    private String autoFill;

    @SerializedName(value = "auto_fill_source")
    private String autoFillSource;

    @SerializedName(value = "search_source")
    private String searchSource;

    @SerializedName(value = "search_placeholder")
    private String searchPlaceholder;

    /**
     * May be null; FormField treats null and empty alike as having no options.
     */
    private List<String> options;

    /**
     * Comma-separated abbreviations, one per option, split and trimmed by FormField.
     */
    @SerializedName(value = "options_short_hand")
    private String optionsShorthand;

    /**
     * Read from the JSON key "group_mapping".
     */
    @SerializedName(value = "group_mapping")
    private String allOptionsSelectedValue;

    private String key;
    private boolean active;

    public String getType() {
        return type;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAllOptionsSelectedValue() {
        return allOptionsSelectedValue;
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns -1 for any type other than "text". For text fields the keyboard type is first
     * reduced to an index 0–5, and the index then picks the flags. A null keyboard type is treated
     * as "normal"; it and any unknown value reach index 5, which is text with sentence
     * capitalisation. Example: "email" gives index 1, which gives TYPE_CLASS_TEXT |
     * TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
     */
    public int getInputType() {
        if (type.equals(FormFieldModel.TYPE_TEXTBOX)) {
            int inputType;

            // A switch on a null String throws NullPointerException, so null is replaced before
            // switching.
            switch (keyboardType == null ? FormFieldModel.KEYBOARD_TYPE_NORMAL : keyboardType) {
                case FormFieldModel.KEYBOARD_TYPE_MULTILINE:
                    inputType = 0;
                    break;

                case FormFieldModel.KEYBOARD_TYPE_EMAIL:
                    inputType = 1;
                    break;

                case FormFieldModel.KEYBOARD_TYPE_NAME:
                    inputType = 2;
                    break;

                case FormFieldModel.KEYBOARD_TYPE_NUMBER:
                    inputType = 3;
                    break;

                case FormFieldModel.KEYBOARD_TYPE_PHONE:
                    inputType = 4;
                    break;

                default:
                    inputType = 5;
            }

            switch (inputType) {
                case 0:
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

                case 1:
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

                case 2:
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;

                case 3:
                    return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_NORMAL;

                case 4:
                    return InputType.TYPE_CLASS_PHONE;

                default:
                    return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
            }
        } else {
            return -1;
        }
    }

    public String getIcon() {
        return icon;
    }

    public String getSearchSource() {
        return searchSource;
    }

    public String getSearchPlaceholder() {
        return searchPlaceholder;
    }

    public String getAutoFill() {
        return autoFill;
    }

    public boolean isActive() {
        return active;
    }

    public int getFormId() {
        return formId;
    }

    public String getAutoFillSource() {
        return autoFillSource;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getOptionsShorthand() {
        return optionsShorthand;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Package-private, so only code in this package, such as FormField.setAutoFill, can change the
     * auto-fill.
     */
    void setAutoFill(String autoFill) {
        this.autoFill = autoFill;
    }


    /**
     * Writes 18 values in a fixed order. Options go through writeStringList, which keeps a null
     * list null, and active is stored as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.formId);
        dest.writeString(this.keyboardType);
        dest.writeInt(this.order);
        dest.writeString(this.createdAt);
        dest.writeString(this.modifiedAt);
        dest.writeString(this.hint);
        dest.writeString(this.type);
        dest.writeString(this.icon);
        dest.writeString(this.autoFill);
        dest.writeString(this.autoFillSource);
        dest.writeString(this.searchSource);
        dest.writeString(this.searchPlaceholder);
        dest.writeStringList(this.options);
        dest.writeString(this.optionsShorthand);
        dest.writeString(this.allOptionsSelectedValue);
        dest.writeString(this.key);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the same types in the same order as writeToParcel; any mismatch shifts every later
     * field. Any nonzero byte means active.
     */
    protected FormFieldModel(Parcel in) {
        this.id = in.readInt();
        this.formId = in.readInt();
        this.keyboardType = in.readString();
        this.order = in.readInt();
        this.createdAt = in.readString();
        this.modifiedAt = in.readString();
        this.hint = in.readString();
        this.type = in.readString();
        this.icon = in.readString();
        this.autoFill = in.readString();
        this.autoFillSource = in.readString();
        this.searchSource = in.readString();
        this.searchPlaceholder = in.readString();
        this.options = in.createStringArrayList();
        this.optionsShorthand = in.readString();
        this.allOptionsSelectedValue = in.readString();
        this.key = in.readString();
        this.active = in.readByte() != 0;
    }

    /**
     * FormModel uses it to rebuild its typed field list, and FormField reaches it through
     * readParcelable with this class's loader.
     */
    public static final Parcelable.Creator<FormFieldModel> CREATOR = new Parcelable.Creator<FormFieldModel>() {
        @Override
        public FormFieldModel createFromParcel(Parcel source) {
            return new FormFieldModel(source);
        }

        @Override
        public FormFieldModel[] newArray(int size) {
            return new FormFieldModel[size];
        }
    };
}
