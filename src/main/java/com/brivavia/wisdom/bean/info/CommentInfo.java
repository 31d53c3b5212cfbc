/*
 * Holds one comment record read through Gson, where the JSON keys img and fujian fill png and att,
 * and Lombok supplies accessors, equals, hashCode and toString. getTransAtt does not read att: it
 * rebuilds attachments by pairing entries split from the title and path strings.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
public class CommentInfo {

    private String content;
    private String id;
    private String adduser;
    private String addtime;
    private String title;
    private String path;
    @SerializedName("img")
    private String png;
    @SerializedName("fujian")
    private List<ATTInfo>att;
    private int isedit;
    private String NewName;
    private String OldName;
    private String shNewName;
    private String shOldName;
    private String thNewName;
    private String thOldName;

    /**
     * Returns a new list on every call, empty when path is null or empty. Otherwise the i-th title
     * is paired with the i-th path, so titles "a,b" and one path "x" give a single attachment with
     * title "a" and address "x".
     */
    public List<ATTInfo> getTransAtt() {
        List<ATTInfo> mlistPath = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(path)) {
            // Arrays.asList gives fixed-size views, which is enough here because both lists are
            // only read by index.
            List<String> mlistTitle = Arrays.asList(Utils.convertStrToArray(title));
            List<String> mlistSavePath = Arrays.asList(Utils.convertStrToArray(path));
            try {
                // Loops over paths, so extra titles are ignored; a path with no matching title
                // keeps its attachment and leaves the title unset.
                for (int i = 0; i < mlistSavePath.size(); i++) {
                    ATTInfo attInfo=new ATTInfo();
                    if (i < mlistTitle.size()) {
                        attInfo.setTitle(mlistTitle.get(i));
                    }
                    attInfo.setAddr(mlistSavePath.get(i));
                    mlistPath.add(attInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mlistPath;
    }

    /**
     * With this constructor declared, Lombok adds none, so every other field starts null, and
     * isedit starts at 0.
     */
    public CommentInfo(String content, String adduser, String addtime) {
        this.content = content;
        this.adduser = adduser;
        this.addtime = addtime;
    }
}
