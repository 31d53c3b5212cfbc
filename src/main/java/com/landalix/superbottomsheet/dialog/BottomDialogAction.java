package com.landalix.superbottomsheet.dialog;

import android.view.View;

/**
 * One row of a BottomCardDialog: its text, its text colour ("#RRGGBB") and what a click does.
 */
public class BottomDialogAction {

  private final String title;
  private final String titleColor;
  private final View.OnClickListener onClickListener;

  public BottomDialogAction(String title, View.OnClickListener onClickListener) {
    this.title = title;
    this.titleColor = "#333333";
    this.onClickListener = onClickListener;
  }

  public String getTitle() {
    return title;
  }

  public String getTitleColor() {
    return titleColor;
  }

  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }
}
