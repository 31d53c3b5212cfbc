/*
 * Binds the fragment's four views to its fields and releases them again. The constructor lets the
 * base binding fill its own fields first, then looks up each view by id and type. unbind throws on
 * a second call, nulls this class's fields and only then calls the base unbind.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment_ViewBinding;
import com.brivavia.wisdom.view.load.LoadingView;

public class ClubInspectFragment_ViewBinding extends BaseBusinessFragment_ViewBinding {
  private ClubInspectFragment target;

  public ClubInspectFragment_ViewBinding(ClubInspectFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    ClubInspectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.recyclerview = null;
    target.loadView = null;

    super.unbind();
  }
}
