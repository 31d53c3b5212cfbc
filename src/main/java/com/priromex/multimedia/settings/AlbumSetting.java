package com.priromex.multimedia.settings;

import com.priromex.common.enums.MimeType;

import java.util.Set;

/**
 * What the album offers: which media types, whether picks are numbered, and whether the original
 * (uncompressed) file may be chosen up to a size in MB.
 */
public class AlbumSetting {

  final boolean mediaTypeExclusive;
  Set<MimeType> mimeTypes;
  boolean countable;
  boolean originalEnable;
  int maxOriginalSize;

  /**
   * @param mediaTypeExclusive true when images and videos may not be picked together
   */
  public AlbumSetting(boolean mediaTypeExclusive) {
    this.mediaTypeExclusive = mediaTypeExclusive;
  }

  public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
    this.mimeTypes = mimeTypes;
    return this;
  }

  public AlbumSetting countable(boolean countable) {
    this.countable = countable;
    return this;
  }

  public AlbumSetting originalEnable(boolean originalEnable) {
    this.originalEnable = originalEnable;
    return this;
  }

  public AlbumSetting maxOriginalSize(int maxOriginalSize) {
    this.maxOriginalSize = maxOriginalSize;
    return this;
  }
}
