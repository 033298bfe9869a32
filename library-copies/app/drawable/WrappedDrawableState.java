/*
 * Constant state the platform uses to build new WrappedDrawable instances: newDrawable first
 * copies this state, and the copy takes a new drawable from the held drawable's i field and keeps
 * the mutated flag.
 */
package app.drawable;

import Q2.g_2;

import android.graphics.drawable.Drawable;

public final class WrappedDrawableState extends Drawable.ConstantState {
    public g_2 drawable;
    public boolean mutated;

    public WrappedDrawableState(WrappedDrawableState wrappedDrawableState) {
        this.drawable = (g_2) wrappedDrawableState.drawable.i.newDrawable();
        this.mutated = wrappedDrawableState.mutated;
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new WrappedDrawable(new WrappedDrawableState(this));
    }

    public WrappedDrawableState() {}
}
