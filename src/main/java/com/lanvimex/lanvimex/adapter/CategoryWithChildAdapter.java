/*
 * Backs the settings screen's expandable list: groups are categories and children are their
 * subcategories, each with a checkbox. A child's checked state lives in its SubCategoryie
 * userSelected flag, and checked ids are also kept in Singleton's childArrayList for use
 * elsewhere. Group headers take a background image chosen by group position from the category's
 * English or Arabic image array. All lookups go through categoriesWithChildren by group index,
 * then by child index.
 */
package com.lanvimex.lanvimex.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.SettingsActivity;
import com.lanvimex.lanvimex.models.GetSettingsModel.CategoriesWithChild;
import com.lanvimex.lanvimex.models.GetSettingsModel.SubCategoryie;
import com.lanvimex.lanvimex.singleton.Singleton;
import com.lanvimex.lanvimex.utils.LanviMexUtils;

import java.util.ArrayList;

public class CategoryWithChildAdapter extends BaseExpandableListAdapter {
    LayoutInflater inflater;
    ArrayList<CategoriesWithChild> categoriesWithChildren;
    private SettingsActivity context;


    public CategoryWithChildAdapter(SettingsActivity context, ArrayList<CategoriesWithChild> categoriesWithChildren) {
        this.context = context;
        this.categoriesWithChildren = categoriesWithChildren;
        this.inflater = (LayoutInflater) context
                .getSystemService(SettingsActivity.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Returns the SubCategoryie at the given child index of the given group, the same object
        // getChildView binds.
        return categoriesWithChildren.get(groupPosition)
                .getSubCategoryies().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        SubCategoryie child = categoriesWithChildren.get(groupPosition)
                .getSubCategoryies().get(childPosition);
        if (convertView == null) {
            // A row is inflated only when ListView has none to reuse, so the text view and
            // checkbox below may belong to a row last used for another child.
            convertView = inflater.inflate(R.layout.row_item_with_child,
                    null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.addressLabel);
        SubCategoryie subCategoryie = categoriesWithChildren.get(groupPosition).getSubCategoryies().get(childPosition);
        txtListChild.setText(subCategoryie.getTitle());


        final AppCompatCheckBox chBox = (AppCompatCheckBox) convertView.findViewById(R.id.checkbox_setting);

        // The old listener is removed before setChecked, so checking a recycled row in code does
        // not fire the previous child's listener and change that child's flag or the Singleton
        // list.
        chBox.setOnCheckedChangeListener(null);

        chBox.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_box));
        boolean userSelected = categoriesWithChildren.get(groupPosition).getSubCategoryies().get(childPosition).isUserSelected();
        chBox.setChecked(userSelected);
        // Binding a selected child adds its id to Singleton childArrayList once, however often
        // the row is drawn.
        if (userSelected) {
            chBox.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_box_acive));
            if (!Singleton.getInstance().childArrayList.contains(categoriesWithChildren.get(groupPosition).getSubCategoryies().get(childPosition).getId()))
                Singleton.getInstance().childArrayList.add(categoriesWithChildren.get(groupPosition).getSubCategoryies().get(childPosition).getId());
        }

        // The listener captures this child's group and child positions. Checking adds the id and
        // sets the flag. Unchecking removes the id and clears the flag, and swaps the checkbox
        // drawable each time.
        chBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    chBox.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_box_acive));
                    Singleton.getInstance().childArrayList.add(categoriesWithChildren.get(groupPosition).getSubCategoryies().get(childPosition).getId());
                    categoriesWithChildren.get(groupPosition).getSubCategoryies().get(childPosition).setUserSelected(b);
                } else {
                    chBox.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_box));
                    Singleton.getInstance().childArrayList.remove(categoriesWithChildren.get(groupPosition).getSubCategoryies().get(childPosition).getId());
                    categoriesWithChildren.get(groupPosition).getSubCategoryies().get(childPosition).setUserSelected(b);

                }
            }
        });

        if (LanviMexUtils.getAppUtils(context).isEnglish(context)) {


            LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", txtListChild);
        } else {

            LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Regular.ttf", txtListChild);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categoriesWithChildren.get(groupPosition)
                .getSubCategoryies().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categoriesWithChildren.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categoriesWithChildren.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_header_with_child,
                    null);
        }
        CategoriesWithChild headerTitle = categoriesWithChildren.get(groupPosition);

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.headerTitle);
        lblListHeader.setText(headerTitle.getTitle());

        if (LanviMexUtils.getAppUtils(context).isEnglish(context)) {
            // English headers alternate between two images by group index: groups 0, 1, 2 use
            // images 0, 1, 0. The English array needs at least two entries.
            int posititon = groupPosition % 2;
            lblListHeader.setBackgroundResource(categoriesWithChildren.get(groupPosition).getCategoryEngImages()[posititon]);

        } else {
            // Arabic headers cycle through four images: group 5 gives 5 % 4 = 1. The Arabic array
            // needs at least four entries.
            int posititon = groupPosition % 4;
            lblListHeader.setBackgroundResource(categoriesWithChildren.get(groupPosition).getCategoryArabicImages()[posititon]);

        }

        if (LanviMexUtils.getAppUtils(context).isEnglish(context)) {


            LanviMexUtils.FontUtils.applyFonts(context, "Colfax-Regular.otf", lblListHeader);
        } else {

            LanviMexUtils.FontUtils.applyFonts(context, "Dubai-Regular.ttf", lblListHeader);
        }


        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across changes to the list.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable, so the list can dispatch child clicks.
        return true;
    }
}
