/*
 * Collects a course post (title, body, pictures and selected students) and submits it through the
 * MVP presenter, either as a release or as a save. onCreate reads the students, course id and an
 * optional existing feed from the intent, fills the text fields, then calls
 * presenter.getOssToken() and presenter.getStudent(), whose result comes back through
 * getCourseMember. Pictures reach the static BitmapUtils.pathCache from the camera (request 12) or
 * the multi-image picker (request 8), and onResume redraws the grid from it. Release and
 * saveComment rebuild mNameList and midList from the students' select flags, set isUploading, and
 * call commitImags with or without picture names depending on BitmapUtils.decodeCount. commitSucc
 * finishes the screen, and commitFail resets the guard so the user can try again.
 */
package com.drabevik.tongxueyunxiao.ui.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.model.entity.Feed;
import com.drabevik.tongxueyunxiao.presenter.news.AddNewsPresenter;
import com.drabevik.tongxueyunxiao.presenter.news.AddNewsPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.BitmapUtils;
import com.drabevik.tongxueyunxiao.ui.util.PicCacheManager;
import com.drabevik.tongxueyunxiao.ui.adapter.AddFeedMemberAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxueyunxiao.ui.base.NoScrollGridView;
import com.drabevik.tongxueyunxiao.view.news.AddNewsView;
import com.tubb.common.ToastUtil;
import com.tubb.picker.library.PickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for writing a course feed post with a title, text, up to 9 pictures and a chosen set of
 * students. Picture state lives in static BitmapUtils fields shared with the grid, the picker and
 * the viewer, and is cleared in onDestroy when the screen finishes.
 */
