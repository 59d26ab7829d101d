package com.zenlator.pda.widget.dialog;

import android.view.Gravity;

/**
 * Collects a {@link BaseFragDialog}'s layout and window settings, then creates the dialog class
 * it was given through that class's (layout, alpha, autoDismiss, cancelable, animation, gravity)
 * constructor.
 */
public class DialogBuilder<T extends BaseFragDialog> {

    private final Class<T> clazz;
    private Object contentView;
    private boolean cancelable = true;
    private float alpha = 1f;
    private boolean autoDismiss = true;
    private int gravity = Gravity.CENTER;
    private int animation = 0;

    public DialogBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * A layout resource id or a View.
     */
    public DialogBuilder<T> setContentView(Object contentView) {
        this.contentView = contentView;
        return this;
    }

    public DialogBuilder<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder<T> setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Whether a click on a view given to setListener closes the dialog after its listener ran.
     */
    public DialogBuilder<T> setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public DialogBuilder<T> setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * A window animation style.
     */
    public DialogBuilder<T> setAnimation(int animation) {
        this.animation = animation;
        return this;
    }

    public T build() {
        try {
            return clazz.getConstructor(Object.class, float.class, boolean.class, boolean.class, int.class, int.class)
                    .newInstance(contentView, alpha, autoDismiss, cancelable, animation, gravity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }
}
