/*
 * Shows one pump alert in a dialog and lets the user acknowledge it or silence its sound for a
 * while. setAlertEntity fills the text, date and icon from an AlertTypeEntity, and if the entity's
 * stored pause time is still recent it starts the pause countdown again. The pause button stores a
 * new pause time and starts the same countdown. The countdown's CountDownTimer posts the seconds
 * left to a main-looper Handler, which updates the label and tears the countdown down when it
 * reaches zero. Dismissing cancels the timer and forwards to the listener set through
 * setDisssListener; the OK and pause callbacks receive this dialog with BUTTON_POSITIVE or
 * BUTTON_NEGATIVE.
 */
package com.zenlator.pda.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.pda.R;
import com.zenlator.pda.entity.AlertTypeEntity;
import com.zenlator.pda.manager.device.DeviceManager;
import com.zenlator.pda.utils.LogUtils;
import com.zenlator.pda.utils.TimeUtils;
import com.zenlator.pda.utils.UtilHelper;
import com.zenlator.pda.widget.dialog.PdaSystemDialog;

import java.util.Date;

public class PumpAlertDialog extends Dialog {
    public DialogInterface.OnDismissListener listener;
    /**
     * True from a call to dismiss() until the dismiss listener installed in the constructor sets
     * it back to false.
     */
    public boolean hasDismissing = false;
    public int alertLevel;
    public int event;
    public int eventValue;
    public String alertTitle;
    public AlertTypeEntity alertTypeEntity;
    /**
     * setAlertEntity copies this into the entity, so it must be assigned before that call to be
     * recorded.
     */
    public long mShowTime;
    public long tag;
    public int alertType;
    public DialogInterface.OnClickListener mOkClickListener;
    public DialogInterface.OnClickListener mPauseClickListener;
    private final ImageView ivAlertIcon;
    private final View ivAlertPic;
    private final View clMusicPause;
    private final View viewMusicPause;
    private final TextView mContent;
    private final TextView txtTimePause;
    private final TextView txtMusicPause;
    private final TextView txtTimeAlert;
    private final View mOkButton;
    /**
     * Non-null only while a pause countdown is running; the handler clears it at zero and the
     * dismiss listener clears it on dismissal.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Number of power-key presses in the current run, and below it the time of the latest press in
     * milliseconds, both kept by the key listener.
     */
    long mNumKeyDown = 0;
    long mLastDownTime = 0;

