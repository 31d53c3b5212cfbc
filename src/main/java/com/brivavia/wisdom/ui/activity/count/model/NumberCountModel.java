/*
 * Carries the values for one count tile: title, subtitle, number, total, proportion, unit, number
 * and title colors, and flags for top and bottom percent display. Lombok generates the accessors,
 * and @Accessors(chain = true) makes each setter return this so calls can be chained. Each
 * constructor fills its arguments, and some also force the bottom-percent flag; other fields keep
 * their initializers or stay null.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import android.graphics.Color;

import com.brivavia.wisdom.R;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
public class NumberCountModel {
    /**
     * 是否显示百分比
     */
    private boolean isShowTopPercent = false;
    /**
     * Set to true with no argument for it by the two constructors that take no flags but do take a
     * proportion or a totalNumber.
     */
    private boolean isShowBottomPercent = false;
    /**
     * 是否显示标题颜色
     */
    private boolean isShowTitleColor = false;
    /**
     * 标题
     */
    private String title;
    /**
     * 子标题
     */
    private String subtitle;
    /**
     * 数量
     */
    private String number;
    /**
     * 总数
     */
    private String totalNumber;
    /**
     * 计量单位
     */
    private String unit = "人";
    /**
     * 百分比
     */
    private String proportion;
    /**
     * 执法侧id
     */
    private String sideId;
    /**
     * 数字颜色
     */
    private int textColor = Color.BLACK;
    /**
     * 标题颜色
     */
    private int titleColor = Color.BLACK;

    /**
     * Both percent flags stay false and unit keeps its default.
     */
    public NumberCountModel(String title, String subtitle, String number, int textColor) {
        this.title = title;
        this.subtitle = subtitle;
        this.number = number;
        this.textColor = textColor;
    }


    public NumberCountModel(boolean isShowTopPercent, boolean isShowBottomPercent, String title, String subtitle, String number, String proportion, int textColor) {
        this.isShowTopPercent = isShowTopPercent;
        this.isShowBottomPercent = isShowBottomPercent;
        this.title = title;
        this.subtitle = subtitle;
        this.number = number;
        this.proportion = proportion;
        this.textColor = textColor;
    }

    /**
     * Same as the seven-argument form but without subtitle, which stays null.
     */
    public NumberCountModel(boolean isShowTopPercent, boolean isShowBottomPercent, String title, String number, String proportion, int textColor) {
        this.isShowTopPercent = isShowTopPercent;
        this.isShowBottomPercent = isShowBottomPercent;
        this.title = title;
        this.number = number;
        this.proportion = proportion;
        this.textColor = textColor;
    }

    /**
     * The only constructor that replaces the default unit.
     */
    public NumberCountModel(boolean isShowTopPercent, boolean isShowBottomPercent, String title, String subtitle, String number, String proportion, int textColor, String unit) {
        this.isShowTopPercent = isShowTopPercent;
        this.isShowBottomPercent = isShowBottomPercent;
        this.title = title;
        this.subtitle = subtitle;
        this.number = number;
        this.proportion = proportion;
        this.textColor = textColor;
        this.unit = unit;
    }


    /**
     * Argument order differs from the five-argument form below: number comes second, and the
     * boolean sets only the top flag, leaving the bottom flag false.
     */
    public NumberCountModel(String title, String number, String totalNumber, boolean isShowTopPercent, int textColor) {
        this.isShowTopPercent = isShowTopPercent;
        this.title = title;
        this.number = number;
        this.totalNumber = totalNumber;
        this.textColor = textColor;
    }


    /**
     * The last string goes to proportion; textColor gets the resource id R.color.black, unlike the
     * ARGB Color.BLACK used as the field default.
     */
    public NumberCountModel(String title, String subtitle, String number, String proportion) {
        this.isShowBottomPercent = true;
        this.title = title;
        this.subtitle = subtitle;
        this.number = number;
        this.proportion = proportion;
        textColor = R.color.black;
    }

    /**
     * Unlike the four-string form, the fourth string is stored as totalNumber, and proportion
     * stays null.
     */
    public NumberCountModel(String title, String subtitle, String number, String totalNumber, int textColor) {
        this.isShowBottomPercent = true;
        this.title = title;
        this.subtitle = subtitle;
        this.number = number;
        this.totalNumber = totalNumber;
        this.textColor = textColor;
    }
}
