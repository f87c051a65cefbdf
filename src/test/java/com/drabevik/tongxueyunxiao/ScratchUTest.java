package com.drabevik.tongxueyunxiao;

import android.content.Intent;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.ui.home.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchUTest extends BackendCase {
    @Test
    public void courseComment() throws Exception {
        loginAs("13800000006");
        Robolectric.buildActivity(CourseCommentActivity.class).setup();
        waitFor("x", () -> true);
    }
    @Test
    public void classMember() throws Exception {
        loginAs("13800000006");
        Syllabus s = new Syllabus();
        s.setScheduleId("sc1");
        Intent i = new Intent(app, ClassMemberActivity.class);
        i.putExtra("course", s);
        ClassMemberActivity a = Robolectric.buildActivity(ClassMemberActivity.class, i).setup().get();
        Thread.sleep(500);
        waitFor("x", () -> true);
        for (int k = 0; k < 50; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20); }
    }
}
