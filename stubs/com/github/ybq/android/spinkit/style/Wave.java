// Stand-in for Android-SpinKit's Wave style (JitPack only): five bars that stretch one after
// another.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
  private static final int BARS = 5;

  /**
   * Draws its five bars itself; the library's Wave holds five separate bar sprites.
   */
  @Override protected void drawFrame(Canvas canvas, float fraction) {
    Rect b = getBounds();
    float width = b.width() / (BARS * 2f - 1);
    for (int i = 0; i < BARS; i++) {
      float phase = (fraction + 1f - i / 10f) % 1f;
      float stretch = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
      float half = b.height() * stretch / 2f;
      float left = b.left + i * 2 * width;
      canvas.drawRect(left, b.exactCenterY() - half, left + width, b.exactCenterY() + half, paint);
    }
  }
}
