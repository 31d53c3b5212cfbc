/*
 * Feeds BottomDialogAction entries into a RecyclerView, one item_bottom_dialog row each. A click
 * on a row's title runs the action's own listener first and then the shared listener given to the
 * constructor, which BottomCardDialog uses to cancel the dialog.
 */
package com.landalix.superbottomsheet.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landalix.superbottomsheet.R;

import java.util.ArrayList;

public class BottomDialogAdapter extends RecyclerView.Adapter<BottomDialogAdapter.ViewHolder> {

  private ArrayList<BottomDialogAction> mActions;
  private View.OnClickListener mOnClickListener;

  public BottomDialogAdapter(
      ArrayList<BottomDialogAction> actions, View.OnClickListener onClickListener) {
    // The list reference is kept, not copied, so getItemCount and onBindViewHolder read whatever
    // the caller's list holds when they run.
    mActions = actions;
    mOnClickListener = onClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_bottom_dialog, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    BottomDialogAction action = mActions.get(position);
    holder.tvTitle.setText(action.getTitle());
    // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException for
    // one it cannot parse.
    holder.tvTitle.setTextColor(Color.parseColor(action.getTitleColor()));
    // The listener is set on the title TextView rather than the whole row, and binding a recycled
    // holder replaces the previous listener.
    holder.tvTitle.setOnClickListener(v -> {
      action.getOnClickListener().onClick(v);
      mOnClickListener.onClick(v);
    });
  }

  @Override
  public int getItemCount() {
    return mActions.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvTitle;

    public ViewHolder(View itemView) {
      super(itemView);
      tvTitle = itemView.findViewById(R.id.tvTitle);
    }
  }
}
