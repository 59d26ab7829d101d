/*
 * Offers a choice between two pairing modes through two tappable panels. Tapping the controller
 * panel sets pumpPairMode to 0 and tapping the read-only panel sets it to 1. Each tap restyles
 * both panels so that the chosen one gets the accent background, a white title and its own guide
 * image. getPumpPairMode returns the most recent choice, or 0 if nothing has been tapped.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlator.pda.R;
import com.zenlator.pda.utils.LogUtils;

public class PumpSelectModeLayout extends LinearLayout {

    /**
     * 0 after a tap on the controller panel and 1 after a tap on the read-only panel; it starts at
     * 0.
     */
    private int pumpPairMode;

    public PumpSelectModeLayout(Context context) {
        super(context);
    }

    public PumpSelectModeLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PumpSelectModeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(final Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_mode_select, this);
        TextView check_controller = v.findViewById(R.id.check_controller);
        TextView check_readonly = v.findViewById(R.id.check_readonly);
        TextView txt_controller_desc = v.findViewById(R.id.txt_controller_desc);
        TextView txt_readonly_desc = v.findViewById(R.id.txt_readonly_desc);
        View ll_parent_controller = v.findViewById(R.id.ll_parent_controller);
        View ll_parent_readonly = v.findViewById(R.id.ll_parent_readonly);
        ImageView iv_controller = v.findViewById(R.id.iv_controller);
        ImageView iv_readonly = v.findViewById(R.id.iv_readonly);

        // Each listener sets every image and colour of both panels, so the look depends only on
        // the most recent tap.
        ll_parent_controller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pumpPairMode = 0;
                iv_controller.setImageResource(R.drawable.ic_guide_5);
                iv_readonly.setImageResource(R.drawable.ic_guide_4);
                ll_parent_controller.setBackgroundColor(ContextCompat.getColor(context, R.color.btnAccentColor));
                ll_parent_readonly.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                check_controller.setTextColor(ContextCompat.getColor(context, R.color.white));
                check_readonly.setTextColor(ContextCompat.getColor(context, R.color.color333));

                txt_controller_desc.setTextColor(ContextCompat.getColor(context, R.color.colorModeUnselect));
                txt_readonly_desc.setTextColor(ContextCompat.getColor(context, R.color.color999));
            }
        });

        ll_parent_readonly.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pumpPairMode = 1;
                iv_controller.setImageResource(R.drawable.ic_guide_3);
                iv_readonly.setImageResource(R.drawable.ic_guide_6);
                ll_parent_controller.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                ll_parent_readonly.setBackgroundColor(ContextCompat.getColor(context, R.color.btnAccentColor));
                check_controller.setTextColor(ContextCompat.getColor(context, R.color.color333));
                check_readonly.setTextColor(ContextCompat.getColor(context, R.color.white));

                txt_controller_desc.setTextColor(ContextCompat.getColor(context, R.color.color999));
                txt_readonly_desc.setTextColor(ContextCompat.getColor(context, R.color.colorModeUnselect));
            }
        });
    }

    public int getPumpPairMode() {
        // Logs the current value each time it is read.
        LogUtils.debug("配对模式：" + pumpPairMode);
        return pumpPairMode;
    }


}
