// Stand-in for Android-SpinKit's Sprite (com.github.ybq:Android-SpinKit, JitPack only): an
// animated loading drawable with a colour and a scale, drawn frame by frame by its subclass.
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class Sprite extends Drawable implements Animatable {
  protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  private float scale = 1f;

  protected Sprite() {
    paint.setColor(0xFFFFFFFF);
    animator.setDuration(1200);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(a -> invalidateSelf());
  }

  /** Draws one frame; fraction runs from 0 to 1 over each animation cycle. */
  protected abstract void drawFrame(Canvas canvas, float fraction);

  public int getColor() { return paint.getColor(); }

  public void setColor(int color) { paint.setColor(color); invalidateSelf(); }

  public float getScale() { return scale; }

  public void setScale(float scale) { this.scale = scale; invalidateSelf(); }

  /**
   * Only scale is applied here; the library's Sprite also applies translation and rotation.
   */
  @Override public void draw(Canvas canvas) {
    int save = canvas.save();
    canvas.scale(scale, scale, getBounds().exactCenterX(), getBounds().exactCenterY());
    drawFrame(canvas, (Float) animator.getAnimatedValue());
    canvas.restoreToCount(save);
  }

  @Override public void start() { if (!animator.isStarted()) animator.start(); }

  /**
   * Cancelling keeps the last frame; the library's Sprite ends its animator and resets the sprite
   * instead.
   */
  @Override public void stop() { animator.cancel(); }

  @Override public boolean isRunning() { return animator.isRunning(); }

  @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }

  @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

  @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
