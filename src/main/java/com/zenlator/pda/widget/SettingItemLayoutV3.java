/*
 * A settings row with a logo, an optional time line and a next arrow, always inflated from one
 * layout and filled from the SettingItemWidget attributes. Its setters change the description,
 * logo and time text, keeping the time line visible only while it has text, and toggle the check
 * icon.
 */
package com.zenlator.pda.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zenlator.pda.R;

public class SettingItemLayoutV3 extends RelativeLayout {
    TextView txtTime;
    TextView txtDesc;
    ImageView ivLogo;
    ImageView ivCorrect;
    public Switch aSwitch;

    public void setTextDesc(String desc) {
        txtDesc.setText(desc);
    }


    public void setTextTime(String desc) {
        txtTime.setText(desc);
        // Null or empty text hides the time line entirely, so the row does not keep a blank line.
        txtTime.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }


    public void setIvCorrect(boolean iCorrect) {
        // Unlike SettingItemLayout, false hides the check icon completely instead of swapping its
        // drawable.
        ivCorrect.setVisibility(iCorrect ? VISIBLE : GONE);
    }

    public SettingItemLayoutV3(Context context) {
        this(context, null);
    }

    public void setImageUrl(int res) {
        ivLogo.setImageResource(res);
    }

    public SettingItemLayoutV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayoutV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingItemWidget, 0, 0);
        View view;
        view = inflate(context, R.layout.widget_setting_item4, this);
        TextView txtTitle = view.findViewById(R.id.title);
        ImageView ivNext = view.findViewById(R.id.iv_next);
        txtTime = view.findViewById(R.id.txt_time);
        ivLogo = view.findViewById(R.id.iv_logo);
        txtDesc = view.findViewById(R.id.desc);
        ivCorrect = view.findViewById(R.id.iv_correct);
        aSwitch = view.findViewById(R.id.switchs);
        View line = view.findViewById(R.id.line);

        txtTitle.setText(typedArray.getString(R.styleable.SettingItemWidget_title));
        txtTime.setText(typedArray.getString(R.styleable.SettingItemWidget_time));
        txtDesc.setText(typedArray.getString(R.styleable.SettingItemWidget_desc));
        int color = typedArray.getColor(R.styleable.SettingItemWidget_descColor, 0);
        boolean hasNext = typedArray.getBoolean(R.styleable.SettingItemWidget_has_next, true);
        ivLogo.setImageResource(typedArray.getResourceId(R.styleable.SettingItemWidget_imageUrl, 0));

        // At construction the time line is hidden only when the attribute is absent; a present but
        // empty value leaves it visible, unlike setTextTime.
        if (typedArray.getString(R.styleable.SettingItemWidget_time) == null) {
            txtTime.setVisibility(GONE);
        }
        // has_next false makes the arrow INVISIBLE, so it still keeps its space in the row.
        if (!hasNext) {
            ivNext.setVisibility(INVISIBLE);
        }

        if (color != 0)
            txtDesc.setTextColor(color);
        // has_switch swaps the description for the switch, and the divider shows unless has_line
        // is false.
        aSwitch.setVisibility(typedArray.getBoolean(R.styleable.SettingItemWidget_has_switch, false) ? VISIBLE : GONE);
        txtDesc.setVisibility(typedArray.getBoolean(R.styleable.SettingItemWidget_has_switch, false) ? GONE : VISIBLE);
        line.setVisibility(typedArray.getBoolean(R.styleable.SettingItemWidget_has_line, true) ? VISIBLE : GONE);

        typedArray.recycle();
    }

}
