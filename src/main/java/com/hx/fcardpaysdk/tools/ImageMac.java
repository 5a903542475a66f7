/*
 * Produces a four-digit numeric verification image. getString picks the digits, and creatCodeImg
 * paints them on a 120x100 white bitmap under random lines and dots. It returns the text and the
 * bitmap together in ImageData, so a caller can check typed input against the code. The shared
 * static Random supplies every random value.
 */
package com.hx.fcardpaysdk.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class ImageMac {

  static Random random = new Random();

  public static ImageData creatCodeImg() {
    ImageData imageData = new ImageData();
    String code = getString();
    Bitmap bm = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bm);
    canvas.drawColor(Color.WHITE);
    Paint paint = new Paint();
    paint.setTextSize(53);
    paint.setColor(Color.GREEN);
    // A baseline at y=70 with text size 53 keeps the digits inside the 100-pixel height.
    canvas.drawText(code, 0, 70, paint);
    // noise lines and dots over the code
    for (int i = 0; i < 8; i++) {
      // Each line spans the full width from x=0 to x=120, with both y ends random in 0..99.
      canvas.drawLine(0, random.nextInt(100), 120, random.nextInt(100), paint);
    }
    for (int i = 0; i < 255; i++) {
      canvas.drawPoint(random.nextInt(120), random.nextInt(100), paint);
    }
    imageData.setCode(code);
    imageData.setBitmap(bm);
    return imageData;
  }

  private static String getString() {
    StringBuffer sb = new StringBuffer();
    String str = "1234567890";
    for (int i = 0; i < 4; i++) {
      // Each digit is drawn independently, so repeats such as "7707" can occur.
      int num = random.nextInt(str.length());
      sb.append(str.substring(num, num + 1));
    }
    return sb.toString();
  }
}
