/*
 * Shows the about screen and handles two row taps: one starts a phone call to the number held in
 * the ourtel string resource, the other opens the app market through AppUtil.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.os.Bundle;

import butterknife.OnClick;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.AppUtil;
import com.tubb.common.BaseActivity;

public class AboutOurActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_aboutour);
    setNavTitle("关于我们");
  }
  @OnClick(R.id.rlContact)
  public void rlContact(){
    AppUtil.callPhone(mContext,getResources().getString(R.string.ourtel));
  }
  @OnClick(R.id.rlGrade)
  public void gradeClick(){
    AppUtil.openAppMarket(mContext);
  }
}
