package com.nj.wellsign.young.wellsignsdk.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date formats of the timestamp styles 1 to 3; format4 is the default style.
 */
public class DateFormats {

    public static final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static final SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat format4 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);

    private DateFormats() {
    }
}
