/*
 * Looks up the registration photo screen's header labels, form fields, photo views and
 * face-detection row by id and stores them on the activity's fields. unbind sets those fields back
 * to null. The single-argument constructor searches the window's decor view, so the activity's
 * layout must already be set when it runs. unbind may be called only once.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;

public class UploadRegisterPhotosActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private UploadRegisterPhotosActivity target;

  public UploadRegisterPhotosActivity_ViewBinding(UploadRegisterPhotosActivity target) {
    // Uses the whole window content as the search root, so every id below must exist somewhere in
    // the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public UploadRegisterPhotosActivity_ViewBinding(UploadRegisterPhotosActivity target,
      View source) {
    this.target = target;

    // Each typed lookup throws at once, naming the field, if the id is absent or the view has
    // another class. A layout change therefore fails here instead of as a later null.
    target.headerBack = Utils.findRequiredViewAsType(source, R.id.header_back, "field 'headerBack'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    // Fetched as a plain View with no type check, so any widget kind may carry this id.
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
    target.llFaceDetectCode = Utils.findRequiredViewAsType(source, R.id.llFaceDetectCode, "field 'llFaceDetectCode'", LinearLayout.class);
    target.tvFaceDetectContent = Utils.findRequiredViewAsType(source, R.id.tvFaceDetectContent, "field 'tvFaceDetectContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadRegisterPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the guard above already rejects a repeated call.
    this.target = null;

    // After this the activity's view fields are null, and touching them throws a
    // NullPointerException.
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
    target.llFaceDetectCode = null;
    target.tvFaceDetectContent = null;
  }
}
