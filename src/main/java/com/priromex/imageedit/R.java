package com.priromex.imageedit;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int image_dialog_enter_zjh = 0x7f010047;

    public static final int image_dialog_exit_zjh = 0x7f010048;

    public static final int image_fade_in_zjh = 0x7f010049;

    public static final int image_fade_out_zjh = 0x7f01004a;

    private anim() {
    }
  }

  public static final class attr {
    public static final int z_image_color = 0x7f040b65;

    public static final int z_image_gallery_select_shade = 0x7f040b66;

    public static final int z_image_gallery_span_count = 0x7f040b67;

    public static final int z_image_stroke_color = 0x7f040b68;

    private attr() {
    }
  }

  public static final class color {
    public static final int image_color_text_zjh = 0x7f060196;

    public static final int z_image_color_accent = 0x7f06054c;

    public static final int z_image_color_black = 0x7f06054d;

    public static final int z_image_color_blue = 0x7f06054e;

    public static final int z_image_color_cyan = 0x7f06054f;

    public static final int z_image_color_primary = 0x7f060550;

    public static final int z_image_color_red = 0x7f060551;

    public static final int z_image_color_white = 0x7f060552;

    public static final int z_image_color_yellow = 0x7f060553;

    private color() {
    }
  }

  public static final class dimen {
    public static final int z_image_color = 0x7f0704c5;

    public static final int z_image_color_margin = 0x7f0704c6;

    public static final int z_image_mode_space = 0x7f0704c7;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int image_bg_bottom = 0x7f0801b0;

    public static final int image_btn_cancel = 0x7f0801b1;

    public static final int image_btn_clip = 0x7f0801b2;

    public static final int image_btn_doodle = 0x7f0801b3;

    public static final int image_btn_mosaic = 0x7f0801b4;

    public static final int image_btn_ok = 0x7f0801b5;

    public static final int image_btn_rotate = 0x7f0801b6;

    public static final int image_btn_text = 0x7f0801b7;

    public static final int image_btn_undo = 0x7f0801b8;

    public static final int image_ic_back = 0x7f0801b9;

    public static final int image_ic_baseline_done_24 = 0x7f0801ba;

    private drawable() {
    }
  }

  public static final class id {
    public static final int btn_clip = 0x7f09016f;

    public static final int btn_text = 0x7f090176;

    public static final int btn_undo = 0x7f090178;

    public static final int cg_colors = 0x7f0901a9;

    public static final int cr_red = 0x7f090216;

    public static final int cr_white = 0x7f090217;

    public static final int et_text = 0x7f09032a;

    public static final int frameLayout = 0x7f090373;

    public static final int iBtnBack = 0x7f0903db;

    public static final int iBtnDone = 0x7f0903dc;

    public static final int ib_clip_cancel = 0x7f0903de;

    public static final int ib_clip_done = 0x7f0903df;

    public static final int ib_clip_rotate = 0x7f0903e0;

    public static final int image_canvas = 0x7f090425;

    public static final int layout_op_sub = 0x7f09055c;

    public static final int rb_doodle = 0x7f090883;

    public static final int rb_mosaic = 0x7f090885;

    public static final int rg_modes = 0x7f0908cd;

    public static final int toolbar = 0x7f090a93;

    public static final int tv_clip_reset = 0x7f090d89;

    public static final int vs_op = 0x7f090e45;

    public static final int vs_op_sub = 0x7f090e46;

    private id() {
    }
  }

  public static final class layout {
    public static final int image_color_layout_zjh = 0x7f0c0226;

    public static final int image_edit_activity_zjh = 0x7f0c0227;

    public static final int image_edit_clip_layout_zjh = 0x7f0c0228;

    public static final int image_edit_opt_layout_zjh = 0x7f0c0229;

    public static final int image_text_dialog_zjh = 0x7f0c022a;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int image_ic_adjust = 0x7f0f0175;

    public static final int image_ic_cancel = 0x7f0f0176;

    public static final int image_ic_cancel_pressed = 0x7f0f0177;

    public static final int image_ic_clip = 0x7f0f0178;

    public static final int image_ic_clip_checked = 0x7f0f0179;

    public static final int image_ic_delete = 0x7f0f017a;

    public static final int image_ic_doodle = 0x7f0f017b;

    public static final int image_ic_doodle_checked = 0x7f0f017c;

    public static final int image_ic_mosaic = 0x7f0f017d;

    public static final int image_ic_mosaic_checked = 0x7f0f017e;

    public static final int image_ic_ok = 0x7f0f017f;

    public static final int image_ic_ok_pressed = 0x7f0f0180;

    public static final int image_ic_rotate = 0x7f0f0181;

    public static final int image_ic_rotate_pressed = 0x7f0f0182;

    public static final int image_ic_text = 0x7f0f0183;

    public static final int image_ic_text_checked = 0x7f0f0184;

    public static final int image_ic_undo = 0x7f0f0185;

    public static final int image_ic_undo_disable = 0x7f0f0186;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int z_image_cancel = 0x7f110993;

    public static final int z_image_clip = 0x7f110994;

    public static final int z_image_done = 0x7f110995;

    public static final int z_image_mosaic_tip = 0x7f110996;

    public static final int z_image_reset = 0x7f110997;

    public static final int z_image_rotate = 0x7f110998;

    public static final int z_image_text = 0x7f110999;

    public static final int z_image_undo = 0x7f11099a;

    private string() {
    }
  }

  public static final class style {
    public static final int ZImageDialogAnimation = 0x7f120539;

    public static final int ZImageEditTheme = 0x7f12053a;

    public static final int ZImageTextDialog = 0x7f12053b;

    private style() {
    }
  }

  public static final class styleable {
    public static final int[] ImageColorRadio = { 
      0x7f040b65, 0x7f040b68
    };

    public static final int ImageColorRadio_z_image_color = 0;

    public static final int ImageColorRadio_z_image_stroke_color = 1;

    private styleable() {
    }
  }
}
