/*
 * Can be sent through an Android Parcel or copied. The parcel constructor reads name, public flag,
 * filter index, parameter name and value in the same order writeToParcel writes them, so both
 * sides must change together.
 */
package com.baidu.areffect;

import android.os.Parcel;
import android.os.Parcelable;

//用来储存每一个特效或滤镜特定的参数属性
public class AREBaseEffectParams implements Parcelable, Cloneable {

    public String name;
    public boolean isPublic;//是否为公有属性，用来区分全局参数属性
    public int filterIndex;
    public String paramName;
    public float value;
    public AREBaseEffectParams() {
    }

    protected AREBaseEffectParams(Parcel in) {
        name = in.readString();
        // The public flag is stored as a single byte, 1 or 0, and any nonzero byte reads back as
        // true.
        isPublic = in.readByte() != 0;
        filterIndex = in.readInt();
        paramName = in.readString();
        value = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeByte((byte) (this.isPublic ? 1 : 0));
        dest.writeInt(this.filterIndex);
        dest.writeString(this.paramName);
        dest.writeFloat(this.value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AREBaseEffectParams> CREATOR = new Creator<AREBaseEffectParams>() {
        @Override
        public AREBaseEffectParams createFromParcel(Parcel in) {
            return new AREBaseEffectParams(in);
        }

        @Override
        public AREBaseEffectParams[] newArray(int size) {
            return new AREBaseEffectParams[size];
        }
    };

    @Override
    protected AREBaseEffectParams clone() {
        try {
            // super.clone copies every field value, so the copy's String fields point to the same
            // objects as the original's.
            return (AREBaseEffectParams) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Reached only when cloning fails, which hands back this instance itself.
        return this;
    }
}
