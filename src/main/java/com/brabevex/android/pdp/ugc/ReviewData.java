/*
 * Holds the display data for one review as a mutable Parcelable value: text, image URL, time
 * stamp, author line, social source and link, formatted date and a few display flags. equals,
 * hashCode and toString cover all twelve fields in one fixed order. The mask constructor supplies
 * per-field defaults, and the no-arg constructor uses it with every bit set. writeToParcel and
 * ReviewDataCreator.createFromParcel must write and read the fields in the same order with the
 * same encodings. reviewTimeStamp and showTimeStamp have setters but no getters here, yet they
 * still take part in equality, hashing, text output and parceling.
 */
package com.brabevex.android.pdp.ugc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewData implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR when it rebuilds a ReviewData from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ReviewDataCreator();
    private boolean isImageReview;
    /**
     * Nullable, and null is its default. The parcel form marks its presence with a separate int.
     */
    private Integer maxLinesToShow;
    private String reviewImageUrl;
    private String reviewText;
    private String reviewTimeStamp;
    private boolean showTimeStamp;
    /**
     * Kept as a CharSequence rather than a String so that styled text can be carried. It is
     * parceled through TextUtils, not writeString.
     */
    private CharSequence reviewAuthorWithLocation;
    private String socialSource;
    private boolean showSocialIcon;
    private String socialLink;
    private String formattedDate;
    /**
     * The mask constructor defaults this flag to true, while the other three flags default to
     * false.
     */
    private boolean isImageAvailable;

    /**
     * Stores every argument as given, without null checks or copies.
     */
    public ReviewData(boolean isImageReview, Integer maxLinesToShow, String reviewImageUrl,
                      String reviewText, String reviewTimeStamp, boolean showTimeStamp,
                      CharSequence reviewAuthorWithLocation, String socialSource,
                      boolean showSocialIcon, String socialLink, String formattedDate,
                      boolean isImageAvailable) {
        this.isImageReview = isImageReview;
        this.maxLinesToShow = maxLinesToShow;
        this.reviewImageUrl = reviewImageUrl;
        this.reviewText = reviewText;
        this.reviewTimeStamp = reviewTimeStamp;
        this.showTimeStamp = showTimeStamp;
        this.reviewAuthorWithLocation = reviewAuthorWithLocation;
        this.socialSource = socialSource;
        this.showSocialIcon = showSocialIcon;
        this.socialLink = socialLink;
        this.formattedDate = formattedDate;
        this.isImageAvailable = isImageAvailable;
    }

    public final void setImageReview(boolean isImageReview) {
        this.isImageReview = isImageReview;
    }

    public final boolean isImageReview() {
        return this.isImageReview;
    }

    // Default-arguments constructor: each bit set in mask replaces that argument with its default value.
    public ReviewData(boolean isImageReview, Integer maxLinesToShow, String reviewImageUrl,
                      String reviewText, String reviewTimeStamp, boolean showTimeStamp,
                      CharSequence reviewAuthorWithLocation, String socialSource,
                      boolean showSocialIcon, String socialLink, String formattedDate,
                      boolean isImageAvailable, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask, counting from bit 0, replaces the n-th argument with its default. For
        // example, mask 514 (2 + 512) nulls maxLinesToShow and socialLink and passes all other
        // arguments through. The marker is never read and only makes this signature distinct.
        this((mask & 1) != 0 ? false : isImageReview,
                (mask & 2) != 0 ? null : maxLinesToShow,
                (mask & 4) != 0 ? null : reviewImageUrl,
                (mask & 8) != 0 ? null : reviewText,
                (mask & 16) != 0 ? null : reviewTimeStamp,
                (mask & 32) != 0 ? false : showTimeStamp,
                (mask & 64) != 0 ? null : reviewAuthorWithLocation,
                (mask & 128) != 0 ? null : socialSource,
                (mask & 256) != 0 ? false : showSocialIcon,
                (mask & 512) != 0 ? null : socialLink,
                (mask & 1024) != 0 ? null : formattedDate,
                (mask & 2048) != 0 ? true : isImageAvailable);
    }

    public final void setMaxLinesToShow(Integer maxLinesToShow) {
        this.maxLinesToShow = maxLinesToShow;
    }

    public final Integer getMaxLinesToShow() {
        return this.maxLinesToShow;
    }

    public final void setReviewImageUrl(String reviewImageUrl) {
        this.reviewImageUrl = reviewImageUrl;
    }

    public final String getReviewImageUrl() {
        return this.reviewImageUrl;
    }

    public final void setReviewText(String reviewText) {
        this.reviewText = reviewText;
    }

    public final String getReviewText() {
        return this.reviewText;
    }

    public final void setReviewTimeStamp(String reviewTimeStamp) {
        this.reviewTimeStamp = reviewTimeStamp;
    }

    public final void setShowTimeStamp(boolean showTimeStamp) {
        this.showTimeStamp = showTimeStamp;
    }

    public final void setReviewAuthorWithLocation(CharSequence reviewAuthorWithLocation) {
        this.reviewAuthorWithLocation = reviewAuthorWithLocation;
    }

    public final CharSequence getReviewAuthorWithLocation() {
        return this.reviewAuthorWithLocation;
    }

    public final void setSocialSource(String socialSource) {
        this.socialSource = socialSource;
    }

    public final String getSocialSource() {
        return this.socialSource;
    }

    public final void setShowSocialIcon(boolean showSocialIcon) {
        this.showSocialIcon = showSocialIcon;
    }

    public final boolean getShowSocialIcon() {
        return this.showSocialIcon;
    }

    public final void setSocialLink(String socialLink) {
        this.socialLink = socialLink;
    }

    public final String getSocialLink() {
        return this.socialLink;
    }

    public final void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public final String getFormattedDate() {
        return this.formattedDate;
    }

    public final void setImageAvailable(boolean isImageAvailable) {
        this.isImageAvailable = isImageAvailable;
    }

    public final boolean isImageAvailable() {
        return this.isImageAvailable;
    }

    /**
     * 4095 is 2^12 - 1, so all twelve bits are set and every field takes its default. Because of
     * that mask, isImageAvailable ends up true even though false is passed for it.
     */
    public ReviewData() {
        this(false, (Integer)null, (String)null, (String)null, (String)null, false,
                (CharSequence)null, (String)null, false, (String)null, (String)null, false, 4095,
                (DefaultConstructorMarker)null);
    }

    @Override
    public int describeContents() {
        // 0 means the parceled form holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Same instance returns true at once. A null or non-ReviewData argument fails the
        // instanceof test and returns false. Otherwise every field must match, and
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
        if (this != other) {
            if (other instanceof ReviewData) {
                ReviewData data = (ReviewData)other;
                if ((this.isImageReview == data.isImageReview)
                        && Intrinsics.areEqual(this.maxLinesToShow, data.maxLinesToShow)
                        && Intrinsics.areEqual(this.reviewImageUrl, data.reviewImageUrl)
                        && Intrinsics.areEqual(this.reviewText, data.reviewText)
                        && Intrinsics.areEqual(this.reviewTimeStamp, data.reviewTimeStamp)
                        && (this.showTimeStamp == data.showTimeStamp)
                        && Intrinsics.areEqual(this.reviewAuthorWithLocation, data.reviewAuthorWithLocation)
                        && Intrinsics.areEqual(this.socialSource, data.socialSource)
                        && (this.showSocialIcon == data.showSocialIcon)
                        && Intrinsics.areEqual(this.socialLink, data.socialLink)
                        && Intrinsics.areEqual(this.formattedDate, data.formattedDate)
                        && (this.isImageAvailable  == data.isImageAvailable)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with null and false counting
        // 0 and true counting 1. For new ReviewData() every term is 0 except the final
        // isImageAvailable, so the result is 1. Equal objects always hash alike because the same
        // fields are used as in equals.
        int result = this.isImageReview ? 1 : 0;
        result = result * 31 + (this.maxLinesToShow != null ? this.maxLinesToShow.hashCode() : 0);
        result = result * 31 + (this.reviewImageUrl != null ? this.reviewImageUrl.hashCode() : 0);
        result = result * 31 + (this.reviewText != null ? this.reviewText.hashCode() : 0);
        result = result * 31 + (this.reviewTimeStamp != null ? this.reviewTimeStamp.hashCode() : 0);
        result = result * 31 + (this.showTimeStamp ? 1 : 0);
        result = result * 31 + (this.reviewAuthorWithLocation != null ? this.reviewAuthorWithLocation.hashCode() : 0);
        result = result * 31 + (this.socialSource != null ? this.socialSource.hashCode() : 0);
        result = result * 31 + (this.showSocialIcon ? 1 : 0);
        result = result * 31 + (this.socialLink != null ? this.socialLink.hashCode() : 0);
        result = result * 31 + (this.formattedDate != null ? this.formattedDate.hashCode() : 0);
        result = result * 31 + (this.isImageAvailable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ReviewData(isImageReview=" + this.isImageReview + ", maxLinesToShow="
                + this.maxLinesToShow + ", reviewImageUrl=" + this.reviewImageUrl + ", reviewText="
                + this.reviewText + ", reviewTimeStamp=" + this.reviewTimeStamp
                + ", showTimeStamp=" + this.showTimeStamp + ", reviewAuthorWithLocation="
                + this.reviewAuthorWithLocation + ", socialSource=" + this.socialSource
                + ", showSocialIcon=" + this.showSocialIcon + ", socialLink=" + this.socialLink
                + ", formattedDate=" + this.formattedDate + ", isImageAvailable="
                + this.isImageAvailable + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Booleans are written as 1 or 0 and read back as "not 0".
        parcel.writeInt(this.isImageReview ? 1 : 0);
        // The nullable Integer is written as a presence flag followed by the value when it is
        // present. For example, 3 is written as 1 then 3, and null as a single 0.
        Integer maxLines = this.maxLinesToShow;
        if (maxLines != null) {
            parcel.writeInt(1);
            parcel.writeInt(maxLines);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.reviewImageUrl);
        parcel.writeString(this.reviewText);
        parcel.writeString(this.reviewTimeStamp);
        parcel.writeInt(this.showTimeStamp ? 1 : 0);
        // Writes the CharSequence, null included, in the form that TextUtils.CHAR_SEQUENCE_CREATOR
        // reads back in createFromParcel.
        TextUtils.writeToParcel(this.reviewAuthorWithLocation, parcel, 0);
        parcel.writeString(this.socialSource);
        parcel.writeInt(this.showSocialIcon ? 1 : 0);
        parcel.writeString(this.socialLink);
        parcel.writeString(this.formattedDate);
        parcel.writeInt(this.isImageAvailable ? 1 : 0);
    }

    public static final class ReviewDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order exactly, because a Parcel has no field
            // names. Any field added or moved there must be added or moved here at the same point.
            boolean isImageReview = in.readInt() != 0;
            Integer maxLines;
            if (in.readInt() != 0) {
                maxLines = in.readInt();
            } else {
                maxLines = null;
            }

            // Java evaluates the arguments left to right, so these inline reads consume the parcel
            // in constructor order: image URL, text, time stamp, showTimeStamp flag, author,
            // source, social-icon flag, link, date, then image-available flag.
            ReviewData data = new ReviewData(isImageReview, maxLines, in.readString(), in.readString(),
                    in.readString(), in.readInt() != 0, TextUtils.CHAR_SEQUENCE_CREATOR
                    .createFromParcel(in), in.readString(), in.readInt() != 0,
                    in.readString(), in.readString(), in.readInt() != 0);
            return data;
        }

        @Override
        public final Object[] newArray(int size) {
            // Used by Android to size arrays when a list of ReviewData is unparceled.
            return new ReviewData[size];
        }
    }
}
