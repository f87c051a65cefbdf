/*
 * Lets the user compose a notice with a title, body, photos and a chosen set of employee
 * receivers, then sends it through the MVP presenter. onCreate asks the presenter for an OSS token
 * and the employee list. getEmployeeSucc fills the horizontal receiver list, and each tap on an
 * entry toggles that Employee's select flag. Photos come from the camera or the multi-image picker
 * through onActivityResult into the static BitmapUtils.pathCache, and onResume redraws the grid
 * from it. Release validates the input, gathers the selected uids and blocks double submits with
 * isUploading; the flow then ends in commitSucc, which finishes the screen, or commitFail, which
 * re-enables sending.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Employee;
import com.drabevik.tongxueyunxiao.presenter.notice.AddNoticePresenter;
import com.drabevik.tongxueyunxiao.presenter.notice.AddNoticePresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.AddNotcieEmployeeAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxueyunxiao.ui.base.NoScrollGridView;
import com.drabevik.tongxueyunxiao.ui.news.GrowthAlbumPicActivity;
import com.drabevik.tongxueyunxiao.ui.news.PicGridAdapter;
import com.drabevik.tongxueyunxiao.ui.util.BitmapUtils;
import com.drabevik.tongxueyunxiao.ui.util.PicCacheManager;
import com.drabevik.tongxueyunxiao.view.home.AddNoticeView;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;
import com.tubb.picker.library.PickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the notice-compose screen. Picked photo paths live in the static BitmapUtils caches, so
 * they outlive this instance until onDestroy clears them when the screen finishes.
 */
