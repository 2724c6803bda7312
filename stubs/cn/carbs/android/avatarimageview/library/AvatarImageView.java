// Stand-in for AvatarImageView: an ImageView that, while it has no image, draws a letter on a
// coloured circle (the letter avatar).
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar view: shows its image, or else the first letter of a text on a circle whose colour
 * comes from a seed string.
 */
public class AvatarImageView extends ImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letter;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the first letter of text on a circle coloured from colorSeed, in place of an image. */
    public void setTextAndColorSeed(String text, String colorSeed) {
        letter = text == null || text.isEmpty() ? null
                : text.substring(0, Character.charCount(text.codePointAt(0))).toUpperCase();
        int hue = ((colorSeed == null ? 0 : colorSeed.hashCode()) & 0x7fffffff) % 360;
        circlePaint.setColor(Color.HSVToColor(new float[]{hue, 0.5f, 0.8f}));
        setImageDrawable(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null || letter == null) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        textPaint.setTextSize(radius);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(letter, cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
