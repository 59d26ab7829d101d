/*
 * A settings row inflated from one of two layouts chosen by the mode attribute and filled once
 * from the SettingItemWidget attributes. Its setters then change the description, the check icon
 * and the enabled colors at runtime.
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

public class SettingItemLayout extends RelativeLayout {
    TextView txtTitle;
    TextView txtDesc;
    ImageView ivCorrect;
    public Switch aSwitch;

    public void setTextDesc(String desc) {
        txtDesc.setText(desc);
    }

    /**
     * Always makes the icon visible; false shows the unselected drawable rather than hiding it.
     */
    public void setIvCorrect(boolean iCorrect) {
        ivCorrect.setVisibility(VISIBLE);
        ivCorrect.setImageResource(iCorrect ? R.drawable.ic_correct : R.drawable.ic_mode_unselect);
    }

    /**
     * Enabled rows get a dark title and accent description; disabled rows grey out both, replacing
     * any descColor given in XML.
     */
    public void setEnable(boolean isEnable) {
        if (isEnable) {
            txtTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color333));
            txtDesc.setTextColor(ContextCompat.getColor(getContext(), R.color.AccentColor));
        } else {
            txtTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color999));
            txtDesc.setTextColor(ContextCompat.getColor(getContext(), R.color.color999));
        }
    }

    public SettingItemLayout(Context context) {
        this(context, null);
    }

    public SettingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every attribute must be read before the recycle at the end of the constructor.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingItemWidget, 0, 0);
        final int mode = typedArray.getInt(R.styleable.SettingItemWidget_mode, 0);
        View view;
        // Mode 1 inflates the second layout; any other value, including the default 0, inflates
        // the first.
        if (mode == 1) {
            view = inflate(context, R.layout.widget_setting_item2, this);
        } else {
            view = inflate(context, R.layout.widget_setting_item, this);
        }
        txtTitle = view.findViewById(R.id.title);
        txtDesc = view.findViewById(R.id.desc);
        ivCorrect = view.findViewById(R.id.iv_correct);
        ImageView ivImage = view.findViewById(R.id.iv_icon);
        aSwitch = view.findViewById(R.id.switchs);
        View line = view.findViewById(R.id.line);
        // In mode 1 the image attribute is only checked for presence: without one the icon becomes
        // INVISIBLE, which keeps its space in the row.
        if (mode == 1) {
            final int resourceId = typedArray.getResourceId(R.styleable.SettingItemWidget_imageUrl, 0);
            if (resourceId == 0) {
                ivImage.setVisibility(View.INVISIBLE);
            }
        } else {
            ivImage.setImageResource(typedArray.getResourceId(R.styleable.SettingItemWidget_imageUrl, 0));
        }
        txtTitle.setText(typedArray.getString(R.styleable.SettingItemWidget_title));
        txtDesc.setText(typedArray.getString(R.styleable.SettingItemWidget_desc));
        // A color of 0 is treated as absent, so a fully transparent descColor is never applied.
        int color = typedArray.getColor(R.styleable.SettingItemWidget_descColor, 0);
        if (color != 0)
            txtDesc.setTextColor(color);
        // The switch is hidden unless has_switch is set, while the divider shows unless has_line
        // is false.
        aSwitch.setVisibility(typedArray.getBoolean(R.styleable.SettingItemWidget_has_switch, false) ? VISIBLE : GONE);
        line.setVisibility(typedArray.getBoolean(R.styleable.SettingItemWidget_has_line, true) ? VISIBLE : GONE);

        typedArray.recycle();
    }

}