    public PumpAlertDialog(final Context context) {
        super(context);
        // Both layouts must contain every view id looked up below, because the results are used
        // without null checks.
        setContentView(DeviceManager.Companion.get().hasTwoPumpCn() ? R.layout.dialog_message_pump_two : R.layout.dialog_message_pump);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            if (params != null) {
                // The window's height wraps its content and the window is centered.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
        }

        ivAlertIcon = findViewById(R.id.image_alert);
        ivAlertPic = findViewById(R.id.iv_alert_clear);
        clMusicPause = findViewById(R.id.cl_music_pause);
        mContent = findViewById(R.id.tv_content);
        txtTimePause = findViewById(R.id.txt_pause_time2);
        viewMusicPause = findViewById(R.id.view_music_pause);
        txtMusicPause = findViewById(R.id.btn_music_pause);
        txtTimeAlert = findViewById(R.id.txt_alert_time);
        mOkButton = findViewById(R.id.bt_ok);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOkClickListener != null) {
                    mOkClickListener.onClick(PumpAlertDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        txtMusicPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.debug("点击");
                // The button stays disabled while the countdown runs; the handler enables it again
                // once the countdown reaches zero.
                txtMusicPause.setEnabled(false);
                // The countdown takes its seconds from the entity's pause time, which is stamped
                // below only when a pause callback is registered.
                pause();

                if (mPauseClickListener != null) {
                    alertTypeEntity.setMusicPauseTime(System.currentTimeMillis());
                    mPauseClickListener.onClick(PumpAlertDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the flag set by dismiss(), then stops the countdown so that no further
                // ticks update the views after the dialog is gone.
                hasDismissing = false;
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        });

        // Pressing the power key 8 times within 2 s between presses opens the system dialog
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == 26 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Gap since the previous press. Presses 1.5 s apart keep counting, while a 2.5
                    // s gap starts a new run at this press.
                    long mT = new Date().getTime() - mLastDownTime;
                    if (Math.abs(mT) > 2000) {
                        mNumKeyDown = 0;
                    }

                    mLastDownTime = new Date().getTime();
                    mNumKeyDown++;
                    // The count is set to 1 rather than 0, so after the system dialog opens, 7
                    // more presses with gaps of at most 2 s open it again.
                    if (mNumKeyDown >= 8) {
                        mNumKeyDown = 1;
                        new PdaSystemDialog(context).show();
                    }
                }
                // Returning false leaves the key event unconsumed, so it still gets its normal
                // handling.
                return false;
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && window != null) {
            View view = window.getDecorView();
            // A new layout pass is requested only when the dialog gains focus while its decor view
            // has zero width or height.
            if (view.getHeight() == 0 || view.getWidth() == 0) {
                view.requestLayout();
            }
        }
    }

    public void setDisssListener(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }


    public void setAlertEntity(AlertTypeEntity entity) {
        // Precondition: entity is non-null. It is kept for later use by hasPauseStatus, pause()
        // and every tick.
        mContent.setText(entity.getContent());
        alertTypeEntity = entity;
        this.alertLevel = entity.getAlertLevel();
        this.eventValue = entity.getEventValue();
        this.event = entity.getEvent();
        alertTypeEntity.setMShowTime(mShowTime);

        txtTimeAlert.setText(TimeUtils.Companion.formatYYYYMMDDHHmm(entity.getAlertDate()));

        // Level 3 gets the high icon, levels 1 and 2 the low icon, and any other value, such as 0
        // or 4, the message icon.
        switch (entity.getAlertLevel()) {
            case 3:
                ivAlertIcon.setImageResource(R.drawable.ic_alert_high_normal);
                break;
            case 2:
            case 1:
                ivAlertIcon.setImageResource(R.drawable.ic_alert_low_normal);
                break;
            default:
                ivAlertIcon.setImageResource(R.drawable.ic_message_alert);
                break;
        }

        // Any positive level shows the pause controls, so level 4 shows them beside the message
        // icon.
        if (entity.getAlertLevel() > 0) {
            viewMusicPause.setVisibility(View.VISIBLE);
            txtMusicPause.setVisibility(View.VISIBLE);
            ivAlertPic.setVisibility(View.VISIBLE);


        } else {
            viewMusicPause.setVisibility(View.GONE);
            txtMusicPause.setVisibility(View.GONE);
            ivAlertPic.setVisibility(View.GONE);
        }

        // Resumes a pause that is still running from an earlier display. For example, a pause
        // stored 10 minutes ago disables the button and restarts the countdown with 1200 seconds
        // left.
        if (hasPauseStatus()) {
            txtMusicPause.setEnabled(false);
            pause();
        } else {
            txtMusicPause.setEnabled(true);
        }

    }

    // The sound stays paused for 30 minutes after the pause time was recorded
    public boolean hasPauseStatus() {
        // A pause time of 0 means no pause was stored. setAlertEntity must have been called first.
        return alertTypeEntity.getMusicPauseTime() != 0 &&
                System.currentTimeMillis() - alertTypeEntity.getMusicPauseTime() < 1800000L;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        hasDismissing = true;
    }

    public void pause() {
        clMusicPause.setVisibility(View.VISIBLE);
        // The timer is ended by cancel(), either in the handler below or in the dismiss listener;
        // its onFinish does nothing.
        mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds left in the 30-minute window. A pause stamped 100,500 ms ago gives
                // 100500 / 1000 = 100, so 1800 - 100 = 1700; integer division makes the value fall
                // once per whole second.
                int pauseTime = 1800 - (int) ((System.currentTimeMillis() - alertTypeEntity.getMusicPauseTime()) / 1000);

                Message message = Message.obtain();
                message.arg1 = pauseTime;
                // Sending through the main-looper handler keeps the view updates on the UI thread.
                mHandler.sendMessage(message);
            }

            @Override
            public void onFinish() {

            }
        };

        mCountDownTimer.start();
    }

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int t = msg.arg1;
            // Zero or below means the window has passed: the button is enabled, the label cleared,
            // the pause strip hidden and the timer cancelled.
            if (t > 0) {
                String result = UtilHelper.INSTANCE.formatDateTime3(t);
                if (txtTimePause != null) {
                    txtTimePause.setText(result);
                }
            } else {
                txtMusicPause.setEnabled(true);
                txtTimePause.setText(null);
                clMusicPause.setVisibility(View.GONE);
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
        }
    };

    public void setOkClickListener(DialogInterface.OnClickListener listener) {
        this.mOkClickListener = listener;
    }

    public void setPauseClickListener(DialogInterface.OnClickListener listener) {
        this.mPauseClickListener = listener;
    }
}
