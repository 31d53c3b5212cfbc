/*
 * Connects NoticeLetterFragment's view fields to views found by id under the given root. Each
 * lookup fails with an error naming the field when the id is missing or the view has another type.
 * Clicks on btnAction2 are routed to onClickView through a debouncing listener. unbind reverses
 * all of this: it clears every field, detaches the listener and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class NoticeLetterFragment_ViewBinding implements Unbinder {
  private NoticeLetterFragment target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View btnAction2View;

  public NoticeLetterFragment_ViewBinding(final NoticeLetterFragment target, View source) {
    this.target = target;

    target.tvPunishmentTime = Utils.findRequiredViewAsType(source, R.id.tvPunishmentTime, "field 'tvPunishmentTime'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tvRemarkTitle, "field 'tvRemarkTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.llFileContent = Utils.findRequiredViewAsType(source, R.id.llFileContent, "field 'llFileContent'", LinearLayout.class);
    target.recyclerViewFileList = Utils.findRequiredViewAsType(source, R.id.recyclerViewFileList, "field 'recyclerViewFileList'", RecyclerView.class);
    target.bottomAction = Utils.findRequiredViewAsType(source, R.id.bottomAction, "field 'bottomAction'", LinearLayout.class);
    target.btnAction1 = Utils.findRequiredViewAsType(source, R.id.btnAction1, "field 'btnAction1'", Button.class);
    // The raw view is fetched first and cast afterwards because the uncast view is also needed to
    // attach the listener.
    View view = Utils.findRequiredView(source, R.id.btnAction2, "field 'btnAction2' and method 'onClickView'");
    target.btnAction2 = Utils.castView(view, R.id.btnAction2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    // The debouncing listener filters rapid repeated clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeLetterFragment target = this.target;
    // A cleared target means unbind already ran; repeating it is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPunishmentTime = null;
    target.tvRemarkTitle = null;
    target.tvRemark = null;
    target.llFileContent = null;
    target.recyclerViewFileList = null;
    target.bottomAction = null;
    target.btnAction1 = null;
    target.btnAction2 = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
  }
}
