/*
 * Binds the sound recording screen layout, whose root is a RelativeLayout, to typed references to
 * its chronometer and its SoundRecordingLayout. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds both children by ID and either returns an instance holding them or
 * throws a NullPointerException that names the first missing ID.
 */
package com.priromex.multimedia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priromex.multimedia.R;
import com.priromex.multimedia.recorder.widget.SoundRecordingLayout;

public final class FragmentSoundrecordingZjhBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final SoundRecordingLayout pvLayout;

  private FragmentSoundrecordingZjhBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chronometer, @NonNull SoundRecordingLayout pvLayout) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.pvLayout = pvLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundrecordingZjhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundrecordingZjhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so bind always receives the
    // layout root. The parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_soundrecording_zjh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundrecordingZjhBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, and id then still holds its ID. For example, a
    // layout without pvLayout fails after the chronometer was found.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.pvLayout;
      SoundRecordingLayout pvLayout = ViewBindings.findChildViewById(rootView, id);
      if (pvLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new FragmentSoundrecordingZjhBinding((RelativeLayout) rootView, chronometer, pvLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
