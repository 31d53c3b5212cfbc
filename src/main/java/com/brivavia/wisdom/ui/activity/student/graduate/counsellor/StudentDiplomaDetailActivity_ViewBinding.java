/*
 * Connects StudentDiplomaDetailActivity's annotated fields and click method to the views of its
 * layout. The constructor looks up every required view by id under a root view, casts it to the
 * field's type and stores it on the activity. The back header and the action button also get
 * listeners that forward clicks to onClickView. unbind clears every field and listener and may run
 * only once.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class StudentDiplomaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private StudentDiplomaDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View viewHeaderBack;

  private View viewBtnAction;

  public StudentDiplomaDetailActivity_ViewBinding(StudentDiplomaDetailActivity target) {
    // The window's decor view is used as the root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public StudentDiplomaDetailActivity_ViewBinding(final StudentDiplomaDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, using the description string in its message.
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClickView'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    viewHeaderBack = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap does not fire onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast and fails if the view is missing or
    // has the wrong type.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tvContent4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tvContent5, "field 'tvContent5'", TextView.class);
    target.cvSignInfo = Utils.findRequiredViewAsType(source, R.id.cvSignInfo, "field 'cvSignInfo'", CardView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tvSignTime, "field 'tvSignTime'", TextView.class);
    target.cvStudentSignInfo = Utils.findRequiredViewAsType(source, R.id.cvStudentSignInfo, "field 'cvStudentSignInfo'", CardView.class);
    target.ivStudentFront = Utils.findRequiredViewAsType(source, R.id.ivStudentFront, "field 'ivStudentFront'", ImageView.class);
    target.ivStudentBack = Utils.findRequiredViewAsType(source, R.id.ivStudentBack, "field 'ivStudentBack'", ImageView.class);
    target.ivStudentSign = Utils.findRequiredViewAsType(source, R.id.ivStudentSign, "field 'ivStudentSign'", ImageView.class);
    target.cvSurrogateInfo = Utils.findRequiredViewAsType(source, R.id.cvSurrogateInfo, "field 'cvSurrogateInfo'", CardView.class);
    target.ivSurrogateFront = Utils.findRequiredViewAsType(source, R.id.ivSurrogateFront, "field 'ivSurrogateFront'", ImageView.class);
    target.ivSurrogateBack = Utils.findRequiredViewAsType(source, R.id.ivSurrogateBack, "field 'ivSurrogateBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'onClickView'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", TextView.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDiplomaDetailActivity target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.cvSignInfo = null;
    target.ivSign = null;
    target.tvSignTime = null;
    target.cvStudentSignInfo = null;
    target.ivStudentFront = null;
    target.ivStudentBack = null;
    target.ivStudentSign = null;
    target.cvSurrogateInfo = null;
    target.ivSurrogateFront = null;
    target.ivSurrogateBack = null;
    target.btnAction = null;

    // Removing the listeners drops the views' references to the anonymous classes that point back
    // at the activity.
    viewHeaderBack.setOnClickListener(null);
    viewHeaderBack = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
  }
}
