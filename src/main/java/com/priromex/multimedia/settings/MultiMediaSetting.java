package com.priromex.multimedia.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the media picker: from(...) names the screen that picks, choose(...) the media
 * types, and the returned GlobalSetting opens the picker. obtainLocalMediaResult reads what came
 * back.
 */
public final class MultiMediaSetting {

  private final Context context;

  private MultiMediaSetting(Context context) {
    this.context = context;
  }

  /** The result goes to the launcher the activity registered. */
  public static MultiMediaSetting from(Activity activity) {
    return new MultiMediaSetting(activity);
  }

  /** The result goes to the launcher the fragment registered. */
  public static MultiMediaSetting from(Fragment fragment) {
    return new MultiMediaSetting(fragment.requireContext());
  }

  public GlobalSetting choose(Set<MimeType> mimeTypes) {
    return new GlobalSetting(context, mimeTypes);
  }

  /**
   * The picked files of a picker result, in the order picked, at most as many as the last opened
   * picker allowed. A file Uri also gives the absolute path. After the camera, it is the file the
   * camera wrote.
   */
  public static List<LocalMedia> obtainLocalMediaResult(Intent data) {
    List<Uri> uris = new ArrayList<>();
    if (GlobalSetting.cameraFile != null) {
      uris.add(Uri.fromFile(GlobalSetting.cameraFile));
      GlobalSetting.cameraFile = null;
    } else if (data != null) {
      ClipData clipData = data.getClipData();
      if (clipData != null) {
        for (int i = 0; i < clipData.getItemCount(); i++) {
          uris.add(clipData.getItemAt(i).getUri());
        }
      } else if (data.getData() != null) {
        uris.add(data.getData());
      }
    }
    List<LocalMedia> result = new ArrayList<>();
    for (Uri uri : uris) {
      if (result.size() >= GlobalSetting.lastMaxSelectable) {
        break;
      }
      String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
      result.add(new LocalMedia(uri.toString(), path));
    }
    return result;
  }
}
