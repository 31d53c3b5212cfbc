/*
 * Holds one student's identity, class, major, faculty and dormitory details together with two UI
 * flags, and passes them between Android components through a Parcel. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them: fifteen strings, then the two flags.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class StudentSelectInfo implements Parcelable {
    private String studentId;
    private String studentName;
    private String classId;
    private String idCard;
    private String className;
    private String majorId;
    private String majorName;
    private String facultyId;
    private String facultyName;
    private String sex;
    private String studentNumber;
    private String dormitory;
    private String park;
    private String buildNo;
    private String roomNo;
    /**
     * Lombok names the accessors for these boolean fields isExpend()/setExpend() and
     * isSelect()/setSelect().
     */
    private boolean isExpend;
    private boolean isSelect;

    protected StudentSelectInfo(Parcel in) {
        studentId = in.readString();
        studentName = in.readString();
        classId = in.readString();
        idCard = in.readString();
        className = in.readString();
        majorId = in.readString();
        majorName = in.readString();
        facultyId = in.readString();
        facultyName = in.readString();
        sex = in.readString();
        studentNumber = in.readString();
        dormitory = in.readString();
        park = in.readString();
        buildNo = in.readString();
        roomNo = in.readString();
        // Each flag travels as a single byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        isExpend = in.readByte() != 0;
        isSelect = in.readByte() != 0;
    }

    public static final Creator<StudentSelectInfo> CREATOR = new Creator<StudentSelectInfo>() {
        @Override
        public StudentSelectInfo createFromParcel(Parcel in) {
            return new StudentSelectInfo(in);
        }

        @Override
        public StudentSelectInfo[] newArray(int size) {
            return new StudentSelectInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; inserting or moving a field here shifts
        // every later read.
        dest.writeString(studentId);
        dest.writeString(studentName);
        dest.writeString(classId);
        dest.writeString(idCard);
        dest.writeString(className);
        dest.writeString(majorId);
        dest.writeString(majorName);
        dest.writeString(facultyId);
        dest.writeString(facultyName);
        dest.writeString(sex);
        dest.writeString(studentNumber);
        dest.writeString(dormitory);
        dest.writeString(park);
        dest.writeString(buildNo);
        dest.writeString(roomNo);
        // The flags go last, after all the strings, to match the two readByte calls.
        dest.writeByte((byte) (isExpend ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
