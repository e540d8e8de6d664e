/*
 * Callbacks for a history list item, each given the item list and the index of the clicked entry.
 */
package com.lorlelix.multiscreenwebbrowser.listener;

import android.view.View;

import com.lorlelix.multiscreenwebbrowser.model.WebViewData;

import java.util.ArrayList;

public interface Historyclick {
    void onClickType(View view, ArrayList<WebViewData> arrayList, int i);

    void onClickDelete(View view, ArrayList<WebViewData> arrayList, int i);
}
