/*
 * Shows Employee entries in the same row layout as the student picker. Each row has the employee's
 * name, a short form of the name over a coloured tile chosen by row position, and a selection
 * marker. Selection is a flag on each Employee: setSelectAll sets it on all of them, and a row
 * click is only forwarded to the listener. There is no constructor argument, so rows appear only
 * after setEmployeeList is called. Nothing here notifies the RecyclerView, so the caller must
 * refresh it after a change.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Employee;
import com.tubb.common.ToastUtil;

import java.util.List;

public class AddNotcieEmployeeAdapter extends RecyclerView.Adapter<AddNotcieEmployeeAdapter.MyViewHolder> {
    /**
     * Stays null until setEmployeeList is called; getItemCount and setSelectAll both check for
     * that case.
     */
    private List<Employee> employeeList;

    public List<Employee> getEmployeeList() {
        return employeeList;
    }

    public void setEmployeeList(List<Employee> employeeList) {
        this.employeeList = employeeList;
    }

    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(Employee employee);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addfeed_member, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        final Employee employee = employeeList.get(position);
        myViewHolder.tv_student_name.setText(employee.getName());
        // Names longer than two characters drop their first character: "ABC" shows "BC", while
        // "AB" shows whole. The name must not be null.
        if (employee.getName().length() > 2) {
            myViewHolder.tv_student_name_in.setText(employee.getName().substring(1));
        } else {
            myViewHolder.tv_student_name_in.setText(employee.getName());
        }

        // The tile colour cycles through six colour resources by position, not by employee.
        // Position 7 gives 7 % 6 = 1, which is c2, so an employee's colour changes if the list is
        // reordered.
        switch (position % 6) {
            case 0:
                myViewHolder.iv_student.setImageResource(R.color.c1);
                break;
            case 1:
                myViewHolder.iv_student.setImageResource(R.color.c2);
                break;
            case 2:
                myViewHolder.iv_student.setImageResource(R.color.c3);
                break;
            case 3:
                myViewHolder.iv_student.setImageResource(R.color.c4);
                break;
            case 4:
                myViewHolder.iv_student.setImageResource(R.color.c5);
                break;
            case 5:
                myViewHolder.iv_student.setImageResource(R.color.c6);
                break;
        }

        // Sets both states on every bind so recycled holders are reset. A selected tile is dimmed
        // with 0x40, about 25%, black.
        if (employee.isSelect()) {
            myViewHolder.iv_select.setImageResource(R.drawable.pictures_selected);
            myViewHolder.iv_student.setColorFilter(Color.parseColor("#40000000"));
        } else {
            myViewHolder.iv_select.setImageResource(R.drawable.picture_unselected);
            myViewHolder.iv_student.setColorFilter(null);
        }

        // The listener captures this row's employee, so clicks on a reused holder report the
        // current item.
        myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(employee);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return employeeList == null ? 0 : employeeList.size();
    }

    /**
     * Marks every employee as selected without refreshing the view. If the list was never set, it
     * shows a toast saying the employees could not be fetched.
     */
    public void setSelectAll(Context context) {
        if (employeeList != null) {
            for (Employee employee : employeeList) {
                employee.setSelect(true);
            }
        } else {
            ToastUtil.showToast(context, "获取员工失败");
        }

    }

    /**
     * Caches the row's views, including the inner short-name text drawn over the colour tile.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name;
        LinearLayout ll_content;
        ImageView iv_student;
        TextView tv_student_name_in;
        ImageView iv_select;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            iv_student = (ImageView) itemView.findViewById(R.id.iv_student);
            tv_student_name_in = (TextView) itemView.findViewById(R.id.tv_student_name_in);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
