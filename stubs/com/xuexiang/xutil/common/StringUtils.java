// Stand-in for the XUtil library (not served): string helpers.
package com.xuexiang.xutil.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils {
    private StringUtils() {
    }

    /** Splits text at each separator; null or empty text gives an empty list. */
    public static List<String> stringToList(String text, String separator) {
        if (text == null || text.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(separator), -1)));
    }
}