public class AddNoticeActivity extends MvpActivity<AddNoticeView, AddNoticePresenter> implements AddNoticeView {
    @Bind(R.id.rv_member)
    RecyclerView rv_member;
    @Bind(R.id.noScrollgridview)
    NoScrollGridView noScrollgridview;
    @Bind(R.id.fl_front)
    FrameLayout fl_front;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.edt_Comment)
    EditText edt_Comment;
    @Bind(R.id.pb_release)
    ProgressBar pb_release;
    @Bind(R.id.readFeedback)
    Switch aSwitch;
    private AddNotcieEmployeeAdapter addNotcieEmployeeAdapter;
    /**
     * Mirrors aSwitch. Release rebuilds receiverIds and requires at least one receiver only while
     * this is true.
     */
    private boolean readFeedback;
    PicGridAdapter picGridAdapter;//图片九宫格适配器
    /**
     * 动态选择照片弹出窗
     */
    private PickerDialog pickerDialog;
    private View dialogPickerView;//选择照片弹出窗的视图
    /**
     * Target file for the current camera shot; onActivityResult adds it to pathCache when request
     * 12 returns OK.
     */
    private File picFilePath;//拍照的路径
    /**
     * Reused across Release calls; it is cleared and refilled from employeeList each time
     * readFeedback is on.
     */
    List<String> receiverIds;
    /**
     * Null until getEmployeeSucc runs; Release skips the selection loop while it is null.
     */
    private List<Employee> employeeList;
    /**
     * Set true when a submit starts, and after that reset only by commitFail; commitSucc finishes
     * the screen instead.
     */
    private boolean isUploading;  //上传的状态

    @NonNull
    @Override
    public AddNoticePresenter createPresenter() {
        return new AddNoticePresenterImpl(mContext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_notice);
        // Restores the camera target saved in onSaveInstanceState, so a request 12 result
        // delivered to a recreated activity still has its file path.
        if (savedInstanceState != null) {
            picFilePath = (File) savedInstanceState.getSerializable("picFilePath");
        }
        presenter.getOssToken();
        receiverIds = new ArrayList<>();
        isUploading = false;
        Init();
        addNotcieEmployeeAdapter = new AddNotcieEmployeeAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_member.setLayoutManager(manager);
        rv_member.setAdapter(addNotcieEmployeeAdapter);
        addNotcieEmployeeAdapter.setOnItemClickLitener(new AddNotcieEmployeeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Employee employee) {
                // Toggles in place; Release later reads the same Employee objects through
                // employeeList.
                employee.setSelect(!employee.isSelect());
                addNotcieEmployeeAdapter.notifyDataSetChanged();
            }
        });
        // Requested after the adapter is attached, so getEmployeeSucc always has an adapter to
        // fill.
        presenter.getAllEmployees();
        // Starts true whatever the switch's initial state is; after this, only the listener below
        // changes it.
        readFeedback = true;
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                readFeedback=isChecked;
                LogUtil.logError("gtt",isChecked+"");
            }
        });
    }

    public void Init() {
        picGridAdapter = new PicGridAdapter(this);
        noScrollgridview.setAdapter(picGridAdapter);
        /** * 点击图片的单击事件 */
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**最后一个图片也就是我们的也，显示弹出选择选择器*/
                if (position == BitmapUtils.bitmapCache.size()) {
                    showDialog();
                } else {
                    Intent intent = new Intent(mContext, GrowthAlbumPicActivity.class);
                    intent.putExtra("ID", position);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    public void showDialog() {
        // The dialog and its inflated view are built once and reused, so the three button
        // listeners are attached only on the first call.
        if (pickerDialog == null) {
            pickerDialog = new PickerDialog(this);
        }
        if (dialogPickerView == null) {
            dialogPickerView = LayoutInflater.from(this).inflate(R.layout.pop_growthalbum, null);
            Button item_popupwindows_camera = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_camera);//拍照选择
            Button item_popupwindows_Photo = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_Photo);//相册选择
            Button item_popupwindows_cancel = (Button) dialogPickerView.findViewById(R.id.item_popupwindows_cancel);//取消选择
            item_popupwindows_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photo();
                    pickerDialog.dismiss();
                }
            });
            item_popupwindows_Photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerDialog.dismiss();
                    Intent intent = new Intent(mContext, MultiImagePickerActivity.class);
                    // Passes the current pathCache as preselected images with a cap of 9. The
                    // picker's full selection comes back under request 8 and replaces pathCache.
                    intent.putExtra("limit", 9);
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
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to a tongxuephone folder on external storage, created on first use. The file
        // name is the current time in milliseconds plus .jpg.
        String path = Environment.getExternalStorageDirectory().toString() + "/tongxuephone";
        File saveDir = new File(path);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        picFilePath = new File(saveDir, System.currentTimeMillis() + ".jpg");
        // The camera app receives a content URI from the app's FileProvider authority rather than
        // a file path.
        Uri uri = FileProvider.getUriForFile(mContext, "com.drabevik.tongxueyunxiao.fileprovider", picFilePath);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(cameraIntent, 12);
    }

    /**
     * 显示提示对话框
     */
    private void showDelOrderDialog() {
        // The custom layout is set on the window after show, replacing the dialog's default
        // content with dialog_main_info.
        final AlertDialog delOrderDialog = new AlertDialog.Builder(mContext).create();
        delOrderDialog.show();
        Window window = delOrderDialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        tv_dialog_title.setText("提示");
        TextView tv_dialog_message = (TextView) window.findViewById(R.id.tv_dialog_message);
        tv_dialog_message.setText("退出此次编辑？");
        window.findViewById(R.id.tv_dialog_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming finishes the activity, which makes isFinishing true in onDestroy and
                // so clears the photo caches.
                finish();
                delOrderDialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_dialog_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delOrderDialog.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume, which covers returning from the camera, the picker and the
        // image viewer.
        showpic();
    }

    private void showpic() {
        // With at least one cached path, the grid replaces the fl_front placeholder and is
        // refreshed; with none, only the placeholder shows.
        if (BitmapUtils.pathCache.size() >= 1) {
            noScrollgridview.setVisibility(View.VISIBLE);
            fl_front.setVisibility(View.GONE);
            picGridAdapter.update();
        } else {
            noScrollgridview.setVisibility(View.GONE);
            fl_front.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ibNewsBack)
    public void clickBack() {
        showDelOrderDialog();
    }

    @Override
    public void onBackPressed() {
        showDelOrderDialog();
    }

    @Override
    public void getEmployeeSucc(List<Employee> employees) {
        // Keeps the same list the adapter shows, so the select flags toggled in the adapter are
        // the ones Release reads.
        employeeList = employees;
        addNotcieEmployeeAdapter.setEmployeeList(employees);
        addNotcieEmployeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void commitSucc() {
        finish();
    }

    @Override
    public void commitFail() {
        // Clearing the flag and hiding the progress bar lets the user press Release again.
        isUploading = false;
        pb_release.setVisibility(View.GONE);
        ToastUtil.showToast(mContext,"提交失败");
    }

    @OnClick(R.id.tv_allselect)
    public void tv_allselect() {
        // Called on each tap. Whether it selects or clears all is up to the adapter, and the
        // refresh below shows the result.
        addNotcieEmployeeAdapter.setSelectAll(mContext);
        addNotcieEmployeeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rl_growthalbum_camera)
    public void rl_growthalbum_camera() {
        hidekeyboard();
        showDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled camera, leave the caches untouched.
        if (resultCode == RESULT_OK) {
            //拍照的返回
            if (requestCode == 12) {//表示拍照成功
                // Appends the shot saved to picFilePath; String.valueOf gives "null" if
                // picFilePath was never set.
                BitmapUtils.pathCache.add(String.valueOf(picFilePath));
            } else if (requestCode == 8) {
                // The picker returns the whole selection, so pathCache is replaced rather than
                // appended. bitmapCache and decodeCount are reset so that nothing decoded from the
                // old list remains.
                BitmapUtils.pathCache = data.getStringArrayListExtra("images");
                BitmapUtils.bitmapCache.clear();
                BitmapUtils.decodeCount = 0;
            }
        }

    }


    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showMsg(String msg) {

    }


    /**
     * 隐藏键盘
     */
    public void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // mContext is cast to Activity to reach this window's decor token. peekDecorView does not
        // create a decor view if none exists yet.
        imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().peekDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putSerializable("picFilePath", picFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static caches when the screen finishes, so the next compose screen starts
        // empty; a screen only being recreated (e.g. on rotation) keeps them.
        if (isFinishing()) {
            BitmapUtils.bitmapCache.clear();
            BitmapUtils.pathCache.clear();
            BitmapUtils.decodeCount = 0;
            PicCacheManager.clearCache();
        }
    }

    /**
     * 发布通知
     */
    @OnClick(R.id.Release)
    public void Release() {
        if (et_title.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext,  "标题不能为空");
        } else if (edt_Comment.getText().toString().isEmpty()) {
            ToastUtil.showToast(mContext,  "内容不能为空");
        } else {
            // Receivers are required only when read feedback is on. With it off, receiverIds keeps
            // whatever the last submit put there, and it is empty on the first submit.
            if (readFeedback) {
                receiverIds.clear();
                if (employeeList != null) {
                    for (Employee employee : employeeList) {
                        if (employee.isSelect()) {
                            receiverIds.add(employee.getUid());
                        }
                    }
                }
                // Example: with 5 employees loaded and none selected, the list is empty and the
                // method stops here without touching isUploading.
                if (receiverIds.size() == 0) {
                    ToastUtil.showToast(mContext, "请先选择发送范围");
                    return;
                }
            }

            // Checked after validation, so a duplicate tap while a submit is in flight only shows
            // this toast.
            if (isUploading) {
                Toast.makeText(mContext, "正在上传，请勿重复点击呀", Toast.LENGTH_SHORT).show();
            } else {
                isUploading = true; //上传的状态设置为正在上传
                // Result 100 is set before the outcome is known, so any later finish of this
                // screen returns it to the caller.
                setResult(100);
                hidekeyboard();
                presenter.commitText();
                pb_release.setVisibility(View.VISIBLE);
                // decodeCount, not pathCache, decides whether photos are sent. With at least one
                // decoded bitmap the picture overload is used; otherwise the text-only overload is
                // used.
                if (BitmapUtils.decodeCount >= 1) {
                    uploadMPic();
                } else {
                    presenter.commitImags(edt_Comment.getText().toString(), receiverIds, et_title.getText().toString(),readFeedback);
                }
            }

        }
    }

    public void uploadMPic() {
        // Turns each cached path into an upload name. The part between the last "/" and the last
        // "." gets PicCacheManager.dirPrefix in front and .JPEG after, so .../tongxuephone/123.jpg
        // becomes dirPrefix + "123.JPEG". Each path needs a "." after its last "/", or substring
        // throws.
        List<String> picIds = new ArrayList<>();
        for (int i = 0; i < BitmapUtils.pathCache.size(); i++) {
            String photoId = BitmapUtils.pathCache.get(i).substring(BitmapUtils.pathCache.get(i).lastIndexOf("/") + 1, BitmapUtils.pathCache.get(i).lastIndexOf("."));
            photoId = PicCacheManager.dirPrefix + photoId + ".JPEG";//截取字符串，作为上传文件的名
            picIds.add(photoId);
        }
        // Only the derived names are passed here; the presenter receives no file paths from this
        // call.
        presenter.commitImags(edt_Comment.getText().toString(), picIds, receiverIds, et_title.getText().toString(),readFeedback);
    }

}
