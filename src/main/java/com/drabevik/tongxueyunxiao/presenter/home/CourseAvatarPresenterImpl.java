/*
 * Uploads a member's avatar image to Alibaba Cloud OSS, then records the uploaded name for that
 * member through HomeModel. The calls must happen in order. getOssToken asks AddNewsModel for a
 * temporary STS token, and the OssTokenEvent handler builds the OSS client from it. Only after
 * that can updateAvatar run, because it reads both ossToken and ossClient. updateAvatar names the
 * object, starts an asynchronous put and, on success, calls memberUpdateAvatar. The
 * UpdateAvatarEvent handler then passes the new icon and member id to the view. Upload failures
 * are only logged.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;
import android.text.TextUtils;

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
import com.drabevik.tongxueyunxiao.view.home.CourseAvatarView;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;

import java.io.File;

public class CourseAvatarPresenterImpl extends MvpCommonPresenter<CourseAvatarView> implements CourseAvatarPresenter {
    private OSS ossClient;
    private OssToken ossToken;
    /**
     * Prefixed to every object name so that uploads under the same token fn get different names.
     * It grows by one on every updateAvatar call, whether the upload succeeds or not.
     */
    private int uploadCounter = 0;
    HomeModel homeModel;
    AddNewsModel addNewsModel;
    private String objectName;
    public CourseAvatarPresenterImpl(Context context) {
        super(context);
        homeModel = new HomeModelImpl(context);
        addNewsModel = new AddNewsModelImpl(context);
    }

    @Override
    public void updateAvatar(String memberId, File file) {
        // 构造上传请求
        String fileName = file.getName();
        // lastIndexOf keeps only the final extension, dot included. For photo.v2.png, fileType is
        // .png; a name with no dot gives the empty string.
        int dotIndex = fileName.lastIndexOf(".");
        String fileType = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
        PutObjectRequest put;
        // With an extension, the object name is counter + token fn + extension; for example,
        // counter 0, fn abc and .png give 0abc.png. With no extension, .JPEG is used, giving
        // 0abc.JPEG. The object key puts the token's dir and a slash in front, e.g. dir/0abc.png.
        if (!TextUtils.isEmpty(fileType)){
            objectName = uploadCounter + ossToken.getFn() + fileType;
            put = new PutObjectRequest(ossToken.getBucket(), ossToken.getDir() + "/" + objectName, file.getAbsolutePath());
        }else {
            objectName = uploadCounter + ossToken.getFn() + ".JPEG";
            put = new PutObjectRequest(ossToken.getBucket(), ossToken.getDir() + "/" + objectName, file.getAbsolutePath());
        }

        // The callback runs later on another thread: it keeps this upload's name, not the field's.
        final String uploadName = objectName;
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                onUploadFailure(request, clientExcepion, serviceException);
            }

            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.logError("gtt", "UploadSuccess");
                LogUtil.logError("gtt getBucketName()",request.getBucketName());
                LogUtil.logError("gtt", request.getObjectKey());

                // Only the bare object name, without the dir prefix, goes to the model, together
                // with the memberId passed to the enclosing updateAvatar call.
                homeModel.memberUpdateAvatar(uploadName, memberId);
            }

            // Nothing reaches the view on failure. A client-side exception is printed, and a
            // service exception's codes are written to the log.
            public void onUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.logError("ErrorCode", serviceException.getErrorCode());
                    LogUtil.logError("RequestId", serviceException.getRequestId());
                    LogUtil.logError("HostId", serviceException.getHostId());
                    LogUtil.logError("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        // Runs right after the put is queued rather than in a callback, so the next call gets a
        // new prefix even while this upload is still in flight.
        uploadCounter++;
    }

    @Override
    public void getOssToken() {
        addNewsModel.getOssToken();
    }

    /**
     * Replaces both the stored token and the client, so a later token event changes the bucket,
     * dir and fn used by the next upload.
     */
    private void initOssClient(OssToken ossToken) {
        this.ossToken = ossToken;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossToken.getAccessKeyId(), ossToken.getAccessKeySecret(), ossToken.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        ossClient = new OSSClient(mCtx, ossToken.getEndpoint(), credentialProvider, conf);
    }

    public void onEvent(AddNewsModelImpl.OssTokenEvent event) {
        // Token results that arrive while no view is attached are dropped, so the client is built
        // only while a view is attached. Statuses other than 0 and 1 do nothing.
        if (getView() != null) {
            if (event.getStatus() == 0) {
                initOssClient(event.getOssToken());
            } else if (event.getStatus() == 1) {
                ToastUtil.showToast(mCtx, "获取osstoken失败");
            }
        }
    }

    public void onEvent(HomeModelImpl.UpdateAvatarEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().updateSucc(event.getIcon(), event.getMid());
            }
        }
    }
}