public class AddNewsActivity extends MvpActivity<AddNewsView, AddNewsPresenter> implements AddNewsView {

    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.edt_Comment)
    EditText edt_Comment;
    @Bind(R.id.fl_front)
    FrameLayout fl_front;
    @Bind(R.id.pb_release)
    ProgressBar pb_release;
    @Bind(R.id.noScrollgridview)
    NoScrollGridView noScrollgridview;
    @Bind(R.id.rv_member)
    RecyclerView rv_member;
    @Bind(R.id.tv_allselect)
    TextView tv_allselect;

    /**
     * Created in Init and refreshed by showpic through update().
     */
    PicGridAdapter picGridAdapter;

    /**
     * Starts as the intent's "STUDENT" list and is replaced by getCourseMember; it may be null.
     * Selection lives in each CourseStudent's select flag, which the member adapter toggles.
     */
    List<CourseStudent> courseStudentList;
    /**
     * mNameList and midList are parallel: each selected student adds its name and id at the same
     * index, and both are rebuilt on every submit.
     */
    List<String> mNameList;
    List<String> midList;

    /**
     * Set by photo() before the camera starts, and read back in onActivityResult for request 12.
     * It is kept in the saved state, so a screen recreated while the camera is open still has it.
     */
    private File picFilePath; // 拍照之后的照片

    /**
     * Set just before a commit and reset only in commitFail; on success the screen finishes, so no
     * reset is needed there.
     */
    private boolean isUploading;
    private String courseId;
    /**
     * The picture-source dialog and its view are built on the first showDialog call and reused
     * afterwards.
     */
    private View dialogPickerView;
    private PickerDialog pickerDialog;
    /**
     * Id of the feed being edited, or null for a new post; it is passed unchanged to every
     * commitImags call.
     */
    private String id;
    private Feed feed;
    private AddFeedMemberAdapter addFeedMemberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_post);
        if (savedInstanceState != null) {
            // Restored before anything else, so a camera result that arrives after the screen was
            // recreated still knows where the photo was written.
            picFilePath = (File) savedInstanceState.getSerializable("picFilePath");
        }

        // Either extra may be absent; the member adapter is built from this list even when it is
        // null.
        courseStudentList = getIntent().getParcelableArrayListExtra("STUDENT");
        courseId = getIntent().getStringExtra("courseId");

        // An incoming feed means an existing post is being edited; only a non-empty title or body
        // replaces the empty field.
        feed = getIntent().getParcelableExtra("feed");
        if (feed != null){
            id = feed.getId();
            if (!TextUtils.isEmpty(feed.getTitle())){
                et_title.setText(feed.getTitle());
            }
            if (!TextUtils.isEmpty(feed.getContent())){
                edt_Comment.setText(feed.getContent());
            }
        }

        // Requested at start, ahead of any upload that Release or saveComment may trigger.
        presenter.getOssToken();

        addFeedMemberAdapter = new AddFeedMemberAdapter(courseStudentList, getResources().getString(R.string.base_picurl));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_member.setLayoutManager(linearLayoutManager);
        rv_member.setAdapter(addFeedMemberAdapter);
        addFeedMemberAdapter.setOnItemClickLitener(new AddFeedMemberAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CourseStudent student) {
                // Flips the flag on the shared CourseStudent object in place, which is the flag
                // Release and saveComment read later.
                student.setSelect(!student.getSelect());
                addFeedMemberAdapter.notifyDataSetChanged();
            }
        });

        isUploading = false;


        Init();
        // These lists are only used at submit time, so creating them after the views are set up is
        // enough.
        mNameList = new ArrayList<>();
        midList = new ArrayList<>();

        // Loads the course's students; the answer arrives in getCourseMember.
        presenter.getStudent(courseId);
    }


    public void Init() {

        picGridAdapter = new PicGridAdapter(this);
        noScrollgridview.setAdapter(picGridAdapter);
        noScrollgridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // A position equal to bitmapCache.size() is the cell just past the last
                        // cached bitmap (for example 3 when three are cached) and opens the source
                        // dialog. Any lower position opens GrowthAlbumPicActivity with that index
                        // as "ID".
                        if (position == BitmapUtils.bitmapCache.size()) {
                            showDialog();
                        } else {
                            Intent intent = new Intent(AddNewsActivity.this, GrowthAlbumPicActivity.class);
                            intent.putExtra("ID", position);
                            mContext.startActivity(intent);

                        }
                    }
                });
    }

    @OnClick(R.id.ibNewsBack)
    public void clickBack() {

        // Leaves at once only when the title and body are empty and decodeCount is 0; otherwise it
        // asks whether to save first.
        if (TextUtils.isEmpty(et_title.getText().toString()) && TextUtils.isEmpty(edt_Comment.getText().toString())
                && BitmapUtils.decodeCount == 0) {

            finish();
        } else {

            showDelOrderDialog();

        }

    }


    @Override
    public void onBackPressed() {
        // Uses the same test as clickBack, so the system back key and the header button behave the
        // same way.
        if (TextUtils.isEmpty(et_title.getText().toString()) && TextUtils.isEmpty(edt_Comment.getText().toString())
                && BitmapUtils.decodeCount == 0) {

            finish();
        } else {

            showDelOrderDialog();

        }

    }


    /**
     * 是否保存的弹窗
     */
    private void showDelOrderDialog() {
        // show() comes before setContentView because AlertDialog builds its own content when it is
        // first shown, which would replace a layout set earlier.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();

        // 设置窗口里的内容
        window.setContentView(R.layout.dialog_main_info);

        // 设置标题
        ((TextView) window.findViewById(R.id.tv_dialog_title))
                .setText("提示");
        // 设置消息
        ((TextView) window.findViewById(R.id.tv_dialog_message))
                .setText("是否保存次课评？");

        // 设置点击事件
        ((TextView) window.findViewById(R.id.tv_dialog_queding))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Saving closes only the dialog; the screen finishes later through
                        // commitSucc, or stays open after a failed check or commit.
                        saveComment();
                        dialog.dismiss();
                    }
                });
        ((TextView) window.findViewById(R.id.tv_dialog_quxiao))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Discarding finishes at once; onDestroy then clears the static picture
                        // state because isFinishing() is true.
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so the grid already shows paths added by the
        // camera or the picker.
        showpic();
    }

    private void showpic() {
        // One or more paths shows the grid and hides fl_front; no paths does the reverse.
        if (BitmapUtils.pathCache.size() >= 1) {
            noScrollgridview.setVisibility(View.VISIBLE);
            fl_front.setVisibility(View.GONE);
            picGridAdapter.update();
        } else {
            noScrollgridview.setVisibility(View.GONE);
            fl_front.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public AddNewsPresenter createPresenter() {
        return new AddNewsPresenterImpl(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so a cancelled camera leaves pathCache unchanged even
        // though picFilePath was already set.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                // Appends the file that photo() asked the camera to write.
                BitmapUtils.pathCache.add(String.valueOf(picFilePath));
            } else if (requestCode == 8) {
                // The picker receives the current paths as "selectedImgs" and returns the full
                // selection, so the list is replaced rather than appended to. The bitmap cache and
                // decodeCount are then reset, because they were built from the old list.
                BitmapUtils.pathCache = data
                        .getStringArrayListExtra("images");
                BitmapUtils.bitmapCache.clear();
                BitmapUtils.decodeCount = 0;
            }
        }
    }

    public void showDialog() {
        // Listeners are attached only when the view is first inflated; later calls just show the
        // same view again.
        if (pickerDialog == null) {
            pickerDialog = new PickerDialog(this);
        }
        if (dialogPickerView == null) {
            dialogPickerView = LayoutInflater.from(this).
                    inflate(R.layout.pop_growthalbum, null);
            Button item_popupwindows_camera = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_camera);
            Button item_popupwindows_Photo = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_Photo);
            Button item_popupwindows_cancel = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_cancel);

            item_popupwindows_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // photo() is called before the dialog is dismissed.
                    photo();
                    pickerDialog.dismiss();
                }
            });
            item_popupwindows_Photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerDialog.dismiss();
                    Intent intent = new Intent(mContext,
                            MultiImagePickerActivity.class);
                    intent.putExtra("limit", 9); // 可以选择图片的数量9 你可以根据自己的需求自己设定可以选择照片数量
                    // 传入已选图片的路径
                    intent.putStringArrayListExtra("selectedImgs", (ArrayList<String>) BitmapUtils.pathCache);
                    startActivityForResult(intent, 8);
                }
            });
            item_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerDialog.dismiss();
                }
            });
        }
        pickerDialog.show(dialogPickerView);
    }

    public void photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The folder is created under external storage when it is missing, before a file is named
        // inside it.
        String filePath = Environment.getExternalStorageDirectory().toString() + "/tongxuephone";
        File savePath = new File(filePath);
        if (!savePath.exists()) {
            savePath.mkdirs();
        }

        // The file name is the current time in milliseconds plus ".jpg".
        picFilePath = new File(savePath, System.currentTimeMillis() + ".jpg");
        // The authority string has to match the FileProvider declared in the app manifest, or
        // getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(mContext, "com.drabevik.tongxueyunxiao.fileprovider", picFilePath);


        List<ResolveInfo> resInfoList = getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Grants write access on the content URI to every activity that can handle the capture
        // intent, so whichever camera app runs can save into the file.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 12 is the camera branch in onActivityResult.
        startActivityForResult(intent, 12);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across recreation; onCreate reads it back.
        outState.putSerializable("picFilePath", picFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These caches are static, so they are cleared here or the next screen would start with
        // this post's pictures. A screen only being recreated (e.g. on rotation) keeps them.
        if (isFinishing()) {
            BitmapUtils.bitmapCache.clear();
            BitmapUtils.pathCache.clear();
            BitmapUtils.decodeCount = 0;

            PicCacheManager.clearCache();
        }
    }

    public void hidekeyboard() {
        // 关闭键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token to hide the soft keyboard.
        imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().peekDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void uploadMPic() {

        List<String> cachedPicPaths = new ArrayList<>();
        // 获取oss图片的绝对地址容器
        for (int i = 0; i < BitmapUtils.pathCache.size(); i++) {
            // Takes the file name between the last '/' and the last '.', so "/a/b/123.jpg" becomes
            // "123", which is then stored as prefix + "123.JPEG".
            String picName = BitmapUtils.pathCache.get(i).substring(BitmapUtils.pathCache.get(i).lastIndexOf("/") + 1,
                    BitmapUtils.pathCache.get(i).lastIndexOf("."));
            cachedPicPaths.add(PicCacheManager.prefix + picName + ".JPEG");

        }
        // 进行接口提交操作
        presenter.commitImags(edt_Comment.getText().toString(), cachedPicPaths, mNameList,
                midList, courseId, et_title.getText().toString(), "course_feedback", id, true);


    }



    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog and its text view are created on the first call and reused; later calls only
        // change the message.
        if (mDialog == null) {
            mDialog = new PickerDialog(this);
        }
        if (mDialogView == null) {
            mDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loading_view, null);
            mTvDialogInfo = ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
        }

        mTvDialogInfo.setText(msg);
        mDialog.show(mDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void commitSucc() {

        // Finishing runs onDestroy with isFinishing() true, which clears the static picture
        // caches.
        finish();
    }

    @Override
    public void commitFail() {
        // Clears the upload guard and the dialog so Release can be tried again.
        isUploading = false;
        // Hides the progress bar that Release and saveComment show.
        pb_release.setVisibility(View.GONE);
        dismissLoadingDialog();
        ToastUtil.showToast(mContext, "提交失败");
    }

    @Override
    public void getCourseMember(List<CourseStudent> courseStudentList) {
        // The list is stored even when it is null or empty, so Release afterwards reports that the
        // course has no students.
        this.courseStudentList = courseStudentList;

        if (null != courseStudentList && courseStudentList.size() > 0){
            addFeedMemberAdapter.setDataList(courseStudentList);
            addFeedMemberAdapter.notifyDataSetChanged();
        }else {
            ToastUtil.showToast(mContext, "本课程无学员");
        }

    }


    @OnClick(R.id.Release)
    public void Release() {
        // Checks run in this order: students loaded, title, body, at least one selected student,
        // then the upload guard.
        if (courseStudentList == null || courseStudentList.size() == 0) {
            ToastUtil.showToast(mContext, "本课程无学员");
        } else {
            if (et_title.getText().toString().isEmpty()) {
                ToastUtil.showToast(mContext, "标题不能为空");
            } else if (edt_Comment.getText().toString().isEmpty()) {
                ToastUtil.showToast(mContext, "内容不能为空");
            } else {
                // The lists are cleared first, so repeated taps do not add the same students
                // twice.
                mNameList.clear();
                midList.clear();
                for (CourseStudent student : courseStudentList){
                    if (student.getSelect()){
                        mNameList.add(student.getName());
                        midList.add(student.getId());
                    }
                }
                if (midList.size() == 0){
                    ToastUtil.showToast(mContext, "请先选择发送范围");
                }else {

                    // The guard is checked only after validation, so a failed check never sets
                    // isUploading.
                    if (isUploading) {// 上传中，防止重复提交
                        Toast.makeText(this, "正在上传，请勿重复点击呀", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    isUploading = true;
                    // Result code 100 is set before submitting, so the caller receives it whenever
                    // this screen finishes.
                    setResult(100);
                    hidekeyboard();
                    presenter.commitText();
                    pb_release.setVisibility(View.VISIBLE);
                    // 有图片
                    if (BitmapUtils.decodeCount >= 1) {

                        uploadMPic();

                    } else {
                        // 无图片
                        presenter.commitImags(edt_Comment.getText().toString(),
                                mNameList, midList,
                                courseId, et_title.getText().toString(), "course_feedback", id,true);
                    }
                }
            }
        }
    }

    @OnClick(R.id.rl_growthalbum_camera)
    public void rl_growthalbum_camera() {
        // Hides the keyboard, then opens the same source dialog as the grid's extra cell.
        hidekeyboard();
        showDialog();
    }

    @OnClick(R.id.tv_allselect)
    public void tv_allselect() {
        if (courseStudentList == null || courseStudentList.size() == 0) {
            ToastUtil.showToast(mContext, "未加载到学员，请稍等");
        } else {
            // The label itself holds the state. While it shows "全选", a tap selects every student
            // and changes the label; any other label deselects all students and sets it back.
            if (tv_allselect.getText().toString().equals("全选")){
                addFeedMemberAdapter.setSelectAll();
                addFeedMemberAdapter.notifyDataSetChanged();
                tv_allselect.setText("取消全选");
            }else {
                addFeedMemberAdapter.setSelectAllNot();
                addFeedMemberAdapter.notifyDataSetChanged();
                tv_allselect.setText("全选");
            }
        }
    }

    private void saveComment(){
        // Same flow as Release, but it does not require loaded or selected students, so a save can
        // go out with empty name and id lists; commitImags gets false as its last argument.
        if (et_title.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext, "标题不能为空");
        } else if (edt_Comment.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext, "内容不能为空");
        } else {
            mNameList.clear();
            midList.clear();
            // The students may not have loaded yet; a draft is then saved for none of them.
            if (courseStudentList != null) {
                for (CourseStudent student : courseStudentList){
                    if (student.getSelect()){
                        mNameList.add(student.getName());
                        midList.add(student.getId());
                    }
                }
            }

            if (isUploading) {
                Toast.makeText(this, "正在上传，请勿重复点击呀", Toast.LENGTH_SHORT).show();
                return;
            }
            // The same guard as Release, so a save and a release cannot run at the same time.
            isUploading = true;
            setResult(100);
            hidekeyboard();
            presenter.commitText();
            pb_release.setVisibility(View.VISIBLE);
            // 有图片
            if (BitmapUtils.decodeCount >= 1) {
                List<String> cachedPicPaths = new ArrayList<>();
                // 获取oss图片的绝对地址容器
                for (int i = 0; i < BitmapUtils.pathCache.size(); i++) {
                    // Derives the picture names exactly as uploadMPic does, so "/a/b/123.jpg"
                    // becomes prefix + "123.JPEG".
                    String picName = BitmapUtils.pathCache.get(i).substring(BitmapUtils.pathCache.get(i).lastIndexOf("/") + 1,
                            BitmapUtils.pathCache.get(i).lastIndexOf("."));
                    cachedPicPaths.add(PicCacheManager.prefix + picName + ".JPEG");
                }
                // 进行接口提交操作
                presenter.commitImags(edt_Comment.getText().toString(), cachedPicPaths, mNameList,
                        midList, courseId, et_title.getText().toString(), "course_feedback", id,false);
            } else {
                // 无图片
                presenter.commitImags(edt_Comment.getText().toString(),
                        mNameList, midList,
                        courseId, et_title.getText().toString(), "course_feedback", id,false);
            }
        }
    }
}
