package app.state;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

/**
 * A Drawable that manages a cache of Drawable objects associated
 * with an array of states. In the simple case, each state is
 * represented by one drawable and the system attempts to pick the
 * best representation to use for each state.
 */
public abstract class StateListDrawable extends ContainerDrawable {

    private StateListState stateListState;
    private boolean mutated;

    /**
     * With a null state the cached stateListState stays unset until setConstantState is called
     * with a StateListState.
     */
    StateListDrawable(StateListState state) {
        if (state != null) {
            setConstantState(state);
        }
    }


    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        // Re-evaluates the current state after theming so the selected child reflects the themed
        // resources.
        onStateChange(getState());
    }

    @Override
    void setConstantState(ContainerState state) {
        super.setConstantState(state);
        // Only a StateListState replaces the cached reference; any other ContainerState leaves the
        // previous one in place.
        if (state instanceof StateListState) {
            stateListState = (StateListState) state;
        }
    }

    @Override
    protected abstract boolean onStateChange(int[] stateSet);

    /**
     * A helper function to parse a state set from the attributes of
     * an XML item.
     */
    int[] parseStateSet(AttributeSet attrs) {
        final int count = attrs.getAttributeCount();
        int[] states = new int[count];
        int i = 0;
        for (int j = 0; j < count; j++) {
            final int stateResId = attrs.getAttributeNameResource(j);
            // Attributes without a resource id are skipped and take no slot in states.
            if (stateResId == 0) continue;
            if (stateResId == android.R.attr.id ||
                stateResId == android.R.attr.drawable) {
                // Ignore the ID and drawable attributes
            } else {
                // A true value stores the attribute id and a false value stores its negative. For
                // example, state_pressed="false" is stored as -state_pressed.
                states[i++] = attrs.getAttributeBooleanValue(j, false) ?
                    stateResId : -stateResId;
            }
        }
        // The array was sized for every attribute, so it is cut to the i entries filled. For
        // example, three attributes of which one is drawable give a length of 2.
        states = StateSet.trimStateSet(states, i);
        return states;
    }

    @Override
    public Drawable mutate() {
        // The flag makes the children mutate only once, and only when the base mutate returned
        // this same instance.
        if (!mutated && super.mutate() == this) {
            stateListState.mutateChildren();
            mutated = true;
        }
        return this;
    }

    abstract static class StateListState extends ContainerState {

        int[][] stateSets;

        StateListState(StateListState orig, StateListDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                // A copy shares the original's stateSets array rather than cloning it.
                stateSets = orig.stateSets;
            } else {
                stateSets = new int[getCapacity()][];
            }
        }

        /**
         * @return the appropriate drawable index for the specified state,
         * or -1 if not found
         */
        int indexOfStateSet(int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            final int N = getChildCount();
            for (int i = 0; i < N; i++) {
                // The first match wins, so children added earlier take priority over later ones.
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void growArray(int oldSize, int newSize) {
            super.growArray(oldSize, newSize);
            final int[][] newStateSets = new int[newSize][];
            // Only the first oldSize entries exist, so only those are copied into the larger
            // array.
            System.arraycopy(stateSets, 0, newStateSets, 0, oldSize);
            stateSets = newStateSets;
        }

        @Override
        abstract void mutateChildren();

        int addStateSet(int[] stateSet, Drawable drawable) {
            final int pos = addChild(drawable);
            // stateSets is indexed by child position, which relies on addChild having grown the
            // array to fit pos.
            stateSets[pos] = stateSet;
            return pos;
        }
    }
}
