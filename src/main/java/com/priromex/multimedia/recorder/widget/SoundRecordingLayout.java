package com.priromex.multimedia.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.priromex.multimedia.databinding.LayoutSoundrecordingOperateZjhBinding;

/**
 * The recorder's control panel: the record button with its confirm and cancel buttons, from
 * layout_soundrecording_operate_zjh.
 */
public class SoundRecordingLayout extends FrameLayout {

  public SoundRecordingLayout(Context context) {
    this(context, null);
  }

  public SoundRecordingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutSoundrecordingOperateZjhBinding.inflate(LayoutInflater.from(context), this, true);
  }
}
