// Stand-in for PickImage's PickImageDialog (jrvansuita/PickImage, JitPack only). A headless fragment
// added to the activity: it asks camera or gallery (its own list dialog, or one system chooser with
// both when the setup says systemDialog), starts the gallery (ACTION_GET_CONTENT image/*) or the
// camera (ACTION_IMAGE_CAPTURE into a cache file shared through the FileProvider
// "<package>.com.vansuita.pickimage.provider"), and hands the image's uri to the listener set with
// setOnPickResult, else to the activity when it implements IPickResult. Cancelling delivers nothing.
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.enums.EPickType;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class PickImageDialog extends Fragment {
  private static final String TAG = "com.vansuita.pickimage.dialog";
  private static final String KEY_CAMERA_URI = "camera_uri";
  private static final int REQUEST_PICK = 0x5101;

  private PickSetup setup = new PickSetup();
  private IPickResult onPickResult;
  private Uri cameraUri;

  public static PickImageDialog build(PickSetup setup) {
    PickImageDialog dialog = new PickImageDialog();
    dialog.setup = setup;
    return dialog;
  }

  public PickImageDialog setOnPickResult(IPickResult onPickResult) {
    this.onPickResult = onPickResult;
    return this;
  }

  public PickImageDialog show(FragmentActivity activity) {
    activity.getSupportFragmentManager().beginTransaction().add(this, TAG).commitAllowingStateLoss();
    return this;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      cameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
      return;
    }
    EPickType[] types = setup.getPickTypes();
    boolean camera = Arrays.asList(types).contains(EPickType.CAMERA);
    boolean gallery = Arrays.asList(types).contains(EPickType.GALLERY);
    if (camera && gallery && setup.isSystemDialog()) {
      Intent chooser = Intent.createChooser(galleryIntent(), setup.getGalleryChooserTitle());
      Intent capture = cameraIntent();
      if (capture != null) chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {capture});
      launch(chooser);
    } else if (camera && gallery) {
      // The choosers' titles title the system chooser that each item opens, not the items.
      String[] items = {"Kamera", "Galeri"};
      new AlertDialog.Builder(requireContext())
          .setItems(items, (d, which) -> pick(which == 0 ? EPickType.CAMERA : EPickType.GALLERY))
          .setOnCancelListener(d -> remove())
          .show();
    } else if (types.length > 0) {
      pick(types[0]);
    } else {
      remove();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(KEY_CAMERA_URI, cameraUri);
  }

  private void pick(EPickType type) {
    if (type == EPickType.GALLERY) {
      launch(Intent.createChooser(galleryIntent(), setup.getGalleryChooserTitle()));
    } else {
      Intent capture = cameraIntent();
      if (capture == null) {
        deliver(new PickResult(null, new IOException("Berkas foto tidak dapat dibuat")));
      } else {
        launch(Intent.createChooser(capture, setup.getCameraChooserTitle()));
      }
    }
  }

  private Intent galleryIntent() {
    return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
  }

  /** The camera writes into a new cache file; null when the file can't be made. */
  private Intent cameraIntent() {
    Context context = requireContext();
    try {
      File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
      File photo = File.createTempFile("pick_", ".jpg", dir);
      cameraUri = FileProvider.getUriForFile(
          context, context.getPackageName() + ".com.vansuita.pickimage.provider", photo);
    } catch (IOException | IllegalArgumentException e) {
      return null;
    }
    return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
  }

  private void launch(Intent intent) {
    try {
      startActivityForResult(intent, REQUEST_PICK);
    } catch (ActivityNotFoundException e) {
      deliver(new PickResult(null, e));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_PICK) return;
    if (resultCode != Activity.RESULT_OK) {
      remove();
      return;
    }
    // A gallery answer carries the picked uri; the camera's answer has none, its photo is in cameraUri.
    Uri uri = data != null && data.getData() != null ? data.getData() : cameraUri;
    deliver(uri != null ? new PickResult(uri, null)
        : new PickResult(null, new IllegalStateException("Tidak ada gambar yang dipilih")));
  }

  private void deliver(PickResult result) {
    IPickResult listener = onPickResult;
    if (listener == null && getActivity() instanceof IPickResult) listener = (IPickResult) getActivity();
    remove();
    if (listener != null) listener.onPickResult(result);
  }

  private void remove() {
    if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
  }
}
