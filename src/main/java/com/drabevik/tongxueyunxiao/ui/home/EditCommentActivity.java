/*
 * Screen for editing a course feedback post passed in as a Feed extra: it fills the title and
 * body, loads the course's students into a horizontal selectable list, and shows the post's image
 * URLs plus newly picked local pictures in one grid. New pictures live in BitmapUtils' static
 * pathCache, bitmapCache and decodeCount, which onActivityResult fills from the camera (request
 * 12) or the multi-picker (request 8); the image viewer (request 18) replaces the feed's URL list.
 * Release and the back dialog's save both validate, gather the selected students, and hand
 * everything to presenter.commitImags, Release with true and save with false. The presenter
 * answers through getCourseMember, commitSucc and commitFail, and onDestroy empties the shared
 * caches once the screen finishes.
 */
package com.drabevik.tongxueyunxiao.ui.home;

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
import com.drabevik.tongxueyunxiao.ui.adapter.AddFeedMemberAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxueyunxiao.ui.base.NoScrollGridView;
import com.drabevik.tongxueyunxiao.ui.news.GrowthAlbumPicActivity;
import com.drabevik.tongxueyunxiao.ui.news.UpdateGridAdapter;
import com.drabevik.tongxueyunxiao.ui.util.BitmapUtils;
import com.drabevik.tongxueyunxiao.ui.util.PicCacheManager;
import com.drabevik.tongxueyunxiao.view.news.AddNewsView;
import com.tubb.common.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑课评
 */
