// Stand-in for PickImage's PickSetup (jrvansuita/PickImage, JitPack only): the sources offered,
// whether the system chooser replaces the app's own choice dialog, and the choosers' titles.
package com.vansuita.pickimage.bundle;

import com.vansuita.pickimage.enums.EPickType;

public class PickSetup {
  private EPickType[] pickTypes = {EPickType.CAMERA, EPickType.GALLERY};
  private boolean systemDialog;
  private String galleryChooserTitle = "Galeri";
  private String cameraChooserTitle = "Kamera";

  public PickSetup setPickTypes(EPickType... pickTypes) {
    this.pickTypes = pickTypes;
    return this;
  }

  public PickSetup setSystemDialog(boolean systemDialog) {
    this.systemDialog = systemDialog;
    return this;
  }

  public PickSetup setGalleryChooserTitle(String title) {
    this.galleryChooserTitle = title;
    return this;
  }

  public PickSetup setCameraChooserTitle(String title) {
    this.cameraChooserTitle = title;
    return this;
  }

  public EPickType[] getPickTypes() {
    return pickTypes;
  }

  public boolean isSystemDialog() {
    return systemDialog;
  }

  public String getGalleryChooserTitle() {
    return galleryChooserTitle;
  }

  public String getCameraChooserTitle() {
    return cameraChooserTitle;
  }
}
