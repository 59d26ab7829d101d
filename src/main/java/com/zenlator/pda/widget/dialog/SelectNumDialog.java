/*
 * A dialog fragment that picks a one-decimal number from two wheels, one for the integer part and
 * one for tenths, each showing the digits 0 to 9. OK joins the two positions into a string and
 * passes it to the callback before dismissing; Cancel dismisses without calling back.
 */
package com.zenlator.pda.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter;
import com.zenlator.pda.widget.wheelview.view.WheelView;

public class SelectNumDialog extends AbstractCustomDialogFragment {

    private View mView;

    public interface OnSelectCallBack {
        void onSelect(String val);
    }

    public OnSelectCallBack onSelectCallBack;

    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_num, null);
        final WheelView num = (WheelView) mView.findViewById(R.id.num);
        num.setDividerType(WheelView.DividerType.WRAP);
        num.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                // Ten items at indexes 0 to 9, and getItem returns the index itself, so each shown
                // digit equals its position.
                return 10;
            }

            @Override
            public Object getItem(int index) {
                return index;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });

        final WheelView dot = (WheelView) mView.findViewById(R.id.dot);
        dot.setDividerType(WheelView.DividerType.WRAP);
        dot.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return 10;
            }

            @Override
            public Object getItem(int index) {
                return index;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });

        mView.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK without a callback just closes.
                if (onSelectCallBack != null) {
                    // The result is built from positions, which equal the item values here. num at
                    // 3 and dot at 7 give "3.7", so results range from "0.0" to "9.9".
                    String result = num.getCurrentItem() + "." + dot.getCurrentItem();
                    onSelectCallBack.onSelect(result);
                }
                dismiss();
            }
        });

        return mView;
    }

    /**
     * The OK listener reads this field at click time, so it only needs to be set before OK is
     * pressed.
     */
    public void setOnSelectCallBack(OnSelectCallBack onSelectCallBack) {
        this.onSelectCallBack = onSelectCallBack;
    }
}
