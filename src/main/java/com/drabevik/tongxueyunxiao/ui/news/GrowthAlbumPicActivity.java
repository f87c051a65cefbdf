/*
 * Shows pictures full-screen in a ViewPager and lets the user delete them one at a time. Pages
 * come first from the URL list in the "Imgs" extra, loaded remotely after the base picture URL,
 * then from bitmaps copied out of the static BitmapUtils caches. A confirm dialog removes the
 * current page and its backing entry. For a local bitmap it also updates paths and the loaded
 * count, records the file name and deletes the cached .JPEG files. finish() writes the lists back
 * to BitmapUtils, posts the time groups on EventBus when a "from" value was given, and returns the
 * remaining URLs as the "URL" result.
 */
package com.drabevik.tongxueyunxiao.ui.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.GrowthAlbumTimeImage;
import com.drabevik.tongxueyunxiao.model.entity.Media;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.drabevik.tongxueyunxiao.ui.util.BitmapUtils;
import com.drabevik.tongxueyunxiao.ui.util.PicCacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager indices run over URL pages first, 0 to urlCount - 1, then over bitmap pages, so the bitmap
 * page at index i maps to bitmaps and paths index i - urlCount.
 */
public class GrowthAlbumPicActivity extends Activity {
	/**
	 * Page views in pager order, created lazily in onCreate or addPageView; the adapter is handed
	 * this same list object.
	 */
	private ArrayList<View> pageViews = null;
	private MyPageAdapter pageAdapter;
	private ViewPager viewPager;
	private TextView indicatorText;
	private int lastPosition;
	private List<String> imageUrls;
	private Context context;
	/**
	 * -1 when no "from" extra was passed; any other value means timeImages holds the time groups,
	 * which are cleared or posted along with deletions.
	 */
	private int fromType;
	private ArrayList<GrowthAlbumTimeImage> timeImages;

	/**
	 * Working copies of BitmapUtils.bitmapCache and pathCache, kept index-aligned: every local
	 * delete removes the same index from both, and they are assigned back to the statics on delete
	 * and in finish.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Mirrors BitmapUtils.decodeCount, the number of paths already decoded into bitmaps; each
	 * local delete lowers it by one.
	 */
	public int loadedPicCount;
	public List<String> paths = new ArrayList<String>();
	/**
	 * Number of remote pages at the front of the pager; it stays 0 without URLs, which makes page
	 * index equal bitmap index.
	 */
	public int urlCount;
	/**
	 * File names, without extension, of removed local pictures; each name is deleted again as name
	 * + ".JPEG" on every later delete and in finish.
	 */
	public List<String> deletedNames = new ArrayList<String>();

