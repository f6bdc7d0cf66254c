/*
 * A pair of strings, key and value, that Gson fills from the JSON fields "key" and "value" and
 * that Android can pass through a Parcel; equality and hashing compare both strings, with null
 * matching null.
 */
package com.brabevex.android.addon.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Specifications implements Parcelable {
   /**
    * Android finds this static field to rebuild instances from a Parcel.
    */
   public static final Creator CREATOR = new SpecificationsCreator();
   @SerializedName("key")
   private String key;
   @SerializedName("value")
   private String value;

   public Specifications(String key, String value) {
      this.key = key;
      this.value = value;
   }

   public final String getKey() {
      return this.key;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public int describeContents() {
      // Zero means the parcel holds no file descriptors.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Specifications) {
            Specifications specifications = (Specifications)other;
            if (Intrinsics.areEqual(this.key, specifications.key) && Intrinsics.areEqual(this.value, specifications.value)) {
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
      int hash;
      if (this.key != null) {
         hash = this.key.hashCode();
      } else {
         hash = 0;
      }

      // For key null and value "a", this gives 0 * 31 + 97 = 97.
      int result = hash * 31;
      if (this.value != null) {
         hash = this.value.hashCode();
      } else {
         hash = 0;
      }

      return result + hash;
   }

   @Override
   public String toString() {
      return "Specifications(key=" + this.key + ", value=" + this.value + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      // Write order matters: createFromParcel reads the first string back as the key.
      parcel.writeString(this.key);
      parcel.writeString(this.value);
   }

   public static final class SpecificationsCreator implements Creator {
      @Override
      public final Specifications createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         // Java evaluates arguments left to right, so the first readString becomes the key,
         // matching writeToParcel.
         return new Specifications(in.readString(), in.readString());
      }

      @Override
      public final Specifications[] newArray(int size) {
         return new Specifications[size];
      }
   }
}
