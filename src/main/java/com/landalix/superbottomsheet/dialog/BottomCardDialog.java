/*
 * Shows a list of actions in a dialog pinned to the bottom of the screen, with a cancel text below
 * the list. Builder collects BottomDialogAction entries, then create inflates
 * dialog_custom_card_type, gives the collected list to a BottomDialogAdapter and sets up the
 * window. Tapping any action or the cancel view cancels the dialog, and show is create followed by
 * Dialog.show.
 */
package com.landalix.superbottomsheet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.superbottomsheet.DividerItemDecoration;
import com.landalix.superbottomsheet.R;

import java.util.ArrayList;

public class BottomCardDialog extends Dialog implements DialogInterface {

  public BottomCardDialog(@NonNull Context context) {
    super(context);
  }

  public BottomCardDialog(@NonNull Context context, int theme) {
    super(context, theme);
  }

  protected BottomCardDialog(@NonNull Context context, boolean cancelable,
      @Nullable OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }


  /**
   * Each create call builds a new dialog but gives its adapter this same actions list, and
   * overwrites tvCancel and recyclerView with the latest dialog's views.
   */
  public static class Builder {
    private final ArrayList<BottomDialogAction> actions = new ArrayList<>();
    private TextView tvCancel;
    private RecyclerView recyclerView;
    private final Context mContext;
    public Builder(Context mContext) {
      this.mContext = mContext;
    }

    public Context getContext() {
      return mContext;
    }

    public Builder addAction(BottomDialogAction bottomDialogAction) {
      actions.add(bottomDialogAction);
      return this;
    }

    public Builder setTitle(int resId) {
      return this;
    }

    public BottomCardDialog create() {
      // The cancelable constructor with a null cancel listener lets back press cancel the dialog
      // with no extra callback.
      BottomCardDialog dialog = new BottomCardDialog(mContext, true, null);
      View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_card_type, null);
      tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
      recyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerView);
      // The adapter runs this cancel after each action's own click listener, so picking an action
      // also closes the dialog.
      recyclerView.setAdapter(new BottomDialogAdapter(actions, v -> dialog.cancel()));
      recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
      recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayout.VERTICAL));
      tvCancel.setOnClickListener(v -> dialog.cancel());
      // 对话框放底部
      dialog.getWindow().setGravity(Gravity.BOTTOM);
      // 去掉默认对话框的背景框
      dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
      // 宽度充满屏幕
      WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
      // Width is the display width in raw pixels, e.g. 1080 on a 1080-pixel-wide screen; height
      // keeps the value already in the attributes.
      attrs.width = mContext.getResources().getDisplayMetrics().widthPixels;
      // Changing the field alone is not enough; setAttributes pushes the edited params back to the
      // window so the new width takes effect.
      dialog.getWindow().setAttributes(attrs);
      // 点击外部可关闭对话框
      dialog.setCanceledOnTouchOutside(true);
      //添加动画
      dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

      dialog.setContentView(dialogView);
      return dialog;
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later.
     */
    public BottomCardDialog show() {
      BottomCardDialog dialog = create();
      dialog.show();
      return dialog;
    }
  }
}
