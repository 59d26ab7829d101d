/*
 * Provides an on-screen keyboard that builds a short string from digit and capital-letter keys and
 * reports the whole string to an OnContentChange callback after each change. Taps reach onClick,
 * which either appends through onKeyClick, up to maxLength characters, or removes the last
 * character. Each of the two delete keys also has a touch listener. While a delete key is held,
 * that listener repeats deletion through mLongPressed on a main-thread handler, and the shared
 * deleteRepeated flag stops the click at release from deleting once more. Two keys swap between a
 * digit panel and a letter panel, and the whole view slides in or out by its own height.
 */
package com.zenlator.pda.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.zenlator.pda.R;
import com.zenlator.pda.utils.LogUtils;

public class PumpKeyBoardView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Text typed so far. Every change except one made by setContent is reported to
     * onContentChange.
     */
    StringBuffer content = new StringBuffer();
    View layoutABC;
    View layout123;
    public OnContentChange onContentChange;

    final Handler handler = new Handler(Looper.getMainLooper());
    // Set once held-delete repeat has run for the current press
    boolean deleteRepeated;
    // Repeats deletion every 200 ms while a delete key is held down
    Runnable mLongPressed = new Runnable() {
        // Each run sets deleteRepeated so that the click following the release is ignored, and
        // removes one character if any remain. It then schedules itself again and stops only when
        // onTouch removes it on release or cancel.
        public void run() {
            deleteRepeated = true;
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
                if (onContentChange != null) {
                    onContentChange.onClick(content.toString());
                }
            }
            // It reschedules itself even when the text is already empty, so the loop keeps going
            // until the key is released.
            handler.postDelayed(this, 200);
        }
    };
    /**
     * Upper bound on the text length, enforced by onKeyClick; setMaxLength does not shorten text
     * already typed.
     */
    int maxLength = 6;

    public PumpKeyBoardView(Context context) {
        super(context);
    }

    public PumpKeyBoardView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PumpKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(final Context context) {
        // Inflates the keyboard into this FrameLayout. The layout must contain every id looked up
        // here, because each result is used directly.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_pump_keyboard, this);
        v.findViewById(R.id.key_123).setOnClickListener(this);
        v.findViewById(R.id.key_abc).setOnClickListener(this);
        v.findViewById(R.id.key_0).setOnClickListener(this);
        v.findViewById(R.id.key_1).setOnClickListener(this);
        v.findViewById(R.id.key_2).setOnClickListener(this);
        v.findViewById(R.id.key_3).setOnClickListener(this);
        v.findViewById(R.id.key_4).setOnClickListener(this);
        v.findViewById(R.id.key_5).setOnClickListener(this);
        v.findViewById(R.id.key_6).setOnClickListener(this);
        v.findViewById(R.id.key_7).setOnClickListener(this);
        v.findViewById(R.id.key_8).setOnClickListener(this);
        v.findViewById(R.id.key_9).setOnClickListener(this);

        v.findViewById(R.id.key_a).setOnClickListener(this);
        v.findViewById(R.id.key_b).setOnClickListener(this);
        v.findViewById(R.id.key_c).setOnClickListener(this);
        v.findViewById(R.id.key_d).setOnClickListener(this);
        v.findViewById(R.id.key_e).setOnClickListener(this);
        v.findViewById(R.id.key_f).setOnClickListener(this);
        v.findViewById(R.id.key_g).setOnClickListener(this);
        v.findViewById(R.id.key_h).setOnClickListener(this);
        v.findViewById(R.id.key_i).setOnClickListener(this);
        v.findViewById(R.id.key_j).setOnClickListener(this);
        v.findViewById(R.id.key_k).setOnClickListener(this);
        v.findViewById(R.id.key_m).setOnClickListener(this);

        v.findViewById(R.id.key_n).setOnClickListener(this);
        // The order of registration does not matter, since onClick maps each id to its own letter.
        v.findViewById(R.id.key_l).setOnClickListener(this);
        v.findViewById(R.id.key_o).setOnClickListener(this);
        v.findViewById(R.id.key_p).setOnClickListener(this);
        v.findViewById(R.id.key_q).setOnClickListener(this);
        v.findViewById(R.id.key_r).setOnClickListener(this);
        v.findViewById(R.id.key_s).setOnClickListener(this);
        v.findViewById(R.id.key_t).setOnClickListener(this);
        v.findViewById(R.id.key_u).setOnClickListener(this);
        v.findViewById(R.id.key_v).setOnClickListener(this);
        v.findViewById(R.id.key_w).setOnClickListener(this);
        v.findViewById(R.id.key_x).setOnClickListener(this);
        v.findViewById(R.id.key_y).setOnClickListener(this);
        v.findViewById(R.id.key_z).setOnClickListener(this);
        v.findViewById(R.id.key_delete).setOnClickListener(this);
        v.findViewById(R.id.key_delete2).setOnClickListener(this);
        v.findViewById(R.id.rl_close).setOnClickListener(this);
        // The view itself also listens for clicks. Its id matches no branch in onClick, so those
        // clicks change nothing, but being clickable keeps touches on its background from reaching
        // views behind it.
        setOnClickListener(this);

        layoutABC = findViewById(R.id.layout_abc);
        layout123 = findViewById(R.id.layout_123);

        // The delete keys get a touch listener in addition to their click listener. onTouch
        // returns false, so the normal click still fires on release.
        v.findViewById(R.id.key_delete).setOnTouchListener(this);
        v.findViewById(R.id.key_delete2).setOnTouchListener(this);
    }

    /**
     * Empties the text and reports the empty string, unlike setContent, which ignores empty input.
     */
    public void clear() {
        content.setLength(0);
        if (onContentChange != null) {
            onContentChange.onClick(content.toString());
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    void onKeyClick(String text) {
        // Keys past the limit are dropped without a callback. With the default of 6, a seventh key
        // leaves "AB1234" unchanged.
        if (content.length() >= maxLength) {
            return;
        }
        content.append(text);
        if (onContentChange != null) {
            onContentChange.onClick(content.toString());
        }
    }

    public void setContent(String content) {
        // Null or empty input is ignored and the current text stays as it is; clear() is what
        // empties it.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Replaces the text without notifying onContentChange.
        this.content.setLength(0);
        this.content.append(content);
    }

    public void setOnContentChange(OnContentChange onContentChange) {
        this.onContentChange = onContentChange;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Holding a delete key for 650 ms runs mLongPressed at 200, 400 and 600 ms,
                // removing three characters, and the click at release is then ignored. A 100 ms
                // tap never runs it, so the click removes one character.
                deleteRepeated = false;
                handler.postDelayed(mLongPressed, 200);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or a cancelled gesture stops the repeat.
                handler.removeCallbacks(mLongPressed);
                break;
        }
        return false;
    }

    public void showWithAnimation() {
        // If the view is already visible, there is nothing to animate.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        setVisibility(View.VISIBLE);
        // Slides up from one view height below its place to 0 over 300 ms. If the view has never
        // been laid out, getHeight() is 0 and it appears without moving.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0);
        objectAnimator.setDuration(300);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.VISIBLE);
            }

        });
        objectAnimator.start();
    }

    public void hideWithAnimation() {
        // There is no visibility check here. The view slides down by its height over 200 ms and
        // becomes GONE at the end, and translationY stays at that height until the next show
        // animates from there.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, getHeight());
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }

        });
        objectAnimator.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.key_delete || id == R.id.key_delete2) {
            LogUtils.debug("content:" + content);
            // A held delete has already removed characters, so the click from its release is
            // swallowed and the flag is reset for the next press.
            if (deleteRepeated) {
                deleteRepeated = false;
                return;
            }
            if (content.length() > 0) {
                content.deleteCharAt(content.length() - 1);
                if (onContentChange != null) {
                    onContentChange.onClick(content.toString());
                }
            }
        } else if (id == R.id.rl_close) {
            hideWithAnimation();
        } else if (id == R.id.key_0) {
            onKeyClick("0");
        } else if (id == R.id.key_1) {
            onKeyClick("1");
        } else if (id == R.id.key_2) {
            onKeyClick("2");
        } else if (id == R.id.key_3) {
            onKeyClick("3");
        } else if (id == R.id.key_4) {
            onKeyClick("4");
        } else if (id == R.id.key_5) {
            onKeyClick("5");
        } else if (id == R.id.key_6) {
            onKeyClick("6");
        } else if (id == R.id.key_7) {
            onKeyClick("7");
        } else if (id == R.id.key_8) {
            onKeyClick("8");
        } else if (id == R.id.key_9) {
            onKeyClick("9");
        } else if (id == R.id.key_a) {
            onKeyClick("A");
        } else if (id == R.id.key_b) {
            onKeyClick("B");
        } else if (id == R.id.key_c) {
            onKeyClick("C");
        } else if (id == R.id.key_d) {
            onKeyClick("D");
        } else if (id == R.id.key_e) {
            onKeyClick("E");
        } else if (id == R.id.key_f) {
            onKeyClick("F");
        } else if (id == R.id.key_g) {
            onKeyClick("G");
        } else if (id == R.id.key_h) {
            onKeyClick("H");
        } else if (id == R.id.key_i) {
            onKeyClick("I");
        } else if (id == R.id.key_j) {
            onKeyClick("J");
        } else if (id == R.id.key_k) {
            onKeyClick("K");
        } else if (id == R.id.key_l) {
            onKeyClick("L");
        } else if (id == R.id.key_m) {
            onKeyClick("M");
        } else if (id == R.id.key_n) {
            onKeyClick("N");
        } else if (id == R.id.key_o) {
            onKeyClick("O");
        } else if (id == R.id.key_p) {
            onKeyClick("P");
        } else if (id == R.id.key_q) {
            onKeyClick("Q");
        } else if (id == R.id.key_r) {
            onKeyClick("R");
        } else if (id == R.id.key_s) {
            onKeyClick("S");
        } else if (id == R.id.key_t) {
            onKeyClick("T");
        } else if (id == R.id.key_u) {
            onKeyClick("U");
        } else if (id == R.id.key_v) {
            onKeyClick("V");
        } else if (id == R.id.key_w) {
            onKeyClick("W");
        } else if (id == R.id.key_x) {
            onKeyClick("X");
        } else if (id == R.id.key_y) {
            onKeyClick("Y");
        } else if (id == R.id.key_z) {
            onKeyClick("Z");
        } else if (id == R.id.key_abc) {
            // Switches panels while keeping the text typed so far.
            layoutABC.setVisibility(View.VISIBLE);
            layout123.setVisibility(View.GONE);
        } else if (id == R.id.key_123) {
            layoutABC.setVisibility(View.GONE);
            layout123.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Receives the whole current text after each change, not only the key that was pressed.
     */
    public interface OnContentChange {
        void onClick(String text);
    }
}
