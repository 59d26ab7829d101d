/*
 * Shows the sync progress of a doctor order in three stages: basal, bolus and auto mode. setData
 * hides the row of any stage whose list is null or empty. The caller then moves the text forward
 * with showBolus and showAuto, and the last of these swaps the spinner for the success icon. Every
 * view field is bound in initView, so the show methods and setData depend on it having run first.
 */
package com.zenlator.pda.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.zenlator.pda.R;
import com.zenlator.pda.entity.jiantang.DoctorOrderDetailEntity;
import com.zenlator.pda.utils.LogUtils;

public class MessageDoctorOrderDialog extends BaseFragDialog implements View.OnClickListener {

    private View progress, ivSuccess, llBasel, llBolus, llAuto, viewBasel, viewBolus, viewAuto;
    private TextView txtBasel, txtBolus, txtAuto;
    public View viewRoot;

    public MessageDoctorOrderDialog(Object layout, float size, boolean isDialog, boolean Touch, int style, int locationStyle) {
        super(layout, size, isDialog, Touch, style, locationStyle);
    }

    @Override
    public void initView(View view) {
        viewRoot = view;
        progress = view.findViewById(R.id.progress);
        ivSuccess = view.findViewById(R.id.iv_success);
        llBasel = view.findViewById(R.id.ll_basel);
        llBolus = view.findViewById(R.id.ll_bolus);
        llAuto = view.findViewById(R.id.ll_auto);
        viewBasel = view.findViewById(R.id.view_basel);
        viewBolus = view.findViewById(R.id.view_bolus);
        viewAuto = view.findViewById(R.id.view_auto);
        txtBasel = view.findViewById(R.id.txt_basel);
        txtBolus = view.findViewById(R.id.txt_bolus);
        txtAuto = view.findViewById(R.id.txt_auto);
    }

    public void showBasel() {
    }

    public void showBolus() {
        // getString needs an attached fragment, so an update that arrives after detach is dropped.
        if (!isAdded()) return;
        txtBasel.setText(getString(R.string.text_sync_basel_succ));
        txtBolus.setText(getString(R.string.text_sync_bolus));
        // Enables the bolus marker and label while the basal line reads as succeeded.
        viewBolus.setEnabled(true);
        txtBolus.setEnabled(true);
    }

    public void showAuto() {
        if (!isAdded()) return;
        txtBasel.setText(getString(R.string.text_sync_basel_succ));
        txtBolus.setText(getString(R.string.text_sync_bolus_succ));
        txtAuto.setText(getString(R.string.text_sync_auto_succ));
        viewAuto.setEnabled(true);
        txtAuto.setEnabled(true);
        // At the final stage all three lines read as succeeded, and the progress view gives way to
        // the success icon.
        progress.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.VISIBLE);
    }

    public void setData(DoctorOrderDetailEntity data) {
        // Each row field is null-checked because setData may run before initView binds it, and in
        // that case no row is hidden. For example, an entity whose bolus list is empty hides only
        // the bolus row.
        if ((data.getBasel() == null || data.getBasel().size() == 0) && llBasel != null)
            llBasel.setVisibility(View.GONE);
        if ((data.getBolus() == null || data.getBolus().size() == 0) && llBolus != null)
            llBolus.setVisibility(View.GONE);
        if ((data.getAutomode() == null || data.getAutomode().size() == 0) && llAuto != null)
            llAuto.setVisibility(View.GONE);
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

    public static DialogBuilder<MessageDoctorOrderDialog> DateBuilder() {
        return new DialogBuilder<>(MessageDoctorOrderDialog.class);
    }

    public void dismissAllowingStateLoss2() {
        if(manager!=null)this.dismissAllowingStateLoss();
    }
}
