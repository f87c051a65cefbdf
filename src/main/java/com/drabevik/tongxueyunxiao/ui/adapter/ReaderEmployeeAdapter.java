/*
 * Shows employees as a name plus a colored tile carrying a shortened form of that name. The tile
 * color cycles by position through six color resources, and the selection mark is always hidden.
 * The list is supplied by setter, which does not notify the view, and a null list yields zero
 * rows.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Employee;

import java.util.List;

public class ReaderEmployeeAdapter extends RecyclerView.Adapter<ReaderEmployeeAdapter.MyViewHolder> {
    private List<Employee> employeeList;

    public List<Employee> getEmployeeList() {
        return employeeList;
    }

    /**
     * Replaces the list reference only, so callers must refresh the adapter themselves.
     */
    public void setEmployeeList(List<Employee> employeeList) {
        this.employeeList = employeeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_addfeed_member, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Employee employee = employeeList.get(position);
        holder.tv_student_name.setText(employee.getName());
        // Names longer than two characters drop their first character, so "ABCD" shows "BCD".
        // Names of two or fewer characters are shown whole. The name must be non-null since length
        // is read.
        if (employee.getName().length() > 2) {
            holder.tv_student_name_in.setText(employee.getName().substring(1));
        } else {
            holder.tv_student_name_in.setText(employee.getName());
        }
        // Position 7 gives 7 % 6 = 1 and selects c2. Non-negative positions always land in 0 to 5,
        // so every row hits one case.
        switch (position % 6) {
            case 0:
                holder.iv_student.setImageResource(R.color.c1);
                break;
            case 1:
                holder.iv_student.setImageResource(R.color.c2);
                break;
            case 2:
                holder.iv_student.setImageResource(R.color.c3);
                break;
            case 3:
                holder.iv_student.setImageResource(R.color.c4);
                break;
            case 4:
                holder.iv_student.setImageResource(R.color.c5);
                break;
            case 5:
                holder.iv_student.setImageResource(R.color.c6);
                break;
        }
        // Hidden on every bind, so no row ever shows the selection mark.
        holder.iv_select.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Null-safe count, and onBindViewHolder only receives positions below this count.
        return employeeList == null ? 0 : employeeList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name;
        LinearLayout ll_content;
        ImageView iv_student;
        TextView tv_student_name_in;
        ImageView iv_select;

        public MyViewHolder(View view) {
            super(view);
            tv_student_name = (TextView) view.findViewById(R.id.tv_student_name);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            iv_student = (ImageView) view.findViewById(R.id.iv_student);
            tv_student_name_in = (TextView) view.findViewById(R.id.tv_student_name_in);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
        }
    }
}
