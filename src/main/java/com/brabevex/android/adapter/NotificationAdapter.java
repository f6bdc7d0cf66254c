/*
 * Binds notification inbox rows: the title, the message, a relative time such as "5 minutes ago",
 * and an image loaded with Glide when an image URL is present. Every bind sets or clears the time
 * and the image, so a recycled row never keeps the previous notification's values. A tap goes to
 * open, which first tries the link inside this app and then falls back to any app that can view
 * it.
 */
package com.brabevex.android.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.GlideApp;
import com.brabevex.android.R;
import com.brabevex.android.model.Notification;

import java.util.List;

/**
 * Rows of the notification inbox: title, message, when it came and its image, if any. Tapping a
 * row that carries a link opens it.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private final List<Notification> notifications;
    private final Context context;

    public NotificationAdapter(List<Notification> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        holder.title.setText(notification.getNotificationTitle());
        holder.message.setText(notification.getNotificationMessage());
        // A missing time shows an empty text rather than leaving the recycled row's old value.
        if (notification.getTime() != null) {
            // The span is measured against the current time when the row is bound, so the text
            // changes only when the row is bound again.
            holder.time.setText(DateUtils.getRelativeTimeSpanString(notification.getTime().getTime()));
        } else {
            holder.time.setText("");
        }
        // Without an image, the view is hidden and its Glide request is cleared, so an earlier
        // notification's picture cannot arrive late into this recycled view.
        if (TextUtils.isEmpty(notification.getNotificationImage())) {
            holder.image.setVisibility(View.GONE);
            GlideApp.with(context).clear(holder.image);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(notification.getNotificationImage()).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> open(notification));
    }

    private void open(Notification notification) {
        // Notifications without a link do nothing on tap, even though every row gets a click
        // listener.
        if (TextUtils.isEmpty(notification.getDeepLink())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getDeepLink()));
        // Restricting the intent to this app's own package lets the app's deep link handlers take
        // it directly, without offering other apps.
        intent.setPackage(context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // a web link the app does not handle itself opens in the browser
            intent.setPackage(null);
            // If no installed app can view the link either, this second failure is swallowed and
            // the tap does nothing.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;
        final TextView time;
        final ImageView image;

        NotificationViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notification_title);
            message = itemView.findViewById(R.id.notification_message);
            time = itemView.findViewById(R.id.notification_time);
            image = itemView.findViewById(R.id.notification_image);
        }
    }
}
