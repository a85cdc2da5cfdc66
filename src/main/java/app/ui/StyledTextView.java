/*
 * A text view that takes its line height from its text appearance when the theme's
 * textAppearanceLineHeightEnabled is true or unset, unless the view's own attributes or style
 * already set one. The constructor wraps the context with a Material theme overlay.
 * applyStyleFromAttrs then checks for an explicit lineHeight, looks up the textAppearance resource
 * and hands it to applyLineHeight. setTextAppearance repeats that last step for each new
 * appearance.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class StyledTextView extends AppCompatTextView {
    public StyledTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public StyledTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Afterwards getContext() returns the wrapped context, so later attribute lookups see the
        // overlay theme.
        super(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, 0), attributeSet, defStyleAttr);
        applyStyleFromAttrs(attributeSet, defStyleAttr, 0);
    }

    private void applyLineHeight(Resources.Theme theme, int resId) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
        // The app lineHeight is tried before android:lineHeight; a negative result means neither
        // is set, and the current line height is kept.
        int readFirstValue = readFirstValue(getContext(), obtainStyledAttributes, R.styleable.MaterialTextAppearance_lineHeight, R.styleable.MaterialTextAppearance_android_lineHeight);
        obtainStyledAttributes.recycle();
        if (readFirstValue >= 0) {
            setLineHeight(readFirstValue);
        }
    }

    private static boolean isStyleEnabled(Context context) {
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int getStyleResourceId(Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        // -1 means the view has no textAppearance, which applyStyleFromAttrs treats as nothing to
        // apply.
        int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    private void applyStyleFromAttrs(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isStyleEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        // An explicit line height on the view wins, so the appearance's value is only read when
        // both lineHeight attributes are absent.
        if (!hasLineHeightAttr(context, theme, attributeSet, defStyleAttr, defStyleRes)) {
            int styleResourceId = getStyleResourceId(theme, attributeSet, defStyleAttr, defStyleRes);
            if (styleResourceId != -1) {
                applyLineHeight(theme, styleResourceId);
            }
        }
    }

    // Returns the first non-negative dimension found at the given indices, or -1.
    private static int readFirstValue(Context context, TypedArray typedArray, int... indices) {
        int value = -1;
        // Stops at the first index that yields a non-negative size; for example, with the first
        // attribute missing and 8dp at the second at density 2, it returns 16.
        for (int index = 0; index < indices.length && value < 0; index++) {
            value = MaterialResources.getDimensionPixelSize(context, typedArray, indices[index], -1);
        }
        return value;
    }

    private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, defStyleAttr, defStyleRes);
        int readFirstValue = readFirstValue(context, obtainStyledAttributes, R.styleable.MaterialTextView_lineHeight, R.styleable.MaterialTextView_android_lineHeight);
        obtainStyledAttributes.recycle();
        return readFirstValue != -1;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The check uses the passed context, which may differ from the view's own.
        if (!isStyleEnabled(context)) {
            return;
        }
        applyLineHeight(context.getTheme(), resId);
    }
}
