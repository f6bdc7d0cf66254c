/*
 * Builds the notification list from stored push-message rows read through the content resolver.
 * Each row's JSON payload becomes a Notification; rows that fail to parse are skipped. A
 * RecyclerView shows the result, or an empty view when nothing parsed. Views are bound before the
 * toolbar becomes the support action bar.
 */
package com.brabevex.android.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.android.R;
import com.brabevex.android.adapter.NotificationAdapter;
import com.brabevex.android.model.Notification;
import com.brabevex.android.ui.view.BrabevexTextView;
import com.moe.pushlibrary.providers.a_2;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends BrabevexBaseActivity{
    RecyclerView notificationList;
    NotificationAdapter notificationAdapter;
    Toolbar toolbar;
    BrabevexTextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        List<Notification> notifications = new ArrayList<Notification>();

        // Rows come back sorted by the gtime column in descending order, and the list keeps that
        // order for the adapter.
        Cursor cursor = getContentResolver().query(a_2.j.a(this),
                a_2.j.a, null, null, "gtime DESC");

        while(cursor.moveToNext()){
            try{
                Notification notification = new Notification();
                // The third column of each row is parsed as the JSON payload.
                String string =  cursor.getString(2);
                JSONObject jsonObject = new JSONObject(string);
                // Image URL and deep link are optional: a missing key leaves that field unset. A
                // missing campaign id, alert, received time or title throws, and the whole row is
                // logged and skipped.
                try{
                    notification.setNotificationImage(jsonObject.getString("gcm_image_url"));
                }
                catch (JSONException e){
                }
                notification.setNotificationId(jsonObject.getString("gcm_campaign_id"));
                try{
                    notification.setDeepLink(jsonObject.getString("gcm_webUrl"));
                }catch (JSONException e){

                }
                notification.setCampaignId(jsonObject.getString("gcm_campaign_id"));
                notification.setNotificationMessage(jsonObject.getString("gcm_alert"));
                // java.sql.Timestamp takes milliseconds since the epoch, so the stored time is
                // treated as milliseconds.
                notification.setTime(new Timestamp(jsonObject.getLong("MOE_MSG_RECEIVED_TIME")));
                notification.setNotificationTitle(jsonObject.getString("gcm_title"));

                notifications.add(notification);
            }catch (JSONException j){
                j.printStackTrace();
            }
        }
        cursor.close();

        // With no rows, or when every row fails to parse, the list gets no adapter and the empty
        // view is shown instead.
        if (notifications.size() > 0) {
            notificationAdapter = new NotificationAdapter(notifications, this);
            LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this);
            notificationList.setLayoutManager(recyclerLayoutManager);
            notificationList.setHasFixedSize(true);
            notificationList.setItemViewCacheSize(15);
            notificationList.setAdapter(notificationAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Must run after setContentView and before setSupportActionBar, which would otherwise receive
     * a null toolbar; the title goes on the toolbar before it becomes the action bar.
     */
    protected void bindViews() {
        notificationList = findViewById(R.id.notification_list);
        toolbar = findViewById(R.id.notification_toolbar);
        emptyView = findViewById(R.id.empty_notification);
        toolbar.setTitle(getResources().getString(R.string.notifications));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow triggers back navigation; every item, including that one, is then passed to
        // the superclass, whose result is returned.
        if(id == android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
