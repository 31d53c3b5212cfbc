/*
 * Carries the settings for a custom dialog as one mutable object. Each setter returns this, so a
 * caller can chain calls such as new DialogBuilderParams().setDialogTitle(t).setShowInput(false),
 * and readers use the Lombok getters. Fields that are never set keep the defaults given in their
 * declarations. turnKtx2Java builds an instance from the Kotlin class of the same name by passing
 * each of its getters into the matching setter. Lombok derives equals and hashCode from every
 * field, so changing a field after the object is used as a hash key changes its hash.
 */
package com.brivavia.wisdom.bean.model;

import java.io.Serializable;
import java.util.Arrays;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 自定义弹窗Dialog参数
 */
@NoArgsConstructor
@ToString
@EqualsAndHashCode
public class DialogBuilderParams  implements Serializable {

    @Getter private String dialogTitle;
    /**
     * The title, description and input visibility flags start true and must be switched off
     * explicitly. The other show flags start false.
     */
    @Getter private boolean showDialogTitle = true;

    @Getter private String dialogContentDescription;
    @Getter private boolean showContentDescription = true;

    /**
     * This and inputType are the only String fields with a non-null default. turnKtx2Java replaces
     * this value with whatever the Kotlin source holds, null included, because the setter assigns
     * without checks.
     */
    @Getter private String dialogContentAlign = "center";

    @Getter private String inputHint;
    @Getter private boolean showInput = true;
    @Getter private boolean inputCheckEnable = false;
    /**
     * Starts as an empty string rather than null, so getInputType returns a non-null value until a
     * setter or turnKtx2Java supplies another.
     */
    @Getter private String inputType = "";

    @Getter private boolean showCcContent = false;
    @Getter private boolean showClose = false;

    @Getter private boolean showUploadImageFile = false;

    /**
     * Both are ints with 0 as the unset default, and their setters store any int unchecked.
     */
    @Getter private int dialogTitleBackground = 0;
    @Getter private int dialogTitleStatusImage = 0;

    @Getter private String firstActionValue;
    @Getter private String firstActionTitle;
    /**
     * The action colors have no initializer, so an instance that never calls their setters reports
     * 0 for both.
     */
    @Getter private int firstActionColor;
    @Getter private String secondActionValue;
    @Getter private String secondActionTitle;
    @Getter private int secondActionColor;

    @Getter private String[] TabControlTitle;

    @Getter private String itemId;
    @Getter private String itemMultiId;
    /**
     * Starts at 0, and setItemMultiCount accepts any int, negatives included.
     */
    @Getter private int itemMultiCount = 0;

    @Getter private boolean cancelable = true;
    /**
     * Defaults to -1 rather than 0, so an instance whose countdown was never set differs from one
     * explicitly set to 0.
     */
    @Getter private int countdown = -1;

