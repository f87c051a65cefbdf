/*
 * Shows one notice in full: title, time, publisher, content and an image grid. Depending on the
 * user's role and the notice's feedback flag, it also shows a read button and the lists of readers
 * and non-readers. onCreate takes the Notice parcel from the intent, asks the presenter for
 * details and sets up the two horizontal recycler views. The presenter later hands the response to
 * setData, which fills every view. Tapping the read button calls presenter.readNotice, and the
 * readerSucc callback then switches the button to its read style.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Notice;
import com.drabevik.tongxueyunxiao.model.notice.NoticeDetailResponse;
import com.drabevik.tongxueyunxiao.presenter.notice.NoticeDetailPresenter;
import com.drabevik.tongxueyunxiao.presenter.notice.NoticeDetailPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.NewsPicDetailActivity;
import com.drabevik.tongxueyunxiao.ui.adapter.GridAdapter;
import com.drabevik.tongxueyunxiao.ui.adapter.ReaderEmployeeAdapter;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.notice.NoticeDetailView;
import com.tubb.common.ActivityUtil;

import java.util.ArrayList;

public class NoticeDetailActivity extends MvpLceActivity<ViewGroup, NoticeDetailResponse, NoticeDetailView, NoticeDetailPresenter> implements NoticeDetailView {

    @Bind(R.id.ng_pic)
    GridView ng_pic;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_postman)
    TextView tv_postman;

    @Bind(R.id.tv_content)
    TextView tv_content;

    @Bind(R.id.ll_feed_back)
    LinearLayout ll_feed_back;

    @Bind(R.id.rv_unreader)
    RecyclerView rv_unreader;

    @Bind(R.id.rv_reder)
    RecyclerView rv_reder;

    @Bind(R.id.tv_num_reader)
    TextView tv_num_reader;

    @Bind(R.id.tv_num_unreader)
    TextView tv_num_unreader;

    @Bind(R.id.bt_reader)
    TextView bt_reader;


    private Notice notice;
    /**
     * Created in onCreate; setData dereferences both adapters in the manager branch, so it must
     * not run before onCreate has assigned them.
     */
    private  ReaderEmployeeAdapter unReaderAdapter,readerAdapter;

    @Override
    public void setData(NoticeDetailResponse data) {

        tv_title.setText(data.getTitle());
        tv_time.setText(data.getCreateTime());
        // The publisher name is shown after a fixed label prefix.
        tv_postman.setText("发布人 " + data.getOperatorName());

        tv_content.setText(data.getContent());
        // With a null or empty image list no adapter is set, so the grid shows no items.
        if (data.getImgs() != null && data.getImgs().size() > 0) {
            ng_pic.setAdapter(new GridAdapter(mContext,data.getImgs()));
            // The column count follows the number of images. One image gets a single column. Two
            // or four images get two columns, so four make a 2×2 block. Any other count gets three
            // columns, so five images fill rows of 3 and 2.
            if (data.getImgs().size() == 1)
                ng_pic.setNumColumns(1);
            else if (data.getImgs().size() == 2 || data.getImgs().size() == 4)
                ng_pic.setNumColumns(2);
            else
                ng_pic.setNumColumns(3);
        } 

        // The listener is set even when there are no images, but then there are no items to tap.
        ng_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,NewsPicDetailActivity.class);
                // The whole list goes to the picture viewer together with the tapped index, so the
                // viewer opens at that picture. The cast requires getImgs to return an ArrayList.
                intent.putStringArrayListExtra("imageUrl", (ArrayList<String>) data.getImgs());
                intent.putExtra("currentItem", position);
                ActivityUtil.startActivity(mContext,intent);
            }
        });
        // Managers see the button and reader lists only when the notice has read feedback enabled.
        // All other users always see the button and never the lists.
        if (AppPrefs.isManager(mContext)) {


            if (data.isReadFeedback()) {
                // Read notices get a grey label on a light background. Unread ones get a white
                // label on the main button drawable.
                bt_reader.setVisibility(View.VISIBLE);
                if (data.isRead()) {
                    bt_reader.setText("已读");
                    bt_reader.setTextColor(getResources().getColor(R.color.g_888888));
                    bt_reader.setBackgroundColor(getResources().getColor(R.color.g_cf));
                } else {
                    bt_reader.setText("我已阅读");
                    bt_reader.setBackgroundResource(R.drawable.fan_bt_bg_main);
                    bt_reader.setTextColor(Color.WHITE);
                }
                ll_feed_back.setVisibility(View.VISIBLE);
                if (data.isRead()) {
                    bt_reader.setText("已读");
                    bt_reader.setTextColor(getResources().getColor(R.color.g_888888));
                    bt_reader.setBackgroundColor(getResources().getColor(R.color.g_cf));
                } else {
                    bt_reader.setText("我已阅读");
                    bt_reader.setBackgroundResource(R.drawable.fan_bt_bg_main);
                    bt_reader.setTextColor(Color.WHITE);
                }


                // The lists and counts are updated only when non-empty. An empty or null list
                // leaves the adapter contents and the count text exactly as they were.
                if (data.getUnreaders() != null && data.getUnreaders().size() > 0) {
                    unReaderAdapter.setEmployeeList(data.getUnreaders());
                    unReaderAdapter.notifyDataSetChanged();

                    // The size is turned into text by string concatenation; for example, 3
                    // non-readers show as "3".
                    tv_num_unreader.setText(data.getUnreaders().size()+"");
                }
                if (data.getReaders() != null && data.getReaders().size() > 0) {
                    readerAdapter.setEmployeeList(data.getReaders());
                    readerAdapter.notifyDataSetChanged();
                    tv_num_reader.setText(data.getReaders().size()+"");
                }

            } else {
                // Without read feedback the reader panel is hidden, and the button's visibility is
                // left as it was.
                ll_feed_back.setVisibility(View.GONE);
            }
        } else {
            bt_reader.setVisibility(View.VISIBLE);
            ll_feed_back.setVisibility(View.GONE);

            if (data.isRead()) {
                bt_reader.setText("已读");
                bt_reader.setTextColor(getResources().getColor(R.color.g_888888));
                bt_reader.setBackgroundColor(getResources().getColor(R.color.g_cf));
            } else {
                bt_reader.setText("我已阅读");
                bt_reader.setBackgroundResource(R.drawable.fan_bt_bg_main);
                bt_reader.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Reloads by the id taken from the intent, so notice must already be set by onCreate.
        presenter.fetchNoticeDetail(notice.getId(),pullToRefresh);
    }

    @NonNull
    @Override
    public NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenterImpl(mContext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        setNavTitle("公告详情");

        // Callers must put a Notice parcel under the key "Notice", as both list fragments do.
        // Without it, notice is null and the next line fails on getId.
        notice = getIntent().getParcelableExtra("Notice");

        // The first load is a normal load, not a pull-to-refresh.
        presenter.fetchNoticeDetail(notice.getId(),false);

        // Each RecyclerView needs its own layout manager, because one manager cannot be attached
        // to two views at once.
        LinearLayoutManager readerLinearLayoutManager = new LinearLayoutManager(this);
        readerLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager unReaderLinearLayoutManager = new LinearLayoutManager(this);
        unReaderLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        readerAdapter = new ReaderEmployeeAdapter();
        unReaderAdapter = new ReaderEmployeeAdapter();



        rv_unreader.setLayoutManager(unReaderLinearLayoutManager);
        rv_unreader.setAdapter(unReaderAdapter);
        rv_reder.setLayoutManager(readerLinearLayoutManager);
        rv_reder.setAdapter(readerAdapter);

    }

    /**
     * Marks the notice as read on the server through the presenter. The button changes style only
     * when readerSucc is called back.
     */
    @OnClick(R.id.bt_reader)
    public void bt_reader() {
        presenter.readNotice(notice.getId());
    }



    @Override
    public void readerSucc() {
        // Uses the same read style as setData. The reader counts and lists are not refreshed here.
        bt_reader.setText("已读");
        bt_reader.setTextColor(getResources().getColor(R.color.g_888888));
        bt_reader.setBackgroundColor(getResources().getColor(R.color.g_cf));
    }


}
