/*
 * Holds one organizational unit as read from JSON by Gson, with each field bound to its JSON key
 * through SerializedName and Lombok's Data supplying accessors, equals, hashCode and toString. The
 * object can also travel between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, called through CREATOR, reads them back in
 * that same order. Nested units are held as ChildrenDTO entries, which repeat the same fields.
 */
package com.brivavia.wisdom.bean.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MeetingUnitInfo implements Parcelable {


    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;
    @SerializedName("title")
    private String title;
    @SerializedName("isLeaf")
    private Boolean isLeaf;
    @SerializedName("id")
    private String id;
    @SerializedName("parentId")
    private String parentId;
    @SerializedName("departName")
    private String departName;
    @SerializedName("departNameEn")
    private String departNameEn;
    @SerializedName("departNameAbbr")
    private String departNameAbbr;
    @SerializedName("departOrder")
    private Integer departOrder;
    @SerializedName("description")
    private String description;
    @SerializedName("orgCategory")
    private String orgCategory;
    @SerializedName("orgType")
    private String orgType;
    @SerializedName("orgCode")
    private String orgCode;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("fax")
    private String fax;
    @SerializedName("address")
    private String address;
    @SerializedName("memo")
    private String memo;
    @SerializedName("status")
    private String status;
    @SerializedName("delFlag")
    private String delFlag;
    @SerializedName("createBy")
    private String createBy;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("updateBy")
    private String updateBy;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("children")
    private List<ChildrenDTO> children;

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands off
     * to the protected constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<MeetingUnitInfo> CREATOR = new Creator<MeetingUnitInfo>() {
        @Override
        public MeetingUnitInfo createFromParcel(Parcel in) {
            return new MeetingUnitInfo(in);
        }

        @Override
        public MeetingUnitInfo[] newArray(int size) {
            return new MeetingUnitInfo[size];
        }
    };

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * one, which Gson and callers building instances by hand rely on.
     */
    public MeetingUnitInfo() {}

    // children are not written to the parcel
    protected MeetingUnitInfo(Parcel in) {
        // Each read must match writeToParcel in order and type; one mismatch shifts every later
        // field onto the wrong bytes.
        key = in.readString();
        value = in.readString();
        title = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpIsLeaf = in.readByte();
        // For example, a stored byte 2 is not 0 and not 1, so isLeaf becomes false.
        isLeaf = tmpIsLeaf == 0 ? null : tmpIsLeaf == 1;
        id = in.readString();
        parentId = in.readString();
        departName = in.readString();
        departNameEn = in.readString();
        departNameAbbr = in.readString();
        // A flag byte of 0 means no int follows; any other value means the next four bytes are the
        // order.
        if (in.readByte() == 0) {
            departOrder = null;
        } else {
            departOrder = in.readInt();
        }
        description = in.readString();
        orgCategory = in.readString();
        orgType = in.readString();
        orgCode = in.readString();
        mobile = in.readString();
        fax = in.readString();
        address = in.readString();
        memo = in.readString();
        status = in.readString();
        delFlag = in.readString();
        createBy = in.readString();
        createTime = in.readString();
        updateBy = in.readString();
        updateTime = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        dest.writeString(title);
        // The nested ternary maps null to 0, true to 1 and false to 2, and the constructor decodes
        // these same values.
        dest.writeByte((byte) (isLeaf == null ? 0 : isLeaf ? 1 : 2));
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(departName);
        dest.writeString(departNameEn);
        dest.writeString(departNameAbbr);
        // The flag comes first so the reader knows whether an int follows. writeInt cannot carry
        // null, and unboxing a null departOrder would throw a NullPointerException. For example,
        // an order of 5 is written as byte 1 followed by int 5.
        if (departOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(departOrder);
        }
        dest.writeString(description);
        dest.writeString(orgCategory);
        dest.writeString(orgType);
        dest.writeString(orgCode);
        dest.writeString(mobile);
        dest.writeString(fax);
        dest.writeString(address);
        dest.writeString(memo);
        dest.writeString(status);
        dest.writeString(delFlag);
        dest.writeString(createBy);
        dest.writeString(createTime);
        dest.writeString(updateBy);
        dest.writeString(updateTime);
    }


    /**
     * Child unit with the same JSON keys as the outer class. Unlike the outer class, it is not
     * Parcelable.
     */
    @Data
    public static class ChildrenDTO {

        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private String value;
        @SerializedName("title")
        private String title;
        @SerializedName("isLeaf")
        private Boolean isLeaf;
        @SerializedName("id")
        private String id;
        @SerializedName("parentId")
        private String parentId;
        @SerializedName("departName")
        private String departName;
        @SerializedName("departNameEn")
        private String departNameEn;
        @SerializedName("departNameAbbr")
        private String departNameAbbr;
        @SerializedName("departOrder")
        private Integer departOrder;
        @SerializedName("description")
        private String description;
        @SerializedName("orgCategory")
        private String orgCategory;
        @SerializedName("orgType")
        private String orgType;
        @SerializedName("orgCode")
        private String orgCode;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("fax")
        private String fax;
        @SerializedName("address")
        private String address;
        @SerializedName("memo")
        private String memo;
        @SerializedName("status")
        private String status;
        @SerializedName("delFlag")
        private String delFlag;
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("updateBy")
        private String updateBy;
        @SerializedName("updateTime")
        private String updateTime;
        /**
         * Typed as a plain string here, unlike the outer class's list, so a deeper level is not
         * parsed into ChildrenDTO objects.
         */
        @SerializedName("children")
        private String children;
    }
}
