/*
 * Shows the activity_singin layout and handles four button clicks that the view binder routes to
 * its methods. The skip handler builds an AlertDialog, puts the dialog_skip layout in its window
 * and wires both of that layout's buttons to dismiss it.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.OnClick;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.BaseActivity;

public class SinginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singin);
    }

    @OnClick(R.id.tv_ontime)
    public void tv_ontime() {
    }
    @OnClick(R.id.tv_late)
    public void  tv_late(){

}   @OnClick(R.id.tv_skip)
    public void tv_skip() {
        // show() must come before window.setContentView, because showing the dialog installs its
        // default content, which would otherwise replace the custom layout.
        final AlertDialog dialog= new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_skip);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_dialog_message);

        // tv_dialog_queding and tv_dialog_quxiao both only dismiss the dialog; neither one calls
        // back into the activity.
        TextView tv_queding= (TextView) window.findViewById(R.id.tv_dialog_queding);
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tv_quxiao= (TextView) window.findViewById(R.id.tv_dialog_quxiao);
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    @OnClick(R.id.tv_leave)
    public void tv_leave() {

    }

}
