/*
 * Fills MeetingNameFilterDialog's five bound view fields from an inflated layout and clears them
 * again. The constructor looks up each id in the given source view and casts it to the field's
 * declared type, naming the field in the message if the lookup fails. unbind nulls every field.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;

public class MeetingNameFilterDialog_ViewBinding implements Unbinder {
  private MeetingNameFilterDialog target;

  @UiThread
  public MeetingNameFilterDialog_ViewBinding(MeetingNameFilterDialog target, View source) {
    this.target = target;

    // Each lookup is required, so the layout passed in must contain all five ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearchEdit = Utils.findRequiredViewAsType(source, R.id.etSearchEdit, "field 'etSearchEdit'", EditText.class);
    target.bt_search = Utils.findRequiredViewAsType(source, R.id.bt_search, "field 'bt_search'", Button.class);
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MeetingNameFilterDialog target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call fails
    // fast instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etSearchEdit = null;
    target.bt_search = null;
    target.bt1 = null;
    target.recyclerView = null;
  }
}
