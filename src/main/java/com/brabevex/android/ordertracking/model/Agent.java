/*
 * Holds an agent's name, email, phone, rating, designation and display text as final strings,
 * mapped from JSON keys through @SerializedName and passed between Android components as a
 * Parcelable. writeToParcel writes the six strings in declaration order, and AgentCreator reads
 * them back in that order straight into the constructor, so adding or reordering a field means
 * changing both sides together. Activity writes an Agent inline after its own presence flag.
 */
package com.brabevex.android.ordertracking.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Agent implements Parcelable {
    @SerializedName("name")
    private final String name;
    /**
     * email has no getter and, like rating, is reached only through equals, hashCode, toString and
     * the parcel code.
     */
    @SerializedName("email")
    private final String email;
    @SerializedName("phone")
    private final String phone;
    @SerializedName("rating")
    private final String rating;
    @SerializedName("designation")
    private final String designation;
    @SerializedName("display_agent_text")
    private final String displayAgentText;
    public static final android.os.Parcelable.Creator CREATOR = new AgentCreator();

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getDesignation() {
        return this.designation;
    }

    public final String getDisplayAgentText() {
        return this.displayAgentText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Agent) {
                Agent agent = (Agent)other;
                if (Intrinsics.areEqual(this.name, agent.name) && Intrinsics.areEqual(this.email, agent.email) && Intrinsics.areEqual(this.phone, agent.phone) && Intrinsics.areEqual(this.rating, agent.rating) && Intrinsics.areEqual(this.designation, agent.designation) && Intrinsics.areEqual(this.displayAgentText, agent.displayAgentText)) {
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
        String text = this.name;
        int hash = (text != null ? text.hashCode() : 0) * 31;
        text = this.email;
        hash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.phone;
        hash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.rating;
        hash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.designation;
        hash = ((text != null ? text.hashCode() : 0) + hash) * 31;
        text = this.displayAgentText;
        return (text != null ? text.hashCode() : 0) + hash;
    }

    @Override
    public String toString() {
        return "Agent(name=" + this.name + ", email=" + this.email + ", phone=" + this.phone + ", rating=" + this.rating + ", designation=" + this.designation + ", displayAgentText=" + this.displayAgentText + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Throws when parcel is null. Because Parcel.writeString accepts null, the six strings go
        // out in declaration order with no presence flags.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.email);
        parcel.writeString(this.phone);
        parcel.writeString(this.rating);
        parcel.writeString(this.designation);
        parcel.writeString(this.displayAgentText);
    }

    public Agent(String name, String email, String phone, String rating, String designation, String displayAgentText) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.rating = rating;
        this.designation = designation;
        this.displayAgentText = displayAgentText;
    }

    public static final class AgentCreator implements android.os.Parcelable.Creator {
        @Override
        public final Agent createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the six readString calls take the strings
            // in the order writeToParcel wrote them.
            return new Agent(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Agent[] newArray(int size) {
            return new Agent[size];
        }
    }
}
