package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WhiteBackgroundDrawableFactory implements CalendarBackground {

    //region Overridden Methods

    @Override
    public Drawable createDrawable(CalendarDate date, int weekRowNum, int weekViewHeight) {

        // Date, row and height are ignored; every cell gets the same plain fill.
        return new Drawable() {

            @Override
            public void draw(@NonNull Canvas canvas) {
                // drawColor fills the whole canvas clip, not only this drawable's bounds.
                canvas.drawColor(Color.WHITE);
            }

            // Alpha and color filter are ignored, so the fill stays solid white.
            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            // Zero is PixelFormat.UNKNOWN; the lint check is suppressed for it.
            @SuppressLint("WrongConstant")
            @Override
            public int getOpacity() {
                return 0;
            }
        };
    }

    //endregion

}
