/*
 * Binds LetterActivity's views to its fields and wires eight of them to its onClick method, then
 * undoes all of that on unbind. The constructor looks up each view under a root view, checks its
 * type and stores it in the activity's package-visible field. For each clickable view it also
 * keeps the view in a private field so its listener can be removed later. unbind clears the
 * activity's fields and detaches each stored listener, and a second call throws.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavia.wisdom.R;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class LetterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LetterActivity target;

  /**
   * Holds the header back view while bound so that unbind can clear its click listener; each
   * private View field below does the same for one other clickable view.
   */
  private View view7f0900ee;

  private View view7f09004f;

  private View view7f090112;

  private View view7f090120;

  private View view7f090118;

  private View view7f090110;

  private View view7f09011a;

  private View view7f090111;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set or the required lookups below fail.
   */
  public LetterActivity_ViewBinding(LetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent under source, and castView or
   * findRequiredViewAsType throws when the view is not of the expected class. A layout missing any
   * of these ids, or using another widget type for one, therefore fails here rather than later
   * with a null field. The description string in each call names the field and method for that
   * error message.
   */
  public LetterActivity_ViewBinding(final LetterActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: it is found once, cast
    // into the field, remembered in its private slot and then given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = Utils.castView(view, R.id.header_back, "field 'headerBack'", TextView.class);
    view7f0900ee = view;
    // ButterKnife's debouncing listener forwards a click to doClick only when its debounce allows
    // it. Every listener here passes the clicked view on, so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRight = Utils.findRequiredViewAsType(source, R.id.header_right, "field 'headerRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_approve_btn, "field 'btnApprove' and method 'onClick'");
    target.btnApprove = Utils.castView(view, R.id.base_approve_btn, "field 'btnApprove'", Button.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etRelationship = Utils.findRequiredViewAsType(source, R.id.etRelationship, "field 'etRelationship'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etWorkAddress = Utils.findRequiredViewAsType(source, R.id.etWorkAddress, "field 'etWorkAddress'", EditText.class);
    target.tvIsTytz = Utils.findRequiredViewAsType(source, R.id.tvIsTytz, "field 'tvIsTytz'", TextView.class);
    // The six switch buttons (sbTytz, sbJcjb, sbZdjb, sbCrjb, sbXlcp, sbOther) each follow a label
    // and precede an EditText. All of them share the same onClick entry, so the activity tells
    // them apart only by view id.
    view = Utils.findRequiredView(source, R.id.sbTytz, "field 'sbTytz' and method 'onClick'");
    target.sbTytz = Utils.castView(view, R.id.sbTytz, "field 'sbTytz'", SwitchButton.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etTytz = Utils.findRequiredViewAsType(source, R.id.etTytz, "field 'etTytz'", EditText.class);
    target.tvIsJcjb = Utils.findRequiredViewAsType(source, R.id.tvIsJcjb, "field 'tvIsJcjb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbJcjb, "field 'sbJcjb' and method 'onClick'");
    target.sbJcjb = Utils.castView(view, R.id.sbJcjb, "field 'sbJcjb'", SwitchButton.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etJcjb = Utils.findRequiredViewAsType(source, R.id.etJcjb, "field 'etJcjb'", EditText.class);
    target.tvIsZdjb = Utils.findRequiredViewAsType(source, R.id.tvIsZdjb, "field 'tvIsZdjb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbZdjb, "field 'sbZdjb' and method 'onClick'");
    target.sbZdjb = Utils.castView(view, R.id.sbZdjb, "field 'sbZdjb'", SwitchButton.class);
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etZdjb = Utils.findRequiredViewAsType(source, R.id.etZdjb, "field 'etZdjb'", EditText.class);
    target.tvIsCrjb = Utils.findRequiredViewAsType(source, R.id.tvIsCrjb, "field 'tvIsCrjb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbCrjb, "field 'sbCrjb' and method 'onClick'");
    target.sbCrjb = Utils.castView(view, R.id.sbCrjb, "field 'sbCrjb'", SwitchButton.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCrjb = Utils.findRequiredViewAsType(source, R.id.etCrjb, "field 'etCrjb'", EditText.class);
    target.tvIsXlcp = Utils.findRequiredViewAsType(source, R.id.tvIsXlcp, "field 'tvIsXlcp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbXlcp, "field 'sbXlcp' and method 'onClick'");
    target.sbXlcp = Utils.castView(view, R.id.sbXlcp, "field 'sbXlcp'", SwitchButton.class);
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etXlcp = Utils.findRequiredViewAsType(source, R.id.etXlcp, "field 'etXlcp'", EditText.class);
    target.tvIsOther = Utils.findRequiredViewAsType(source, R.id.tvIsOther, "field 'tvIsOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sbOther, "field 'sbOther' and method 'onClick'");
    target.sbOther = Utils.castView(view, R.id.sbOther, "field 'sbOther'", SwitchButton.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etOther = Utils.findRequiredViewAsType(source, R.id.etOther, "field 'etOther'", EditText.class);
    // Five Nor/Req label pairs follow, one for each switch except sbOther, which has none. They
    // are bound as plain fields without listeners.
    target.tvTytzNor = Utils.findRequiredViewAsType(source, R.id.tvTytzNor, "field 'tvTytzNor'", TextView.class);
    target.tvTytzReq = Utils.findRequiredViewAsType(source, R.id.tvTytzReq, "field 'tvTytzReq'", TextView.class);
    target.tvJcjbNor = Utils.findRequiredViewAsType(source, R.id.tvJcjbNor, "field 'tvJcjbNor'", TextView.class);
    target.tvJcjbReq = Utils.findRequiredViewAsType(source, R.id.tvJcjbReq, "field 'tvJcjbReq'", TextView.class);
    target.tvZdjbNor = Utils.findRequiredViewAsType(source, R.id.tvZdjbNor, "field 'tvZdjbNor'", TextView.class);
    target.tvZdjbReq = Utils.findRequiredViewAsType(source, R.id.tvZdjbReq, "field 'tvZdjbReq'", TextView.class);
    target.tvCrjbNor = Utils.findRequiredViewAsType(source, R.id.tvCrjbNor, "field 'tvCrjbNor'", TextView.class);
    target.tvCrjbReq = Utils.findRequiredViewAsType(source, R.id.tvCrjbReq, "field 'tvCrjbReq'", TextView.class);
    target.tvXlcpNor = Utils.findRequiredViewAsType(source, R.id.tvXlcpNor, "field 'tvXlcpNor'", TextView.class);
    target.tvXlcpReq = Utils.findRequiredViewAsType(source, R.id.tvXlcpReq, "field 'tvXlcpReq'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the field can be nulled first; any later
    // unbind call then throws instead of repeating the work.
    LetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Code that reads
    // these fields after unbind gets null.
    target.headerBack = null;
    target.headerTitle = null;
    target.headerRight = null;
    target.btnApprove = null;
    target.tvNotice = null;
    target.etName = null;
    target.etRelationship = null;
    target.etPhone = null;
    target.etWorkAddress = null;
    target.tvIsTytz = null;
    target.sbTytz = null;
    target.etTytz = null;
    target.tvIsJcjb = null;
    target.sbJcjb = null;
    target.etJcjb = null;
    target.tvIsZdjb = null;
    target.sbZdjb = null;
    target.etZdjb = null;
    target.tvIsCrjb = null;
    target.sbCrjb = null;
    target.etCrjb = null;
    target.tvIsXlcp = null;
    target.sbXlcp = null;
    target.etXlcp = null;
    target.tvIsOther = null;
    target.sbOther = null;
    target.etOther = null;
    target.tvTytzNor = null;
    target.tvTytzReq = null;
    target.tvJcjbNor = null;
    target.tvJcjbReq = null;
    target.tvZdjbNor = null;
    target.tvZdjbReq = null;
    target.tvCrjbNor = null;
    target.tvCrjbReq = null;
    target.tvXlcpNor = null;
    target.tvXlcpReq = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, which captures target. The private view fields are then cleared too.
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