    /**
     * Every setter assigns its field and returns the same instance. This is what lets the calls in
     * turnKtx2Java chain.
     */
    public DialogBuilderParams setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        return this;
    }

    public DialogBuilderParams setShowDialogTitle(boolean showDialogTitle) {
        this.showDialogTitle = showDialogTitle;
        return this;
    }

    public DialogBuilderParams setDialogContentDescription(String dialogContentDescription) {
        this.dialogContentDescription = dialogContentDescription;
        return this;
    }

    public DialogBuilderParams setShowContentDescription(boolean showContentDescription) {
        this.showContentDescription = showContentDescription;
        return this;
    }

    public DialogBuilderParams setDialogContentAlign(String dialogContentAlign) {
        this.dialogContentAlign = dialogContentAlign;
        return this;
    }

    public DialogBuilderParams setInputHint(String inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    public DialogBuilderParams setShowInput(boolean showInput) {
        this.showInput = showInput;
        return this;
    }

    public DialogBuilderParams setInputCheckEnable(boolean inputCheckEnable) {
        this.inputCheckEnable = inputCheckEnable;
        return this;
    }

    public DialogBuilderParams setInputType(String inputType) {
        this.inputType = inputType;
        return this;
    }

    public DialogBuilderParams setShowCcContent(boolean showCcContent) {
        this.showCcContent = showCcContent;
        return this;
    }

    public DialogBuilderParams setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public DialogBuilderParams setShowUploadImageFile(boolean showUploadImageFile) {
        this.showUploadImageFile = showUploadImageFile;
        return this;
    }

    public DialogBuilderParams setDialogTitleBackground(int dialogTitleBackground) {
        this.dialogTitleBackground = dialogTitleBackground;
        return this;
    }

    public DialogBuilderParams setDialogTitleStatusImage(int dialogTitleStatusImage) {
        this.dialogTitleStatusImage = dialogTitleStatusImage;
        return this;
    }

    public DialogBuilderParams setFirstActionValue(String firstActionValue) {
        this.firstActionValue = firstActionValue;
        return this;
    }

    public DialogBuilderParams setFirstActionTitle(String firstActionTitle) {
        this.firstActionTitle = firstActionTitle;
        return this;
    }

    public DialogBuilderParams setFirstActionColor(int firstActionColor) {
        this.firstActionColor = firstActionColor;
        return this;
    }

    public DialogBuilderParams setSecondActionValue(String secondActionValue) {
        this.secondActionValue = secondActionValue;
        return this;
    }

    public DialogBuilderParams setSecondActionTitle(String secondActionTitle) {
        this.secondActionTitle = secondActionTitle;
        return this;
    }

    public DialogBuilderParams setSecondActionColor(int secondActionColor) {
        this.secondActionColor = secondActionColor;
        return this;
    }

    public DialogBuilderParams setTabControlTitle(String[] tabControlTitle) {
        // Stores the caller's array itself, not a copy, so later writes to that array are seen
        // through getTabControlTitle.
        this.TabControlTitle = tabControlTitle;
        return this;
    }

    public DialogBuilderParams setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public DialogBuilderParams setItemMultiId(String itemMultiId) {
        this.itemMultiId = itemMultiId;
        return this;
    }

    public DialogBuilderParams setItemMultiCount(int itemMultiCount) {
        this.itemMultiCount = itemMultiCount;
        return this;
    }

    public DialogBuilderParams setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilderParams setCountdown(int countdown) {
        this.countdown = countdown;
        return this;
    }

    public static DialogBuilderParams turnKtx2Java(com.brivavia.wisdom.bean.kotlin.DialogBuilderParams other) {
        // A null source yields a fresh instance with the declared defaults, so callers never
        // receive null.
        if (other == null) return new DialogBuilderParams();
        DialogBuilderParams fit = new DialogBuilderParams();
        // Copies all 26 values in declaration order. Every field is overwritten, so the defaults
        // declared above survive only in the null case. The tab titles go through
        // setTabControlTitle, which keeps the array it receives from the source's getter without
        // copying it.
        fit.setDialogTitle(other.getDialogTitle())
                .setShowDialogTitle(other.getShowDialogTitle())
                .setDialogContentDescription(other.getDialogContentDescription())
                .setShowContentDescription(other.getShowContentDescription())
                .setDialogContentAlign(other.getDialogContentAlign())
                .setInputHint(other.getInputHint())
                .setShowInput(other.getShowInput())
                .setInputCheckEnable(other.getInputCheckEnable())
                .setInputType(other.getInputType())
                .setShowCcContent(other.getShowCcContent())
                .setShowClose(other.getShowClose())
                .setShowUploadImageFile(other.getShowUploadImageFile())
                .setDialogTitleBackground(other.getDialogTitleBackground())
                .setDialogTitleStatusImage(other.getDialogTitleStatusImage())
                .setFirstActionValue(other.getFirstActionValue())
                .setFirstActionTitle(other.getFirstActionTitle())
                .setFirstActionColor(other.getFirstActionColor())
                .setSecondActionValue(other.getSecondActionValue())
                .setSecondActionTitle(other.getSecondActionTitle())
                .setSecondActionColor(other.getSecondActionColor())
                .setTabControlTitle(other.getTabControlTitle())
                .setItemId(other.getItemId())
                .setItemMultiId(other.getItemMultiId())
                .setItemMultiCount(other.getItemMultiCount())
                .setCancelable(other.getCancelable())
                .setCountdown(other.getCountdown());
        return fit;
    }
}
