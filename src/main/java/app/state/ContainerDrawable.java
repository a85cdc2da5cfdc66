package app.state;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that holds several child drawables and draws the one currently selected; the
 * children live in a ContainerState shared between drawables made from the same constant state.
 */
public abstract class ContainerDrawable extends Drawable implements Drawable.Callback {

    private ContainerState containerState;
    private Drawable current;

    ContainerDrawable() {
    }

    void setConstantState(ContainerState state) {
        containerState = state;
    }

    /**
     * Selects the child at the given index; -1 selects none. Returns whether the selection changed.
     */
    boolean selectDrawable(int index) {
        Drawable next = index >= 0 && index < containerState.childCount ? containerState.children[index] : null;
        if (next == current) {
            return false;
        }
        current = next;
        if (current != null) {
            current.setBounds(getBounds());
            current.setState(getState());
        }
        invalidateSelf();
        return true;
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        for (int i = 0; i < containerState.childCount; i++) {
            if (containerState.children[i].canApplyTheme()) {
                containerState.children[i].applyTheme(theme);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (int i = 0; i < containerState.childCount; i++) {
            containerState.children[i].setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (int i = 0; i < containerState.childCount; i++) {
            containerState.children[i].setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return current == null ? PixelFormat.TRANSPARENT : current.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (who == current) {
            invalidateSelf();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == current) {
            scheduleSelf(what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == current) {
            unscheduleSelf(what);
        }
    }

    @Override
    public Drawable mutate() {
        return super.mutate();
    }

    public abstract static class ContainerState {
        final ContainerDrawable owner;
        final Resources resources;
        Drawable[] children;
        int childCount;

        ContainerState(ContainerState orig, ContainerDrawable owner, Resources res) {
            this.owner = owner;
            this.resources = res;
            if (orig != null) {
                children = new Drawable[orig.children.length];
                childCount = orig.childCount;
                for (int i = 0; i < childCount; i++) {
                    children[i] = orig.children[i].getConstantState() != null
                            ? orig.children[i].getConstantState().newDrawable(res) : orig.children[i];
                }
            } else {
                children = new Drawable[10];
            }
        }

        public final int getCapacity() {
            return children.length;
        }

        public final int getChildCount() {
            return childCount;
        }

        public final int addChild(Drawable drawable) {
            if (childCount >= children.length) {
                growArray(children.length, children.length + 10);
            }
            drawable.setCallback(owner);
            children[childCount] = drawable;
            return childCount++;
        }

        public void growArray(int oldSize, int newSize) {
            Drawable[] grown = new Drawable[newSize];
            System.arraycopy(children, 0, grown, 0, oldSize);
            children = grown;
        }

        abstract void mutateChildren();
    }
}
