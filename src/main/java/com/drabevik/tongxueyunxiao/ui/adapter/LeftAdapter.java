/*
 * Backs an ExpandableListView of companies, each expanding into its stores. Groups and children
 * are read directly from companyAndStoreList. A group is one CompanyAndStore and shows its company
 * name. A child is one store from that group's store list and shows the store name. The list is
 * set after construction through setCompanyAndStoreList, and until then there are no groups.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.home.CompanyAndStore;

import java.util.List;

public class LeftAdapter extends BaseExpandableListAdapter {

    List<CompanyAndStore> companyAndStoreList;

    public List<CompanyAndStore> getCompanyAndStoreList() {
        return companyAndStoreList;
    }


    public void setCompanyAndStoreList(List<CompanyAndStore> companyAndStoreList) {
        this.companyAndStoreList = companyAndStoreList;
    }


    List<String> group;
    List<List<String>> child;

    Context context;

    public LeftAdapter(Context context) {
        this.context = context;
    }

    //child
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the store object itself, not its name.
        return companyAndStoreList.get(groupPosition).getStore().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and hasStableIds returns false, so an id does not follow its
        // item when the list changes.
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        // The null guard covers only the outer list. Each group's store list must be non-null.
        return companyAndStoreList == null ? 0 : companyAndStoreList.get(groupPosition).getStore().size();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        String storeName = companyAndStoreList.get(groupPosition).getStore().get(childPosition).getName();
        // A new item_left_son row is inflated on every call instead of reusing convertView.
        convertView = View.inflate(context, R.layout.item_left_son, null);
        TextView text = (TextView) convertView.findViewById(R.id.tv_title);
        text.setText(storeName);
        return convertView;
    }

    //group
    public Object getGroup(int groupPosition) {
        return companyAndStoreList.get(groupPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public int getGroupCount() {
        // A null list means zero groups, so the view can be attached before the data is loaded.
        return companyAndStoreList == null ? 0 : companyAndStoreList.size();
    }

    //groupview
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String groupText = companyAndStoreList.get(groupPosition).getCompany().getName();
        // The group row is also inflated fresh on each call, from item_left_parent.
        convertView = View.inflate(context, R.layout.item_left_parent, null);
        TextView text = (TextView) convertView.findViewById(R.id.tv_title);
        text.setText(groupText);

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every store row accepts taps, which lets child click listeners fire.
        return true;
    }
}
