/*
 * Connects the list activity's view fields to its layout and sends clicks on the back button, the
 * Add button and the search field to the activity's onClick. All lookups run in the constructor
 * and throw if an id is missing or a view has the wrong type, so the content view must be set
 * first. The three clickable views are kept here so unbind can remove their listeners. unbind
 * nulls all ten fields it set on the activity and throws if it is called again.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

@SuppressWarnings("all")
public class ClassConferenceListActivity_ViewBinding implements Unbinder {
  private ClassConferenceListActivity target;

  /**
   * These three fields exist only so unbind can reach views whose activity fields it nulls first.
   */
  private View headerBackView;

  private View headerRightView;

  private View editTextView;

  public ClassConferenceListActivity_ViewBinding(ClassConferenceListActivity target) {
    // Searches from the decor view, so every id in the activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ClassConferenceListActivity_ViewBinding(final ClassConferenceListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and appears only in the exception if
    // header_back is absent.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    // Clicks on Add go to the same onClick, which picks the screen to open from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    // Bound as a TextView with a click listener, so the search field acts as a button that opens
    // the search screen.
    view = Utils.findRequiredView(source, R.id.address_search_et, "field 'editText' and method 'onClick'");
    target.editText = Utils.castView(view, R.id.address_search_et, "field 'editText'", TextView.class);
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llHeadSearch = Utils.findRequiredViewAsType(source, R.id.llHeadSearch, "field 'llHeadSearch'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    // The chip list has no click binding here; its delete clicks come through the adapter listener
    // set in initViews.
    target.filterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassConferenceListActivity target = this.target;
    // A repeated unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.rlNoData = null;
    target.recyclerView = null;
    target.loadView = null;
    target.editText = null;
    target.llHeadSearch = null;
    target.llSearch = null;
    target.filterRecyclerView = null;

    // The listeners capture the activity, so detaching them lets the views drop their reference to
    // it.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
  }
}
