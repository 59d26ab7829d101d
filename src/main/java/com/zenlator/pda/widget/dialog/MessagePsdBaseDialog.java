/*
 * A dialog with a password field whose masking the user can toggle by tapping an icon. The toggle
 * state lives in isVisible and starts as masked.
 */
package com.zenlator.pda.widget.dialog;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenlator.pda.R;
import com.zenlator.pda.utils.LogUtils;

public class MessagePsdBaseDialog extends BaseFragDialog {

    private EditText etPassword;
    private ImageView viewPassword;
    /**
     * false means the text is masked; the click handler flips it on each tap.
     */
    private boolean isVisible = false;

    public MessagePsdBaseDialog(Object layout, float size, boolean isDialog, boolean Touch, int style, int locationStyle) {
        super(layout, size, isDialog, Touch, style, locationStyle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.debug("Dialog onDestory");
    }


    public static DialogBuilder<MessageDialog> DateBuilder() {
        return new DialogBuilder<>(MessageDialog.class);
    }

    public void dismissAllowingStateLoss2() {
        if (manager != null) this.dismissAllowingStateLoss();
    }

    @Override
    public void initView(View view) {
        LogUtils.debug("view view");
        // Both views must exist in the supplied layout, because the listener is set on
        // viewPassword without a null check.
        etPassword = view.findViewById(R.id.et_wifi_psd);
        viewPassword = view.findViewById(R.id.iv_psd_change);
        LogUtils.debug("viewPassword :"+viewPassword);
        viewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips first, then applies: the first tap turns false into true and shows plain
                // text, and the second tap masks it again.
                isVisible = !isVisible;
                LogUtils.debug("clikckcccc");
                if (isVisible)
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }
}
