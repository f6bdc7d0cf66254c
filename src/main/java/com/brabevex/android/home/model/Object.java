/*
 * Gson model for one story entry. StoryTextItem reads its text, subText, buttonText and
 * buttonStatus, and may rewrite text in place. All fields are boxed or reference types, so any key
 * missing from the JSON stays null.
 */
package com.brabevex.android.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Within this package, the simple name Object refers to this class rather than java.lang.Object.
 * Code elsewhere names it with its full package, as StoryTextItem does.
 */
public final class Object {
    @Expose
    @SerializedName("images")
    private String images;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("subText")
    private String subText;

    /**
     * A JSON null or a missing key leaves this null. StoryTextItem unboxes it, so it must be set
     * before that item binds.
     */
    @Expose
    @SerializedName("buttonStatus")
    private Boolean buttonStatus;

    /**
     * Shown as the button label and compared case-insensitively with "Explore Award Winning
     * Collection" on click.
     */
    @Expose
    @SerializedName("buttonText")
    private String buttonText;

    @Expose
    @SerializedName("buttonStyle")
    private Integer buttonStyle;

    @Expose
    @SerializedName("rank")
    private Integer rank;

    public final String getImages() {
        return this.images;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getSubText() {
        return this.subText;
    }

    public final void setSubText(String subText) {
        this.subText = subText;
    }

    public final Boolean getButtonStatus() {
        return this.buttonStatus;
    }

    public final void setButtonStatus(Boolean buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public final Integer getButtonStyle() {
        return this.buttonStyle;
    }

    public final void setButtonStyle(Integer style) {
        this.buttonStyle = style;
    }

    public final Integer getRank() {
        return this.rank;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
