/*
 * Connects ServiceEmailDetailActivity's annotated fields to views: the constructor looks up each
 * id in a source view, casts it to the field's type and assigns it, and wires the back header to
 * onViewClicked through a debouncing listener. unbind reverses this by nulling every field and
 * removing that listener, and it may run only once per binding.
 */
package com.brivavia.wisdom.ui.activity.email;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;

public class ServiceEmailDetailActivity_ViewBinding implements Unbinder {
  private ServiceEmailDetailActivity target;

  private View headerBackView;

  public ServiceEmailDetailActivity_ViewBinding(ServiceEmailDetailActivity target) {
    // With no explicit source, lookups search the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceEmailDetailActivity_ViewBinding(ServiceEmailDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // lacking any of these ids fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFwr = Utils.findRequiredViewAsType(source, R.id.tv_fwr, "field 'tvFwr'", TextView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    target.tvFj = Utils.findRequiredViewAsType(source, R.id.tv_fj, "field 'tvFj'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    View view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onViewClicked'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    // The raw view is kept so unbind can detach its click listener after the field itself has been
    // cleared.
    headerBackView = view;
    // The debouncing wrapper suppresses repeat taps in quick succession before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.listFile = Utils.findRequiredViewAsType(source, R.id.list_file, "field 'listFile'", NoScrollListView.class);
    target.contractAccessoryLl = Utils.findRequiredViewAsType(source, R.id.contract_accessory_ll, "field 'contractAccessoryLl'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.cvFileContent = Utils.findRequiredViewAsType(source, R.id.cvFileContent, "field 'cvFileContent'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceEmailDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are reset.
    this.target = null;

    target.tvTitle = null;
    target.tvFwr = null;
    target.tvSj = null;
    target.tvFj = null;
    target.tvInfo = null;
    target.webview = null;
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.listFile = null;
    target.contractAccessoryLl = null;
    target.llContent = null;
    target.cvFileContent = null;
    target.recyclerView = null;

    // Removing the listener drops its captured reference to the activity, so the header view no
    // longer holds it after unbind.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
