/*
 * Attaches the detail screen's views to the activity's fields and sends clicks on the header's
 * right and back views to onClickView. This is what carries out that method's @OnClick ids: the
 * constructor finds each required id under the root, casts it to the field's type, and installs a
 * DebouncingOnClickListener on the two clickable views. unbind must be called once; it clears the
 * activity's fields, removes both listeners and drops the activity reference, and a second call
 * throws.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

public class ConferenceTaskDetailActivity_ViewBinding implements Unbinder {
  private ConferenceTaskDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners from these two views.
   */
  private View headerRightView;

  private View headerBackView;

  public ConferenceTaskDetailActivity_ViewBinding(ConferenceTaskDetailActivity target) {
    // The decor view root means the ids are searched in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public ConferenceTaskDetailActivity_ViewBinding(final ConferenceTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The right header view is both a field and a click source, so the same lookup feeds the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClickView'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvAddUser = Utils.findRequiredViewAsType(source, R.id.tvAddUser, "field 'tvAddUser'", TextView.class);
    target.detailBottomLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailBottomLl'", LinearLayout.class);
    target.detailAccessoryLl = Utils.findRequiredViewAsType(source, R.id.detail_accessory_ll, "field 'detailAccessoryLl'", LinearLayout.class);
    // The layout's views must really be MaxRecyclerView instances, or castView fails during
    // binding.
    target.detailAccessoryLv = Utils.findRequiredViewAsType(source, R.id.detail_accessory_lv, "field 'detailAccessoryLv'", MaxRecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    // The back view has no field on the activity; it is looked up only to route its clicks to
    // onClickView.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceTaskDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.headerRight = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvClass = null;
    target.tvTypeName = null;
    target.tvLocation = null;
    target.tvAddUser = null;
    target.detailBottomLl = null;
    target.detailAccessoryLl = null;
    target.detailAccessoryLv = null;
    target.recyclerView = null;

    // Detaching the listeners breaks the link from these views back to the activity captured by
    // the callbacks.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
