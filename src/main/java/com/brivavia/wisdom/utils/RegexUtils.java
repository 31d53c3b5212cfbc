/*
 * Passes phone number, URL, ID card and split checks to utilcode, and cleans up URLs.
 */
package com.brivavia.wisdom.utils;

/**
 * 正则校验，规则沿用 utilcode 的 RegexUtils
 */
public class RegexUtils {

    public static boolean isMobileSimple(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMobileSimple(input);
    }

    public static boolean isURL(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isURL(input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isIDCard18(input);
    }

    public static String[] getSplits(String input, String regex) {
        return com.blankj.utilcode.util.RegexUtils.getSplits(input, regex);
    }

    /**
     * 去掉首尾空白和 Json 转义留下的 "\/"
     */
    public static String getFormatUrl(String url) {
        // For example, " a\/b " becomes "a/b".
        return url == null ? "" : url.trim().replace("\\/", "/");
    }
}
