/*
 * Fills VideoActivity's view fields from a layout and sends clicks on the video, screen-reverse,
 * resume and back views to its onViewClicked. The one-argument constructor binds against the
 * window's decor view, and the two-argument one does each lookup with a required find that throws
 * if the id is missing or the view has the wrong type. unbind clears the fields and listeners and
 * may be called only once.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; header_back has no field
   * in the activity, only a listener.
   */
  private View vvMediaView;

  private View ivScreenReverseView;

  private View ivResumeView;

  private View headerBackView;

  public VideoActivity_ViewBinding(VideoActivity target) {
    // Binding against the decor view means setContentView must already have run, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.ivMediaThumb = Utils.findRequiredViewAsType(source, R.id.ivMediaThumb, "field 'ivMediaThumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vvMedia, "field 'vvMedia' and method 'onViewClicked'");
    target.vvMedia = Utils.castView(view, R.id.vvMedia, "field 'vvMedia'", VideoView.class);
    vvMediaView = view;
    // DebouncingOnClickListener filters rapid repeat clicks and passes the clicked view through,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sbProgress, "field 'sbProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ivScreenReverse, "field 'ivScreenReverse' and method 'onViewClicked'");
    target.ivScreenReverse = Utils.castView(view, R.id.ivScreenReverse, "field 'ivScreenReverse'", ImageView.class);
    ivScreenReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivResume, "field 'ivResume' and method 'onViewClicked'");
    target.ivResume = Utils.castView(view, R.id.ivResume, "field 'ivResume'", ImageView.class);
    ivResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tvTimeProgress, "field 'tvTimeProgress'", TextView.class);
    target.clToolContent = Utils.findRequiredViewAsType(source, R.id.clToolContent, "field 'clToolContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.ivMediaThumb = null;
    target.vvMedia = null;
    target.sbProgress = null;
    target.ivScreenReverse = null;
    target.ivResume = null;
    target.tvTimeProgress = null;
    target.clToolContent = null;

    // Removing the listeners drops their references to the activity.
    vvMediaView.setOnClickListener(null);
    vvMediaView = null;
    ivScreenReverseView.setOnClickListener(null);
    ivScreenReverseView = null;
    ivResumeView.setOnClickListener(null);
    ivResumeView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
