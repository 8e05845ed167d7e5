/*
 * Parcelable holder for two URL strings, orginUrl and thumnailUrl, which are written and read back
 * in the same order.
 */
package com.pridatec.imagebrowser;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneImage implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor. newArray returns an array of nulls.
     */
    public static final Creator<PhoneImage> CREATOR = new Creator<PhoneImage>() {
        @Override
        public PhoneImage createFromParcel(Parcel source) {
            return readPhoneImage(source);
        }

        @Override
        public PhoneImage[] newArray(int size) {
            return newPhoneImageArray(size);
        }

        public PhoneImage readPhoneImage(Parcel source) {
            return new PhoneImage(source);
        }

        public PhoneImage[] newPhoneImageArray(int size) {
            return new PhoneImage[size];
        }
    };

    public String orginUrl;
    public String thumnailUrl;

    public PhoneImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: orginUrl first, then thumnailUrl. writeString
     * also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orginUrl);
        dest.writeString(thumnailUrl);
    }

    protected PhoneImage(Parcel in) {
        orginUrl = in.readString();
        thumnailUrl = in.readString();
    }
}