	/**
	 * Pager index of the shown page, first taken from the "ID" extra, then from onPageSelected;
	 * both delete handlers act on it.
	 */
	private int currentIndex;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_photo);
		context = this;
		// Registered for onEventMainThread; onDestroy unregisters.
		EventBus.getDefault().register(this);
		System.out
				.println(BitmapUtils.bitmapCache.size() + "::" + BitmapUtils.pathCache.size());
		// New list objects are filled element by element, so edits here stay local until the lists
		// are assigned back to the statics.
		for (int i = 0; i < BitmapUtils.bitmapCache.size(); i++) {
			bitmaps.add(BitmapUtils.bitmapCache.get(i));
		}
		for (int i = 0; i < BitmapUtils.pathCache.size(); i++) {
			paths.add(BitmapUtils.pathCache.get(i));
		}
		loadedPicCount = BitmapUtils.decodeCount;
		final ImageView delImg = (ImageView) findViewById(R.id.photo_bt_del);
		TextView enterBtn = (TextView) findViewById(R.id.photo_bt_enter);
		// Closing goes through the overridden finish(), so this button also publishes the edited
		// lists and sets the result.
		enterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GrowthAlbumPicActivity.this.finish();
			}
		});
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		Intent intent = getIntent();
		imageUrls = intent.getStringArrayListExtra("Imgs");
		fromType = intent.getIntExtra("from", -1);
		// timeImages is read only when a "from" value exists and otherwise stays null, which is
		// why every use of it is guarded by fromType != -1.
		if (fromType != -1) {
			timeImages = (ArrayList<GrowthAlbumTimeImage>) intent
					.getSerializableExtra("GrowthAlbumTimeImageList");
		}
		// With URLs, the remote pages are created first so they take the lowest pager indices;
		// addPageView appends the bitmap pages after them.
		if (imageUrls != null) {
			if (pageViews == null) {
				pageViews = new ArrayList<View>();
			}
			urlCount = imageUrls.size();
			for (String url : imageUrls) {

				ImageView imageView = new ImageView(this);
				imageView.setBackgroundColor(Color.BLACK);
				// Loads asynchronously; the full address is the base_picurl string resource with
				// the list entry appended.
				ImageLoader.getInstance()
						.displayImage(context.getResources().getString(R.string.base_picurl) + url,
								imageView, ImageOptions.createDisplayOptions());
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				pageViews.add(imageView);
			}

			delImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final AlertDialog dialog = new AlertDialog.Builder(context)
							.create();
					dialog.show();
					Window window = dialog.getWindow();
					window.setContentView(R.layout.dialog_main_info);
					((TextView) window.findViewById(R.id.tv_dialog_title))
							.setText("提示");
					((TextView) window.findViewById(R.id.tv_dialog_message))
							.setText("确定删除吗？");
					((TextView) window.findViewById(R.id.tv_dialog_queding))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Deleting the only page clears everything, the file cache
									// and the time groups too, as without URLs, and closes.
									// finish() then publishes the emptied lists.
									if (pageViews.size() == 1) {
										bitmaps.clear();
										paths.clear();
										loadedPicCount = 0;
										imageUrls.clear();
										PicCacheManager.clearCache();
										if (fromType != -1) {
											timeImages.clear();
										}
										finish();
									} else {
										// An index at or past urlCount is a local bitmap; e.g.
										// with urlCount 2 and currentIndex 3, bitmaps and paths
										// index 1 is removed.
										if (currentIndex >= urlCount) {
											// Takes the text between the last '/' and the last
											// '.', e.g. "/sdcard/a/IMG_1.jpg" gives "IMG_1", the
											// same name loading() uses when saving the bitmap to
											// the picture cache.
											String picName = paths
													.get(
															currentIndex
																	- urlCount)
													.substring(
															paths
																	.get(
																			currentIndex
																					- urlCount)
																	.lastIndexOf(
																			"/") + 1,
															paths
																	.get(
																			currentIndex
																					- urlCount)
																	.lastIndexOf(
																			"."));
											bitmaps.remove(currentIndex
													- urlCount);
											paths.remove(currentIndex
													- urlCount);
											deletedNames.add(picName);
											loadedPicCount--;
											// Together with getItemPosition returning
											// POSITION_NONE, this makes the pager rebuild every
											// page from the shortened list after
											// notifyDataSetChanged.
											viewPager.removeAllViews();
											pageViews.remove(currentIndex);
											// setListViews must run before notifying, because
											// getCount returns the size cached in the adapter
											// rather than reading the list.
											pageAdapter
													.setListViews(pageViews);
											pageAdapter.notifyDataSetChanged();

											// The shared statics are updated at once, so the grid
											// adapters see the deletion even before this activity
											// finishes.
											BitmapUtils.bitmapCache = bitmaps;
											BitmapUtils.pathCache = paths;
											BitmapUtils.decodeCount = loadedPicCount;
											// Deletes every recorded name, including names already
											// deleted by earlier taps.
											for (int i = 0; i < deletedNames
													.size(); i++) {
												PicCacheManager
														.deleteFile(deletedNames
																.get(i)
																+ ".JPEG");
											}
										} else {
											// A remote page drops only its URL; urlCount shrinks
											// so the remaining bitmap pages still map to index -
											// urlCount.
											imageUrls.remove(currentIndex);
											viewPager.removeAllViews();
											pageViews.remove(currentIndex);
											pageAdapter.setListViews(pageViews);
											pageAdapter.notifyDataSetChanged();
											urlCount--;
										}
									}
									// Refreshes the counter with the new total, e.g. deleting on
									// page 2 of 5 shows "2 / 4".
									indicatorText.setText((currentIndex + 1)
											+ " / " + pageViews.size());
									dialog.dismiss();
								}
							});
					((TextView) window.findViewById(R.id.tv_dialog_quxiao))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();

								}
							});
				}
			});
		} else {
			// Without URLs every page is a local bitmap and urlCount is 0, so currentIndex indexes
			// bitmaps and paths directly.
			delImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final AlertDialog dialog = new AlertDialog.Builder(context)
							.create();
					dialog.show();
					Window window = dialog.getWindow();
					window.setContentView(R.layout.dialog_main_info);
					((TextView) window.findViewById(R.id.tv_dialog_title))
							.setText("提示");
					((TextView) window.findViewById(R.id.tv_dialog_message))
							.setText("确定删除吗？");
					((TextView) window.findViewById(R.id.tv_dialog_queding))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Deleting the last picture empties the shared statics, clears
									// the file cache, deletes the recorded files and the time
									// groups, then closes.
									if (pageViews.size() == 1) {
										String picName = paths.get(currentIndex)
												.substring(
														paths
																.get(currentIndex)
																.lastIndexOf("/") + 1,
														paths
																.get(currentIndex)
																.lastIndexOf("."));
										bitmaps.remove(currentIndex);
										paths.remove(currentIndex);
										deletedNames.add(picName);

										// finish() afterwards assigns the now-empty bitmaps and
										// paths to these same statics.
										BitmapUtils.bitmapCache.clear();
										BitmapUtils.pathCache.clear();
										BitmapUtils.decodeCount = 0;
										PicCacheManager.clearCache();
										for (int i = 0; i < deletedNames.size(); i++) {
											PicCacheManager
													.deleteFile(deletedNames
															.get(i)
															+ ".JPEG");
										}
										if (fromType != -1) {
											timeImages.clear();
										}
										finish();
									} else {
										String picName = paths.get(currentIndex)
												.substring(
														paths
																.get(currentIndex)
																.lastIndexOf("/") + 1,
														paths
																.get(currentIndex)
																.lastIndexOf("."));
										// Searches every time group for the deleted path by string
										// equality; break ends the search in one group after its
										// first match, so each group loses at most one entry, and
										// a group left empty is dropped.
										if (fromType != -1) {
											for (int i = 0; i < timeImages
													.size(); i++) {
												for (int j = 0; j < timeImages
														.get(i).getAlbum()
														.size(); j++) {
													if (paths.get(currentIndex)
															.equals(
																	timeImages
																			.get(
																					i)
																			.getAlbum()
																			.get(
																					j))) {
														timeImages.get(i)
																.getAlbum()
																.remove(j);
														if (timeImages.get(i)
																.getAlbum()
																.size() == 0) {
															timeImages
																	.remove(i);
															// The next group has moved into slot i.
															i--;
														}
														break;
													}
												}
											}
										}
										// Removal comes after the time-group search, which still
										// reads paths.get(currentIndex).
										bitmaps.remove(currentIndex);
										paths.remove(currentIndex);
										deletedNames.add(picName);
										loadedPicCount--;
										viewPager.removeAllViews();
										pageViews.remove(currentIndex);
										pageAdapter.setListViews(pageViews);
										pageAdapter.notifyDataSetChanged();
										BitmapUtils.bitmapCache = bitmaps;
										BitmapUtils.pathCache = paths;
										BitmapUtils.decodeCount = loadedPicCount;
										for (int i = 0; i < deletedNames.size(); i++) {
											PicCacheManager
													.deleteFile(deletedNames
															.get(i)
															+ ".JPEG");
										}
									}
									indicatorText.setText((currentIndex + 1)
											+ " / " + pageViews.size());
									dialog.dismiss();
								}
							});
					((TextView) window.findViewById(R.id.tv_dialog_quxiao))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			});
		}
		// Bitmap pages follow any URL pages, in cache order.
		for (int i = 0; i < bitmaps.size(); i++) {
			addPageView(bitmaps.get(i));
		}

		// 设置PageAdapter
		pageAdapter = new MyPageAdapter(pageViews);
		// The adapter shares the pageViews list, so removals from it take effect once setListViews
		// and notifyDataSetChanged run.
		viewPager.setAdapter(pageAdapter);

		// "ID" is the starting page, 0 by default; currentIndex is set directly so a delete before
		// any swipe acts on this page.
		final int index = intent.getIntExtra("ID", 0);
		currentIndex = index;
		viewPager.setCurrentItem(index);

		// Keeps currentIndex in step with the visible page and refreshes the "n / total" counter.
		viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						currentIndex = position;
						indicatorText.setText((position + 1) + " / "
								+ pageViews.size());
						lastPosition = position;
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});

		// Looked up only after the delete handlers were built; they read the field when clicked,
		// by which time it is set.
		indicatorText = (TextView) findViewById(R.id.tv_growthmain_phone_item);
		indicatorText.setText((index + 1) + " / " + pageViews.size());
	}

	/**
	 * Inflates a page whose ImageView shows the bitmap on black and appends it, creating pageViews
	 * when no URL pages did.
	 */
	private void addPageView(Bitmap bit) {
		if (pageViews == null) {
			pageViews = new ArrayList<View>();
		}

		View page = View.inflate(context, R.layout.viewpage_item, null);
		ImageView imageView = (ImageView) page
				.findViewById(R.id.iv_viewpage_item);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bit);
		pageViews.add(page);
	}

	/**
	 * Serves page views by position modulo the cached size; since size equals the list size,
	 * position % size is the position itself for every valid page.
	 */
	class MyPageAdapter extends PagerAdapter {
		private ArrayList<View> listViews;

		private int size;

		public MyPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		@Override
		public int getCount() {
			return size;
		}

		/**
		 * POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
		 * keeping pages aligned with the list after a removal.
		 */
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(listViews.get(position % size));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// addView throws if the view already has a parent; the exception is swallowed and the
			// view is still returned as the page key.
			try {
				((ViewPager) container).addView(listViews.get(position % size), 0);

			} catch (Exception e) {
			}
			return listViews.get(position % size);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is keyed by its own view object.
			return view == object;
		}
	}

	/**
	 * The same list objects are put into BitmapUtils, so adapters reading the statics see this
	 * activity's edits.
	 */
	@Override
	public void finish() {
		if (fromType != -1) {
			EventBus.getDefault().post(timeImages);
		}
		BitmapUtils.bitmapCache = bitmaps;
		BitmapUtils.pathCache = paths;
		BitmapUtils.decodeCount = loadedPicCount;
		for (int i = 0; i < deletedNames.size(); i++) {
			PicCacheManager.deleteFile(deletedNames.get(i) + ".JPEG");
		}
		Intent intent = new Intent();
		// The cast holds because imageUrls came from getStringArrayListExtra, or is null when
		// there was no "Imgs" extra.
		intent.putStringArrayListExtra("URL",(ArrayList<String>) imageUrls);
		this.setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(List<Media> mediaList) {
	}

}
