/*
 * Binds the views of the service workbench screen to fields of a ServiceWorkbenchActivity and
 * routes header and section clicks to its onClick method, using ButterKnife's lookup helpers. The
 * constructor looks up each view once under the given root, writes it into the target's fields,
 * and keeps the five clickable views so their listeners can be removed later. unbind must be
 * called at most once and only after construction: it clears every bound field on the target and
 * detaches the click listeners. The target's fields are valid only between these two calls.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.workbench;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServiceWorkbenchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ServiceWorkbenchActivity target;

  /**
   * Each of these five views has a click listener, so unbind can clear it without looking the view
   * up again.
   */
  private View headerBackView;

  private View headerRightView;

  private View llSignView;

  private View llTodoView;

  private View llApplyView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public ServiceWorkbenchActivity_ViewBinding(ServiceWorkbenchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once, with
   * the quoted description in the message.
   */
  public ServiceWorkbenchActivity_ViewBinding(final ServiceWorkbenchActivity target, View source) {
    this.target = target;

    View view;
    // header_back both fills a field and gets a click handler, so it is found untyped first, then
    // cast, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'header_back' and method 'onClick'");
    target.header_back = Utils.castView(view, R.id.header_back, "field 'header_back'", TextView.class);
    headerBackView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has
    // finished, then hands the clicked view to the activity's shared onClick, which tells the
    // sources apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // unbind only has to null the target's field.
    target.header_title = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'header_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'header_right' and method 'onClick'");
    target.header_right = Utils.castView(view, R.id.header_right, "field 'header_right'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four MagicIndicator fields map to base_mi, base_mi2, base_mi_my_apply and base_mi3 in
    // the layout, so their field names do not match their ids.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.base_mi, "field 'mMagicIndicator'", MagicIndicator.class);
    target.nvContent = Utils.findRequiredViewAsType(source, R.id.nvContent, "field 'nvContent'", NestedScrollView.class);
    target.mMagicIndicator2 = Utils.findRequiredViewAsType(source, R.id.base_mi2, "field 'mMagicIndicator2'", MagicIndicator.class);
    target.mMagicIndicatorMyApply = Utils.findRequiredViewAsType(source, R.id.base_mi_my_apply, "field 'mMagicIndicatorMyApply'", MagicIndicator.class);
    target.tvTodoNum = Utils.findRequiredViewAsType(source, R.id.tvTodoNum, "field 'tvTodoNum'", TextView.class);
    target.tvSignFileNum = Utils.findRequiredViewAsType(source, R.id.tvSignFileNum, "field 'tvSignFileNum'", TextView.class);
    target.tvStartTodoNum = Utils.findRequiredViewAsType(source, R.id.tvStartTodoNum, "field 'tvStartTodoNum'", TextView.class);
    target.cvTodo = Utils.findRequiredViewAsType(source, R.id.cvTodo, "field 'cvTodo'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
    target.rlTodoEmpty = Utils.findRequiredViewAsType(source, R.id.rlTodoEmpty, "field 'rlTodoEmpty'", RelativeLayout.class);
    target.cvSign = Utils.findRequiredViewAsType(source, R.id.cvSign, "field 'cvSign'", CardView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", MaxRecyclerView.class);
    target.rlSignEmpty = Utils.findRequiredViewAsType(source, R.id.rlSignEmpty, "field 'rlSignEmpty'", RelativeLayout.class);
    target.cvMineApply = Utils.findRequiredViewAsType(source, R.id.cvMineApply, "field 'cvMineApply'", CardView.class);
    target.recyclerViewMyApply = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyApply, "field 'recyclerViewMyApply'", MaxRecyclerView.class);
    target.rlMineApplyEmpty = Utils.findRequiredViewAsType(source, R.id.rlMineApplyEmpty, "field 'rlMineApplyEmpty'", RelativeLayout.class);
    target.cvMeetingContent = Utils.findRequiredViewAsType(source, R.id.cvMeetingContent, "field 'cvMeetingContent'", CardView.class);
    target.mMagicIndicator3 = Utils.findRequiredViewAsType(source, R.id.base_mi3, "field 'mMagicIndicator3'", MagicIndicator.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", MaxRecyclerView.class);
    target.rlMeetingEmpty = Utils.findRequiredViewAsType(source, R.id.rlMeetingEmpty, "field 'rlMeetingEmpty'", RelativeLayout.class);
    // llTodo, llSign and llApply are only click sources: no target field is set, and this class
    // keeps the only reference so it can unbind the listener.
    view = Utils.findRequiredView(source, R.id.llTodo, "method 'onClick'");
    llTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSign, "method 'onClick'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llApply, "method 'onClick'");
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceWorkbenchActivity target = this.target;
    // A second unbind fails fast rather than silently nulling fields on an activity that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the window even while the activity
    // object is still alive.
    target.header_back = null;
    target.header_title = null;
    target.header_right = null;
    target.mMagicIndicator = null;
    target.nvContent = null;
    target.mMagicIndicator2 = null;
    target.mMagicIndicatorMyApply = null;
    target.tvTodoNum = null;
    target.tvSignFileNum = null;
    target.tvStartTodoNum = null;
    target.cvTodo = null;
    target.recyclerView = null;
    target.rlTodoEmpty = null;
    target.cvSign = null;
    target.recyclerView2 = null;
    target.rlSignEmpty = null;
    target.cvMineApply = null;
    target.recyclerViewMyApply = null;
    target.rlMineApplyEmpty = null;
    target.cvMeetingContent = null;
    target.mMagicIndicator3 = null;
    target.recyclerView3 = null;
    target.rlMeetingEmpty = null;

    // The anonymous listeners capture the target, so removing them breaks the chain from the views
    // back to the activity.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    llTodoView.setOnClickListener(null);
    llTodoView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;
  }
}
