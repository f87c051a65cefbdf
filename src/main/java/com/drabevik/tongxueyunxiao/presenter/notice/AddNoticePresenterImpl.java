/*
 * Composes and submits a notice with optional images, reusing AddNewsModel for the OSS token and
 * for commitNotice, and NoticeModel for the employee list. Images follow the same path as in
 * AddNewsPresenterImpl: a status-0 OssTokenEvent builds the OSS client, and commitImags uploads
 * each path. Once every upload has succeeded, it commits the uploaded names with the receivers,
 * title and read-feedback flag. Results come back through the onEvent handlers.
 */
package com.drabevik.tongxueyunxiao.presenter.notice;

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
import com.drabevik.tongxueyunxiao.model.news.AddNewsModel;
import com.drabevik.tongxueyunxiao.model.news.AddNewsModelImpl;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModel;
import com.drabevik.tongxueyunxiao.model.notice.NoticeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.AddNoticeView;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AddNoticePresenterImpl extends MvpCommonPresenter<AddNoticeView> implements AddNoticePresenter {

    NoticeModel noticeModel;
    /**
     * Supplies both the OSS token and the notice commit.
     */
    AddNewsModel addNewsModel;
    /**
     * Set together in initOssClient and null before a status-0 OssTokenEvent, so uploads need
     * getOssToken to have succeeded first.
     */
    private OSS oss;
    private OssToken ossToken;

    public AddNoticePresenterImpl(Context context) {
        super(context);
        noticeModel = new NoticeModelImpl(context);
        addNewsModel = new AddNewsModelImpl(context);
    }

    @Override
    public void getAllEmployees() {
        noticeModel.getAllEmployees();
    }

    @Override
    public void getOssToken() {
        addNewsModel.getOssToken();
    }

    /**
     * Only shows the loading dialog; nothing is committed here.
     */
    @Override
    public void commitText() {
        getView().showLoadingDialog("正在提交...");
    }

    @Override
    public void commitImags(final String content, final List<String> imagePaths, final List<String> receiverIds, final String title, final boolean readFeedback) {
        // Images are numbered from 1 in imagePaths order: the second path is stored under dir +
        // "/2" + fn + ".JPEG" and committed as "2" + fn + ".JPEG".
        int i = 0;
        final ArrayList<String> fileNames = new ArrayList<>();
        // One counter shared by the upload callbacks, which run on the SDK's worker threads.
        final AtomicInteger count = new AtomicInteger();
        // An empty imagePaths starts no upload, so nothing is committed and the view is not told.
        for (String s : imagePaths) {
            i++;
            PutObjectRequest put = new PutObjectRequest(ossToken.getBucket(), ossToken.getDir() + "/" + i + ossToken.getFn() + ".JPEG", s);
            // Committed names omit the dir prefix and follow imagePaths order.
            fileNames.add(i + ossToken.getFn() + ".JPEG");
            // Asynchronous: this method returns before any upload completes.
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
                    // Commits once, when every image in imagePaths has reported success.
                    if (count.incrementAndGet() == imagePaths.size()) {
                        // Every name was added before its upload began, so fileNames is complete
                        // here; the reply arrives as a CommitNewsEvent.
                        addNewsModel.commitNotice(content, fileNames, receiverIds, title, readFeedback);
                    }
                }

                // Logs and tells the view. The counter is not advanced, so nothing is committed.
                public void handleUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // Either exception may be null; each failed image posts its own commitFail.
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
                    // The view is told on the main thread, as a failed commit tells it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getView().commitFail();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Text-only path: no upload, and the model's commitNotice without an image list is used.
     */
    @Override
    public void commitImags(String content, List<String> receiverIds, String title, boolean readFeedback) {
        addNewsModel.commitNotice(content, receiverIds, title, readFeedback);
    }


    /**
     * Only a successful fetch passes the employee list to the view; other statuses are ignored.
     */
    public void onEvent(NoticeModelImpl.GetEmployeesEvent event) {
        if (event.getStatus() == 0) {
            getView().getEmployeeSucc(event.getEmployeeList());
        }
    }

    /**
     * Builds the client from the token's STS credentials and endpoint; the token is kept because
     * upload keys use its bucket, dir and fn.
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
     * With no view attached the token is dropped and no client is built.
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
     * Any non-zero status counts as failure here, so every commit reply reaches the view when one
     * is attached; no toast is shown.
     */
    public void onEvent(AddNewsModelImpl.CommitNewsEvent event) {
        if (getView() == null) {
            return;
        }
        if (event.getStatus() == 0) {
            getView().commitSucc();
        } else {
            getView().commitFail();
        }
    }
}
