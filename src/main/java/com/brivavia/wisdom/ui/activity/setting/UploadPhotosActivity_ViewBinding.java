/*
 * Connects the activity's annotated view fields to the views in its layout by id and clears those
 * fields again on unbind. Each field is looked up with the description string that names it.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class UploadPhotosActivity_ViewBinding implements Unbinder {
  private UploadPhotosActivity target;

  public UploadPhotosActivity_ViewBinding(UploadPhotosActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public UploadPhotosActivity_ViewBinding(UploadPhotosActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. A missing id or wrong type
    // throws an exception that names the field.
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // viewTemp is looked up without a type check because its field is a plain View.
    target.viewTemp = Utils.findRequiredView(source, R.id.view_temp, "field 'viewTemp'");
    target.btQd = Utils.findRequiredViewAsType(source, R.id.bt_qd, "field 'btQd'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etDepart = Utils.findRequiredViewAsType(source, R.id.et_depart, "field 'etDepart'", EditText.class);
    target.imageImage = Utils.findRequiredViewAsType(source, R.id.image_image, "field 'imageImage'", ImageView.class);
    target.btPz = Utils.findRequiredViewAsType(source, R.id.bt_pz, "field 'btPz'", Button.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadPhotosActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.viewTemp = null;
    target.btQd = null;
    target.etName = null;
    target.etIdNumber = null;
    target.etMobile = null;
    target.etDepart = null;
    target.imageImage = null;
    target.btPz = null;
    target.imageIcon = null;
    target.textNumber = null;
  }
}
