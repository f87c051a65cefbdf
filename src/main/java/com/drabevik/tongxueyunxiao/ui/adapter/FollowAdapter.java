/*
 * Shows follow-up records in a LoadMoreAdapter list, each with a name, creation date, gender icon
 * and sales-stage label. The constructor loads a map from stage code to label from the AppPrefs
 * config and shows a toast if the map is missing. setMapsaleProcess can replace the map.
 * onWrapCreateViewHolder supplies item_follow rows, and onWrapBindViewHolder fills them using
 * positions that index getDataList() and looks up each record's stage code in the map.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;
import com.tubb.common.ToastUtil;

import java.util.List;
import java.util.Map;

public class FollowAdapter extends LoadMoreAdapter<FollowAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<FollowUp>> {


    /**
     * Maps sales-stage codes to display labels. When it is null, every stage label stays blank.
     */
    private Map<String, String> mapsaleProcess;

    public void setMapsaleProcess(Map<String, String> mapsaleProcess) {
        this.mapsaleProcess = mapsaleProcess;
    }


    public FollowAdapter(List<FollowUp> list, Context context) {
        super(list);
        // Without the map the list still builds, and only the stage labels are left empty.
        mapsaleProcess = AppPrefs.getConfig(context).getSaleProcess();
        if (mapsaleProcess == null) {
            ToastUtil.showToast(context, "配置文件获取失败");
        }
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {

        FollowUp followUp = getDataList().get(position);
        holder.tvName.setText(followUp.getName());
        // Keeps only the first ten characters, so the create time must be non-null and at least
        // ten characters long or substring throws.
        holder.tv_time.setText(followUp.getCreateTime().substring(0, 10));
        // Cleared first because holders are reused. Otherwise a row with no matching stage would
        // show the previous row's label.
        holder.tv_sale_process.setText("");
        if (mapsaleProcess != null) {
            // Linear scan that compares the item's code with each key. The code must be non-null,
            // and if nothing matches the label stays empty.
            for (Map.Entry<String, String> entry : mapsaleProcess.entrySet()) {
                if (followUp.getSaleProcess().equals(entry.getKey())) {
                    holder.tv_sale_process.setText(entry.getValue());
                    break;
                }
            }
        }

        // The codes M and F pick the male and female icons, and any other value gets the unknown
        // icon. The gender must be non-null.
        if (followUp.getGender().equals("M")) {
            holder.ivUser.setImageResource(R.mipmap.ic_sex_m);
        } else if (followUp.getGender().equals("F")) {
            holder.ivUser.setImageResource(R.mipmap.ic_sex_g);
        } else {
            holder.ivUser.setImageResource(R.mipmap.ic_sex_unknow);
        }
        // The divider is hidden only under the last data row, so the list does not end with a
        // line.
        if (position == getDataList().size() - 1) {
            holder.vv_line.setVisibility(View.GONE);
        } else {
            holder.vv_line.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Looks up each row view once, so binding does no view searches.
     */
    public static class MyViewHolder extends BaseViewHolder {
        ImageView ivUser;
        TextView tvName;
        TextView tvBelong;
        TextView tv_time;
        TextView tv_sale_process;
        View vv_line;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvBelong = (TextView) itemView.findViewById(R.id.tvBelong);
            tv_sale_process = (TextView) itemView.findViewById(R.id.tv_sale_process);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ivUser = (ImageView) itemView.findViewById(R.id.ivUser);
            vv_line = itemView.findViewById(R.id.vv_line);
        }
    }
}
