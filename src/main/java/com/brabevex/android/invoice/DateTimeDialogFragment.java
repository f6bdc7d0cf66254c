/*
 * Shows a dialog listing delivery time choices derived from a start date, and reports the chosen
 * slot's Date to a listener. newInstance stores the title and date as fragment arguments, onAttach
 * captures the activity as context, and onCreateDialog builds an AlertDialog whose content is the
 * slot list. A tap on a row passes the matching slot to the listener and dismisses the dialog, and
 * setTimeListener must have been called before that tap.
 */
package com.brabevex.android.invoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabevex.android.R;
import com.brabevex.android.util.TimeSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimeDialogFragment extends DialogFragment {

    /**
     * This is the attaching activity, used both for the dialog builder and for the list adapter.
     */
    private Context context;
    private TimeSelectionListener timeListener;
    private CancelClickListener cancelListener;
    private Bundle arguments;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The cancel handler does nothing; AlertDialog dismisses itself when its button is
        // pressed.
        this.cancelListener = new CancelClickListener();
    }

    /**
     * The factory stores its inputs as arguments, which the framework restores when it recreates
     * the fragment; an instance built directly has no arguments, and onCreateDialog would fail.
     */
    public static DateTimeDialogFragment newInstance(CharSequence title, Date initDate) {
        DateTimeDialogFragment query = new DateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putCharSequence("dialogTitle", title);
        args.putSerializable("initDate", initDate);
        query.setArguments(args);
        return query;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        arguments = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(arguments.getCharSequence("dialogTitle"));
        builder.setNegativeButton("CANCEL", cancelListener);
        AlertDialog alertDialog = builder.create();
        // The list is inflated with the dialog's own inflater and attached after create but before
        // the dialog is shown.
        View dateTimeListView = createTimeListView(alertDialog.getLayoutInflater());
        alertDialog.setView(dateTimeListView);
        return alertDialog;
    }

    private View createTimeListView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.date_time_picker, null);
        ListView timeListView = (ListView) view.findViewById(R.id.time_list);
        final List<TimeSlot> timeSlots = buildTimeSlots(new TimeSlot((Date) arguments.getSerializable("initDate")));
        // Labels are copied in list order, so a row position maps straight back to timeSlots.
        String items[] = new String[timeSlots.size()];
        for (int i = 0; i < timeSlots.size(); i++) {
            items[i] = timeSlots.get(i).getLabel();
        }
        timeListView.setAdapter(new ArrayAdapter(context, R.layout.scheduling_time_list, items));
        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The slot is looked up by row position in the same list that produced the labels.
                timeListener.onTimeSelected(timeSlots.get(position).getDate());
                getDialog().dismiss();
                Log.d("Sechuduled Time", timeSlots.get(position).getDate().toString());
            }
        });
        return view;
    }

    private class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    /**
     * Listener to notify when user select a time slot
     */
    public interface TimeSelectionListener {

        /**
         * Use this callback to handle the selected time slot
         *
         * @param selectedTime selected time slot
         */
        void onTimeSelected(Date selectedTime);
    }

    /**
     * Set the listener for notifying when a time slot is selected
     *
     * @param listener instance of {@link TimeSelectionListener}
     */
    public void setTimeListener(TimeSelectionListener listener) {
        this.timeListener = listener;
    }

    /**
     * Build list of time slots from a given date
     *
     * @param current date from which the time slot are to be built
     * @return List of {@link TimeSlot}
     */
    public List<TimeSlot> buildTimeSlots(TimeSlot current) {
        List<TimeSlot> timeSlots = new ArrayList<>();
        // One Calendar is reused; each later branch resets it to the start date before adding
        // hours, so offsets never accumulate.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(current.getDate());
        // The test against 20 is split into >= and <, so exactly one of Morning or Tonight is
        // added. At 21:15, 24 - 21 + 9 = 12 hours gives 09:15 the next day.
        if (current.getHourOfDay() >= 20) {
            int hoursMorning = (24 - current.getHourOfDay()) + 9;
            calendar.add(Calendar.HOUR_OF_DAY, hoursMorning);
            TimeSlot morning = new TimeSlot(calendar.getTime());
            morning.setLabel("Morning");
            timeSlots.add(morning);
        }
        // At 14:30, 20 - 14 = 6 hours gives Tonight at 20:30; minutes carry over unchanged.
        if (current.getHourOfDay() < 20) {
            calendar.setTime(current.getDate());
            int hoursTonight = 20 - current.getHourOfDay();
            calendar.add(Calendar.HOUR_OF_DAY, hoursTonight);
            TimeSlot tonight = new TimeSlot(calendar.getTime());
            tonight.setLabel("Tonight");
            timeSlots.add(tonight);
        }
        // At hour 0, neither Tomorrow nor Later is added, so the list holds only Tonight at 20:00
        // that same day.
        if (current.getHourOfDay() > 0) {
            calendar.setTime(current.getDate());
            calendar.add(Calendar.HOUR_OF_DAY, 24);
            TimeSlot tomorrow = new TimeSlot(calendar.getTime());
            tomorrow.setLabel("Tomorrow");
            timeSlots.add(tomorrow);
        }
        if (current.getHourOfDay() > 0) {
            calendar.setTime(current.getDate());
            // Later is always 48 hours after the start date. At 14:30 the result is Tonight,
            // Tomorrow and Later, and at 21:15 it is Morning, Tomorrow and Later.
            calendar.add(Calendar.HOUR_OF_DAY, 48);
            TimeSlot later = new TimeSlot(calendar.getTime());
            later.setLabel("Later");
            timeSlots.add(later);
        }
        return timeSlots;
    }
}
