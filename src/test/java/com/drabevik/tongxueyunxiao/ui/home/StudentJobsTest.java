package com.drabevik.tongxueyunxiao.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.BackendCase;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.ui.MainActivity;
import com.drabevik.tongxueyunxiao.ui.base.BaseAdapter;
import com.drabevik.tongxueyunxiao.ui.student.AddStudentActvitity;
import com.drabevik.tongxueyunxiao.ui.student.StudentDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import backend.Data;

/** C1 add a student, C2 search all students, C3 my collected leads, C4 a student's details, C5 allocate a lead. */
@RunWith(RobolectricTestRunner.class)
public class StudentJobsTest extends BackendCase {

    /** The main screen once the home tab has shown the jobs of the user's day. */
    private MainActivity main(String phone) throws Exception {
        loginAs(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home jobs", () -> main.findViewById(R.id.rlStudent) != null
                && main.findViewById(R.id.rlStudent).getVisibility() == View.VISIBLE);
        return main;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<Student> rows(Activity activity) {
        return (List<Student>) ((BaseAdapter<?, ?>) list(activity).getAdapter()).getDataList();
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Student s : rows(activity)) {
            names.add(s.getName());
        }
        return names;
    }

    /** The row showing this name, as laid out on the screen. */
    private static View row(Activity activity, String name) throws InterruptedException {
        RecyclerView list = list(activity);
        View[] found = new View[1];
        waitFor("row " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = list.getChildAt(i).findViewById(R.id.tvName);
                if (tv != null && name.equals(tv.getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The wheels of the picker dialog on top, in order. */
    private static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Turns a wheel as a finger does: the value and the wheel's change listener. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void search(Activity activity, String keyword) {
        EditText edit = activity.findViewById(R.id.edtKeyword);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void addStudentFromHome() throws Exception {
        MainActivity main = main("13800000002");
        // the user's leads are open behind (Home → 采单列表) while the student is added
        click(main, R.id.rlStudent);
        StudentActivity mine = next(StudentActivity.class);
        waitFor("my leads", () -> rows(mine).size() == 5);

        click(main, R.id.add);
        clickInDialog(R.id.item_popupwindows_add_student);
        AddStudentActvitity add = next(AddStudentActvitity.class);
        type(add, R.id.tv_name, "周小米");
        click(add, R.id.rb_female);
        click(add, R.id.tv_birthday);
        turn(wheels().get(0), 2018);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getText();
        type(add, R.id.tv_parent, "周先生");
        click(add, R.id.ll_relationship);
        turn(wheels().get(0), 1);
        clickInDialog(R.id.tv_finish);
        type(add, R.id.tv_phone, "13912345678");
        click(add, R.id.btSave);
        waitForToast("学员添加成功");
        assertTrue(add.isFinishing());

        JsonObject m = Backend.data().first("members", "contactPhone", "13912345678");
        assertEquals("周小米", Data.str(m, "name"));
        assertEquals("F", Data.str(m, "gender"));
        assertEquals("周先生", Data.str(m, "contactName"));
        assertEquals("爸爸", Data.str(m, "contactRelation"));
        assertTrue(Data.str(m, "birthday").startsWith("2018-"));
        assertEquals("u2", Data.str(m, "collectorId"));
        waitFor("new lead listed", () -> rows(mine).size() == 6 && names(mine).get(0).equals("周小米"));
    }
}
