/*
 * Shows one filtered slice of a shared activity list: both tabs observe the same activity-scoped
 * view model, and each keeps only the activities whose done state matches its upcoming flag. The
 * flag arrives through the arguments Bundle that newInstance sets. The adapter fills rows from the
 * filtered list, and a row tap is passed up to the hosting tracking activity.
 */
package com.brabevex.android.ordertracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.ordertracking.model.Activity;
import com.brabevex.android.ordertracking.viewmodel.OrderTrackingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the tracking screen: the caller's deliveries, pickups and replacements with their
 * status, those to come (upcoming) or done. A tap opens the activity's details.
 */
public class OrderActivitiesFragment extends Fragment {

    private static final String ARG_UPCOMING = "upcoming";

    /**
     * Created with the fragment rather than with the view, so the same adapter is attached again
     * when the view is rebuilt.
     */
    private final ActivityAdapter adapter = new ActivityAdapter();
    private TextView emptyView;

    public static OrderActivitiesFragment newInstance(boolean upcoming) {
        OrderActivitiesFragment fragment = new OrderActivitiesFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_UPCOMING, upcoming);
        fragment.setArguments(args);
        return fragment;
    }

    /** Done: delivered, picked up, replaced or cancelled. */
    static boolean isDone(Activity activity) {
        // The comparison ignores case, and "completed" also counts as done; a null status becomes
        // empty, so the activity counts as not done and lands in the upcoming tab.
        String status = activity.getDisplayStatus() == null ? "" : activity.getDisplayStatus().toLowerCase();
        return status.equals("delivered") || status.equals("picked up") || status.equals("replaced")
                || status.equals("completed") || status.equals("cancelled");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_activities, container, false);
        RecyclerView list = view.findViewById(R.id.orderActivitiesList);
        emptyView = view.findViewById(R.id.orderActivitiesEmpty);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, the tab falls back to upcoming.
        boolean upcoming = getArguments() == null || getArguments().getBoolean(ARG_UPCOMING, true);
        // Scoped to the host activity, so both tabs share one view model and one network load.
        OrderTrackingViewModel viewModel = ViewModelProviders.of(requireActivity()).get(OrderTrackingViewModel.class);
        // Tied to the view's lifecycle, so the observer goes away with the view and is not added a
        // second time when the view is recreated.
        viewModel.getActivities().observe(getViewLifecycleOwner(), activities -> {
            List<Activity> shown = new ArrayList<>();
            if (activities != null) {
                for (Activity activity : activities) {
                    // Keeps an activity when its done state differs from the upcoming flag: a
                    // "Delivered" one gives true != true, so it is dropped from Upcoming, and true
                    // != false, so it shows under Completed.
                    if (isDone(activity) != upcoming) shown.add(activity);
                }
            }
            adapter.setActivities(shown);
            emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    private void open(Activity activity) {
        // Taps do nothing unless the host is OrderTrackingActivity.
        if (getActivity() instanceof OrderTrackingActivity) {
            ((OrderTrackingActivity) getActivity()).openActivityDetails(activity);
        }
    }

    /** A row a activity: what (delivery of its packages), status, date. */
    private final class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.Holder> {
        private List<Activity> activities = new ArrayList<>();

        void setActivities(List<Activity> activities) {
            this.activities = activities;
            // The whole list is replaced, so every row is rebound.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_tracking_activity_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Activity activity = activities.get(position);
            holder.title.setText(ActivityDetailsText.title(activity));
            holder.status.setText(activity.getDisplayStatus());
            holder.date.setText(activity.getActivityDate());
            // Set again on each bind, so a recycled row opens the activity now at its position.
            holder.itemView.setOnClickListener(v -> open(activity));
        }

        @Override
        public int getItemCount() {
            return activities.size();
        }

        final class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView status;
            final TextView date;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.activityTitle);
                status = itemView.findViewById(R.id.activityStatus);
                date = itemView.findViewById(R.id.activityDate);
            }
        }
    }
}
