// Replacement for com.zhy.imageloader.MyAdapter, the image picker's grid (library not served; see README, stubs/).
package com.zhy.imageloader;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.drabevik.tongxueyunxiao.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures of one folder as square grid cells. Tapping a cell adds its full path to the shared
 * selection list (up to limit when limit > 0) or takes it out, and tells the listener. Cells are
 * built in code; the item layout id callers pass is not used.
 */
public class MyAdapter extends BaseAdapter {

    public interface ImageSelectListener {
        void selected(String imageURL);

        void unSelected(String imageURL);
    }

    private static final int DIM = 0x77000000;

    private final Context context;
    private final List<String> names;
    private final String dirPath;
    private final List<String> selected;
    private final int limit;
    private final ImageSelectListener listener;

    public MyAdapter(Context context, List<String> names, int itemLayoutId, String dirPath,
                     List<String> selected, int limit, ImageSelectListener listener) {
        this.context = context;
        this.names = names;
        this.dirPath = dirPath;
        this.selected = selected;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell = convertView != null ? (Cell) convertView : new Cell(context);
        final String path = dirPath + "/" + names.get(position);
        cell.show(path, selected.contains(path));
        final Cell clicked = cell;
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.contains(path)) {
                    selected.remove(path);
                    clicked.show(path, false);
                    listener.unSelected(path);
                } else if (limit > 0 && selected.size() >= limit) {
                    Toast.makeText(context, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                    clicked.show(path, true);
                    listener.selected(path);
                }
            }
        });
        return cell;
    }

    /** A square picture with the selection mark in its top right corner. */
    private static class Cell extends FrameLayout {
        private final ImageView picture;
        private final ImageView mark;
        private String path;

        Cell(Context context) {
            super(context);
            picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mark = new ImageView(context);
            addView(mark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        void show(String path, boolean isSelected) {
            if (!path.equals(this.path)) {
                this.path = path;
                ImageLoader.getInstance().displayImage("file://" + path, picture);
            }
            mark.setImageResource(isSelected ? R.drawable.pictures_selected : R.drawable.picture_unselected);
            if (isSelected) {
                picture.setColorFilter(DIM);
            } else {
                picture.clearColorFilter();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
