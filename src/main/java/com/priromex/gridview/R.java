package com.priromex.gridview;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int audioDeleteColor = 0x7f040079;

    public static final int audioPlayColor = 0x7f04007a;

    public static final int audioProgressColor = 0x7f04007b;

    public static final int authority = 0x7f04007c;

    public static final int columnNumber = 0x7f040223;

    public static final int columnSpace = 0x7f040224;

    public static final int imageAddDrawable = 0x7f04040c;

    public static final int imageDeleteColor = 0x7f04040e;

    public static final int imageDeleteDrawable = 0x7f04040f;

    public static final int imageEngine = 0x7f040410;

    public static final int isOperation = 0x7f04043d;

    public static final int maskingColor = 0x7f040514;

    public static final int maskingTextColor = 0x7f040515;

    public static final int maskingTextContent = 0x7f040516;

    public static final int maskingTextSize = 0x7f040517;

    public static final int maxCount = 0x7f04054b;

    public static final int placeholder = 0x7f040693;

    private attr() {
    }
  }

  public static final class color {
    public static final int z_thumbnail_placeholder = 0x7f060554;

    private color() {
    }
  }

  public static final class drawable {
    public static final int baseline_audio_file_24_priromex = 0x7f080090;

    public static final int ic_gif = 0x7f080142;

    public static final int ic_highlight_off_24dp_priromex = 0x7f080144;

    public static final int ic_image_add_black_priromex = 0x7f08014b;

    public static final int ic_image_add_gray_priromex = 0x7f08014c;

    public static final int selector_image_add_priromex = 0x7f08028b;

    private drawable() {
    }
  }

  public static final class id {
    public static final int imgClose = 0x7f09042f;

    public static final int imgGif = 0x7f090432;

    public static final int mpvImage = 0x7f0907b4;

    public static final int rlImagesAndVideo = 0x7f09090e;

    public static final int tvVideoDuration = 0x7f090d61;

    public static final int vmvClose = 0x7f090e39;

    private id() {
    }
  }

  public static final class layout {
    public static final int item_image_zjh = 0x7f0c024c;

    public static final int layout_grid_media_zjh = 0x7f0c02b7;

    private layout() {
    }
  }

  public static final class string {
    public static final int z_progress_library_delete_button = 0x7f1109d3;

    public static final int z_progress_on_the_cross = 0x7f1109d4;

    private string() {
    }
  }

  public static final class styleable {
    public static final int[] GridView = { 
      0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f040223, 
      0x7f040224, 0x7f04040c, 0x7f04040e, 0x7f04040f, 0x7f040410, 
      0x7f04043d, 0x7f040514, 0x7f040515, 0x7f040516, 0x7f040517, 
      0x7f04054b, 0x7f040693
    };

    public static final int GridView_audioDeleteColor = 0;

    public static final int GridView_audioPlayColor = 1;

    public static final int GridView_audioProgressColor = 2;

    public static final int GridView_authority = 3;

    public static final int GridView_columnNumber = 4;

    public static final int GridView_columnSpace = 5;

    public static final int GridView_imageAddDrawable = 6;

    public static final int GridView_imageDeleteColor = 7;

    public static final int GridView_imageDeleteDrawable = 8;

    public static final int GridView_imageEngine = 9;

    public static final int GridView_isOperation = 10;

    public static final int GridView_maskingColor = 11;

    public static final int GridView_maskingTextColor = 12;

    public static final int GridView_maskingTextContent = 13;

    public static final int GridView_maskingTextSize = 14;

    public static final int GridView_maxCount = 15;

    public static final int GridView_placeholder = 16;

    private styleable() {
    }
  }
}
