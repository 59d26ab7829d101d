/*
 * A settings row whose description doubles as the state display: setIvCorrect recolors it instead
 * of showing an icon, and an enabled switch takes its place. Layout choice and starting texts come
 * from the SettingItemWidget attributes.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlator.pda.R;

public class SettingItemLayoutV2 extends RelativeLayout {
    TextView txtTitle;
    TextView txtDesc;
    ImageView ivCorrect;
    public Switch aSwitch;

    public void setTextDesc(String desc) {
        txtDesc.setText(desc);
    }


    public void setTextTitle(String desc) {
        txtTitle.setText(desc);
    }

    public String getDescValus() {
        return txtDesc.getText().toString();
    }


    /**
     * True paints the description in the accent color and false in grey; no icon view is involved.
     */
    public void setIvCorrect(boolean iCorrect) {
        txtDesc.setTextColor(ContextCompat.getColor(getContext(),
                iCorrect ? R.color.AccentColor : R.color.color999));
    }

    public SettingItemLayoutV2(Context context) {
        this(context, null);
    }

    public SettingItemLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingItemWidget, 0, 0);
        final int mode = typedArray.getInt(R.styleable.SettingItemWidget_mode, 0);
        View view;
        // Mode 0, the default, inflates the third layout and every other mode the fifth, the
        // reverse of how SettingItemLayout treats its default.
        if (mode == 0) {
            view = inflate(context, R.layout.widget_setting_item3, this);
        } else {
            view = inflate(context, R.layout.widget_setting_item5, this);
        }
        txtTitle = view.findViewById(R.id.title);
        txtDesc = view.findViewById(R.id.desc);
        aSwitch = view.findViewById(R.id.switchs);
        View line = view.findViewById(R.id.line);

        txtTitle.setText(typedArray.getString(R.styleable.SettingItemWidget_title));
        txtDesc.setText(typedArray.getString(R.styleable.SettingItemWidget_desc));
        int color = typedArray.getColor(R.styleable.SettingItemWidget_descColor, 0);
        boolean hasNext = typedArray.getBoolean(R.styleable.SettingItemWidget_has_next, true);
        // With has_next false every compound drawable of the description is cleared, not only a
        // trailing one.
        if (!hasNext) {
            txtDesc.setCompoundDrawables(null, null, null, null);
        }

        if (color != 0)
            txtDesc.setTextColor(color);
        // Switch and description exclude each other: has_switch true shows the switch and hides
        // the description, false does the reverse.
        aSwitch.setVisibility(typedArray.getBoolean(R.styleable.SettingItemWidget_has_switch, false) ? VISIBLE : GONE);
        txtDesc.setVisibility(typedArray.getBoolean(R.styleable.SettingItemWidget_has_switch, false) ? GONE : VISIBLE);
        line.setVisibility(typedArray.getBoolean(R.styleable.SettingItemWidget_has_line, true) ? VISIBLE : GONE);

        typedArray.recycle();
    }

}
