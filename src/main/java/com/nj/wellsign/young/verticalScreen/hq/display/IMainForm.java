package com.nj.wellsign.young.verticalScreen.hq.display;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The reading frame: its root view and the activity it is attached to.
 */
public interface IMainForm {

	Activity getAttachedActivity();

	RelativeLayout getContentView();

	Context getContext();
}
