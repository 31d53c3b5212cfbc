package com.priromex.multimedia.settings;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.priromex.common.engine.ImageEngine;
import com.priromex.common.enums.MimeType;
import com.priromex.common.listener.ImageCompressionInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The settings of one pick. forResult opens the device's own picker for the chosen media types;
 * more than one file may be picked when the limit is above one. With a camera setting alone it
 * opens the camera, which writes into a file of the cache folder.
 */
public class GlobalSetting {

  /** The limit of the picker opened last; obtainLocalMediaResult keeps to it. */
  static int lastMaxSelectable = Integer.MAX_VALUE;

  /** The file of the camera opened last; null when a picker was opened last. */
  static File cameraFile;

  private final Context context;
  private final Set<MimeType> mimeTypes;
  private AlbumSetting albumSetting;
  private CameraSetting cameraSetting;
  private ImageEngine imageEngine;
  private ImageCompressionInterface imageCompression;
  private int maxSelectable = 1;

  GlobalSetting(Context context, Set<MimeType> mimeTypes) {
    this.context = context;
    this.mimeTypes = mimeTypes;
  }

  public GlobalSetting albumSetting(AlbumSetting albumSetting) {
    this.albumSetting = albumSetting;
    return this;
  }

  public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
    this.cameraSetting = cameraSetting;
    return this;
  }

  public GlobalSetting setOnImageCompressionListener(ImageCompressionInterface imageCompression) {
    this.imageCompression = imageCompression;
    return this;
  }

  public GlobalSetting imageEngine(ImageEngine imageEngine) {
    this.imageEngine = imageEngine;
    return this;
  }

  /**
   * Sets how many files may be picked. maxSelectable limits all types together; when it is null
   * the per-type limits (image, video, audio) are added up. The already-picked counts are taken
   * off the limit.
   */
  public GlobalSetting maxSelectablePerMediaType(Integer maxSelectable, Integer maxImageSelectable,
      Integer maxVideoSelectable, Integer maxAudioSelectable, int alreadyImageCount,
      int alreadyVideoCount, int alreadyAudioCount) {
    int max;
    if (maxSelectable != null) {
      max = maxSelectable;
    } else {
      max = (maxImageSelectable == null ? 0 : maxImageSelectable)
          + (maxVideoSelectable == null ? 0 : maxVideoSelectable)
          + (maxAudioSelectable == null ? 0 : maxAudioSelectable);
    }
    this.maxSelectable = Math.max(max - alreadyImageCount - alreadyVideoCount - alreadyAudioCount, 0);
    return this;
  }

  /** Opens the picker; its result arrives at the launcher's callback. */
  public void forResult(ActivityResultLauncher<Intent> launcher) {
    Set<MimeType> types = albumSetting != null && albumSetting.mimeTypes != null
        ? albumSetting.mimeTypes : mimeTypes;
    if (albumSetting == null && cameraSetting != null && cameraSetting.mimeTypes != null) {
      types = cameraSetting.mimeTypes;
    }
    List<String> names = new ArrayList<>();
    boolean video = true;
    for (MimeType type : types) {
      names.add(type.getMimeTypeName());
      video &= type.getMimeTypeName().startsWith("video/");
    }
    lastMaxSelectable = maxSelectable;
    cameraFile = null;
    if (albumSetting == null && cameraSetting != null) {
      cameraFile = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
      Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
      intent.putExtra(MediaStore.EXTRA_OUTPUT,
          FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", cameraFile));
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      launcher.launch(intent);
      return;
    }
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType(names.size() == 1 ? names.get(0) : "*/*");
    intent.putExtra(Intent.EXTRA_MIME_TYPES, names.toArray(new String[0]));
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
    launcher.launch(intent);
  }
}
