/*
 * Wires BrowserActivity's header, address bar, navigation toolbar, progress bar, web container and
 * log view to fields by id, and sends clicks on fourteen of them to the activity's one
 * onClick(View). Each clickable view is stored both on the activity and in a matching field here.
 * unbind() uses the local copy to detach listeners after the activity fields have been nulled. All
 * lookups are required, so the layout must contain every id. The binding is single-use: unbind()
 * throws once the target has been cleared.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.browser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View headerBackView;

  private View headerRightView;

  private View mUrlView;

  private View mGoView;

  private View navigation1View;

  private View progressBar1View;

  private View webView1View;

  private View logView1View;

  private View mBackView;

  private View mForwardView;

  private View mMoreView;

  private View mHomeView;

  private View mExitView;

  private View toolbar1View;

  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // Searches from the decor view, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same pattern: a required lookup, a checked cast to the
    // field's type, a local copy, then a debounced listener that passes the clicked view to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // headRl is only stored and gets no listener, so it has no entry in the listener part of
    // unbind().
    target.headRl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    // viewTemp is kept as a plain View with no cast, so any view type under that id is accepted.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    // The address EditText is registered for clicks too, so taps on it go to the same onClick as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.editUrl1, "field 'mUrl' and method 'onClick'");
    target.mUrl = Utils.castView(view, R.id.editUrl1, "field 'mUrl'", EditText.class);
    mUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnGo1 is stored as mGo. Field names here differ from the ids, so search by id when tracing
    // a click back to this binding.
    view = Utils.findRequiredView(source, R.id.btnGo1, "field 'mGo' and method 'onClick'");
    target.mGo = Utils.castView(view, R.id.btnGo1, "field 'mGo'", Button.class);
    mGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation1, "field 'navigation1' and method 'onClick'");
    target.navigation1 = Utils.castView(view, R.id.navigation1, "field 'navigation1'", LinearLayout.class);
    navigation1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The progress bar is clickable too, and its clicks reach onClick like the buttons' clicks.
    view = Utils.findRequiredView(source, R.id.progressBar1, "field 'mPageLoadingProgressBar' and method 'onClick'");
    target.mPageLoadingProgressBar = Utils.castView(view, R.id.progressBar1, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    progressBar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id webView1 resolves to a FrameLayout stored as mViewParent. The cast fails at bind time
    // if the layout holds a different type under that id.
    view = Utils.findRequiredView(source, R.id.webView1, "field 'mViewParent' and method 'onClick'");
    target.mViewParent = Utils.castView(view, R.id.webView1, "field 'mViewParent'", FrameLayout.class);
    webView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logView1, "field 'logView1' and method 'onClick'");
    target.logView1 = Utils.castView(view, R.id.logView1, "field 'logView1'", TextView.class);
    logView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnBack1 and btnForward1 become the ImageButtons mBack and mForward. onClick reads which one
    // was pressed from the view id.
    view = Utils.findRequiredView(source, R.id.btnBack1, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.btnBack1, "field 'mBack'", ImageButton.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForward1, "field 'mForward' and method 'onClick'");
    target.mForward = Utils.castView(view, R.id.btnForward1, "field 'mForward'", ImageButton.class);
    mForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'mMore' and method 'onClick'");
    target.mMore = Utils.castView(view, R.id.btnMore, "field 'mMore'", ImageButton.class);
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHome1, "field 'mHome' and method 'onClick'");
    target.mHome = Utils.castView(view, R.id.btnHome1, "field 'mHome'", ImageButton.class);
    mHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit1, "field 'mExit' and method 'onClick'");
    target.mExit = Utils.castView(view, R.id.btnExit1, "field 'mExit'", ImageButton.class);
    mExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar container itself is clickable, so taps on its empty area reach onClick as well
    // as taps on its buttons.
    view = Utils.findRequiredView(source, R.id.toolbar1, "field 'toolbar1' and method 'onClick'");
    target.toolbar1 = Utils.castView(view, R.id.toolbar1, "field 'toolbar1'", LinearLayout.class);
    toolbar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before listeners are detached. The view references needed for
    // that step live in this binding, not in the activity.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.headRl = null;
    target.viewTemp = null;
    target.mUrl = null;
    target.mGo = null;
    target.navigation1 = null;
    target.mPageLoadingProgressBar = null;
    target.mViewParent = null;
    target.logView1 = null;
    target.mBack = null;
    target.mForward = null;
    target.mMore = null;
    target.mHome = null;
    target.mExit = null;
    target.toolbar1 = null;

    // Removing the fourteen listeners drops their references to the activity, so the views no
    // longer hold it after unbinding.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    mUrlView.setOnClickListener(null);
    mUrlView = null;
    mGoView.setOnClickListener(null);
    mGoView = null;
    navigation1View.setOnClickListener(null);
    navigation1View = null;
    progressBar1View.setOnClickListener(null);
    progressBar1View = null;
    webView1View.setOnClickListener(null);
    webView1View = null;
    logView1View.setOnClickListener(null);
    logView1View = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mForwardView.setOnClickListener(null);
    mForwardView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
    mHomeView.setOnClickListener(null);
    mHomeView = null;
    mExitView.setOnClickListener(null);
    mExitView = null;
    // toolbar1 comes last, matching the binding order. Each clickable view stored above is
    // detached before its field is nulled.
    toolbar1View.setOnClickListener(null);
    toolbar1View = null;
  }
}
