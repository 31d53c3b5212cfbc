/*
 * Binds BrowserActivity's view fields to views found by id under a root view, and sends clicks on
 * most of them to the activity's single onClick. The constructor looks up each view, casts it to
 * the field's declared type and stores it on the activity. For each view that gets a click
 * listener, it also keeps the raw View in a private field and attaches a debouncing listener that
 * forwards to target.onClick. headerTitle and viewTemp are bound without a listener. unbind
 * reverses all of this once: it clears the activity's fields, removes every listener it attached
 * and drops its own references.
 */
package com.brivavia.wisdom.ui.activity.browser;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

/**
 * The single Unbinder for one BrowserActivity instance; it must be created after the layout is set
 * and unbound at most once.
 */
public class BrowserActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private BrowserActivity target;

  /**
   * The raw views in these fields are kept only so unbind can remove the listeners set on them;
   * there is one field for each of the 14 views that get a listener.
   */
  private View headerBackView;

  private View headerRightView;

  private View mUrlView;

  private View mGoView;

  private View navigation1View;

  private View mPageLoadingProgressBarView;

  private View mViewParentView;

  private View logView1View;

  private View mBackView;

  private View mForwardView;

  private View mMoreView;

  private View mHomeView;

  private View mExitView;

  private View toolbar1View;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole content. If the
   * layout has not been set yet, the first required lookup throws.
   */
  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws if an id is not found under source, and castView throws if the
   * view is not of the requested class. In both cases the quoted description names the field in
   * the error message.
   */
  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    headerBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onClick once. All listeners call the same
    // onClick, which has to tell views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound without a listener, so no private View is kept and unbind only nulls this field.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'headerRight' and method 'onClick'");
    target.headerRight = Utils.castView(view, R.id.header_right, "field 'headerRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Kept as a plain View, with no cast and no listener.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    // Even though mUrl is an EditText, it gets the shared click listener, so taps on the text
    // field also reach onClick.
    view = Utils.findRequiredView(source, R.id.editUrl1, "field 'mUrl' and method 'onClick'");
    target.mUrl = Utils.castView(view, R.id.editUrl1, "field 'mUrl'", EditText.class);
    mUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGo1, "field 'mGo' and method 'onClick'");
    target.mGo = Utils.castView(view, R.id.btnGo1, "field 'mGo'", Button.class);
    mGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation1, "field 'navigation1' and method 'onClick'");
    target.navigation1 = Utils.castView(view, R.id.navigation1, "field 'navigation1'", LinearLayout.class);
    navigation1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The progress bar is also wired to onClick in the same way as the buttons.
    view = Utils.findRequiredView(source, R.id.progressBar1, "field 'mPageLoadingProgressBar' and method 'onClick'");
    target.mPageLoadingProgressBar = Utils.castView(view, R.id.progressBar1, "field 'mPageLoadingProgressBar'", ProgressBar.class);
    mPageLoadingProgressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a FrameLayout container and given the shared click listener like the others.
    view = Utils.findRequiredView(source, R.id.webView1, "field 'mViewParent' and method 'onClick'");
    target.mViewParent = Utils.castView(view, R.id.webView1, "field 'mViewParent'", FrameLayout.class);
    mViewParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logView1, "field 'logView1' and method 'onClick'");
    target.logView1 = Utils.castView(view, R.id.logView1, "field 'logView1'", TextView.class);
    logView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack1, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.btnBack1, "field 'mBack'", ImageButton.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForward1, "field 'mForward' and method 'onClick'");
    target.mForward = Utils.castView(view, R.id.btnForward1, "field 'mForward'", ImageButton.class);
    mForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'mMore' and method 'onClick'");
    target.mMore = Utils.castView(view, R.id.btnMore, "field 'mMore'", ImageButton.class);
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHome1, "field 'mHome' and method 'onClick'");
    target.mHome = Utils.castView(view, R.id.btnHome1, "field 'mHome'", ImageButton.class);
    mHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit1, "field 'mExit' and method 'onClick'");
    target.mExit = Utils.castView(view, R.id.btnExit1, "field 'mExit'", ImageButton.class);
    mExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Last binding; it gives toolbar1 the same click routing as the buttons inside it.
    view = Utils.findRequiredView(source, R.id.toolbar1, "field 'toolbar1' and method 'onClick'");
    target.toolbar1 = Utils.castView(view, R.id.toolbar1, "field 'toolbar1'", LinearLayout.class);
    toolbar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the remaining steps, so any later call fails fast even if one of
    // those steps throws.
    this.target = null;

    // All 16 bound fields are nulled, including headerTitle and viewTemp, which had no listener.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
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

    // Setting each listener to null drops the anonymous listener, which holds a reference to the
    // activity. The private reference is then cleared as well.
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
    mPageLoadingProgressBarView.setOnClickListener(null);
    mPageLoadingProgressBarView = null;
    mViewParentView.setOnClickListener(null);
    mViewParentView = null;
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
    toolbar1View.setOnClickListener(null);
    toolbar1View = null;
  }
}
