/*
 * Hosts the four-tab home screen, a left drawer listing companies with their stores, and an app
 * update dialog. onCreate registers with EventBus and builds or recovers the four fragments on a
 * background thread. That thread posts message 1 to the handler, so the ViewPager setup and the
 * presenter's initial loads run on the main thread only after the fragment list exists. The
 * RadioGroup and ViewPager follow each other through currentFrgmtIndex. Presenter results come
 * back through the MainView callbacks, and EventBus events for token refresh, user info and
 * messages trigger reloads or navigation, with AppPrefs login state gating the drawer, search and
 * identity calls.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.UpdataService;
import com.drabevik.tongxueyunxiao.model.entity.MessageContent;
import com.drabevik.tongxueyunxiao.model.home.CheckUpdateResponse;
import com.drabevik.tongxueyunxiao.model.home.CompanyAndStore;
import com.drabevik.tongxueyunxiao.model.net.RefreshTokenEvent;
import com.drabevik.tongxueyunxiao.model.user.UserInfoResponse;
import com.drabevik.tongxueyunxiao.presenter.MainPresenter;
import com.drabevik.tongxueyunxiao.presenter.MainPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.adapter.LeftAdapter;
import com.drabevik.tongxueyunxiao.ui.home.StudentActivity;
import com.drabevik.tongxueyunxiao.ui.user.LoginActivity;
import com.drabevik.tongxueyunxiao.view.MainView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MvpActivity<MainView, MainPresenter> implements MainView {
    /**
     * The four tab fragments, which go into fragments in the order home, data, message, me.
     */
    HomeFragment homeFragment;
    DataFragment dataFragment;
    MessageFragment messageFragment;
    MeFragment meFragment;
    /**
     * Backs TabFragmentAdapter. A list index is both the ViewPager page and the RadioGroup child
     * index.
     */
    List<Fragment> fragments;
    @Bind(R.id.rgTabs)
    RadioGroup rgTabs;
    @Bind(R.id.vpTabs)
    ViewPager vpTabs;
    /**
     * Index of the selected tab. The page-change and checked-change listeners keep it in sync.
     */
    int currentFrgmtIndex;
    /**
     * Companies and their stores shown in the drawer. It is null until fetchStoreAndCompany first
     * delivers them, and drawer group/child positions index into it.
     */
    private List<CompanyAndStore> companyAndStoreList;
    private LeftAdapter leftAdapter;
    @Bind(R.id.tl_custom)
    Toolbar toolbar;
    @Bind(R.id.home_title)
    View home_title;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ExpandableListView lvLeftMenu;

    /**
     * This handler is created while the activity is constructed, so it runs on the main thread.
     * What 1 is posted by initFragmemts once the list is filled, so initViewPager never sees a
     * null fragments list.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    initViewPager();
                    presenter.fetchInitData();
                    // Identity lookup is only made for a logged-in user.
                    if(AppPrefs.isLogin(mContext)){
                        presenter.findUserIdentity();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Enables the onEvent methods below. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The fragment list is built off the main thread while the view setup below continues. The
        // pager is configured later, when the handler receives the message.
        new Thread() {
            @Override
            public void run() {
                super.run();
                initFragmemts(savedInstanceState);
            }
        }.start();
        findViews();
        // A logged-in user's stored name shows at once. The user info is then refreshed and a
        // version check is made, which can end in haveNewApk.
        if(AppPrefs.isLogin(mContext)){
            tv_title.setText(AppPrefs.getUserInfo(mContext).getName());
            presenter.getUserInfo(AppPrefs.getUserToken(mContext).getAccess_token());
            presenter.fetchVersionUpdate();
        }
    }

    private void findViews() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dl_left);
        lvLeftMenu = (ExpandableListView) findViewById(R.id.lv_left_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Both accessibility description strings are R.string.empty.
        mDrawerToggle = new ActionBarDrawerToggle(MainActivity.this, mDrawerLayout, toolbar, R.string.empty, R.string.empty) {
            @Override
            public void onDrawerOpened(View drawerView) {
                // For a logged-out user, the toggle's open-state update is skipped and a toast
                // plus the login screen are shown instead.
                if(AppPrefs.isLogin(mContext)){
                    super.onDrawerOpened(drawerView);
                    // Identities are fetched again only when none are loaded. The results arrive
                    // through fetchStoreAndCompany.
                    if(companyAndStoreList ==null||companyAndStoreList.size()==0){
                        presenter.findUserIdentity();
                    }
                }else {
                    ToastUtil.showToast(mContext,"请登陆");
                    ActivityUtil.startActivity(mContext, LoginActivity.class);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // Aligns the toolbar indicator with the drawer's current open or closed state.
        mDrawerToggle.syncState();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        leftAdapter = new LeftAdapter(mContext);
        lvLeftMenu.setAdapter(leftAdapter);

        lvLeftMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A company with no stores only gets a toast. Returning false still lets the list
                // expand or collapse the group normally.
                if(companyAndStoreList.get(groupPosition).getStore()==null||companyAndStoreList.get(groupPosition).getStore().size()==0){
                    ToastUtil.showToast(mContext,"该公司下门店无职务");
                }
                return false;
            }
        });
        lvLeftMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LogUtil.logError("gtt",groupPosition+" :: "+childPosition);
                // A child click selects a store: its name becomes the toolbar title and its id
                // goes to presenter.changeIdentity. Returning true marks the click as handled.
                tv_title.setText(companyAndStoreList.get(groupPosition).getStore().get(childPosition).getName());
                presenter.changeIdentity(companyAndStoreList.get(groupPosition).getStore().get(childPosition).getId());
                return true;
            }
        });
    }



    @NonNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl(this);
    }

    /**
     * Fills fragments in a fixed order. On a fresh start it creates four new fragments. After
     * recreation it reuses the instances the FragmentManager restored, matched by type, and
     * creates only the ones not found. It then posts message 1 so the pager is set up on the main
     * thread.
     */
    private void initFragmemts(Bundle bundle) {
        fragments = new ArrayList<>();
        if (bundle == null) {
            homeFragment = new HomeFragment();
            dataFragment = new DataFragment();
            messageFragment = new MessageFragment();
            meFragment = new MeFragment();
        } else {
            // Fragments of any other type in this list are ignored by the instanceof chain.
            List<Fragment> tempFragments = getSupportFragmentManager().getFragments();
            for(Fragment f : tempFragments){
                if(f instanceof HomeFragment){
                    homeFragment = (HomeFragment) f;
                }else if(f instanceof DataFragment){
                    dataFragment = (DataFragment) f;
                }else if(f instanceof MessageFragment){
                    messageFragment = (MessageFragment) f;
                }else if(f instanceof MeFragment){
                    meFragment = (MeFragment) f;
                }
            }
            if(homeFragment==null){
                homeFragment = new HomeFragment();
            }
            if(dataFragment==null){
                dataFragment = new DataFragment();
            }
            if(messageFragment==null){
                messageFragment = new MessageFragment();
            }
            if(meFragment==null){
                meFragment = new MeFragment();
            }
        }
        fragments.add(homeFragment);
        fragments.add(dataFragment);
        fragments.add(messageFragment);
        fragments.add(meFragment);

        // Hands control back to the main-thread handler.
        Message msg = new Message();
        msg.what=1;
        handler.sendMessage(msg);
    }

    /**
     * Treats child currentFrgmtIndex of rgTabs as the RadioButton for that tab. Checking it fires
     * onCheckedChanged, which moves the pager to the same index.
     */
    private void setRadioGroupSelected() {
        ((RadioButton) rgTabs.getChildAt(currentFrgmtIndex)).setChecked(true);
    }

    /**
     * TAB修改
     */
    private void initViewPager() {
        // Only page 0 shows home_title and leaves the drawer unlocked. For example, swiping to
        // page 2 locks the drawer closed, hides home_title, and checks radio child 2.
        vpTabs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFrgmtIndex = position;
                if(position!=0){
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    home_title.setVisibility(View.GONE);
                }else {
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    home_title.setVisibility(View.VISIBLE);
                }
                setRadioGroupSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With four pages, a limit of 3 keeps every other page alive from any selected page.
        vpTabs.setOffscreenPageLimit(3);
        vpTabs.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id to its child index by scanning. If the third button is
                // checked, i is 2 and the pager jumps to page 2 without animation. The two
                // listeners don't loop, because re-checking a checked button and selecting the
                // current page each fire nothing.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        currentFrgmtIndex = i;
                        setViewPagerSeleced(i);
                    }
                }
            }
        });
        // The initial selection uses currentFrgmtIndex, which is 0 by default, so the listener
        // above opens page 0.
        setRadioGroupSelected();
    }



    @Override
    public void fetchStoreAndCompany(List<CompanyAndStore> list) {
        // Kept for the drawer click handlers. notifyDataSetInvalidated makes the list rebuild its
        // rows from the new data.
        this.companyAndStoreList =list;
        leftAdapter.setCompanyAndStoreList(list);
        leftAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void changeStore() {
        // Closes the left drawer after a store change.
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void haveNewApk(final CheckUpdateResponse checkUpdateResponse) {
        LogUtil.logError("gtt","upDate");
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog =  builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_main_info);
        TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_message = (TextView) window.findViewById(R.id.tv_dialog_message);
        TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
        // Looks for an already downloaded APK in the app's external downloads folder. For example,
        // version 12 maps to tongxue_12.apk, and if it exists the title says the download is
        // complete.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "tongxue_"+checkUpdateResponse.getANDROID_VERSION()+".apk");
        if (file.exists()) {
            tv_dialog_title.setText("新版本已下载完毕");
            tv_dialog_message.setText("是否更新?");
            tv_dialog_queding.setText("更新");
        }else {
            tv_dialog_title.setText("版本有更新");
            tv_dialog_message.setText("检测到新版本,是否更新?");
            tv_dialog_queding.setText("更新");
        }
        tv_dialog_queding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtil.logError("gtt","............................");
                // Starts UpdataService with the version as a string under VERSIONCODE and the
                // download URL under APK, then closes the dialog.
                Intent intent = new Intent(mContext,UpdataService.class);
                intent.putExtra("VERSIONCODE", checkUpdateResponse.getANDROID_VERSION() + "");
                intent.putExtra("APK", checkUpdateResponse.getANDROID_DOWNLOAD_URL());
                mContext.startService(intent);
                dialog.dismiss();
            }
        });
        TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
        tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // A nonzero force flag blocks every way to dismiss the dialog without updating. Outside
        // touches are ignored, the cancel button is hidden, and the back key is consumed with a
        // toast.
        if(checkUpdateResponse.getANDROID_FORCE_UPDATE()!=0){
            dialog.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            tv_dialog_quxiao.setVisibility(View.GONE);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ToastUtil.showToast(mContext,"请更新");
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Jumps straight to the page without smooth scrolling.
     */
    private void setViewPagerSeleced(int index) {
        vpTabs.setCurrentItem(index, false);
    }

    @OnClick(R.id.iv_search)
    public void iv_search() {
        if(AppPrefs.isLogin(mContext)){
            Intent intent = new Intent(mContext,StudentActivity.class);
            intent.putExtra("STUDENT",true);
            ActivityUtil.startActivity(mContext,intent);
        }else {
            ToastUtil.showToast(mContext,"请登陆");
            ActivityUtil.startActivity(mContext, LoginActivity.class);
        }
    }



    /**
     * Serves pages straight from the shared fragment list. As a static class, it holds no
     * reference to the activity.
     */
    public static final class TabFragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Position runs from 0 to size-1, in the order initFragmemts added the fragments.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    /**
     * Status 0 reloads the initial data and identities. Any other status sends the user to the
     * login screen.
     */
    public void onEvent(RefreshTokenEvent event){
        if(event.getStatus() ==0){
            presenter.fetchInitData();
            presenter.findUserIdentity();
        }else {
            ActivityUtil.startActivity(mContext,LoginActivity.class);
        }
    }
    /**
     * After new user info arrives, it reloads identities, shows the user's name, and returns to
     * the first tab.
     */
    public void onEvent(UserInfoResponse response){
        presenter.findUserIdentity();
        tv_title.setText(response.getName());
        vpTabs.setCurrentItem(0);
    }
    /**
     * If the message's cid or sid differs from the stored user's cid and id, it refreshes user
     * info and starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, clearing activities stacked above
     * it.
     */
    public void onEvent(MessageContent messageContent){
        if(!(messageContent.getCid().equals(AppPrefs.getUserInfo(mContext).getCid())
                &&messageContent.getSid().equals(AppPrefs.getUserInfo(mContext).getId()))){
            presenter.getUserInfo(AppPrefs.getUserToken(mContext).getAccess_token());
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
