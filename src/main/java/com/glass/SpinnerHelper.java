package com.glass;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.flextv.livestore.models.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the portal spinner with the portals' names and reads or sets its choice by URL.
 */
public class SpinnerHelper {
    public static void bind(Context context, Spinner spinner, List<AppInfoModel.UrlModel> portals) {
        List<String> names = new ArrayList<>();
        if (portals != null) {
            for (AppInfoModel.UrlModel portal : portals) names.add(portal.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** Picks the portal that the URL starts with, where there is one. */
    public static void selectByUrl(Spinner spinner, List<AppInfoModel.UrlModel> portals, String url) {
        if (url == null) return;
        for (int i = 0; i < portals.size(); i++) {
            String portalUrl = portals.get(i).getUrl();
            if (portalUrl != null && !portalUrl.isEmpty() && url.startsWith(portalUrl)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    /** The chosen portal's URL, or the fallback when nothing is chosen. */
    public static String getSelectedUrl(Spinner spinner, List<AppInfoModel.UrlModel> portals, String fallback) {
        int position = spinner == null ? -1 : spinner.getSelectedItemPosition();
        if (portals == null || position < 0 || position >= portals.size()) return fallback;
        String url = portals.get(position).getUrl();
        return url == null || url.isEmpty() ? fallback : url;
    }
}
