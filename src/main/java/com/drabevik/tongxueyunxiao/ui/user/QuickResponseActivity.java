package com.drabevik.tongxueyunxiao.ui.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.home.ConfigResponse;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.util.QrCodeUtils;
import com.tubb.common.BaseActivity;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;

public class QuickResponseActivity extends BaseActivity {
  @Bind(R.id.iv_quick_response) ImageView iv_quick_response;
  @Bind(R.id.tv_name_pic) TextView tv_name_pic;
  @Bind(R.id.tvName) TextView tvName;
  @Bind(R.id.tv_store_name) TextView tv_store_name;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_quick_respnse);
    setNavTitle("邀请二维码");

    final UserInfoResponse userInfo = AppPrefs.getUserInfo(mContext);

    final ConfigResponse config = AppPrefs.getConfig(mContext);
    // AppPrefs gives empty objects when nothing is stored, so missing data is an empty id or tcid.
    // It only shows a toast. The screen stays open, and the QR code is skipped later.
    if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
      ToastUtil.showToast(mContext, "未能获取用户信息，请重新登陆");
    }
    if (config == null || TextUtils.isEmpty(config.getTcid())) {
      ToastUtil.showToast(mContext, "未能获取配置信息，请从新打开app");
    }
    // Names are filled only when the id is non-empty. The QR listener checks the id and tcid too.
    if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {

      tvName.setText(userInfo.getUname());
      tv_store_name.setText(userInfo.getName());
      LogUtil.logError("gtt", userInfo.getUname().length() + "");
      // Names longer than two characters drop their first character, so five characters show the
      // last four. Two or fewer show in full.
      if (userInfo.getUname().length() > 2) {
        tv_name_pic.setText(userInfo.getUname().substring(1));
      }
      else {
        tv_name_pic.setText(userInfo.getUname());
      }



    }
    // the QR code is drawn once the image view has its size
    iv_quick_response.getViewTreeObserver()
      .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
          // Returning here leaves the image empty when data is missing, instead of building a URL
          // from null.
          if (config == null || TextUtils.isEmpty(config.getTcid()) || userInfo == null
            || TextUtils.isEmpty(userInfo.getId())) {
            return;
          }
          String url = "http://wx.campus.example/saas/collect/employee?tcid="
            + config.getTcid() + "&uid="
            + userInfo.getUid() + "&sid="+ userInfo.getId();

          LogUtil.logError("gtt", url);
          // The bitmap matches the view's measured size. The listener stays registered, so every
          // layout pass builds the code again.
          Bitmap bitmap = QrCodeUtils.createQrCode(
            url, iv_quick_response.getWidth(),
            iv_quick_response.getHeight());
          iv_quick_response.setImageBitmap(bitmap);
        }
      });
  }
}
