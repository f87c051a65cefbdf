/*
 * Lets the user pick images from device storage and returns the chosen paths to the caller.
 * onCreate reads an optional limit and a preselected list from the intent. A background thread
 * then queries MediaStore for JPEG and PNG images, groups them by parent folder and counts each
 * folder's image files. When the scan ends it posts to mHandler, which on the main thread fills
 * the grid with the folder holding the most images and builds the folder popup; picking a folder
 * there rebuilds the grid. selectedImgs is the one list handed to every MyAdapter and returned
 * under "images" by completeClick.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.BaseActivity;
import com.zhy.a.a;
import com.zhy.imageloader.ListImageDirPopupWindow;
import com.zhy.imageloader.MyAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class MultiImagePickerActivity extends BaseActivity implements ListImageDirPopupWindow.OnImageDirSelected, MyAdapter.ImageSelectListener{

    private GridView mGirdView;
    private HashSet<String> mDirPaths = new HashSet<String>();
    /**
     * Filled by the scan thread with one entry per distinct folder, then passed to the popup.
     */
    private List<a> mImageFloders = new ArrayList<a>();

    private RelativeLayout mBottomLy;

    private TextView mChooseDir;
    private TextView mImageCount;
    private TextView tvComplete;
    /**
     * Sum of matching image files over all scanned folders, shown as the initial count label.
     */
    private int totalCount = 0;

    private int mScreenHeight;

    private ProgressDialog mProgressDialog;

    private List<String> mImgs;

    private MyAdapter mAdapter;

    private ListImageDirPopupWindow mListImageDirPopupWindow;

    private File mImgDir;
    /**
     * Largest per-folder count seen so far; the folder reaching it becomes mImgDir. The test is
     * strict, so on a tie the earlier folder is kept.
     */
    private int mPicsSize;
    /**
     * Set to -1 when the caller passes no "limit". Any value above zero switches the label to the
     * "selected/limit" form.
     */
    private int mLimitCount;
    private ArrayList<String> selectedImgs;

    /**
     * Built with the no-argument constructor while the activity is being constructed, so
     * handleMessage runs on the main thread. It ignores the message code, and the fields the scan
     * writes are read only after this message arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.dismiss();

            // 绑定数据到View中
            data2View();

            // 初始化展示文件夹的popupWindw
            initListDirPopupWindw();
        }

    };

    private void data2View() {
        // mImgDir stays null when no folder contained a matching file. The grid then gets no
        // adapter, but the popup is still built afterwards.
        if (mImgDir == null) {
            Toast.makeText(getApplicationContext(), "擦，一张图片没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }

        // Grid entries are bare file names, newest first; MyAdapter receives the folder path
        // separately.
        mImgs = sortFileByLastTime(mImgDir.listFiles());

        mAdapter = new MyAdapter(getApplicationContext(), mImgs, R.layout.grid_item, mImgDir.getAbsolutePath()
                , selectedImgs, mLimitCount, this);
        mGirdView.setAdapter(mAdapter);
        mImageCount.setText(totalCount + "张");
    }

    private void initListDirPopupWindw() {
        // The popup is as wide as its parent and 70% of the screen tall; for example, a height of
        // 1920 px gives 1344.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7)
                , mImageFloders, LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_dir, null));

        mListImageDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复背景颜色
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Undoes the dimming to 0.3 that initEvent applies when the popup opens.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // 设置选择文件夹的回调
        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_picker);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;

        // Both extras must be read before initView, which uses them for the count label.
        mLimitCount = getIntent().getIntExtra("limit", -1);
        selectedImgs = getIntent().getStringArrayListExtra("selectedImgs");
        if (selectedImgs == null) {
            selectedImgs = new ArrayList<String>();
        }

        // initView must run before getImages so the grid and labels exist by the time the handler
        // fills them.
        initView();
        getImages();
        initEvent();
    }

    private void getImages() {
        // Without mounted storage, no scan runs, no dialog is shown and the popup is never built.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                String firstImage = null;

                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = MultiImagePickerActivity.this.getContentResolver();

                // Only image/jpeg and image/png rows are returned, ordered by DATE_MODIFIED
                // ascending.
                Cursor mCursor = mContentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                Log.e("TAG", mCursor.getCount() + "");
                while (mCursor.moveToNext()) {
                    // 获取图片的路径
                    String path = mCursor.getString(mCursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));

                    Log.e("TAG", path);
                    // 拿到第一张图片的路径
                    if (firstImage == null)
                        firstImage = path;
                    // 获取该图片的父路径名
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    a imageFloder = null;
                    // 利用一个HashSet防止多次扫描同一个文件夹（不加这个判断，图片多起来还是相当恐怖的~~）
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                        // 初始化imageFloder
                        imageFloder = new a();
                        imageFloder.a(dirPath);
                        imageFloder.b(path);
                        //最后修改时间
                        imageFloder.a(new File(path).lastModified());
                    }

                    // 文件夹不可读时 list 返回 null
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return false;
                        }
                    }) == null ? 0 : parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                                return true;
                            return false;
                        }
                    }).length;
                    totalCount += picSize;

                    imageFloder.a(picSize);
                    mImageFloders.add(imageFloder);

                    if (picSize > mPicsSize) {
                        mPicsSize = picSize;
                        mImgDir = parentFile;
                    }
                }
                mCursor.close();

                // 扫描完成，辅助的HashSet也就可以释放内存了
                mDirPaths = null;

                // 通知Handler扫描图片完成
                mHandler.sendEmptyMessage(0x110);

            }
        }).start();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
        mImageCount = (TextView) findViewById(R.id.id_total_count);
        mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);

        tvComplete = (TextView) findViewById(R.id.tvNavTitle);
        // Example: with 2 preselected images and a limit of 9 the label shows "2/9"; with no limit
        // it shows "2".
        if (mLimitCount > 0) {
            setCompleteCount();
        } else {
            tvComplete.setText("" + selectedImgs.size());
        }
    }

    @OnClick({R.id.ibRightOpt})
    public void completeClick() {
        // The same selectedImgs list goes back under "images" with RESULT_OK, preselected entries
        // included.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("images", selectedImgs);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setCompleteCount() {
        tvComplete.setText(selectedImgs.size() + "/" + mLimitCount);
    }

    private void initEvent() {
        /**
         * 为底部的布局设置点击事件，弹出popupWindow
         */
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a scan has built the popup there is no folder list to show.
                if (mListImageDirPopupWindow == null) {
                    return;
                }
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);

                // 设置背景颜色变暗
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 0.3 dims the activity window behind the popup; the popup's dismiss listener
                // resets it to 1.0.
                lp.alpha = .3f;
                getWindow().setAttributes(lp);
            }
        });
    }

    class FileTimeComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareByLastModified((File) o1, (File) o2);
        }

        public int compareByLastModified(File file1, File file2) {
            long time1 = file1.lastModified();
            long time2 = file2.lastModified();
            // Sorts by lastModified in reverse, so newer files come first. With times 5 and 9 the
            // result is 1, which places the older file after the newer one.
            return time1 < time2 ? 1 : (time1 == time2 ? 0 : -1);
        }
    }

    private List<String> sortFileByLastTime(File[] files) {
        // Uses the same lowercase extensions as the scan's count.
        List<File> fileList = new ArrayList<File>(files.length);

        for (File f : files) {
            String fn = f.getName();
            if (fn.endsWith(".jpg") || fn.endsWith(".png") || fn.endsWith(".jpeg"))
                fileList.add(f);
        }

        Collections.sort(fileList, new FileTimeComparator());

        List<String> filenames = new ArrayList<String>(fileList.size());
        for (File f : fileList) {
            filenames.add(f.getName());
        }
        return filenames;
    }

    @Override
    public void selected(a floder) {
        // Rebuilds the adapter for the chosen folder with the same selectedImgs list, so
        // selections made in other folders are kept. The count label now shows the entry's own
        // value instead of totalCount.
        mImgDir = new File(floder.a());
        mImgs = sortFileByLastTime(mImgDir.listFiles());
        mAdapter = new MyAdapter(getApplicationContext(), mImgs, R.layout.grid_item, mImgDir.getAbsolutePath()
                , selectedImgs, mLimitCount, this);
        mGirdView.setAdapter(mAdapter);
        mImageCount.setText(floder.d() + "张");
        mChooseDir.setText(floder.c());
        mListImageDirPopupWindow.dismiss();
    }

    @Override
    public void selected(String imageURL) {
        // This selection callback and unSelected only refresh the label from selectedImgs' current
        // size; neither changes the list.
        if (mLimitCount > 0) {
            setCompleteCount();
        } else {
            tvComplete.setText("" + selectedImgs.size());
        }
    }

    @Override
    public void unSelected(String imageURL) {
        if (mLimitCount > 0) {
            setCompleteCount();
        } else {
            tvComplete.setText("" + selectedImgs.size());
        }
    }
}
