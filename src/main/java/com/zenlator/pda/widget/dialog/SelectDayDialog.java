/*
 * A dialog fragment with one wheel that lists the day labels. OK hands the label at the wheel's
 * current position to the callback and closes; Cancel just closes.
 */
package com.zenlator.pda.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;

import com.zenlator.pda.R;
import com.zenlator.pda.widget.wheelview.adapter.WheelAdapter;
import com.zenlator.pda.widget.wheelview.view.WheelView;

public class SelectDayDialog extends AbstractCustomDialogFragment {

    /**
     * The adapter reads this array on every call, so its length sets the wheel size and its order
     * sets the index-to-label mapping.
     */
    public String[] days = {"7天", "14天", "30天", "自定义"};
    private View mView;

    public interface OnSelectCallBack {
        void onSelect(String val);
    }

    public OnSelectCallBack onSelectCallBack;

    @Override
    public View onCreateDialogView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_day, null);
        final WheelView num = (WheelView) mView.findViewById(R.id.day);
        num.setDividerType(WheelView.DividerType.FILL);
        num.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return days.length;
            }

            @Override
            public Object getItem(int index) {
                return days[index];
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
                // With no callback set, OK only dismisses.
                if (onSelectCallBack != null) {
                    // The current index picks the label directly, so index 2 gives "30天". The last
                    // entry is passed as its label too, with no extra handling here.
                    String result = days[num.getCurrentItem()];
                    onSelectCallBack.onSelect(result);
                }
                dismiss();
            }
        });

        return mView;
    }

    public void setOnSelectCallBack(OnSelectCallBack onSelectCallBack) {
        this.onSelectCallBack = onSelectCallBack;
    }
}
