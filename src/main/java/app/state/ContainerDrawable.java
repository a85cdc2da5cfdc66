/*
 * Base for drawables built from child drawables that are kept in a ContainerState. A subclass
 * passes its state through setConstantState, and applyTheme then hands the theme to each child
 * that can use one. ContainerState copies its children for a new drawable and grows its array as
 * children are added.
 */
package app.state;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that holds several child drawables in a ContainerState shared between drawables made
 * from the same constant state.
 */
public abstract class ContainerDrawable extends Drawable {

    private ContainerState containerState;

    ContainerDrawable() {
    }

    void setConstantState(ContainerState state) {
        containerState = state;
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        // Requires setConstantState to have been called; only the first childCount slots are
        // visited.
        for (int i = 0; i < containerState.childCount; i++) {
            if (containerState.children[i].canApplyTheme()) {
                containerState.children[i].applyTheme(theme);
            }
        }
    }

    @Override
    public Drawable mutate() {
        return super.mutate();
    }

    public abstract static class ContainerState {
        Drawable[] children;
        int childCount;

        /**
         * With an original, each child that has a constant state gets a fresh drawable for res,
         * and the others are shared; without one, the array starts empty with room for 10.
         */
        ContainerState(ContainerState orig, ContainerDrawable owner, Resources res) {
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
            // Grows by 10 when full, so adding an eleventh child raises the capacity from 10 to
            // 20; the return value is the new child's index.
            if (childCount >= children.length) {
                growArray(children.length, children.length + 10);
            }
            children[childCount] = drawable;
            return childCount++;
        }

        public void growArray(int oldSize, int newSize) {
            // Copies only the first oldSize entries, so oldSize must not exceed the current array
            // length or newSize.
            Drawable[] grown = new Drawable[newSize];
            System.arraycopy(children, 0, grown, 0, oldSize);
            children = grown;
        }

        abstract void mutateChildren();
    }
}
