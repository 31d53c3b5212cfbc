/*
 * Binds LettersTransactActivity's views with ButterKnife. The constructor looks up each view by id
 * under a source view and stores it in the activity's field. It gives the six clickable views a
 * DebouncingOnClickListener that forwards to onClickView. The one-argument constructor uses the
 * window's decor view as the source. unbind reverses all of this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.RequiredTextView;

public class LettersTransactActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and a null value is how a second unbind is
   * detected.
   */
  private LettersTransactActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners. This includes header_back,
   * rb2 and the file button, which have no field in the activity.
   */
  private View rb1View;

  private View tvFeedbackView;

  private View baseAgreeView;

  private View headerBackView;

  private View rb2View;

  private View applySelectFileView;

  /**
   * Searches from the decor view, so setContentView must already have run; onCreate binds right
   * after it.
   */
  public LettersTransactActivity_ViewBinding(LettersTransactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LettersTransactActivity_ViewBinding(final LettersTransactActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type; the description string names
    // the field in that error.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClickView'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    rb1View = view;
    // The debouncing listener drops repeated clicks that arrive close together before forwarding.
    // This is in addition to the fast-click checks in onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.llGdlsqk = Utils.findRequiredViewAsType(source, R.id.llGdlsqk, "field 'llGdlsqk'", LinearLayout.class);
    target.tvGdlsqk = Utils.findRequiredViewAsType(source, R.id.tvGdlsqk, "field 'tvGdlsqk'", RequiredTextView.class);
    target.etGdlsqk = Utils.findRequiredViewAsType(source, R.id.etGdlsqk, "field 'etGdlsqk'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onClickView'");
    target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llBhgyy = Utils.findRequiredViewAsType(source, R.id.llBhgyy, "field 'llBhgyy'", LinearLayout.class);
    target.etBhgyy = Utils.findRequiredViewAsType(source, R.id.etBhgyy, "field 'etBhgyy'", EditText.class);
    target.llDfkj = Utils.findRequiredViewAsType(source, R.id.llDfkj, "field 'llDfkj'", LinearLayout.class);
    target.etDfkj = Utils.findRequiredViewAsType(source, R.id.etDfkj, "field 'etDfkj'", EditText.class);
    target.applyAccessoryRv = Utils.findRequiredViewAsType(source, R.id.apply_accessory_rv, "field 'applyAccessoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_agree_approve_btn, "field 'baseAgree' and method 'onClickView'");
    target.baseAgree = Utils.castView(view, R.id.base_agree_approve_btn, "field 'baseAgree'", Button.class);
    baseAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three views are click targets only, so just their listener is set.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "method 'onClickView'");
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClickView'");
    applySelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LettersTransactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.rb1 = null;
    target.llDesc = null;
    target.etDesc = null;
    target.llGdlsqk = null;
    target.tvGdlsqk = null;
    target.etGdlsqk = null;
    target.tvFeedback = null;
    target.llBhgyy = null;
    target.etBhgyy = null;
    target.llDfkj = null;
    target.etDfkj = null;
    target.applyAccessoryRv = null;
    target.baseAgree = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    rb1View.setOnClickListener(null);
    rb1View = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    baseAgreeView.setOnClickListener(null);
    baseAgreeView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    applySelectFileView.setOnClickListener(null);
    applySelectFileView = null;
  }
}
