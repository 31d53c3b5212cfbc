package com.priromex.common.entity;

import java.util.Objects;

/**
 * A picked file shown in a grid; the id tells grid items apart.
 */
public class GridMedia extends LocalMedia {

  private long id;

  public long getId() {
    return id;
  }

  /** True when both stand for the same file in the same state. */
  public boolean equalsLocalMedia(GridMedia other) {
    return other != null
        && Objects.equals(getUri(), other.getUri())
        && Objects.equals(getAbsolutePath(), other.getAbsolutePath())
        && Objects.equals(getEditorPath(), other.getEditorPath())
        && Objects.equals(getCompressPath(), other.getCompressPath());
  }
}
