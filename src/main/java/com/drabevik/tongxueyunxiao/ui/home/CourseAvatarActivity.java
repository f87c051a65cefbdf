/*
 * Lets the user replace the avatars of course students. onCreate calls presenter.getOssToken and
 * shows the students from the Intent in a four-column grid. Tapping a student remembers that
 * student and opens a sheet offering camera, gallery or cancel. The chosen picture goes through
 * the system crop screen, and the cropped file goes to presenter.updateAvatar; updateSucc writes
 * the returned icon into the list and refreshes the grid. When the activity is destroyed, the
 * student list, including any changes, is posted on the EventBus.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.presenter.home.CourseAvatarPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.CourseAvatarPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.MemberAvatarAdapter;
import com.drabevik.tongxueyunxiao.view.home.CourseAvatarView;
import com.tubb.common.AppUtil;
import com.tubb.common.LogUtil;
import com.tubb.picker.library.PhotoPickerDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class CourseAvatarActivity extends MvpActivity<CourseAvatarView, CourseAvatarPresenter>
        implements CourseAvatarView {
    @Bind(R.id.rv_content)
    RecyclerView rv_content;

    private List<CourseStudent> courseStudentList;

    private MemberAvatarAdapter memberAvatarAdapter;
    /**
     * The student whose avatar is being changed. It is set on every tap and read when the crop
     * result arrives.
     */
    private CourseStudent courseStudentClick;

    Button btCamera;
    Button btPhone;
    Button btCancel;
    /**
     * Inflated on the first tap and reused, so the three button listeners are attached only once.
     */
    private View photoPickerView;

    private PhotoPickerDialog mPhotoPickerDialog;
    /**
     * takePicFile receives the camera shot and also serves as that shot's crop output. pickPicFile
     * is where the cropped gallery picture is written.
     */
    private File takePicFile;
    private File pickPicFile;
    private Uri takePicUri;
    private Uri pickPicUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_avatar);
        setNavTitle("上课学员");

        presenter.getOssToken();

        courseStudentList = getIntent().getParcelableArrayListExtra("STUDENT");
        memberAvatarAdapter = new MemberAvatarAdapter(courseStudentList, getResources().getString(R.string.base_picurl));
        // Four avatars per row.
        rv_content.setLayoutManager(new GridLayoutManager(this, 4));
        rv_content.setAdapter(memberAvatarAdapter);
        memberAvatarAdapter.setOnItemClickLitener(new MemberAvatarAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CourseStudent student) {
                courseStudentClick = student;

                // The dialog and its content view are created lazily on the first tap and kept for
                // later taps.
                if (mPhotoPickerDialog == null) {
                    mPhotoPickerDialog = new PhotoPickerDialog(mContext);
                }

                if (photoPickerView == null) {
                    photoPickerView = LayoutInflater.from(CourseAvatarActivity.this.mContext).inflate(R.layout.pop_growthalbum, null);
                    btCamera = (Button) photoPickerView.findViewById(R.id.item_popupwindows_camera);
                    btPhone = (Button) photoPickerView.findViewById(R.id.item_popupwindows_Photo);
                    btCancel = (Button) photoPickerView.findViewById(R.id.item_popupwindows_cancel);

                    btCamera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            File cacheDir = AppUtil.getCacheDir(mContext);
                            // Without a cache directory no capture is started, and the dialog
                            // simply closes.
                            if (cacheDir != null) {
                                // Every shot overwrites the same take_temp.jpg. EXTRA_OUTPUT tells
                                // the camera to write there, so onActivityResult uses takePicUri
                                // rather than returned data.
                                takePicFile = new File(cacheDir, "take_temp.jpg");
                                takePicUri = Uri.fromFile(takePicFile);
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, takePicUri);
                                startActivityForResult(intent, CAMERA_RESULT);
                            }
                            mPhotoPickerDialog.dismiss();
                        }
                    });
                    btPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPhotoPickerDialog.dismiss();
                            File cacheDir = AppUtil.getCacheDir(mContext);
                            if (cacheDir != null) {
                                // pickPicFile is prepared here only as the later crop target. The
                                // gallery returns the chosen picture's URI in the result Intent.
                                pickPicFile = new File(cacheDir, "pick_temp.jpg");
                                pickPicUri = Uri.fromFile(pickPicFile);
                                Intent intent = new Intent(
                                        Intent.ACTION_PICK, null);
                                intent.setDataAndType(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, PHOTO_RESULT);
                            }
                        }
                    });
                    btCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPhotoPickerDialog.dismiss();
                        }
                    });
                }
                mPhotoPickerDialog.show(photoPickerView);
            }
        });
    }

    @NonNull
    @Override
    public CourseAvatarPresenter createPresenter() {
        return new CourseAvatarPresenterImpl(mContext);
    }

    /**
     * 100 and 101 start capture and pick. 102 and 103 mark the crop that follows each one;
     * onActivityResult dispatches on all four.
     */
    private static final int PHOTO_RESULT = 101;
    private static final int CAMERA_RESULT = 100;
    private static final int PHOTO_REQUEST_CUT = 102;
    private static final int PHOTO_REQUEST_CUT_TAKE = 103;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so a cancelled step ends the chain there.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_RESULT:
                    // The camera wrote to takePicUri, so that URI is what gets cropped.
                    photoZoom(takePicUri, PHOTO_REQUEST_CUT_TAKE);
                    break;
                case PHOTO_RESULT:
                    // Gallery picks take the source image URI from the result Intent.
                    photoZoom(data.getData(), PHOTO_REQUEST_CUT);
                    break;
                case PHOTO_REQUEST_CUT:
                    // Uploads the file the crop wrote, for the student tapped last.
                    presenter.updateAvatar(courseStudentClick.getId(), pickPicFile);
                    break;
                case PHOTO_REQUEST_CUT_TAKE:
                    presenter.updateAvatar(courseStudentClick.getId(), takePicFile);
                    break;
            }
        }
    }

    // Starts the system crop screen to cut the picture down to a square avatar
    private void photoZoom(Uri uri, int requestCode) {
        // This is an implicit intent, so the crop runs only if some app on the device handles this
        // action.
        Intent intent = new Intent("com.android.camera.action.CROP");
        LogUtil.logError("gtturi",""+uri);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        // 512:512 is a 1:1 ratio, and the output is scaled to 128×128 pixels. return-data false
        // asks for the result to be written to EXTRA_OUTPUT instead of being returned as a bitmap.
        intent.putExtra("aspectX", 512);
        intent.putExtra("aspectY", 512);
        intent.putExtra("outputX", 128);
        intent.putExtra("outputY", 128);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        // Gallery crops write to pickPicUri. Camera crops write back over their source, which is
        // takePicUri.
        if (requestCode == PHOTO_REQUEST_CUT) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pickPicUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        startActivityForResult(intent, requestCode);
    }

    @Override
    public void updateSucc(String memberIcon, String memberPid) {
        // index advances with the loop, so get(index) is the current element. Every student whose
        // id equals memberPid receives the new icon.
        int index = 0;
        for (CourseStudent courseStudent : courseStudentList) {
            if (courseStudent.getId().equals(memberPid)) {
                courseStudentList.get(index).setIcon(memberIcon);
            }
            index++;
        }
        memberAvatarAdapter.setCourseStudentList(courseStudentList);
        memberAvatarAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, so subscribers receive the list with any avatars updated
        // on this screen.
        EventBus.getDefault().post(courseStudentList);
        super.onDestroy();
    }
}
