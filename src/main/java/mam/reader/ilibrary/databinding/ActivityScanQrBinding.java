/*
 * Gives typed access to the QR scan screen layout, which is a FrameLayout holding one
 * CodeScannerView from the code scanner library. inflate creates the layout and hands it to bind,
 * which either returns a binding with a non-null scanner view or throws a NullPointerException
 * naming the missing id.
 */
package mam.reader.ilibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;

import mam.reader.bilibrary.R;

public final class ActivityScanQrBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only public view; bind guarantees it is non-null.
   */
  @NonNull
  public final CodeScannerView scannerView;

  private ActivityScanQrBinding(@NonNull FrameLayout rootView,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.scannerView = scannerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scanner_view;
      // A null result means the layout has no view with scanner_view, and bind reports that id.
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a FrameLayout.
      return new ActivityScanQrBinding((FrameLayout) rootView, scannerView);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
