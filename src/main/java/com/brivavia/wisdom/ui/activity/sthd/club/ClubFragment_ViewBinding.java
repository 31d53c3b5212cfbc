/*
 * Binds ClubFragment's four view fields by id after the base binding has bound the inherited ones.
 * unbind nulls these fields before handing over to the base unbind, so both levels are cleared in
 * reverse order. A second unbind throws.
 */
package com.brivavia.wisdom.ui.activity.sthd.club;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClubFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private ClubFragment target;

  @UiThread
  public ClubFragment_ViewBinding(ClubFragment target, View source) {
    // The base binding runs first so the inherited fields exist before this class binds its own.
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    ClubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the exception above instead of clearing
    // twice.
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    // Called last so the base class clears its own fields only after this subclass's fields are
    // gone.
    super.unbind();
  }
}
