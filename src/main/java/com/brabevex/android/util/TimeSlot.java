package com.brabevex.android.util;

import java.util.Calendar;
import java.util.Date;

/**
 * A time offered for scheduling: its date and the label shown for it ("Tonight", "Tomorrow", ...).
 */
public class TimeSlot {
    private final Date date;
    private String label;

    public TimeSlot(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The hour of the day (0-23) of this slot's date. */
    public int getHourOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
