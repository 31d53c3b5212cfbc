/*
 * Lets a selectable feedback item (id, regulation id, name and a selected flag) travel through an
 * Android Parcel, where the constructor must read the fields in the same order writeToParcel
 * writes them.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class FeedbackSelectInfo implements Parcelable {

    private String id;
    private String regulationId;
    private String name;
    private boolean isSelect;


    protected FeedbackSelectInfo(Parcel in) {
        id = in.readString();
        regulationId = in.readString();
        name = in.readString();
        // A byte of 1 means selected; any non-zero byte reads back as true.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(regulationId);
        dest.writeString(name);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single items and arrays from a Parcel.
     */
    public static final Creator<FeedbackSelectInfo> CREATOR = new Creator<FeedbackSelectInfo>() {
        @Override
        public FeedbackSelectInfo createFromParcel(Parcel in) {
            return new FeedbackSelectInfo(in);
        }

        @Override
        public FeedbackSelectInfo[] newArray(int size) {
            return new FeedbackSelectInfo[size];
        }
    };
}
