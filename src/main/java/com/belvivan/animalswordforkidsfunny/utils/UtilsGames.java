package com.belvivan.animalswordforkidsfunny.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.Date;

/**
 * Small helpers shared by the game's dialogs.
 */
public class UtilsGames {

    // Whole seconds from inicio to fim
    public static long diffSeconds(Date inicio, Date fim) {
        return (fim.getTime() - inicio.getTime()) / 1000;
    }

    // The app's package name, which is also its id on the store page
    public static String getPacote(Context context) {
        return context.getPackageName();
    }

    public static void setBackgroundBotao(Context context, Button button, int corRes) {
        button.setBackgroundColor(ContextCompat.getColor(context, corRes));
    }

    // The bitmap with rounded corners and a border of the given colour; sizes in dips
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int cor, int cornerDips, int borderDips, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float cornerPx = cornerDips * density;
        float borderPx = borderDips * density;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The outer edge of the border drawn below, so no picture shows outside it
        canvas.drawRoundRect(rectF, cornerPx + borderPx / 2, cornerPx + borderPx / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        paint.setXfermode(null);
        paint.setColor(cor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderPx);
        rectF.inset(borderPx / 2, borderPx / 2);
        canvas.drawRoundRect(rectF, cornerPx, cornerPx, paint);
        return output;
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
