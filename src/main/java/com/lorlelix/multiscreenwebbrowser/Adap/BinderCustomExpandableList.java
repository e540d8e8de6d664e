/*
 * Expandable list adapter over groups of saved pages. expandableListTitle orders the group names,
 * and expandableListDetail maps each name to its WebViewData children. Every title must therefore
 * be a key in the map, or getChild and getChildrenCount throw NullPointerException. Tapping a
 * child's option area stores the row's URL and positions in static fields and opens a small
 * PopupWindow just below that area. Copy puts the stored URL on the clipboard. Delete removes the
 * child from the in-memory list, deletes by URL through DBAdapter and refreshes the list;
 * onMenuItemClick repeats the same copy and delete steps for a PopupMenu.
 */
package com.lorlelix.multiscreenwebbrowser.Adap;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlelix.multiscreenwebbrowser.R;
import com.lorlelix.multiscreenwebbrowser.database.DBAdapter;
import com.lorlelix.multiscreenwebbrowser.model.WebViewData;
import com.lorlelix.multiscreenwebbrowser.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class BinderCustomExpandableList extends BaseExpandableListAdapter implements PopupMenu.OnMenuItemClickListener {
    public Context context;
    public HashMap<String, ArrayList<WebViewData>> expandableListDetail;
    public ArrayList<String> expandableListTitle;
    /**
     * Static, so the value is shared by every instance of this adapter and holds the last row
     * whose option was tapped until the next tap.
     */
    public static String selected_url;
    /**
     * Set together with selected_url on each option tap and read by delete to index the in-memory
     * lists.
     */
    static int group_position, child_position;

    public BinderCustomExpandableList(Context context, ArrayList<String> expandableListTitle, HashMap<String, ArrayList<WebViewData>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final WebViewData webViewData = (WebViewData) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root's layout parameters from XML are dropped;
            // the padding is then forced to zero on new and reused views alike.
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }
        convertView.setPadding(0, 0, 0, 0);

        final LinearLayout optionLayout = convertView.findViewById(R.id.expandedListItem_option);
        ImageView imageIcon = convertView.findViewById(R.id.image_icon);
        TextView txtListChild = convertView.findViewById(R.id.expandedListItem);
        TextView title = convertView.findViewById(R.id.title);

        txtListChild.setText(webViewData.getUrl());
        // Concatenating with an empty string turns a null title into the text null instead of
        // throwing.
        title.setText("" + webViewData.getTitle());
        if (webViewData.getImage() != null) {
            imageIcon.setImageBitmap(getImage(webViewData.getImage()));
        } else {
            // Clearing the icon matters because convertView may be a recycled row still showing
            // another item's bitmap.
            imageIcon.setImageDrawable(null);
        }

        optionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = webViewData.getUrl();
                // The database delete and the copy both key on the URL, not a row id.
                selected_url = url;
                group_position = groupPosition;
                child_position = childPosition;


                //init point

                int[] locationButton = new int[2];
                optionLayout.getLocationOnScreen(locationButton);

                Point p = new Point();
                p.x = locationButton[0];
                p.y = locationButton[1];

                // Utility.margin_top is a static shared with binderHistory and read by
                // showStatusPopup; for example, an option area 48 px tall at screen (100, 400)
                // gives margin_top 38 and a popup at (120, 438).
                Utility.margin_top = optionLayout.getHeight();
                Utility.margin_top = Utility.margin_top - 10;
                showStatusPopup(context,p,child_position,selected_url);


            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        convertView.setPadding(0, 0, 0, 0);

        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        listTitleTextView.setText(listTitle);
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        if (isExpanded) {
            img.setImageResource(R.drawable.ic_down_arrow);
        } else {
            img.setImageResource(R.drawable.ic_up_arrow);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift after a delete, so they cannot be declared stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.item_copy:
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy url", selected_url);
                clipboard.setPrimaryClip(clip);
                return false;
            case R.id.item_delete:
                // Removes from the in-memory list before the database row, then
                // notifyDataSetChanged redraws; removing by the stored child index moves later
                // children up by one.
                expandableListDetail.get(expandableListTitle.get(group_position)).remove(child_position);
                delete_from_database(selected_url);
                notifyDataSetChanged();
                return false;
            default:
                break;
        }
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Shown at screen coordinates p, moved 20 px right and Utility.margin_top px down. Focusable
     * together with a background drawable lets a tap outside close it.
     */
    public void showStatusPopup(final Context context, Point p, final int childPosition, final String url) {
        // Inflate the option popup layout
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.layout_popup_option, null);

        TextView item_copy = layout.findViewById(R.id.item_copy);
        TextView item_delete = layout.findViewById(R.id.item_delete);

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //Some offset to move the popup a bit to the right of the button's position.
        int OFFSET_X = 20;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation, which casts the shadow, exists only from Lollipop on; older versions skip
            // it.
            popup.setElevation(5.0f);
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setFocusable(true);
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + Utility.margin_top);


        item_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Copies selected_url as plain text under the label copy url; both this handler
                // and the menu path read that static, which the option tap has just set.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy url", selected_url);
                clipboard.setPrimaryClip(clip);
            }
        });

        item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Same order as the menu delete path: in-memory removal, then delete by URL, then
                // redraw.
                expandableListDetail.get(expandableListTitle.get(group_position)).remove(child_position);
                delete_from_database(selected_url);
                notifyDataSetChanged();
            }
        });

    }

    public static Bitmap getImage(byte[] image) {
        // decodeByteArray returns null when the bytes are not a decodable image, which leaves the
        // icon empty; a null array throws, which is why getChildView checks for null first.
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    public void delete_from_database(final String url) {

        // A new DBAdapter is opened and closed for each delete, so no connection is held between
        // taps.
        DBAdapter dbAdapter = new DBAdapter(context);
        dbAdapter.openDB();
        dbAdapter.Delete(url);
        dbAdapter.close();
    }
}
