/*
 * Parcelable pair of image URLs, an original and a thumbnail, so it can travel in Intents and
 * Bundles; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.baidu.rap.data.imge;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneImage implements Parcelable {
    public String orginUrl;
    public String thumnailUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orginUrl);
        dest.writeString(this.thumnailUrl);
    }

    public PhoneImage() {
    }

    protected PhoneImage(Parcel in) {
        // Reads back in the order writeToParcel wrote, orginUrl then thumnailUrl; a null written
        // for either comes back as null.
        this.orginUrl = in.readString();
        this.thumnailUrl = in.readString();
    }

    public static final Parcelable.Creator<PhoneImage> CREATOR = new Parcelable.Creator<PhoneImage>() {
        @Override
        public PhoneImage createFromParcel(Parcel source) {
            return new PhoneImage(source);
        }

        @Override
        public PhoneImage[] newArray(int size) {
            return new PhoneImage[size];
        }
    };
}
