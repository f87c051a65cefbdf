/*
 * Lets the user pick one lose reason and returns it to the calling screen. Each value from the
 * configured lose-reason map becomes an inflated row in ll_lost_reason. Tapping a row stores its
 * text in reasonStr and marks only that row's icon as selected. Save sends the chosen reason, plus
 * any free text, back with result code ConstantValue.LOST; with no row picked it shows a toast and
 * stays open.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.ConstantValue;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.tubb.common.BaseActivity;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoseActivity extends BaseActivity{
    @Bind(R.id.ll_lost_reason)
    LinearLayout ll_lost_reason;
    @Bind(R.id.et_other_reason)
    EditText et_other_reason;
    @Bind(R.id.btSave)
    TextView btSave;
    /**
     * Only the map's values are shown and returned; its keys are never read.
     */
    private Map<String,String> closeReason;
    /**
     * Holds the icon of every inflated row so a tap can reset all of them before marking one.
     */
    private List<ImageView> imageViewList;
    /**
     * Text of the last tapped row. It stays null until the first tap, which btSave treats as "no
     * reason chosen".
     */
    private String reasonStr;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lose);
        closeReason = new HashMap<>();
        imageViewList = new ArrayList<>();
        setNavTitle("输单");
        closeReason = AppPrefs.getConfig(mContext).getLoseReason();
        // Rows appear in the map's iteration order, one row per entry.
        for(Map.Entry<String,String> entry:closeReason.entrySet() ){
            // The row is inflated with a null parent, so layout_* attributes on the item's root
            // are not applied when it is added below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lose,null);
            final TextView tvLost = (TextView)view.findViewById(R.id.tv_lost);
            final ImageView ivSelect = (ImageView)view.findViewById(R.id.iv_select);
            imageViewList.add(ivSelect);
            LinearLayout  linearLayout = (LinearLayout)view.findViewById(R.id.ll_content);
            tvLost.setText(entry.getValue());
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The displayed text, not the map key, is what gets returned in the "lost"
                    // extra.
                    reasonStr = tvLost.getText().toString();
                    // Every icon is set to unselected first and then the tapped one is marked.
                    // This keeps exactly one row highlighted; for example, tapping row 2 after row
                    // 0 leaves only row 2 selected.
                    for(int i= 0;i<imageViewList.size();i++){
                        imageViewList.get(i).setImageResource(R.drawable.picture_unselected);
                    }
                    ivSelect.setImageResource(R.drawable.pictures_selected);
                }
            });
            ll_lost_reason.addView(view);
        }
    }
    @OnClick(R.id.btSave)
    public void btSave(){
        Intent intent = new Intent();
        // Free text alone is not enough; a list reason must be chosen before anything is returned.
        if(!TextUtils.isEmpty(reasonStr)){
            if(!TextUtils.isEmpty(et_other_reason.getText().toString())){
                intent.putExtra("lostother",et_other_reason.getText().toString());
            }
            intent.putExtra("lost",reasonStr);
            // The result code is ConstantValue.LOST, not RESULT_OK, so the caller has to check for
            // that value.
            setResult(ConstantValue.LOST,intent);
            finish();
        }else{
            ToastUtil.showToast(mContext,"请选择输单原因");
        }
    }
}