public class EditCommentActivity extends MvpActivity<AddNewsView, AddNewsPresenter>
        implements AddNewsView {

    /**
     * Written by photo() just before the camera starts; onActivityResult adds it to pathCache for
     * request 12, because the capture result carries no data of its own. It is kept in the saved
     * state, so a screen recreated while the camera is open still has it.
     */
    private File picFilePath;

    /**
     * These fields are assigned directly by EditCommentActivity$$ViewBinder, which is why they are
     * package-visible rather than private.
     */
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
     * Post id copied from the feed; it is passed to every commitImags call, and stays null when no
     * feed came in.
     */
    private String id;
    /**
     * Course id from the intent; used both to fetch the students and in every commit.
     */
    private String courseId;
    //传入的课评
    private Feed feed;
    /**
     * The picker dialog and its content view are built lazily on the first showDialog call and
     * reused afterwards, so listeners are attached only once.
     */
    private View dialogPickerView;
    private com.tubb.picker.library.PickerDialog pickerDialog;
    /**
     * Guard shared by Release and saveComment so only one commit runs at a time.
     */
    private boolean isUploading;
    /**
     * Grid adapter created in Init over the feed's image URLs; showpic asks it to update, and
     * request 18 swaps its URL list.
     */
    UpdateGridAdapter newadapter;
    private AddFeedMemberAdapter addFeedMemberAdapter;
    /**
     * Stays null until getCourseMember delivers the students; Release refuses to go on while it is
     * null or empty.
     */
    List<CourseStudent> courseStudentList;
    /**
     * Rebuilt on every Release or save from the selected students, with names and ids added in the
     * same order so index i in both lists is one student.
     */
    List<String> mNameList;
    List<String> midList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        // Restores the photo target so a capture result arriving after recreation can still be
        // added.
        if (savedInstanceState != null) {
            picFilePath = (File) savedInstanceState.getSerializable("picFilePath");
        }

        courseId = getIntent().getStringExtra("courseId");
        feed = getIntent().getParcelableExtra("feed");
        // Title and body are only prefilled when the feed carries non-empty text, so an empty
        // field keeps its hint.
        if (feed != null) {
            id = feed.getId();
            if (!TextUtils.isEmpty(feed.getTitle())) {
                et_title.setText(feed.getTitle());
            }
            if (!TextUtils.isEmpty(feed.getContent())) {
                edt_Comment.setText(feed.getContent());
            }
        }
        presenter.getOssToken();
        // courseStudentList is still null here; the adapter gets its rows later through
        // setDataList in getCourseMember.
        addFeedMemberAdapter = new AddFeedMemberAdapter(courseStudentList, getResources().getString(R.string.base_picurl));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_member.setLayoutManager(manager);
        rv_member.setAdapter(addFeedMemberAdapter);
        addFeedMemberAdapter.setOnItemClickLitener(new AddFeedMemberAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CourseStudent student) {
                // Selection is stored on the CourseStudent object itself, which is how Release and
                // saveComment later find the chosen students in courseStudentList.
                student.setSelect(!student.getSelect());
                addFeedMemberAdapter.notifyDataSetChanged();
            }
        });
        isUploading = false;
        Init();
        // The recipient lists are created before the student request is made, so they exist by the
        // time any commit reads them.
        mNameList = new ArrayList<>();
        midList = new ArrayList<>();
        presenter.getStudent(courseId);
    }

    public void Init() {
        newadapter = new UpdateGridAdapter(this,feed.getImgs());
        noScrollgridview.setAdapter(newadapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The cell after all URLs and decoded bitmaps is the add tile. Example: 2 feed
                // URLs and 3 cached bitmaps make position 5 open the picker, while positions 0 to
                // 4 open the viewer.
                if (position == BitmapUtils.bitmapCache.size()+feed.getImgs().size()) {
                    showDialog();
                } else {
                    Intent intent = new Intent(mContext, GrowthAlbumPicActivity.class);
                    // The viewer gets the tapped position and the feed's URL list, and its answer
                    // comes back as request 18.
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("Imgs",(ArrayList)feed.getImgs());
                    startActivityForResult(intent, 18);
                }
            }
        });
    }

    @OnClick(R.id.ibNewsBack)
    public void clickBack() {
        // The back button and the system back key both go through this dialog, so leaving always
        // offers a save first.
        showDelOrderDialog();
    }

    @Override
    public void onBackPressed() {
        showDelOrderDialog();
    }

    private void showDelOrderDialog() {
        // show() comes first because AlertDialog installs its own layout when first shown; setting
        // the window content afterwards replaces it with dialog_main_info.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);

        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("提示");
        TextView tv_dialog_message = (TextView) window.findViewById(R.id.tv_dialog_message);
        tv_dialog_message.setText("是否保存次课评？");
        TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only starts the save and closes the dialog; the screen itself closes
                // later, in commitSucc.
                saveComment();
                dialog.dismiss();
            }
        });
        TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
        tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancelling leaves without saving.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run in onResume because results from the camera, picker and viewer are delivered before
        // onResume, so the grid reflects them.
        showpic();
    }

    private void showpic() {
        // The grid replaces the empty-state frame fl_front when there is at least one new local
        // path or the feed still has image URLs; otherwise the frame is shown.
        if (BitmapUtils.pathCache.size() >= 1) {
            noScrollgridview.setVisibility(View.VISIBLE);
            fl_front.setVisibility(View.GONE);
            newadapter.update();
        } else if(feed!=null && feed.getImgs()!=null && feed.getImgs().size()>0){
            noScrollgridview.setVisibility(View.VISIBLE);
            fl_front.setVisibility(View.GONE);
            newadapter.update();
        }else {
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
        // Cancelled results leave all state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {//拍照回传
                BitmapUtils.pathCache.add(String.valueOf(picFilePath));
            }else if(requestCode == 8){//从相册回传
                // The picker was given the current selection, so it returns the whole new
                // selection, which replaces pathCache; bitmapCache and decodeCount are reset so no
                // decoding state from the old list carries over.
                BitmapUtils.pathCache = data.getStringArrayListExtra("images");
                BitmapUtils.bitmapCache.clear();
                BitmapUtils.decodeCount=0;
            } else if (requestCode == 18) {
                // The feed and the grid adapter both take the viewer's returned list, which keeps
                // later commits and the grid in step.
                feed.setImgs(data.getStringArrayListExtra("URL"));
                newadapter.setUrlList(data.getStringArrayListExtra("URL"));
                newadapter.notifyDataSetChanged();
            }
        }
    }

    public void showDialog() {
        if (pickerDialog == null) {
            pickerDialog = new com.tubb.picker.library.PickerDialog(this);
        }
        if (dialogPickerView == null) {
            dialogPickerView = LayoutInflater.from(this).inflate(R.layout.pop_growthalbum, null);
            Button takePhotoBtn = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_camera);
            Button pickPhotoBtn = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_Photo);
            Button cancelBtn = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_cancel);
            takePhotoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photo();
                    pickerDialog.dismiss();
                }
            });
            pickPhotoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerDialog.dismiss();
                    Intent intent = new Intent(mContext, MultiImagePickerActivity.class);
                    // The picker limit leaves room for the existing URLs. Example: 4 feed images
                    // give a limit of 9 - 4 = 5.
                    if (feed.getImgs() == null) {
                        intent.putExtra("limit", 9);
                    } else {
                        intent.putExtra("limit", 9 - feed.getImgs().size());
                    }
                    // Passing pathCache lets the picker start with the pictures already chosen.
                    intent.putStringArrayListExtra("selectedImgs",(ArrayList)BitmapUtils.pathCache);
                    startActivityForResult(intent, 8);
                }
            });
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerDialog.dismiss();
                }
            });
        }
        pickerDialog.show(dialogPickerView);
    }

    /**
     * 拍照
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to the tongxuephone folder under external storage, which is created on first
        // use.
        String outPutPath = Environment.getExternalStorageDirectory()
                .toString() + "/tongxuephone";
        File outFile = new File(outPutPath);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        // Named from the current time in milliseconds and kept in picFilePath, because request 12
        // adds this path to pathCache when the camera returns.
        picFilePath = new File(outFile, System.currentTimeMillis() + ".jpg");
        // FileProvider gives a content URI for the file; the authority string has to match a
        // provider the app declares.
        Uri fileUri = FileProvider.getUriForFile(mContext, "com.drabevik.tongxueyunxiao.fileprovider", picFilePath);
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Every app that can handle the capture intent is granted write access to the URI, since
        // the chosen camera must write into the app's file.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(openCameraIntent, 12);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate.
        outState.putSerializable("picFilePath", picFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These caches are static and shared, so they are emptied here when the screen finishes;
        // otherwise the next screen would start with this screen's pictures. A screen only being
        // recreated (e.g. on rotation) keeps them.
        if (isFinishing()) {
            BitmapUtils.bitmapCache.clear();
            BitmapUtils.pathCache.clear();
            BitmapUtils.decodeCount = 0;
            PicCacheManager.clear();
        }
    }

    public void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the token of the activity window's decor view.
        imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().peekDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //生成图片地址并提交
    public void uploadMPic() {
        List<String> newpathList = new ArrayList<>();
        for (int i = 0; i < BitmapUtils.pathCache.size(); i++) {
            // The upload name is the part between the last '/' and the last '.'. Example:
            // "/sdcard/pics/abc.jpg" gives "abc", sent as urlPrefix + "abc.JPEG".
            String filename = BitmapUtils.pathCache.get(i).substring(BitmapUtils.pathCache.get(i).lastIndexOf("/") + 1, BitmapUtils.pathCache.get(i).lastIndexOf("."));
            newpathList.add(PicCacheManager.urlPrefix + filename + ".JPEG");
        }
        // The true flag matches Release; saveComment passes false on the same call.
        presenter.commitImags(edt_Comment.getText().toString(), newpathList,
                mNameList,midList, courseId, et_title.getText().toString(), "course_feedback", id,true,feed.getImgs());
    }

    @Override
    public void commitSucc() {
        // Finishing makes onDestroy see isFinishing() and clear the shared picture caches.
        finish();
    }

    @Override
    public void commitFail() {
        // Clears the upload guard and the dialog so Release can be tried again.
        isUploading = false;
        pb_release.setVisibility(View.GONE);
        dismissLoadingDialog();
        ToastUtil.showToast(mContext, "提交失败");
    }

    @Override
    public void getCourseMember(List<CourseStudent> courseStudentList) {
        this.courseStudentList = courseStudentList;
        // On a null or empty list only a toast is shown and the adapter keeps whatever rows it
        // had.
        if(courseStudentList != null && courseStudentList.size() > 0){
            addFeedMemberAdapter.setDataList(courseStudentList);
            addFeedMemberAdapter.notifyDataSetChanged();
        }else {
            ToastUtil.showToast(mContext,"本课程无学员");
        }
    }

    @Override
    public void showLoadingDialog(String info) {
        // The loading dialog and its view are built once; later calls only change the text.
        if (mDialog == null) {
            mDialog = new com.tubb.picker.library.PickerDialog(this);
        }
        if (mDialogView == null) {
            mDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loading_view, null);
            mTvDialogInfo = ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
        }
        mTvDialogInfo.setText(info);
        mDialog.show(mDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        // Checked because dismissal can be asked for before any loading dialog was shown.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showMsg(String msg) {

    }



    @OnClick(R.id.Release)
    public void Release(){
        // Release needs the students loaded, since the recipients come from them.
        if(courseStudentList == null || courseStudentList.size() == 0){
            ToastUtil.showToast(mContext,"本课程无学员");
            return;
        }
        // Title is checked before content, so with both empty only the title message appears.
        if (et_title.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext, "标题不能为空");
        } else if(edt_Comment.getText().toString().isEmpty()){
            ToastUtil.showToast(mContext, "内容不能为空");
        }else {
            // The lists are cleared first so a retry after commitFail does not add the same
            // students twice.
            mNameList.clear();
            midList.clear();
            for(CourseStudent student : courseStudentList){
                if(student.getSelect()){
                    mNameList.add(student.getName());
                    midList.add(student.getId());
                }
            }
            // At least one student has to be selected as a recipient.
            if(midList.size() == 0){
                ToastUtil.showToast(mContext, "请先选择发送范围");
                return;
            }
            // Set before the commit starts and cleared only by commitFail, so further taps only
            // show the toast.
            if (isUploading == true) {
                Toast.makeText(mContext, "正在上传，请勿重复点击呀", Toast.LENGTH_SHORT).show();
            } else {
                isUploading = true;
                // Result code 100 is set before the commit starts, so the caller receives it once
                // the screen finishes.
                setResult(100);
                hidekeyboard();
                presenter.commitText();
                pb_release.setVisibility(View.VISIBLE);
                // With decodeCount at 1 or more, the local paths are turned into upload names by
                // uploadMPic; otherwise only text, recipients and the feed's existing URLs are
                // sent.
                if (BitmapUtils.decodeCount >= 1) {
                    uploadMPic();
                } else {
                    presenter.commitImags(edt_Comment.getText().toString(),
                            mNameList, midList, courseId, et_title.getText().toString(), "course_feedback", id, true,feed.getImgs());
                }
            }
        }
    }

    @OnClick(R.id.rl_growthalbum_camera)
    public void rl_growthalbum_camera(){
        hidekeyboard();
        showDialog();
    }

    @OnClick(R.id.tv_allselect)
    public void tv_allselect(){
        // The label holds the state: "全选" selects every student and switches the label to "取消全选";
        // any other label clears the selection and restores "全选".
        if(tv_allselect.getText().toString().equals("全选")){
            addFeedMemberAdapter.setSelectAll();
            addFeedMemberAdapter.notifyDataSetChanged();
            tv_allselect.setText("取消全选");
        }else {
            addFeedMemberAdapter.setSelectAllNot();
            addFeedMemberAdapter.notifyDataSetChanged();
            tv_allselect.setText("全选");
        }
    }

    /**
     * Same steps as Release except that no student list or selection is required, a null list is
     * skipped, and commitImags gets false instead of true.
     */
    private void saveComment(){
        if (et_title.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext, "标题不能为空");
        } else if(edt_Comment.getText().toString().isEmpty()){
            ToastUtil.showToast(mContext, "内容不能为空");
        }else {
            mNameList.clear();
            midList.clear();
            if (courseStudentList != null) {
                for(CourseStudent student : courseStudentList){
                    if(student.getSelect()){
                        mNameList.add(student.getName());
                        midList.add(student.getId());
                    }
                }
            }

            if (isUploading == true) {
                Toast.makeText(mContext, "正在上传，请勿重复点击呀", Toast.LENGTH_SHORT).show();
            } else {
                isUploading = true;
                setResult(100);
                hidekeyboard();
                presenter.commitText();
                pb_release.setVisibility(View.VISIBLE);
                // Builds the upload names the same way as uploadMPic, last path segment without
                // its extension plus ".JPEG".
                if (BitmapUtils.decodeCount >= 1) {
                    List<String> newpathList = new ArrayList<>();
                    for (int i = 0; i < BitmapUtils.pathCache.size(); i++) {
                        String filename = BitmapUtils.pathCache.get(i).substring(BitmapUtils.pathCache.get(i).lastIndexOf("/") + 1, BitmapUtils.pathCache.get(i).lastIndexOf("."));
                        newpathList.add(PicCacheManager.urlPrefix + filename + ".JPEG");
                    }
                    presenter.commitImags(edt_Comment.getText().toString(), newpathList,
                            mNameList,midList, courseId, et_title.getText().toString(), "course_feedback", id,false,feed.getImgs());
                } else {
                    presenter.commitImags(edt_Comment.getText().toString(),
                            mNameList, midList, courseId, et_title.getText().toString(), "course_feedback", id, false,feed.getImgs());
                }
            }
        }
    }

}
