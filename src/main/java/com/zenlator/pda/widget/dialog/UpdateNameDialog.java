/*
 * A dialog fragment for the name-update layout with OK and Cancel buttons. OK notifies the
 * callback, if one is set, and both buttons then dismiss.
 */
package com.zenlator.pda.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlator.pda.R;

public class UpdateNameDialog extends AbstractCustomDialogFragment {

    private View mView;

    public interface OnSelectCallBack {
        void onSelect(String val);
    }

    public OnSelectCallBack onSelectCallBack;

    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_name, null);

        mView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectCallBack != null) {
                    onSelectCallBack.onSelect("");
                }
                dismiss();
            }
        });

        return mView;
    }

    /**
     * Stored in a public field that the OK listener reads when clicked, so it can be set before or
     * after the view is created.
     */
    public void setOnSelectCallBack(OnSelectCallBack onSelectCallBack) {
        this.onSelectCallBack = onSelectCallBack;
    }
}
