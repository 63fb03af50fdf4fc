// Stand-in for PickImage's IPickResult (jrvansuita/PickImage, JitPack only): receives the picked image.
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

public interface IPickResult {
  void onPickResult(PickResult r);
}
