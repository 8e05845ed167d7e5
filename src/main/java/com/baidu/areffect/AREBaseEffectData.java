/*
 * Describes one effect by name, path, enabled flag and type, and can be sent through an Android
 * Parcel or copied. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package com.baidu.areffect;

import android.os.Parcel;
import android.os.Parcelable;

public class AREBaseEffectData implements Parcelable, Cloneable {

    public String name;
    public String path;
    public boolean enable;
    public int effectType;

    public AREBaseEffectData() {

    }

    protected AREBaseEffectData(Parcel in) {
        name = in.readString();
        path = in.readString();
        // The flag travels as a single byte written as 1 or 0, and any nonzero byte reads back as
        // true.
        enable = in.readByte() != 0;
        effectType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeByte((byte) (this.enable ? 1 : 0));
        dest.writeInt(this.effectType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AREBaseEffectData> CREATOR = new Creator<AREBaseEffectData>() {
        @Override
        public AREBaseEffectData createFromParcel(Parcel in) {
            return new AREBaseEffectData(in);
        }

        @Override
        public AREBaseEffectData[] newArray(int size) {
            return new AREBaseEffectData[size];
        }
    };

    @Override
    protected AREBaseEffectData clone() {
        try {
            // super.clone copies every field value, so the copy shares the same String references.
            return (AREBaseEffectData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Reached only when cloning fails, in which case this same instance is returned instead of
        // a copy.
        return this;
    }
}
