/*
 * Shows the students to be allocated as a pull-to-refresh, load-more list fed by
 * MemberAllocatePresenterImpl. Tapping a row records its position and Student, then opens
 * AllocateDetailActivity with that Student. The view callback deleteAllocate later removes the
 * recorded Student and animates its row out. Those two fields connect the click to the removal, so
 * they must always describe the most recently tapped row.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.presenter.home.MemberAllocatePresenter;
import com.drabevik.tongxueyunxiao.presenter.home.MemberAllocatePresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.MemberAllocateAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.home.MemberAllocateView;
import com.tubb.common.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberAllocateFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Student>, MemberAllocateView,
        MemberAllocatePresenter, MemberAllocateAdapter, MemberAllocateAdapter.MyViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, MemberAllocateView {
    /**
     * The last tapped Student, used by deleteAllocate to remove it from the list.
     */
    private Student student;
    /**
     * Adapter position of the last tapped row, used by deleteAllocate for the removal animation.
     */
    private int position;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("分配");
        setEmptyTitle("暂无名单分配");
        contentView.setOnRefreshListener(this);
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected MemberAllocateAdapter createLoadMoreAdapter() {
        return new MemberAllocateAdapter(new ArrayList<Student>());
    }

    @NonNull
    @Override
    public MemberAllocatePresenter createPresenter() {
        return new MemberAllocatePresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Unlike the other lists, this fetch takes no id or keyword, only the refresh flag.
        presenter.fetchAllocate(pullToRefresh);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.frament_allocate;
    }

    @Override
    protected void onItemClick(View view) {
        // Position and Student are both captured here, before leaving the screen, so
        // deleteAllocate can act on them afterwards.
        position = recyclerView.getChildPosition(view);
        student = adapter.getDataList().get(recyclerView.getChildPosition(view));
        Intent intent = new Intent(getActivity(), AllocateDetailActivity.class);
        // The extra is the same list element just stored in student, under the key "STUDENT".
        intent.putExtra("STUDENT", adapter.getDataList().get(recyclerView.getChildPosition(view)));
        ActivityUtil.startActivity(getActivity(), intent);
    }

    @Override
    public void deleteAllocate() {
        // Removal matches by object rather than index. The notify call then uses the position
        // saved at click time, so both must point at the same row; for example, tapping row 3
        // removes that Student and animates position 3 out.
        adapter.getDataList().remove(student);
        adapter.notifyItemRemoved(position);
    }
}
