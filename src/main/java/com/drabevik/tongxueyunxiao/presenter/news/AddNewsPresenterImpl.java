/*
 * Composes and submits a news post through AddNewsModel, uploading its images to OSS first when
 * there are any. getOssToken asks the model for a token, and its OssTokenEvent builds the OSS
 * client, so the uploading commitImags overloads work only after that event has succeeded. Those
 * overloads start one asynchronous upload per path and, after every one has succeeded, hand the
 * uploaded names to the model's commit. The model's results come back through the onEvent
 * handlers, which update the view and are skipped when no view is attached.
 */
package com.drabevik.tongxueyunxiao.presenter.news;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.OssToken;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.model.news.AddNewsModel;
import com.drabevik.tongxueyunxiao.model.news.AddNewsModelImpl;
import com.drabevik.tongxueyunxiao.view.news.AddNewsView;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AddNewsPresenterImpl extends MvpCommonPresenter<AddNewsView> implements AddNewsPresenter {

    /**
     * Handles course members for getStudent; newsModel handles the token and every commit.
     */
    HomeModel homeModel;
    AddNewsModel newsModel;
    /**
     * Both set together in initOssClient and null until a status-0 OssTokenEvent arrives; each new
     * token replaces both.
     */
    private OSS oss;
    private OssToken ossToken;

    public AddNewsPresenterImpl(Context context) {
        super(context);
        newsModel = new AddNewsModelImpl(context);
        homeModel = new HomeModelImpl(context);
    }


    /**
     * Only shows the loading dialog; nothing is sent to the model here.
     */
    @Override
    public void commitText() {
        getView().showLoadingDialog("正在提交...");
    }

    @Override
    public void commitImags(final String content, final List<String> imagePaths, final List<String> memberNames, final List<String> memberIds, final String scheduleId, final String title, final String type, final String feedId, final boolean publish) {
        // Images are numbered from 1 in imagePaths order, and the number goes into both the object
        // key and the committed name: the third path is stored under dir + "/3" + fn + ".JPEG" and
        // committed as "3" + fn + ".JPEG".
        int i = 0;
        final ArrayList<String> fileNames = new ArrayList<>();
        // Shared by the callbacks, which run on the SDK's worker threads, so it counts atomically.
        final AtomicInteger count = new AtomicInteger();
        // With an empty imagePaths no upload starts, so neither commit nor commitFail is reached.
        for (String s : imagePaths) {
            i++;
            PutObjectRequest put = new PutObjectRequest(ossToken.getBucket(), ossToken.getDir() + "/" + i + ossToken.getFn() + ".JPEG", s);
            // The committed names omit the dir prefix and follow imagePaths order, not upload
            // completion order.
            fileNames.add(i + ossToken.getFn() + ".JPEG");
            // Returns at once; this method ends before any upload finishes, and the callbacks
            // below report the outcome.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    handleUploadSuccess(request, result);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    handleUploadFailure(request, clientException, serviceException);
                }

                public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtil.logError("gtt", "UploadSuccess");
                    LogUtil.logError("gtt getBucketName()", request.getBucketName());
                    LogUtil.logError("gtt", request.getObjectKey());
                    // Commits once, when the number of successes equals the number of images in
                    // imagePaths.
                    if (count.incrementAndGet() == imagePaths.size()) {
                        // Every name was added before its upload started, so when the count
                        // reaches the total fileNames holds all of them. The model's reply arrives
                        // as a CommitNewsEvent.
                        newsModel.commit(content, fileNames, memberNames, memberIds, scheduleId, title, type, feedId, publish);
                    }
                }

                // Logs and tells the view. The count is not advanced, so nothing is committed.
                public void handleUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Either exception may be null, so each is checked on its own.
                    if (clientException != null) {
                        // 本地异常，如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtil.logError("ErrorCode", serviceException.getErrorCode());
                        LogUtil.logError("RequestId", serviceException.getRequestId());
                        LogUtil.logError("HostId", serviceException.getHostId());
                        LogUtil.logError("RawMessage", serviceException.getRawMessage());
                    }
                    // Runs once per failed image, so two failed uploads tell the view twice.
                    tellCommitFail();
                }
            });
        }

    }

    /**
     * Text-only path: nothing is uploaded and the model's commit that takes no image list is used.
     */
    @Override
    public void commitImags(String content, List<String> memberNames, List<String> memberIds, String scheduleId, String title, String type, String feedId, boolean publish) {
        newsModel.commit(content, memberNames, memberIds, scheduleId, title, type, feedId, publish);
    }

    /**
     * The reply arrives as an OssTokenEvent, handled below.
     */
    @Override
    public void getOssToken() {
        newsModel.getOssToken();
    }

    @Override
    public void getStudent(String id) {
        // Members arrive as a GetCourseMemberEvent and reach the view through getCourseMember.
        homeModel.fetchMemberOfCourse(id);
    }

    @Override
    public void commitImags(String content, List<String> memberNames, List<String> memberIds, String scheduleId, String title, String type, String feedId, boolean publish, List<String> feedImgs) {
        // Nothing is uploaded here. A null or empty feedImgs is replaced by a new empty list, so
        // the model always receives a non-null image list.
        if (feedImgs == null || feedImgs.size() == 0) {
            // memberNames and memberIds take the same positions here as in the uploading
            // overloads.
            newsModel.commit(content, new ArrayList<String>(), memberNames, memberIds, scheduleId, title, type, feedId, publish);
        } else {
            // The caller's list itself is handed to the model.
            newsModel.commit(content, feedImgs, memberNames, memberIds, scheduleId, title, type, feedId, publish);
        }
    }

    @Override
    public void commitImags(final String content, final List<String> imagePaths, final List<String> memberNames, final List<String> memberIds, final String scheduleId, final String title, final String type, final String feedId, final boolean publish, final List<String> feedImgs) {
        // Same numbering as the other uploading overload; the numbers start at 1 whatever feedImgs
        // holds, so with two feed images and two paths the committed list is the two feed names,
        // then "1" + fn + ".JPEG", then "2" + fn + ".JPEG".
        int i = 0;


        final ArrayList<String> fileNames = new ArrayList<>();
        final AtomicInteger count = new AtomicInteger();

        // An empty imagePaths starts no upload, so even feedImgs is never committed.
        for (String s : imagePaths) {
            i++;
            PutObjectRequest put = new PutObjectRequest(ossToken.getBucket(), ossToken.getDir() + "/" + i + ossToken.getFn() + ".JPEG", s);
            fileNames.add(i + ossToken.getFn() + ".JPEG");
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    handleUploadSuccess(request, result);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    handleUploadFailure(request, clientException, serviceException);
                }

                public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtil.logError("gtt", "UploadSuccess");
                    LogUtil.logError("gtt getBucketName()", request.getBucketName());
                    LogUtil.logError("gtt", request.getObjectKey());
                    if (count.incrementAndGet() == imagePaths.size()) {
                        // With no feed images only the new names are committed, in imagePaths
                        // order.
                        if (feedImgs == null || feedImgs.size() == 0) {
                            newsModel.commit(content, fileNames, memberNames, memberIds, scheduleId, title, type, feedId, publish);
                        } else {
                            // Appends to the feedImgs list the caller passed in, so that list
                            // itself grows by imagePaths.size(), with the feed's images first.
                            for (String s : fileNames) {
                                feedImgs.add(s);
                            }
                            newsModel.commit(content, feedImgs, memberNames, memberIds, scheduleId, title, type, feedId, publish);
                        }
                    }
                }


                // Each failed image logs what it has and posts commitFail; the count stays short
                // of the total, so no commit follows.
                public void handleUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (clientException != null) {
                        // 本地异常，如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtil.logError("ErrorCode", serviceException.getErrorCode());
                        LogUtil.logError("RequestId", serviceException.getRequestId());
                        LogUtil.logError("HostId", serviceException.getHostId());
                        LogUtil.logError("RawMessage", serviceException.getRawMessage());
                    }
                    tellCommitFail();
                }
            });
        }
    }

    /**
     * Builds the OSS client from the token's STS credentials and endpoint, and keeps the token
     * because upload keys use its bucket, dir and fn.
     */
    private void initOssClient(OssToken token) {
        ossToken = token;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(token.getAccessKeyId(), token.getAccessKeySecret(),
                token.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(mCtx, token.getEndpoint(), credentialProvider, conf);
    }


    /**
     * Tells the view of a failed upload on the main thread, as a failed commit tells it; the upload
     * callbacks run on the SDK's worker threads.
     */
    private void tellCommitFail() {
        // A Handler on the main looper moves the call off the SDK thread; the view is checked
        // again when the Runnable runs, as it may be detached by then.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().commitFail();
                }
            }
        });
    }

    /**
     * Status 0 shows success and a toast, status 1 shows failure, and any other status does
     * nothing.
     */
    public void onEvent(AddNewsModelImpl.CommitNewsEvent event) {
        if (getView() == null) {
            return;
        }
        if (event.getStatus() == 0) {
            getView().commitSucc();
            ToastUtil.showToast(mCtx, "上传成功");
        } else if (event.getStatus() == 1) {
            getView().commitFail();
        }
    }

    /**
     * The token is dropped when no view is attached, leaving the client as it was; a failed fetch
     * only shows a toast.
     */
    public void onEvent(AddNewsModelImpl.OssTokenEvent event) {
        if (getView() == null) {
            return;
        }
        if (event.getStatus() == 0) {
            initOssClient(event.getOssToken());
        } else if (event.getStatus() == 1) {
            ToastUtil.showToast(mCtx, "获取osstoken失败");
        }
    }

    /**
     * Only a successful fetch reaches the view; failures are ignored.
     */
    public void onEvent(HomeModelImpl.GetCourseMemberEvent event) {
        if (getView() == null) {
            return;
        }
        if (event.getStatus() == 0) {
            getView().getCourseMember(event.getCourseStudentList());
        }
    }
}
