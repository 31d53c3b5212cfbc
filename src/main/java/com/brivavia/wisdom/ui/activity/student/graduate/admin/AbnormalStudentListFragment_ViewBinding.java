/*
 * Looks up views by id in an inflated layout, stores them in the fragment's fields, and sends
 * clicks on five views to the fragment's single onClick. The constructor does all the binding.
 * unbind undoes it by nulling those fields and detaching the listeners. unbind can succeed only
 * once, because it clears target and throws if target is already null. The clickable views are
 * also kept in this object's own fields, so their listeners can be removed even where the fragment
 * has no field for the view.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class AbnormalStudentListFragment_ViewBinding implements Unbinder {
  private AbnormalStudentListFragment target;

  /**
   * Each of these view fields exists only so unbind can detach the click listener set in the
   * constructor.
   */
  private View tvNoticeView;

  private View btnAction1View;

  private View btnAction2View;

  private View tvSearchValueView;

  private View btnSearchView;

  public AbnormalStudentListFragment_ViewBinding(final AbnormalStudentListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view has another type;
    // the quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The field is named lin but is bound to the llSearch id; the quoted text uses the field name.
    target.lin = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'lin'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    // The view is looked up and then cast in two steps, because the same view must go to the
    // fragment field, to tvNoticeView and to the listener.
    view = Utils.findRequiredView(source, R.id.tvNotice, "field 'tvNotice' and method 'onClick'");
    target.tvNotice = Utils.castView(view, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    // DebouncingOnClickListener drops further taps while a click is still being handled, so quick
    // repeated taps give one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.llBottomAction = Utils.findRequiredViewAsType(source, R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAction1, "field 'btnAction1' and method 'onClick'");
    target.btnAction1 = Utils.castView(view, R.id.btnAction1, "field 'btnAction1'", Button.class);
    btnAction1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClick'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHeadSearch = Utils.findRequiredViewAsType(source, R.id.llHeadSearch, "field 'llHeadSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSearchValue, "field 'tvSearchValue' and method 'onClick'");
    target.tvSearchValue = Utils.castView(view, R.id.tvSearchValue, "field 'tvSearchValue'", TextView.class);
    tvSearchValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnSearch has only a click binding and no field on the fragment, so btnSearchView is the
    // only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AbnormalStudentListFragment target = this.target;
    // A second unbind call fails here, after the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lin = null;
    target.loadView = null;
    target.tvNotice = null;
    target.recyclerView = null;
    target.rlNoData = null;
    target.llBottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.llHeadSearch = null;
    target.tvSearchValue = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous classes that capture target.
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    btnAction1View.setOnClickListener(null);
    btnAction1View = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    tvSearchValueView.setOnClickListener(null);
    tvSearchValueView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
