/*
 * Connects LettersSecretTransactActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's matching field, and gives five views (rb1, rb2, back, the file
 * button and submit) a ButterKnife debouncing click listener that forwards to onClickView.
 * References to those five views are kept here so unbind can detach their listeners. unbind nulls
 * the activity's view fields and may run only once; a second call throws.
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

public class LettersSecretTransactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks this field to detect a repeat call.
   */
  private LettersSecretTransactActivity target;

  /**
   * These view references exist only for unbind, which removes the click listener from each of the
   * five.
   */
  private View rb1View;

  private View baseAgreeView;

  private View headerBackView;

  private View rb2View;

  private View selectFileView;

  public LettersSecretTransactActivity_ViewBinding(LettersSecretTransactActivity target) {
    // When only the activity is given, lookups start at its window's decor view, so the content
    // view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LettersSecretTransactActivity_ViewBinding(final LettersSecretTransactActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with an error naming the field when the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // rb1 is both a field and a click source, so the view is fetched once untyped, cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onClickView'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    rb1View = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.llDesc, "field 'llDesc'", LinearLayout.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.llGdlsqk = Utils.findRequiredViewAsType(source, R.id.llGdlsqk, "field 'llGdlsqk'", LinearLayout.class);
    target.tvGdlsqk = Utils.findRequiredViewAsType(source, R.id.tvGdlsqk, "field 'tvGdlsqk'", RequiredTextView.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.etDepartment, "field 'etDepartment'", EditText.class);
    target.etGdlsqk = Utils.findRequiredViewAsType(source, R.id.etGdlsqk, "field 'etGdlsqk'", EditText.class);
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
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // header_back, rb2 and apply_select_file_ib have no field in the activity; they are looked up
    // only to receive the listener.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClickView'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "method 'onClickView'");
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_select_file_ib, "method 'onClickView'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    LettersSecretTransactActivity target = this.target;
    // A second unbind throws here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means any later use of them fails instead of reaching views
    // that are no longer bound.
    target.headerTitle = null;
    target.rb1 = null;
    target.llDesc = null;
    target.etDesc = null;
    target.llGdlsqk = null;
    target.tvGdlsqk = null;
    target.etDepartment = null;
    target.etGdlsqk = null;
    target.llBhgyy = null;
    target.etBhgyy = null;
    target.llDfkj = null;
    target.etDfkj = null;
    target.applyAccessoryRv = null;
    target.baseAgree = null;

    // Listeners are removed so these views no longer call back into the activity after unbinding.
    rb1View.setOnClickListener(null);
    rb1View = null;
    baseAgreeView.setOnClickListener(null);
    baseAgreeView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
  }
}
