/*
 * Viewer settings shared as statics: page gaps, paging and animation thresholds, a zoom range of 1
 * to 8 and the tile size, plus flags and colors that any viewer class can reassign.
 */
package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;

class DV_Constants {
    protected static final int CONTINUOUS_PAGEGAP = 10;
    protected static final int HORIZONTAL_TURN_PAGE_VOLICITY_THRESHOLD = 2000;
    protected static final float MAX_SCALE = 8.0F;
    protected static final float MIN_SCALE = 1.0F;
    protected static final int PATCH_SIZE = 512;
    protected static final int REFLOW_LEFTEDGE = 10;
    protected static final int REFLOW_PAGEGAP = 5;
    protected static final int REFLOW_TOPEDGE = 20;
    protected static final int SINGLE_PAGEGAP = 20;
    protected static final int TURN_PAGE_ANIMATE_DURATION = 400;
    /**
     * Parsed once at class load from the string SDK field; a non-numeric value throws during class
     * initialization.
     */
    protected static final int SYSTEM_VERSION = Integer.parseInt(Build.VERSION.SDK);
    protected static boolean ST_FOR_AUTOSCROLL = false;
    protected static boolean USE_OVERLAY_VIEW = true;
    protected static Point BACKIMAGE_SIZE = null;
    protected static int BACK_COLOR = Color.WHITE;
    protected static int TEXT_COLOR = Color.BLACK;

    /**
     * Empty logging hook, so calls have no effect.
     */
    static void LogOut(int level, String message, String info) {
    }
}
