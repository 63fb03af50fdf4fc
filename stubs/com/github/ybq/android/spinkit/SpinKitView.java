// Stand-in for Android-SpinKit's SpinKitView (JitPack only): a ProgressBar that spins a Circle
// sprite.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {
  public SpinKitView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Circle circle = new Circle();
    circle.setColor(0xFF1E88E5);
    setIndeterminateDrawable(circle);
    circle.start();
  }
}
