// Stand-in for PickImage's PickResult (jrvansuita/PickImage, JitPack only): the picked image's uri,
// or the error that kept it from being picked.
package com.vansuita.pickimage.bean;

import android.net.Uri;

public class PickResult {
  private final Uri uri;
  private final Exception error;

  public PickResult(Uri uri, Exception error) {
    this.uri = uri;
    this.error = error;
  }

  public Uri getUri() {
    return uri;
  }

  public Exception getError() {
    return error;
  }
}
