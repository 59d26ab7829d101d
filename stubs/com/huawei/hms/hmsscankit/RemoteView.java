// Stand-in for Huawei HMS ScanKit (not served): only the members this app calls.
// RemoteView: the camera view of a code scanner, built by ScanFragment through Builder
// (context, bounding box, continuous scanning, format mask), added to its layout and driven
// through the fragment's lifecycle (onCreate ... onDestroy). It decodes nothing itself: the
// camera stand-in, or a test, hands it the codes "seen" with deliver(...). While the view is
// resumed, deliver passes the codes whose format is in the mask to the OnResultCallback on the
// main thread; without continuous scanning only the first delivery counts until the next resume.
// scanning() gives the view that is resumed now. It draws the bounding box as the scan frame.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RemoteView extends FrameLayout {

    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private boolean continuously;
        private int formats = HmsScan.FORMAT_ALL;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The frame, in screen pixels, where codes are looked for. */
        public Builder setBoundingBox(Rect box) {
            this.boundingBox = box == null ? null : new Rect(box);
            return this;
        }

        public Builder setContinuouslyScan(boolean continuously) {
            this.continuously = continuously;
            return this;
        }

        /** The formats to report: HmsScan.FORMAT_* bits, or'ed together over all arguments. */
        public Builder setFormat(int format, int... more) {
            int mask = format;
            for (int f : more) mask |= f;
            this.formats = mask;
            return this;
        }

        public RemoteView build() {
            if (context == null) throw new IllegalStateException("RemoteView.Builder: setContext was not called");
            return new RemoteView(context, boundingBox, continuously, formats);
        }
    }

    private static WeakReference<RemoteView> resumed = new WeakReference<>(null);

    private final Rect boundingBox;
    private final boolean continuously;
    private final int formats;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnResultCallback callback;
    private boolean isResumed;
    private boolean destroyed;
    private boolean delivered; // one result already given without continuous scanning

    private RemoteView(Context context, Rect boundingBox, boolean continuously, int formats) {
        super(context);
        this.boundingBox = boundingBox;
        this.continuously = continuously;
        this.formats = formats;
        setBackgroundColor(Color.BLACK);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
    }

    public void onStart() {
    }

    /** The camera runs from here until onPause. */
    public void onResume() {
        if (destroyed) return;
        isResumed = true;
        delivered = false;
        resumed = new WeakReference<>(this);
    }

    public void onPause() {
        isResumed = false;
        if (resumed.get() == this) resumed = new WeakReference<>(null);
    }

    public void onStop() {
        onPause();
    }

    public void onDestroy() {
        onPause();
        destroyed = true;
        callback = null;
        main.removeCallbacksAndMessages(null);
    }

    /** The scanner whose camera is running now (resumed and not yet paused), or null. */
    public static RemoteView scanning() {
        return resumed.get();
    }

    /**
     * Hands codes read by the camera to this scanner. Returns true when some were passed on to the
     * callback (at once on the main thread, else posted to it); false when the camera is not
     * running, a single scan already ended, no code has a requested format, or no callback is set.
     */
    public boolean deliver(HmsScan... codes) {
        if (!isResumed || destroyed || callback == null || codes == null) return false;
        if (!continuously && delivered) return false;
        List<HmsScan> kept = new ArrayList<>();
        for (HmsScan c : codes) {
            if (c != null && (c.getScanType() & formats) != 0) kept.add(c);
        }
        if (kept.isEmpty()) return false;
        delivered = true;
        HmsScan[] result = kept.toArray(new HmsScan[0]);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onResult(result);
        } else {
            main.post(() -> {
                OnResultCallback cb = callback;
                if (cb != null && !destroyed) cb.onResult(result);
            });
        }
        return true;
    }

    /** The frame set with Builder.setBoundingBox, in screen pixels, or null. */
    public Rect getBoundingBox() {
        return boundingBox == null ? null : new Rect(boundingBox);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (boundingBox == null) return;
        int[] here = new int[2];
        getLocationOnScreen(here);
        canvas.drawRect(boundingBox.left - here[0], boundingBox.top - here[1],
                boundingBox.right - here[0], boundingBox.bottom - here[1], framePaint);
    }
}
