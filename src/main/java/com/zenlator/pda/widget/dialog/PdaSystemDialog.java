/*
 * A plain platform Dialog that offers power off and restart. onCreate inflates the layout and
 * wires its two buttons to start system intents through the dialog's context. It then centres the
 * window and sizes it. Each button dismisses the dialog after starting its intent.
 */
package com.zenlator.pda.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenlator.pda.R;
import com.zenlator.pda.utils.DensityUtils;
import com.zenlator.pda.utils.LogUtils;

public class PdaSystemDialog extends Dialog {

    /**
     * Action strings that the two buttons hand to startActivity.
     */
    public String ACTION_REBOOT = "android.intent.action.REBOOT";
    public String ACTION_REQUEST_SHUTDOWN = "com.android.internal.intent.action.REQUEST_SHUTDOWN";

    private View btnPowerOff;
    private View btnRestart;

    public PdaSystemDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_message_system, null);
        setContentView(dialogView);
        // The bt_cancel view acts as power off and bt_ok acts as restart, so swapping these ids in
        // the layout swaps the actions.
        btnPowerOff = dialogView.findViewById(R.id.bt_cancel);
        btnRestart = dialogView.findViewById(R.id.bt_ok);

        btnPowerOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关机
                LogUtils.debug("关机");
                Intent intent = new Intent(ACTION_REQUEST_SHUTDOWN);
                // The context need not be an Activity, and startActivity from a non-Activity
                // context requires the new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
            }
        });

        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重启
                LogUtils.debug("重启");
                Intent intent = new Intent(ACTION_REBOOT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("nowait", 1);
                intent.putExtra("interval", 1);
                intent.putExtra("window", 0);

                getContext().startActivity(intent);
                dismiss();
            }
        });
        centerDialog();
    }

    private void centerDialog() {
        Window dialogWindow = this.getWindow();
        // getWindow can return null, and in that case the default size and background stay.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            // The width is the window width from DensityUtils less 60, so 720 becomes 660, which
            // leaves a margin around the centred dialog.
            lp.width = (int) (DensityUtils.getWindowWidthPx(getContext()) - 60.0F);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(R.drawable.shape_system_close);
        }
    }

}
