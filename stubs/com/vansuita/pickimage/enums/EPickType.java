// Stand-in for PickImage's EPickType (jrvansuita/PickImage, JitPack only): where an image comes from.
package com.vansuita.pickimage.enums;

public enum EPickType {
  CAMERA, GALLERY
}
