/*
 * Grid adapter over the shared BitmapUtils.bitmapCache, with one cell per decoded picture plus a
 * trailing add cell while fewer than nine are present. loading() decodes, on a background thread,
 * each entry of BitmapUtils.pathCache from index decodeCount onward. It appends each bitmap, saves
 * it to the picture cache under its file name and advances decodeCount. A Handler message then
 * refreshes the grid on the thread that created the adapter.
 */
package com.drabevik.tongxueyunxiao.ui.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.util.BitmapUtils;
import com.drabevik.tongxueyunxiao.ui.util.PicCacheManager;

import java.io.IOException;

public class PicGridAdapter extends BaseAdapter {
	private LayoutInflater inflater; // 视图容器

	private int selectedPosition = -1;// 选中的位置
	private boolean shape;

	public boolean isShape() {
		return shape;
	}

	public void setShape(boolean shape) {
		this.shape = shape;
	}

	public PicGridAdapter(Context context) {

		inflater = LayoutInflater.from(context);
	}

	public void update() {
		loading();
	}

	public int getCount() {

		// Nine is the cap: e.g. 4 bitmaps give 5 cells, the last being the add cell, while 9
		// bitmaps give 9 cells and no add cell.
		return (BitmapUtils.bitmapCache.size() < 9) ? (BitmapUtils.bitmapCache
				.size() + 1) : (BitmapUtils.bitmapCache.size());
	}

	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return 0;
	}

	public void setSelectedPosition(int position) {

		selectedPosition = position;
	}

	public int getSelectedPosition() {

		return selectedPosition;
	}

	public View getView(int position, View convertView, ViewGroup parent) {


		// The cell right after the last bitmap is the add cell; with nine bitmaps no such position
		// exists.
		if (position == BitmapUtils.bitmapCache.size()) {
			convertView = inflater.inflate(R.layout.item_grida_add, parent,
					false);

		} else {
			convertView = inflater
					.inflate(R.layout.item_published_grida, parent, false);
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			imageView.setImageBitmap(BitmapUtils.bitmapCache.get(position));
		}

		return convertView;

	}

	/**
	 * Created with the adapter and bound to that thread's looper, so notifyDataSetChanged does not
	 * run on the loader thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					notifyDataSetChanged();
					break;
			}
			super.handleMessage(msg);
		}

	};

	public void loading() {
		new Thread(new Runnable() {
			public void run() {
				// e.g. with 3 paths and decodeCount 1, paths 1 and 2 are decoded, decodeCount
				// reaches 3, and a final refresh is sent before the thread ends.
				do {
					if (BitmapUtils.decodeCount != BitmapUtils.pathCache
							.size()) {
						try {
							String path = BitmapUtils.pathCache
									.get(BitmapUtils.decodeCount);
							System.out.println(path);
							Bitmap bm = BitmapUtils.loadBitmap(path);
							BitmapUtils.bitmapCache.add(bm);
							String picName = path.substring(path
									.lastIndexOf("/") + 1, path.lastIndexOf("."));
							PicCacheManager.saveBitmap(bm, picName);
							BitmapUtils.decodeCount++;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						} catch (IOException e) {
							e.printStackTrace();
							// An unreadable picture is dropped, so the loop goes on to the next path.
							BitmapUtils.pathCache.remove(BitmapUtils.decodeCount);
						}
					} else {
						BitmapUtils.decodeCount = BitmapUtils.pathCache.size();
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						break;
					}
				} while (true);
			}
		}).start();
	}
}
