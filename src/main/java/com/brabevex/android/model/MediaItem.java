package com.brabevex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One picture the older screens show in galleries and tiles: its image url, and for tiles a title,
 * a subtitle, a tag (what a tap opens) and an item id. Two items are equal when their image urls
 * are, so a gallery finds the page of a url with indexOf.
 */
public class MediaItem implements Parcelable {

    private String imageUrl;
    private String title;
    private String subTitle;
    private String tag;
    private Integer itemId;

    public MediaItem() {
    }

    protected MediaItem(Parcel in) {
        imageUrl = in.readString();
        title = in.readString();
        subTitle = in.readString();
        tag = in.readString();
        itemId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaItem)) return false;
        return Objects.equals(imageUrl, ((MediaItem) other).imageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(imageUrl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(tag);
        dest.writeValue(itemId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
