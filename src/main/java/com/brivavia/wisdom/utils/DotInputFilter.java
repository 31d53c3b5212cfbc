/*
 * Filters edits to a decimal field by building the text each edit would produce and rejecting
 * results that start with a dot, have a leading zero not followed by a dot, or exceed pointLength
 * decimals.
 */
package com.brivavia.wisdom.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class DotInputFilter implements InputFilter {

    int pointLength = 2;

    public DotInputFilter(){}

    public DotInputFilter(int pointlength){
        this.pointLength = pointlength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text as it would read after the edit, built from the whole source rather than only
        // source[start, end).
        CharSequence cs = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
        CharSequence d = dest.subSequence(dstart, dend);
        // Returning d, the span being replaced, cancels the edit.
        if (cs.toString().indexOf(".") == 0){
            // 第一个字符不可为 "."
            return d;
        } else if (cs.toString().startsWith("0") && (!cs.toString().startsWith("0.") && !"0".equals(cs.toString()))){
            // 第一个字符为 0 时，第二个字符必须为 "." 或为 空（长度为1）
            return d;
        }else {
            // Example with pointLength 2: "1.23" gives 1+3 >= 4, so it is accepted; "1.234" gives
            // 4 < 5, so it is rejected.
            int i = cs.toString().indexOf(".");
            // 最多输入 pointLength 位小数
            if (i < 0 || i + pointLength + 1 >= cs.toString().length()){
                return source;
            }else {
                return d;
            }
        }
    }
}
