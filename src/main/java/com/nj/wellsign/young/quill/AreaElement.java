package com.nj.wellsign.young.quill;

import android.content.Context;
import android.graphics.PointF;

import com.nj.wellsign.young.verticalScreen.hq.doc.viewer.DV_PageView;

/**
 * A marked area of a page where a signature is to go.
 */
public class AreaElement extends GraphicsElement {

    public AreaElement(PointF screenCenter, float width, float height, DV_PageView pageView, Context context) {
        super(screenCenter, width, height, pageView, context);
    }
}
