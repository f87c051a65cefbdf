/*
 * Shows a searchable, paged, pull-to-refresh list of students backed by StudentPresenter. The
 * isAll argument is injected in onCreate; it picks the title and is passed to the presenter when
 * the presenter is created. Every load goes through loadData, which filters by the keyword box
 * whenever it has text, so searches and refreshes share that state, while onNextPage hands page
 * numbers to the presenter. Results arrive through setData, and addSuccess clears the keyword and
 * fetches again.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.presenter.home.StudentPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.StudentPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.ui.student.AddStudentActvitity;
import com.drabevik.tongxueyunxiao.ui.student.StudentDetailActivity;
import com.drabevik.tongxueyunxiao.view.home.StudentView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.AppUtil;
import com.tubb.common.LogUtil;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class StudentFragment extends
        MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Student>, StudentView, StudentPresenter, StudentAdapter, StudentAdapter.MyViewHodler>
        implements SwipeRefreshLayout.OnRefreshListener, StudentView {
    @Arg
    Boolean isAll;

    @Bind(R.id.edtKeyword)
    EditText edtKeyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onViewCreated and createPresenter read isAll; a null isAll
        // would throw when unboxed in the if below.
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isAll){
            setNavTitle("学员");
        }else{
            setNavTitle("采单列表");
        }

        setEmptyTitle("暂无学员");

        contentView.setOnRefreshListener(this);

        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);

        errorView.setVisibility(View.GONE);
        // Only the search action starts a load; returning false leaves the event unconsumed.
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //EditText里有内容的时候，才发送请求获取数据。
                    if (!TextUtils.isEmpty(edtKeyword.getText().toString())) {
                        AppUtil.hideKeyboard(getActivity());
                        search();
                    }else{
                        ToastUtil.showToast(getActivity(),"搜索关键字不能为空哦~");
                    }
                }

                return false;
            }
        });

    }

    /**
     * Moves the cursor to the end, empties the shown list and scrolls to the top before loading,
     * so rows from the previous keyword don't mix with the new results.
     */
    private void search() {
        edtKeyword.setSelection(edtKeyword.length());
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        linearLayoutManager.scrollToPosition(0);
        loadData(false);
    }

    @Override
    protected StudentAdapter createLoadMoreAdapter() {
        return new StudentAdapter(new ArrayList<Student>());
    }

    @Override
    protected void onItemClick(View v) {
        Intent intent = new Intent(getActivity(), StudentDetailActivity.class);
        // This fragment adds no header view, so the child's position indexes the data list
        // directly; the whole Student is sent as the STUDENT extra.
        intent.putExtra("STUDENT",adapter.getDataList().get(recyclerView.getChildPosition(v)));
        ActivityUtil.startActivity(getActivity(), intent);
    }
    @NonNull
    @Override
    public StudentPresenter createPresenter() {
        StudentPresenter presenter = new StudentPresenterImpl(getActivity());
        presenter.isAll(isAll);
        return presenter;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        String name = edtKeyword.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            presenter.fetchStudent(name, pullToRefresh);
        } else {
            presenter.fetchStudent(pullToRefresh);
        }
        LogUtil.logError("gtt", "pullToRefresh" + pullToRefresh);
    }

    @Override
    protected void onNextPage(int page) {
        presenter.onLoadMore(page);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_student;
    }

    @OnClick(R.id.add)
    public void add() {
        ActivityUtil.startActivity(getActivity(), AddStudentActvitity.class);
    }

    @Override
    public void setData(List<Student> data) {
        super.setData(data);
        // Only a non-empty result replaces the adapter's list; a null or empty result leaves the
        // current rows and calls setReachEnd(false) on the scroll listener.
        if (data != null && data.size() > 0) {
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        } else {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
        }
    }

    @Override
    public void addSuccess() {
        // The keyword is cleared first, so this fetch and later loads are unfiltered and an old
        // search can't hide the newly added student.
        edtKeyword.setText("");
        presenter.fetchStudent(true);
    }

}
