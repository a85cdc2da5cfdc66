/*
 * Draws a filled circle behind the view's image. It uses one color while listening, and otherwise
 * a color for enabled and another for disabled. Its radius grows from 60% to 100% of half the
 * view's smaller side as the sound level rises from 0 to 100. Starting or stopping listening
 * resets the level to 0, and every setter invalidates the view so onDraw runs again.
 */
package a.c.i.m;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The mic button: a circle that turns red while the TV listens and grows with the sound level it
 * reports (0 to 100).
 */
public class SpeechOrbView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean listening;
    private int soundLevel;

    public SpeechOrbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startListening() {
        listening = true;
        soundLevel = 0;
        invalidate();
    }

    public void stopListening() {
        listening = false;
        soundLevel = 0;
        invalidate();
    }

    public void setSoundLevel(int level) {
        // Clamped, so a level of 150 draws like 100 and -5 like 0.
        soundLevel = Math.max(0, Math.min(100, level));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(listening ? 0xFFD32F2F : (isEnabled() ? 0xFF1E3A5F : 0xFF9E9E9E));
        // For a 200 by 100 view at level 50: the base radius is 50, and 50 × (0.6 + 0.2) gives 40.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (0.6f + 0.4f * soundLevel / 100f), paint);
        super.onDraw(canvas);
    }
}
