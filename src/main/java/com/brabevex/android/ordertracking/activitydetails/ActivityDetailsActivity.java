/*
 * Finds the activity to show, either by id in the cached list or as a parcelable extra, and closes
 * at once when neither yields one. bind then fills the texts and, only when a slot is still to be
 * chosen, lists the slots as radio buttons whose tags hold the slot ids. confirm posts the chosen
 * id and closes with the updated result on success.
 */
package com.brabevex.android.ordertracking.activitydetails;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brabevex.android.R;
import com.brabevex.android.network.SubscriptionService;
import com.brabevex.android.ordertracking.ActivityDetailsText;
import com.brabevex.android.ordertracking.OrderTrackingManager;
import com.brabevex.android.ordertracking.model.Activity;
import com.brabevex.android.ordertracking.model.AvailableTimeSlot;
import com.brabevex.android.ui.activity.BrabevexAuthenticatedActivity;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One delivery, pickup or replacement of the tracking screen (extras: id, the logistic activity id
 * of one the screen loaded, or activity, the activity itself): its status and, while it awaits
 * confirmation, its time slots to confirm one. Answers 101 once the activity was updated (the
 * tracking screen then reloads), 100 otherwise.
 */
public class ActivityDetailsActivity extends BrabevexAuthenticatedActivity {

    public static final int RESULT_UNCHANGED = 100;
    public static final int RESULT_UPDATED = 101;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set first, so leaving by back, by up or after a failed lookup reports the unchanged
        // result.
        setResult(RESULT_UNCHANGED);

        Bundle extras = getIntent().getExtras();
        // The id extra wins over the activity extra when both are present.
        if (extras != null && extras.containsKey("id")) {
            int id = extras.getInt("id");
            if (OrderTrackingManager.Holder.getActivities() != null) {
                for (Activity candidate : OrderTrackingManager.Holder.getActivities()) {
                    // The loop has no break, so when several cached activities share the id the
                    // last one is kept; with no cached list, nothing matches.
                    if (candidate.getLogisticActivityId() != null && candidate.getLogisticActivityId() == id) activity = candidate;
                }
            }
        } else if (extras != null) {
            activity = extras.getParcelable("activity");
        }
        if (activity == null) {
            finish();
            return;
        }
        bind();
    }

    private void bind() {
        ((TextView) findViewById(R.id.activityTitle)).setText(ActivityDetailsText.title(activity));
        ((TextView) findViewById(R.id.activityStatus)).setText(activity.getDisplayStatus());
        ((TextView) findViewById(R.id.activityDate)).setText(activity.getActivityDate());
        RadioGroup slots = findViewById(R.id.activitySlots);
        Button confirm = findViewById(R.id.activityConfirm);
        // All four must hold: no slot chosen yet, at least one slot offered, confirmation not
        // expired (null counts as not expired), and an id to post to. For example, an activity
        // that already has a selected slot shows neither the slots nor the button.
        boolean awaitsConfirmation = activity.getSelectedTimeSlot() == null && activity.getAvailableTimeSlots() != null
                && !activity.getAvailableTimeSlots().isEmpty() && !Boolean.TRUE.equals(activity.getConfirmationExpired())
                && activity.getLogisticActivityId() != null;
        if (!awaitsConfirmation) {
            slots.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            return;
        }
        for (AvailableTimeSlot slot : activity.getAvailableTimeSlots()) {
            RadioButton button = new RadioButton(this);
            // RadioGroup tracks the checked button by its id, so each created button needs its
            // own.
            button.setId(View.generateViewId());
            button.setText(slot.getStartTime() + " - " + slot.getEndTime());
            // The slot id rides on the button and is read back when Confirm is tapped.
            button.setTag(slot.getSlotId());
            slots.addView(button);
        }
        confirm.setOnClickListener(v -> {
            // With nothing checked, the group returns -1, findViewById finds no view, and a toast
            // asks for a slot.
            View checked = slots.findViewById(slots.getCheckedRadioButtonId());
            if (checked == null) {
                Toast.makeText(this, "Please Select a time slot", Toast.LENGTH_LONG).show();
                return;
            }
            confirm((Integer) checked.getTag());
        });
    }

    private void confirm(int slotId) {
        JsonObject body = new JsonObject();
        body.addProperty("confirmed", true);
        body.addProperty("time_slot_id", slotId);
        // The body is {"confirmed": true, "time_slot_id": slotId}; this screen only ever sends a
        // confirmation, never a reschedule.
        SubscriptionService.getInstance().updateActivity(activity.getLogisticActivityId(), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a successful HTTP answer closes the screen; an error status or a network
                // failure leaves it open with a toast, so the user can try again.
                if (response.isSuccessful()) {
                    setResult(RESULT_UPDATED);
                    finish();
                } else {
                    Toast.makeText(ActivityDetailsActivity.this, "Could not confirm the slot", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(ActivityDetailsActivity.this, "Could not confirm the slot", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
