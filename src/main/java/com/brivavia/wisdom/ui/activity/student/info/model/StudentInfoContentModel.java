/*
 * Describes one block of student information: a title, an int head image, an optional right-hand
 * title and a list of InfoContent rows. Both the block and its rows have setters that return this,
 * so each is built with new followed by a chain of calls. Lombok equality covers every field,
 * including the defaults set at declaration.
 */
package com.brivavia.wisdom.ui.activity.student.info.model;

import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class StudentInfoContentModel {
    private String title;
    /**
     * Held as a primitive int, so it is zero until set and can never be null.
     */
    private int headImage;
    /**
     * The flag starts false and is separate from rightTitle: setting a right title does not switch
     * it on.
     */
    private boolean isShowRightTitle = false;
    private String rightTitle;
    private List<InfoContent> infoContentList;

    @Override
    public String toString() {
        return "StudentInfoContentModel(title=" + this.getTitle() + ", headImage=" + this.getHeadImage() + ", isShowRightTitle=" + this.isShowRightTitle() + ", rightTitle=" + this.getRightTitle() + ", infoContentList=" + this.getInfoContentList() + ")";
    }

    public String getTitle() {
        return this.title;
    }

    public int getHeadImage() {
        return this.headImage;
    }

    public boolean isShowRightTitle() {
        return this.isShowRightTitle;
    }

    public String getRightTitle() {
        return this.rightTitle;
    }

    public List<InfoContent> getInfoContentList() {
        return this.infoContentList;
    }

    public StudentInfoContentModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public StudentInfoContentModel setHeadImage(int headImage) {
        this.headImage = headImage;
        return this;
    }

    /**
     * The getter keeps the field name as isShowRightTitle while this setter drops the is prefix,
     * so both must change together if the field is renamed.
     */
    public StudentInfoContentModel setShowRightTitle(boolean isShowRightTitle) {
        this.isShowRightTitle = isShowRightTitle;
        return this;
    }

    public StudentInfoContentModel setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
        return this;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getInfoContentList.
     */
    public StudentInfoContentModel setInfoContentList(List<InfoContent> infoContentList) {
        this.infoContentList = infoContentList;
        return this;
    }

    @EqualsAndHashCode
    public static class InfoContent {
        private String title;
        private String content;
        /**
         * A row built with new starts with colour -1, one line and type title; each value holds
         * until its setter is called.
         */
        private int colorValue = -1;
        private int maxLine = 1;
        private String type = "title";

        @Override
        public String toString() {
            return "StudentInfoContentModel.InfoContent(title=" + this.getTitle() + ", content=" + this.getContent() + ", colorValue=" + this.getColorValue() + ", maxLine=" + this.getMaxLine() + ", type=" + this.getType() + ")";
        }

        public String getTitle() {
            return this.title;
        }

        public String getContent() {
            return this.content;
        }

        public int getColorValue() {
            return this.colorValue;
        }

        public int getMaxLine() {
            return this.maxLine;
        }

        public String getType() {
            return this.type;
        }

        public InfoContent setTitle(String title) {
            this.title = title;
            return this;
        }

        public InfoContent setContent(String content) {
            this.content = content;
            return this;
        }

        public InfoContent setColorValue(int colorValue) {
            this.colorValue = colorValue;
            return this;
        }

        /**
         * No range check is made, so zero or negative values are stored as given.
         */
        public InfoContent setMaxLine(int maxLine) {
            this.maxLine = maxLine;
            return this;
        }

        /**
         * Any string is accepted, and null replaces the title default.
         */
        public InfoContent setType(String type) {
            this.type = type;
            return this;
        }
    }
}
