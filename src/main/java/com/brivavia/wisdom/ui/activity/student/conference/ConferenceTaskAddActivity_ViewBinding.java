/*
 * Attaches the add-task screen's views to the activity's fields and sends clicks on six of those
 * views to the activity's single onClick method. The constructor looks up each id under a root
 * view, stores the views the activity needs, and keeps its own reference to every view that gets a
 * listener. unbind undoes this: it clears the activity's fields, removes each listener, and
 * forgets the activity. It must run only once, after the constructor, and the layout has to be set
 * before construction so that every id can be found.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * Every id looked up here is required, so the activity's layout must contain them all or
 * construction fails.
 */
public class ConferenceTaskAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to the activity during construction and cleared in unbind, where a null value marks
   * bindings that are already gone.
   */
  private ConferenceTaskAddActivity target;

  /**
   * The clickable views are held here as well, even those with no field on the activity, so unbind
   * can remove their listeners.
   */
  private View headerBackView;

  private View btnApproveView;

  private View rlDateView;

  private View applySelectFileView;

  private View ibAddImageView;

  private View rlClassNameView;

  public ConferenceTaskAddActivity_ViewBinding(ConferenceTaskAddActivity target) {
    // Uses the window's decor view as the root, so the ids can sit anywhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ConferenceTaskAddActivity_ViewBinding(final ConferenceTaskAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post has run, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The date row is bound for clicks only and has no field, so onClick must tell rows apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.rlDate, "method 'onClick'");
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClick'");
    applySelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibAddImage, "method 'onClick'");
    ibAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClassName, "method 'onClick'");
    rlClassNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConferenceTaskAddActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvClassName = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvDate = null;
    target.etLocation = null;
    target.recyclerView = null;
    target.applyAccessoryRv = null;
    target.btnApprove = null;

    // Removing the listeners drops the anonymous callbacks, which capture the activity, from views
    // that may live longer than this binding.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    applySelectFileView.setOnClickListener(null);
    applySelectFileView = null;
    ibAddImageView.setOnClickListener(null);
    ibAddImageView = null;
    rlClassNameView.setOnClickListener(null);
    rlClassNameView = null;
  }
}
