/*
 * A generic dialog on BaseFragDialog with no behaviour of its own. It keeps the inflated root view
 * public so callers can find and fill views in it after creation.
 */
package com.zenlator.pda.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlator.pda.utils.LogUtils;

public class MessageDialog extends BaseFragDialog implements View.OnClickListener{

    private TextView tv1;
    private ImageView tv2;
    public View viewRoot;

    public MessageDialog(Object layout, float size, boolean isDialog, boolean Touch, int style, int locationStyle) {
        super(layout, size, isDialog, Touch, style, locationStyle);
    }

    @Override
    public void initView(View view) {
        // Kept public so outside code can reach views in the layout; it is null until initView
        // runs.
        viewRoot = view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.debug("Dialog onDestory");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    public static DialogBuilder<MessageDialog> DateBuilder() {
        return new DialogBuilder<>(MessageDialog.class);
    }

    public void dismissAllowingStateLoss2() {
        // Dismisses only when the inherited manager field is non-null, and allows state loss.
        if(manager!=null)this.dismissAllowingStateLoss();
    }
}
