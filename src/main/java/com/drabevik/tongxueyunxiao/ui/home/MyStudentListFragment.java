/*
 * Shows the user's course students as a searchable pull-to-refresh, load-more list. Each load
 * reads the current text of edtKeyword and passes it to the presenter as the keyword, with an
 * empty box sending "". Pressing the keyboard's search action with text in the box hides the
 * keyboard, empties the list, scrolls to the top and loads again. Tapping a row opens
 * StudentGrowthActivity with only that student's id.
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

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.presenter.home.MyStudentLisPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.MyStudentListPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.MyStudentAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.home.MyStudentListView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.AppUtil;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyStudentListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<CourseStudent>, MyStudentListView,
        MyStudentLisPresenter, MyStudentAdapter, MyStudentAdapter.MyViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, MyStudentListView {
    @Bind(R.id.edtKeyword)
    EditText edtKeyword;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("我的学员");
        setEmptyTitle("暂无学员");
        contentView.setOnRefreshListener(this);
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
        // Search runs only from the soft keyboard's action button; typing alone does not reload.
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { // 完成搜索
                // Any other editor action is ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edtKeyword.getText().toString())) {
                        AppUtil.hideKeyboard(getActivity());
                        search();
                    } else {
                        // An empty box starts no search, and the current list stays as it is.
                        ToastUtil.showToast(getActivity(), "搜索关键字不能为空哦~");
                    }
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected MyStudentAdapter createLoadMoreAdapter() {
        // Besides the empty list, the adapter receives the base_picurl string resource.
        return new MyStudentAdapter(new ArrayList<CourseStudent>(), getResources().getString(R.string.base_picurl));
    }

    @NonNull
    @Override
    public MyStudentLisPresenter createPresenter() {
        return new MyStudentListPresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Read fresh on every call, so any later load, not just the search, uses whatever is typed
        // at that moment.
        final String keyword = edtKeyword.getText().toString();
        // Both branches send a string; an empty box results in the empty keyword "".
        if (!TextUtils.isEmpty(keyword)) {
            presenter.fetchMyStudent(pullToRefresh,keyword);
        } else {
            presenter.fetchMyStudent(pullToRefresh,"");
        }
    }

    private void search() {
        // Puts the cursor at the end of the keyword.
        edtKeyword.setSelection(edtKeyword.length());
        // The old rows are cleared before loading so results for the previous keyword do not mix
        // with the new ones.
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        // Returns to the top so the new results start in view.
        linearLayoutManager.scrollToPosition(0);
        // false marks this as an ordinary load rather than a pull-to-refresh.
        loadData(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_student;
    }

    @Override
    protected void onItemClick(View view) {
        // The base class handles the click first, then the detail screen opens.
        super.onItemClick(view);
        CourseStudent student = adapter.getDataList().get(recyclerView.getChildPosition(view));
        Intent intent = new Intent(getActivity(), StudentGrowthActivity.class);
        // Only the id is passed, not the whole CourseStudent.
        intent.putExtra("STUDENT", student.getId());
        ActivityUtil.startActivity(getActivity(), intent);
    }
}
