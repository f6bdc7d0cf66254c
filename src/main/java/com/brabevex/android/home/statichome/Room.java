/*
 * A room item that is filled by Gson from exposed, name-mapped fields or built in code. EMPTY_ROOM
 * is one shared placeholder that emptyRooms repeats to make loading rows. Room does not override
 * equals, so any equals check against EMPTY_ROOM is a reference comparison.
 */
package com.brabevex.android.home.statichome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Room {
    public static Room EMPTY_ROOM = new Room("", "", "");
    @Expose
    @SerializedName(value = "name")
    String name;
    /**
     * Holds a drawable resource id rather than a URL; RoomAdapter passes it to placeholder and
     * setImageResource. 0 means no drawable.
     */
    @Expose
    @SerializedName(value = "image")
    int drawableUrl;
    @Expose
    @SerializedName(value = "tag")
    String tag;
    /**
     * The alternate name lets JSON using either key spelling fill this field.
     */
    @Expose
    @SerializedName(value = "imageUrl", alternate = "imageURl")
    String imageURl;

    public String getImageURl() {
        return imageURl;
    }

    public void setImageURl(String imageURl) {
        this.imageURl = imageURl;
    }

    public Room(String name, String tag, String imageURl) {
        this.name = name;
        this.tag = tag;
        this.imageURl = imageURl;
    }

    public Room(String name, String tag, String imageURl, int drawableUrl) {
        this.name = name;
        this.tag = tag;
        this.drawableUrl = drawableUrl;
        this.imageURl = imageURl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableUrl() {
        return drawableUrl;
    }

    public void setDrawableUrl(int drawableUrl) {
        this.drawableUrl = drawableUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Room(String name, int drawableUrl, String tag) {
        this.name = name;
        this.drawableUrl = drawableUrl;
        this.tag = tag;
    }

    /**
     * For count 3 the list holds three references to the same EMPTY_ROOM object. For zero or a
     * negative count it is empty.
     */
    public static List<Room> emptyRooms(int count) {
        List<Room> rooms = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rooms.add(Room.EMPTY_ROOM);
        }
        return rooms;
    }
}
