/*
 * Wires a CgListFragment's layout into the fragment's view fields and sends clicks on five of them
 * to the fragment's single onClick, then undoes both in unbind. The constructor looks up every id
 * in the source view, and Utils throws if a view is missing or has the wrong type. Each clickable
 * view is also kept in a field of this class, so unbind can still detach its listener after the
 * fragment's fields have been nulled. unbind may run only once, because it clears target first and
 * a second call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.load.LoadingView;

public class CgListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays non-null until unbind, and null is what marks
   * the bindings as cleared.
   */
  private CgListFragment target;

  /**
   * This field and the four below hold the same View objects that got click listeners. unbind
   * detaches those listeners through these fields, not through the fragment's fields, which are
   * already null by then.
   */
  private View viewIvFilter;

  private View viewIvInnerFilter;

  private View viewBtnSearch;

  private View viewBtnAction1;

  private View viewBtnAction2;

  /**
   * Every id looked up here must exist in source, or the lookup throws. The
   * DebouncingOnClickListener wrappers suppress repeated clicks that arrive in quick succession
   * before passing the view on to target.onClick.
   */
  public CgListFragment_ViewBinding(final CgListFragment target, View source) {
    this.target = target;

    View view;
                target.etSearch = Utils.findRequiredViewAsType(source,              R.id.etSearch, "field 'etSearch'", EditText.class);        
    target.lin = Utils.findRequiredViewAsType(source,              R.id.llSearch, "field 'lin'", LinearLayout.class);          
    target.loadView = Utils.findRequiredViewAsType(source,              R.id.loadView, "field 'loadView'", LoadingView.class);  
    target.recyclerView = Utils.findRequiredViewAsType(source,              R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);    
    target.rlNoData = Utils.findRequiredViewAsType(source,              R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);  
    target.filterRecyclerView = Utils.findRequiredViewAsType(source,              R.id.filterRecyclerView, "field 'filterRecyclerView'", RecyclerView.class);  
    // For each clickable view, findRequiredView and castView return one View. That View is
    // assigned to the fragment field, kept for unbind, and given a listener that forwards to
    // target.onClick(v). onClick must therefore tell ivFilter, ivInnerFilter and btnSearch apart
    // by v's id. llBottomAction, at the end of this line, is bound without a listener.
    view = Utils.findRequiredView(source,              R.id.ivFilter, "field 'ivFilter' and method 'onClick'");    target.ivFilter = Utils.castView(view,R.id.ivFilter, "field 'ivFilter'", ImageView.class);    viewIvFilter = view;    view.setOnClickListener(new DebouncingOnClickListener() {      @Override      public void doClick(View v) {        target.onClick(v);      }    });view = Utils.findRequiredView(source,              R.id.ivInnerFilter, "field 'ivInnerFilter' and method 'onClick'");    target.ivInnerFilter = Utils.castView(view,R.id.ivInnerFilter, "field 'ivInnerFilter'", ImageView.class);    viewIvInnerFilter = view;    view.setOnClickListener(new DebouncingOnClickListener() {      @Override      public void doClick(View v) {        target.onClick(v);      }    });view = Utils.findRequiredView(source,              R.id.btnSearch, "field 'btnSearch' and method 'onClick'");    target.btnSearch = Utils.castView(view,R.id.btnSearch, "field 'btnSearch'", Button.class);    viewBtnSearch = view;    view.setOnClickListener(new DebouncingOnClickListener() {      @Override      public void doClick(View v) {        target.onClick(v);      }    });target.llBottomAction = Utils.findRequiredViewAsType(source,              R.id.llBottomAction, "field 'llBottomAction'", LinearLayout.class);          
    // The two action buttons follow the same pattern, so they also reach target.onClick and are
    // kept for listener removal.
    view = Utils.findRequiredView(source,              R.id.btnAction1, "field 'btnAction1' and method 'onClick'");    target.btnAction1 = Utils.castView(view,R.id.btnAction1, "field 'btnAction1'", Button.class);    viewBtnAction1 = view;    view.setOnClickListener(new DebouncingOnClickListener() {      @Override      public void doClick(View v) {        target.onClick(v);      }    });view = Utils.findRequiredView(source,              R.id.btnAction2, "field 'btnAction2' and method 'onClick'");    target.btnAction2 = Utils.castView(view,R.id.btnAction2, "field 'btnAction2'", Button.class);    viewBtnAction2 = view;    view.setOnClickListener(new DebouncingOnClickListener() {      @Override      public void doClick(View v) {        target.onClick(v);      }    });  }

  /**
   * target is read into a local and the field is nulled before any clearing. A repeated call hits
   * the guard instead of clearing twice.
   */
  @Override  public void unbind() {    CgListFragment target = this.target;    if (target == null) throw new IllegalStateException("Bindings already cleared.");    this.target = null;
    target.etSearch = null;    target.lin = null;    target.loadView = null;    target.recyclerView = null;    target.rlNoData = null;    target.filterRecyclerView = null;    target.ivFilter = null;    target.ivInnerFilter = null;    target.btnSearch = null;    target.llBottomAction = null;    target.btnAction1 = null;    target.btnAction2 = null;    
        // Setting each listener to null drops the anonymous listener, and with it the listener's
        // reference to the fragment.
        viewIvFilter.setOnClickListener(null);    viewIvFilter = null;    viewIvInnerFilter.setOnClickListener(null);    viewIvInnerFilter = null;    viewBtnSearch.setOnClickListener(null);    viewBtnSearch = null;    viewBtnAction1.setOnClickListener(null);    viewBtnAction1 = null;    viewBtnAction2.setOnClickListener(null);    viewBtnAction2 = null;  }}
