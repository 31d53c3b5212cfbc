/*
 * Holds one node of a regulation tree, in which each node can carry its own child nodes, and moves
 * it between Android components through a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. The child list is written and read recursively with the
 * same CREATOR.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * 条目所涉及法规展示
 */
@Data
public class RegulationListInfo implements Parcelable {

    private String id;
    private String regulationsId;
    private String regulationDict;
    private String level;
    private String castNumber;
    private String content;
    private String status;
    private String parentId;
    private boolean isSelect;
    /**
     * Child nodes; each one is parceled with this same layout, so a whole subtree travels with its
     * root.
     */
    private List<RegulationListInfo> punishmentRegulationTreeVOList;

    protected RegulationListInfo(Parcel parcel) {
        id = parcel.readString();
        regulationsId = parcel.readString();
        regulationDict = parcel.readString();
        level = parcel.readString();
        castNumber = parcel.readString();
        content = parcel.readString();
        status = parcel.readString();
        parentId = parcel.readString();
        // Reads back the children written by writeTypedList; a null list written there comes back
        // as null here.
        punishmentRegulationTreeVOList = parcel.createTypedArrayList(CREATOR);
    }

    public static final Creator<RegulationListInfo> CREATOR = new Creator<RegulationListInfo>() {
        @Override
        public RegulationListInfo createFromParcel(Parcel parcel) {
            return new RegulationListInfo(parcel);
        }

        @Override
        public RegulationListInfo[] newArray(int size) {
            return new RegulationListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(regulationsId);
        parcel.writeString(regulationDict);
        parcel.writeString(level);
        parcel.writeString(castNumber);
        parcel.writeString(content);
        parcel.writeString(status);
        parcel.writeString(parentId);
        parcel.writeTypedList(punishmentRegulationTreeVOList);
    }
}
