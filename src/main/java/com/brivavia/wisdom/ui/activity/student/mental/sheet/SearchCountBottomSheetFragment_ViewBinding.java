/*
 * Connects a SearchCountBottomSheetFragment to the views of its inflated layout. The constructor
 * finds eighteen views by resource id and stores them in fragment fields. It also attaches
 * debouncing click listeners to eight views, all of which call the fragment's one onClick with the
 * tapped view. Seven of those clickable views are also fragment fields; llTerm is only listened
 * to. The clickable views are kept in private fields here so that unbind can detach their
 * listeners and null the fragment's view fields, and unbind may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class SearchCountBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind nulls it, and a later unbind sees the null and throws instead of
   * clearing again.
   */
  private SearchCountBottomSheetFragment target;

  /**
   * Holds clickable views independently of the fragment, so unbind can still remove listeners
   * after it has already nulled the matching fragment fields.
   */
  private View llWeekContentView;

  private View llAcademicView;

  private View llClassView;

  private View llStartView;

  private View llEndView;

  private View llGradeView;

  private View btnEnsureView;

  private View llTermView;

  public SearchCountBottomSheetFragment_ViewBinding(SearchCountBottomSheetFragment target,
                                                    View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // requested class; the quoted text is used only in that error message.
    target.tvActionBarTitle = Utils.findRequiredViewAsType(source, R.id.tvActionBarTitle, "field 'tvActionBarTitle'", TextView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tvTerm, "field 'tvTerm'", TextView.class);
    // llWeekContent is found once as a plain View, cast for the fragment field, and kept in
    // llWeekContentView, so one instance serves as both field and click target.
    view = Utils.findRequiredView(source, R.id.llWeekContent, "field 'llWeekContent' and method 'onClick'");
    target.llWeekContent = Utils.castView(view, R.id.llWeekContent, "field 'llWeekContent'", LinearLayout.class);
    llWeekContentView = view;
    // Taps are debounced: after one click, further clicks are ignored until the main thread
    // re-enables them, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    // The find, cast, store and listen sequence repeats for llAcademic, llClass, llStart, llEnd
    // and llGrade, each followed by a lookup of a matching TextView field; since all of them call
    // the same onClick, the fragment has to tell them apart by the View argument.
    view = Utils.findRequiredView(source, R.id.llAcademic, "field 'llAcademic' and method 'onClick'");
    target.llAcademic = Utils.castView(view, R.id.llAcademic, "field 'llAcademic'", LinearLayout.class);
    llAcademicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tvMajor, "field 'tvMajor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llClass, "field 'llClass' and method 'onClick'");
    target.llClass = Utils.castView(view, R.id.llClass, "field 'llClass'", LinearLayout.class);
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llStart, "field 'llStart' and method 'onClick'");
    target.llStart = Utils.castView(view, R.id.llStart, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEnd, "field 'llEnd' and method 'onClick'");
    target.llEnd = Utils.castView(view, R.id.llEnd, "field 'llEnd'", LinearLayout.class);
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGrade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.llGrade, "field 'llGrade'", LinearLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEnsure, "field 'btnEnsure' and method 'onClick'");
    target.btnEnsure = Utils.castView(view, R.id.btnEnsure, "field 'btnEnsure'", Button.class);
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llTerm gets a listener but no fragment field, so it is fetched without a cast; its late
    // position in the sequence does not matter because every lookup is independent.
    view = Utils.findRequiredView(source, R.id.llTerm, "method 'onClick'");
    llTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing after this.target is set to null,
    // which is what makes repeated unbind calls fail.
    SearchCountBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is reset here, so the fragment holds no view
    // references once unbinding has finished.
    target.tvActionBarTitle = null;
    target.tvActionBarRight = null;
    target.tvActionBarLeft = null;
    target.tvTerm = null;
    target.llWeekContent = null;
    target.tvWeek = null;
    target.llAcademic = null;
    target.tvMajor = null;
    target.llClass = null;
    target.tvClassName = null;
    target.llStart = null;
    target.tvStart = null;
    target.llEnd = null;
    target.tvEnd = null;
    target.llGrade = null;
    target.tvGrade = null;
    target.llContent = null;
    target.btnEnsure = null;

    // Each of the eight listeners is detached before its view reference is dropped, so no view
    // keeps a listener that points back at the fragment.
    llWeekContentView.setOnClickListener(null);
    llWeekContentView = null;
    llAcademicView.setOnClickListener(null);
    llAcademicView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    llTermView.setOnClickListener(null);
    llTermView = null;
  }
}
