/*
 * Shows a layout as a dialog fragment, given either a ready View or a layout resource id. Setters
 * queue view actions that run at once when the view exists. Otherwise they wait in pending until
 * onViewCreated, which calls initView first and then replays them in order. onStart styles the
 * window every time the dialog starts. A main-looper handler runs delayed tasks and is cleared in
 * onDestroy.
 */
package com.zenlator.pda.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zenlator.pda.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog fragment built by {@link DialogBuilder}: a layout (resource id or view), window alpha,
 * gravity and animation. Texts, images, visibility and click listeners are set by view id; set
 * before the dialog is shown, they are applied once its view exists.
 */
public abstract class BaseFragDialog extends DialogFragment {

    /**
     * Called with the dialog and the clicked view. With auto-dismiss on, the dialog closes after it.
     */
    public interface OnListener {
        void onClick(BaseFragDialog dialog, View view);
    }

    public interface OnDialogDissmissListener {
        void onDissmiss();
    }

    private interface ViewAction {
        void apply(View root);
    }

    /**
     * Either a View or an Integer layout id; any other type fails the cast in onCreateView.
     */
    private final Object layout;
    private final float alpha;
    private final boolean autoDismiss;
    /**
     * Controls closing on outside touches. The same argument, passed to setCancelable, also
     * controls the back key.
     */
    private final boolean touchCancelable;
    private final int animation;
    private final int gravity;
    /**
     * Read only in onStart, so setWrapConent takes effect at the next start of the dialog.
     */
    private boolean wrapContent = false;
    private final List<ViewAction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDialogDissmissListener onDialogDissmissListener;
    /**
     * The manager the dialog was shown with; null until showAllowingStateLoss.
     */
    public FragmentManager manager;

    public BaseFragDialog(Object layout, float alpha, boolean autoDismiss, boolean cancelable, int animation, int gravity) {
        this.layout = layout;
        this.alpha = alpha;
        this.autoDismiss = autoDismiss;
        this.touchCancelable = cancelable;
        this.animation = animation;
        this.gravity = gravity;
        // The style must be in place before the dialog is created, so it is set in the
        // constructor.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
        setCancelable(cancelable);
    }

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A given View is returned as is rather than inflated.
        if (layout instanceof View) return (View) layout;
        return inflater.inflate((Integer) layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Queued actions run after initView, so for the same views they override what initView
        // set.
        for (ViewAction action : pending) action.apply(view);
        pending.clear();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses the flag passed to the constructor.
        dialog.setCanceledOnTouchOutside(touchCancelable);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show. The edited params only
        // take effect once written back through setAttributes.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        params.gravity = gravity;
        // Full screen width unless setWrapConent was called; the height always wraps the content.
        params.width = wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Zero keeps the animation set by the style.
        if (animation != 0) window.setWindowAnimations(animation);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the auto-dismiss after a click.
        if (onDialogDissmissListener != null) onDialogDissmissListener.onDissmiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops postAtTime tasks that haven't run yet, so none of them runs after the dialog is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private BaseFragDialog apply(ViewAction action) {
        View root = getView();
        // Later setters act on the live view; earlier ones wait in pending.
        if (root != null) action.apply(root);
        else pending.add(action);
        return this;
    }

    public BaseFragDialog setText(final int id, final CharSequence text) {
        return apply(new ViewAction() {
            @Override
            public void apply(View root) {
                ((TextView) root.findViewById(id)).setText(text);
            }
        });
    }

    public BaseFragDialog setTextColor(final int id, final int color) {
        return apply(new ViewAction() {
            @Override
            public void apply(View root) {
                ((TextView) root.findViewById(id)).setTextColor(color);
            }
        });
    }

    public BaseFragDialog setImageUrl(final int id, final int res) {
        return apply(new ViewAction() {
            @Override
            public void apply(View root) {
                ((ImageView) root.findViewById(id)).setImageResource(res);
            }
        });
    }

    public BaseFragDialog setVisibility(final int id, final boolean visible) {
        return apply(new ViewAction() {
            @Override
            public void apply(View root) {
                // Hidden views use GONE, so they take up no space in the layout.
                root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public BaseFragDialog setListener(final int id, final OnListener listener) {
        return apply(new ViewAction() {
            @Override
            public void apply(View root) {
                root.findViewById(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before auto-dismiss, so it can still read the dialog's
                        // views.
                        listener.onClick(BaseFragDialog.this, v);
                        // isAdded skips the dismiss when the fragment is no longer added, for
                        // example after the listener dismissed it itself.
                        if (autoDismiss && isAdded()) dismissAllowingStateLoss();
                    }
                });
            }
        });
    }

    public View getView(int id) {
        View root = getView();
        // Null before the view exists or when no view has that id.
        return root == null ? null : root.findViewById(id);
    }

    /**
     * The window takes the content's width instead of the screen's.
     */
    public void setWrapConent() {
        wrapContent = true;
    }

    public void setOnDialogDissmissListener(OnDialogDissmissListener listener) {
        onDialogDissmissListener = listener;
    }

    /**
     * Runs the task on the main thread after delay milliseconds, unless the dialog is destroyed first.
     */
    public void postAtTime(long delay, Runnable task) {
        // Tasks run on the main looper, whichever thread posts them.
        handler.postDelayed(task, delay);
    }

    /**
     * Adds the dialog with a commit that is allowed after the host saved its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Kept so callers can reach the manager after showing.
        this.manager = manager;
        // The tag identifies the dialog in the manager, and no back-stack entry is added.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
