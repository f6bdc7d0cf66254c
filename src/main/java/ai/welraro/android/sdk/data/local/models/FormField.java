/*
 * Wraps a FormFieldModel with the state a user enters for it: a text value, plus a calendar that
 * the date and time fields use. getValue turns blank text into null. For picker fields whose
 * auto-fill is "first_option", it also adopts and caches the first option. Every date or time
 * setter or getter goes through getDate, which creates the calendar on first use, so getDateText
 * and getTimeText return null only until one of them has run. The object is parcelled as model,
 * calendar, then value, and read back in that order.
 */
package ai.welraro.android.sdk.data.local.models;

import ai.welraro.android.sdk.common.Validate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class FormField implements Parcelable {

    /**
     * Definition of the field; options, type and auto-fill are read from it on each call rather
     * than copied here.
     */
    private FormFieldModel formField;

    /**
     * Null until a date or time accessor calls getDate; while null, both text getters return null.
     */
    private GregorianCalendar date;
    private String value;

    public FormField(FormFieldModel formFieldModel) {
        this.formField = formFieldModel;
    }

    /**
     * Returns null for an unset or whitespace-only value. A picker with auto-fill "first_option"
     * instead stores options[0] in value, so later calls return it without rechecking the options.
     */
    public String getValue() {
        if (value == null) {
            String autoFill = formField.getAutoFill();
            if (formField.getType().matches(FormFieldModel.TYPE_PICKER)
                    && autoFill != null
                    && autoFill.matches(FormFieldModel.PICKER_FIRST_OPTION)) {
                // Handle case for getting first option as default value
                String[] options = getOptions();
                if (options == null || TextUtils.isEmpty(options[0])) {
                    return null;
                }
                value = options[0];
            } else {
                return null;
            }
        }
        // An option such as "  " passes the isEmpty check above and gets cached, so this trim
        // check still reports it as null.
        if (value.trim().equals("")) {
            return null;
        }
        return value;
    }

    public FormFieldModel getModel() {
        return formField;
    }

    /**
     * Returns null for a missing or empty list, otherwise a new String array in list order, so
     * writing into the array does not touch the model's list.
     */
    public String[] getOptions() {
        List<String> optionsList = formField.getOptions();

        if (optionsList == null || optionsList.isEmpty()) {
            return null;
        }

        return Arrays.copyOf(optionsList.toArray(), optionsList.size(), String[].class);
    }

    /**
     * True only when the shorthand count equals the option count, e.g. "M, T" with two options.
     */
    public boolean isShorthandsAvailable() {
        String[] shorthands = getOptionsShorthand();
        if (shorthands == null || shorthands.length != getOptions().length) {
            return false;
        }
        return true;
    }

    /**
     * Splits the comma-separated shorthand and trims each piece, so "M , T,W" gives M, T and W.
     * Java's split drops trailing empty pieces, so "M,T," gives two entries.
     */
    public String[] getOptionsShorthand() {
        String optionsShorthand = formField.getOptionsShorthand();
        if (Validate.notNullNonEmpty(optionsShorthand)) {
            String[] options = optionsShorthand.split(",");
            for (int index = 0; index < options.length; index++) {
                options[index] = options[index].trim();
            }
            return options;
        }
        return null;
    }

    public void setAutoFill(String textToFill) {
        formField.setAutoFill(textToFill);
    }

    /**
     * Whitespace-only input is stored as null, matching what getValue reports for it; null stays
     * null.
     */
    public void setValue(String textToFill) {
        if (textToFill != null && textToFill.trim().equals("")) {
            this.value = null;
        } else {
            this.value = textToFill;
        }
    }


    /**
     * Formats with "h:mm a" in English, so 14:05 becomes "2:05 PM"; a new formatter is built on
     * every call.
     */
    public String getTimeText() {
        if (date == null) return null;
        SimpleDateFormat formatter = new SimpleDateFormat(FormFieldModel.TIME_FORMAT, Locale.ENGLISH);
        return formatter.format(getDate().getTime());
    }

    /**
     * Hour is 0–23 as in Calendar.HOUR_OF_DAY; the date parts and seconds keep whatever the
     * calendar already held.
     */
    public void setTime(int hour, int minute) {
        setHour(hour);
        setMinute(minute);
    }

    public void setHour(int hour) {
        getDate().set(Calendar.HOUR_OF_DAY, hour);
    }

    public void setMinute(int minute) {
        getDate().set(Calendar.MINUTE, minute);
    }

    public int getHour() {
        return getDate().get(Calendar.HOUR_OF_DAY);
    }

    public int getMinutes() {
        return getDate().get(Calendar.MINUTE);
    }

    public String getDateText() {
        if (date == null) return null;
        SimpleDateFormat formatter = new SimpleDateFormat(FormFieldModel.DATE_FORMAT, Locale.ENGLISH);
        return formatter.format(getDate().getTime());
    }

    /**
     * Month is zero-based as in Calendar, so 0 is January; the day parameter shadows the field
     * named date.
     */
    public void setDate(int year, int month, int date) {
        setYear(year);
        setMonth(month);
        setDateOfMonth(date);
    }

    public void setDateOfMonth(int dateOfMonth) {
        getDate().set(Calendar.DATE, dateOfMonth);
    }

    public void setMonth(int month) {
        getDate().set(Calendar.MONTH, month);
    }

    public void setYear(int year) {
        getDate().set(Calendar.YEAR, year);
    }

    /**
     * Creates the calendar at the current time on first call, so fields never set keep current
     * values, e.g. setTime(9, 30) leaves today's date in place.
     */
    public GregorianCalendar getDate() {
        if (date == null) {
            date = new GregorianCalendar();
        }
        return date;
    }

    public int getYear() {
        return getDate().get(Calendar.YEAR);
    }

    public int getMonth() {
        return getDate().get(Calendar.MONTH);
    }

    public int getDateOfMonth() {
        return getDate().get(Calendar.DATE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.formField, flags);
        dest.writeSerializable(this.date);
        dest.writeString(this.value);
    }

    /**
     * Reads in writeToParcel's order; the calendar comes back null if it was never created before
     * writing.
     */
    protected FormField(Parcel in) {
        this.formField = in.readParcelable(FormFieldModel.class.getClassLoader());
        this.date = (GregorianCalendar) in.readSerializable();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<FormField> CREATOR = new Parcelable.Creator<FormField>() {
        @Override
        public FormField createFromParcel(Parcel source) {
            return new FormField(source);
        }

        @Override
        public FormField[] newArray(int size) {
            return new FormField[size];
        }
    };
}
