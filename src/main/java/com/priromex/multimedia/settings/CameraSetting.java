package com.priromex.multimedia.settings;

import com.priromex.common.enums.MimeType;

import java.util.Set;

/**
 * Which media types the camera may take.
 */
public class CameraSetting {

  Set<MimeType> mimeTypes;

  public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
    this.mimeTypes = mimeTypes;
    return this;
  }
}
