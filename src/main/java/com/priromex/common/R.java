package com.priromex.common;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static final int baseline_audio_file_24 = 0x7f08008f;

    public static final int ic_gif = 0x7f080142;

    private drawable() {
    }
  }

  public static final class string {
    public static final int button_ok = 0x7f110193;

    private string() {
    }
  }
}
