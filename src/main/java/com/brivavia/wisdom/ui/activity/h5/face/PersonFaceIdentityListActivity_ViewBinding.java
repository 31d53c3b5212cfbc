/*
 * Connects PersonFaceIdentityListActivity to its layout through ButterKnife. The constructor finds
 * each required view in the source tree, casts it into the matching activity field, and attaches
 * debouncing click listeners to the back view, the right header view, the ID card row and the
 * action button, each of which forwards to target.onClick. The clicked views are also kept in
 * private fields so that unbind can later detach their listeners. The binding has to be built
 * after the activity's content view is set. unbind may run once, and after it every bound activity
 * field is null.
 */
package com.brivavia.wisdom.ui.activity.h5.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class PersonFaceIdentityListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, and that null is what the already-cleared check tests.
   */
  private PersonFaceIdentityListActivity target;

  private View viewHeaderBack;

  private View viewHeaderRight;

  private View viewLlIdCard;

  private View viewBtnAction1;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run or
   * the required lookups throw.
   */
  public PersonFaceIdentityListActivity_ViewBinding(PersonFaceIdentityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonFaceIdentityListActivity_ViewBinding(final PersonFaceIdentityListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the tree, and the description string
    // goes into that error, so a layout without header_back fails at bind time rather than on
    // first use.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // The listener captures the final target and passes on the clicked view, so one activity
    // onClick serves all four views and has to branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.ivPerson, "field 'ivPerson'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDepart = Utils.findRequiredViewAsType(source, R.id.tvDepart, "field 'tvDepart'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvFaceScore = Utils.findRequiredViewAsType(source, R.id.tvFaceScore, "field 'tvFaceScore'", TextView.class);
    target.ivShowIdCard = Utils.findRequiredViewAsType(source, R.id.ivShowIdCard, "field 'ivShowIdCard'", ImageView.class);
    target.cvCheck = Utils.findRequiredViewAsType(source, R.id.cvCheck, "field 'cvCheck'", CardView.class);
    // llIdCard and btnAction1 get a listener but no activity field; the view is kept here only so
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.llIdCard, "method 'onClick'");
    viewLlIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction1, "method 'onClick'");
    viewBtnAction1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonFaceIdentityListActivity target = this.target;
    // Makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.ivPerson = null;
    target.tvName = null;
    target.tvDepart = null;
    target.tvIdCard = null;
    target.tvPhoneNumber = null;
    target.tvFaceScore = null;
    target.ivShowIdCard = null;
    target.cvCheck = null;

    // Clearing the listeners removes the anonymous listeners' reference to the activity from views
    // that may outlive it.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
    viewLlIdCard.setOnClickListener(null);
    viewLlIdCard = null;
    viewBtnAction1.setOnClickListener(null);
    viewBtnAction1 = null;
  }
}
