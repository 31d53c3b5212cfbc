package com.nj.wellsign.young.wellsignsdk.bean;

/**
 * One signature saved into a PDF: the 0-based page, its place on the page, who signed and when.
 * It is stored in the PDF's metadata as JSON.
 */
public class SignInfo {

    private int pageNum;
    private RectX signPosition;
    private SignUser signUser;
    private String signTime;

    public SignInfo(int pageNum, RectX signPosition, SignUser signUser, String signTime) {
        this.pageNum = pageNum;
        this.signPosition = signPosition;
        this.signUser = signUser;
        this.signTime = signTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public RectX getSignPosition() {
        return signPosition;
    }

    public SignUser getSignUser() {
        return signUser;
    }

    public String getSignTime() {
        return signTime;
    }
}
