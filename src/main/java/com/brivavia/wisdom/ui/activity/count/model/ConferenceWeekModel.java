/*
 * Holds one week's start, end, week number and year, and supplies its wheel-picker label through
 * TextProvider.
 */
package com.brivavia.wisdom.ui.activity.count.model;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import lombok.Data;

@Data
public class ConferenceWeekModel implements TextProvider {

    private String week_start;
    private String week_end;
    private String weekth;
    private String year;

    @Override
    public String provideText() {
        // For weekth "12" the label is "第 12 周"; a null weekth yields "第 null 周".
        return "第 " + weekth + " 周";
    }
}
