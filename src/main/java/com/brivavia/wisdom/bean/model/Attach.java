/*
 * Attachment record that also serves as an image preview entry. The preview reads only url, always
 * gets an empty Rect for bounds and null for the video url. Parcel round trips carry only url, so
 * every other field comes back null.
 */
package com.brivavia.wisdom.bean.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.xuexiang.xui.widget.imageview.preview.enitity.IPreviewInfo;

import lombok.Data;

@Data
public class Attach implements IPreviewInfo {

    private String id;
    private String origin;
    private String uri;
    private String file;
    private String size;
    private String ext;
    private String addtime;
    private String adduid;
    private String url;
    private String title;

    public Attach(String origin, String url) {
        this.origin = origin;
        this.url = url;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    /**
     * 获取预览图片资源地址
     *
     * @return 资源地址
     */
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * 获取图片在屏幕中的绝对坐标
     *
     * @return Bounds
     */
    @Override
    public Rect getBounds() {
        // Each call returns a new zero-size Rect, not real screen coordinates.
        return new Rect();
    }

    /**
     * Restores only url. A field added to writeToParcel must be read here in the same order.
     */
    public Attach(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this. It rebuilds each entry through the Parcel constructor.
     */
    public static final Parcelable.Creator<Attach> CREATOR = new Parcelable.Creator<Attach>() {
        @Override
        public Attach createFromParcel(Parcel in) {
            return new Attach(in);
        }

        @Override
        public Attach[] newArray(int size) {
            return new Attach[size];
        }
    };


}
