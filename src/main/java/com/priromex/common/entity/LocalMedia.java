package com.priromex.common.entity;

/**
 * One picked file. The picker fills the Uri and, for a file Uri, the absolute path; this picker
 * neither edits nor compresses, so those two paths stay empty.
 */
public class LocalMedia {

  private String uri;
  private String absolutePath;
  private String editorPath;
  private String compressPath;

  public LocalMedia() {
  }

  public LocalMedia(String uri, String absolutePath) {
    this.uri = uri;
    this.absolutePath = absolutePath;
  }

  public String getUri() {
    return uri;
  }

  public String getAbsolutePath() {
    return absolutePath;
  }

  public String getEditorPath() {
    return editorPath;
  }

  public String getCompressPath() {
    return compressPath;
  }

  /**
   * The newest form of the file: the compressed copy, else the edited one, else the original.
   */
  public String getAvailablePath() {
    if (compressPath != null && !compressPath.isEmpty()) {
      return compressPath;
    }
    if (editorPath != null && !editorPath.isEmpty()) {
      return editorPath;
    }
    return absolutePath;
  }
}
