/*
 * Holds one inbox message as a mutable bean: ids, title, text, optional image and deep link, and a
 * time. It has no JSON annotations or parcel code, so whoever builds it fills it through the
 * setters.
 */
package com.brabevex.android.model;

import java.sql.Timestamp;

/**
 * One stored push message as the notification inbox lists it. Image and deep link are optional.
 */
public class Notification {

    private String notificationId;
    /**
     * Kept apart from notificationId, so a message carries both its own id and the id of the
     * campaign that sent it.
     */
    private String campaignId;
    private String notificationTitle;
    private String notificationMessage;
    private String notificationImage;
    private String deepLink;
    /**
     * A java.sql.Timestamp, which is a java.util.Date with nanosecond precision. It stays null
     * until setTime is called.
     */
    private Timestamp time;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getNotificationImage() {
        return notificationImage;
    }

    public void setNotificationImage(String notificationImage) {
        this.notificationImage = notificationImage;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }
}
