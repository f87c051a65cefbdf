/*
 * Pages through a fixed list of prebuilt ImageViews in a ViewPager. Each page's view is added to
 * the container when instantiated and removed when destroyed, and the view itself serves as the
 * page key.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

	private ArrayList<ImageView> ImageViewList;
	Context ctx;
	public MyPagerAdapter(Context ctx,ArrayList<ImageView> list){
		super();
		this.ctx = ctx;
		ImageViewList = list;
	}

	@Override
	public int getCount() {
		return ImageViewList.size();// 轮播条数，实际数据长度
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key object returned by instantiateItem is the view itself, so identity is the test.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	ImageView pageView;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// An out-of-range position shows a toast and returns the last page view without adding it
		// to the container.
		if (position < ImageViewList.size()) {
			pageView = ImageViewList.get(position);
		} else {
			Toast.makeText(ctx, "已经是最后一张了", Toast.LENGTH_LONG).show();
			return pageView;
		}

		container.addView(pageView);

		return pageView;
	}
}
