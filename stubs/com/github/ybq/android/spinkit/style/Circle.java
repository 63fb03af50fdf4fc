// Stand-in for Android-SpinKit's Circle style (JitPack only): twelve dots on a ring, each fading
// in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
  private static final int DOTS = 12;

  @Override protected void drawFrame(Canvas canvas, float fraction) {
    Rect b = getBounds();
    float radius = Math.min(b.width(), b.height()) / 2f;
    float dot = radius / 6f;
    int alpha = paint.getAlpha();
    for (int i = 0; i < DOTS; i++) {
      float phase = (fraction + (float) i / DOTS) % 1f;
      double angle = 2 * Math.PI * i / DOTS;
      // Dots fade here, whereas the library's Circle grows and shrinks each dot in turn.
      paint.setAlpha((int) (alpha * phase));
      canvas.drawCircle(b.exactCenterX() + (float) Math.sin(angle) * (radius - dot),
          b.exactCenterY() - (float) Math.cos(angle) * (radius - dot), dot, paint);
    }
    paint.setAlpha(alpha);
  }
}
