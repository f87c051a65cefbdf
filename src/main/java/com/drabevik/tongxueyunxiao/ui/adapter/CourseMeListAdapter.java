/*
 * Fills a ListView with a day's Syllabus rows and can split them into morning and afternoon
 * sections. setPm stores the position where the afternoon starts. getView inflates a new
 * item_courselist row on each call and shows a heading and divider only on the first row and on
 * that position. It then writes the time span, class name, member counts and classroom. The list
 * can be swapped with setSyllabusList. The syllabus field only holds the row currently being
 * built.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.ArrayList;
import java.util.List;

public class CourseMeListAdapter extends BaseAdapter {
    private List<Syllabus> syllabusList = new ArrayList<>();
    private Syllabus syllabus;
    private Context context;
    /**
     * Index of the first afternoon row. At -1, section headings are not handled at all.
     */
    private int pm = -1;

    public CourseMeListAdapter(Context context, List<Syllabus> syllabusList) {
        this.context = context;
        this.syllabusList = syllabusList;
    }

    public List<Syllabus> getSyllabusList() {
        return syllabusList;
    }

    public void setSyllabusList(List<Syllabus> syllabusList) {
        this.syllabusList = syllabusList;
    }

    /**
     * 设置分界线
     *
     * @param pm
     */

    public void setPm(int pm) {
        // Only rows built after this call use the new split position.
        this.pm = pm;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return syllabusList == null ? 0 : syllabusList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return syllabusList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated every time, so no view state carries
        // over from another position.
        convertView = View.inflate(context, R.layout.item_courselist, null);

        TextView tv_comment = (TextView) convertView.findViewById(R.id.tv_writer_comment);
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        syllabus = syllabusList.get(position);
        TextView swxw = (TextView) convertView.findViewById(R.id.swxw);
        View vv_line = convertView.findViewById(R.id.vv_line);
        // With pm at -1, this block is skipped and the heading and divider keep whatever
        // visibility the layout gives them.
        if (pm != -1) {
            // Example: pm = 3 puts "上午" (morning) above row 0 and "下午" (afternoon) above row 3. pm
            // = 0 means there are no morning rows, so row 0 is headed afternoon. All other rows
            // hide both views.
            if (position == 0) {
                if (pm > 0) {
                    swxw.setText("上午");
                } else {
                    swxw.setText("下午");
                }
                swxw.setVisibility(View.VISIBLE);
                vv_line.setVisibility(View.VISIBLE);
            } else if (position == pm) {
                swxw.setText("下午");
                swxw.setVisibility(View.VISIBLE);
                vv_line.setVisibility(View.VISIBLE);
            } else {
                swxw.setVisibility(View.GONE);
                vv_line.setVisibility(View.GONE);
            }
        }
        //课程开始时间——结束时间
        TextView tv_item_course_classtime = (TextView) convertView.findViewById(R.id.tv_item_course_classtime);
        //课程名称
        TextView tv_item_course_coursename = (TextView) convertView.findViewById(R.id.tv_item_course_coursename);
        //会员人数、体验人数
        TextView tv_item_course_className = (TextView) convertView.findViewById(R.id.tv_item_course_className);
        //教室
        TextView class_room = (TextView) convertView.findViewById(R.id.class_room);
        //背景色
        RelativeLayout rv_item_course_bg = (RelativeLayout) convertView.findViewById(R.id.rv_item_course_bg);
        tv_item_course_classtime.setText(syllabus.getStartTime() + "-" + syllabus.getEndTime());
        tv_item_course_coursename.setText(syllabus.getClassName());


        // The trial count is added only when it is non-zero. For example, 12 members and 0 trials
        // shows only the member count, while 12 and 2 shows both counts.
        if (syllabus.getTasteNumber() == 0) {
            tv_item_course_className.setText("会员人数：" + syllabus.getStudentNumber());
        } else {
            tv_item_course_className.setText("会员人数：" + syllabus.getStudentNumber() + "  体验人数：" + syllabus.getTasteNumber());
        }

        class_room.setText(syllabus.getClassroomName());
        return convertView;
    }


}
