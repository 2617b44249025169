/*
 * Holds each label as a public String field set to its English text at construction, each with a
 * getter that returns the field as it stands. Nothing here computes, formats, checks or falls
 * back. A field assigned null or empty text is returned that way.
 */
package com.flextv.livestore.models;

/**
 * The app's labels, stored as JSON under "words"; each has a plain English default.
 */
public class WordModels {
    /**
     * No constructor or setters are declared, so the defaults hold for a new object until code
     * assigns a field directly.
     */
    public String account = "Account";
    public String add_m3u = "M3U URL";
    public String add_playlist = "Add Playlist";
    public String app_status = "App Status";
    public String cancel = "Cancel";
    public String change_my_group = "Change My Group";
    public String check_internet = "Please check your internet connection";
    public String clear_all = "Clear All";
    public String clear_channel_header = "Hide Channels";
    public String clear_movie_header = "Clear Movie History";
    public String clear_series_header = "Clear Series History";
    /**
     * Placed before confirm_password because the underscore sorts before the letter w. The same
     * rule puts pass_incorrect before password.
     */
    public String confirm_pass_not_matched = "Passwords do not match";
    public String confirm_password = "Confirm Password";
    public String connect = "Connect";
    /**
     * delete and str_delete are separate fields that both start as "Delete". Each getter reads
     * only its own field, so assigning one leaves the other unchanged.
     */
    public String delete = "Delete";
    public String deselect_all = "Deselect All";
    public String device_key = "Device Key";
    public String edit = "Edit";
    public String enable_subtitles = "Enable Subtitles";
    public String enter_group_name = "Enter a group name";
    public String enter_password = "Enter a password";
    /**
     * The 4 is part of the words only. No check in this class uses it, and editing the text
     * changes no limit.
     */
    public String error_2 = "At least 4 characters";
    /**
     * Only the message; this class holds no groups and does no duplicate check. It sorts after
     * error_2 because a digit sorts before a letter.
     */
    public String error_g_1 = "This group already exists";
    public String expire_date = "Expire Date";
    public String mac_address = "MAC Address";
    public String net_pass = "New Password";
    public String no_connection = "No Connection";
    public String ok = "OK";
    public String parent_control = "Parental Control";
    public String parent_pass_changed = "Parental password changed";
    public String pass_incorrect = "Password incorrect";
    public String password = "Password";
    public String pay_with_google_pay = "Pay";
    public String playlist_expire_date = "Playlist Expire Date";
    public String playlist_name = "Playlist Name";
    /**
     * getPort returns this label, whose default is "URL". It holds label text, not a port value.
     */
    public String port = "URL";
    public String put_password = "Please enter the password";
    public String put_username = "Please enter the username";
    public String rename = "Rename";
    public String retry = "Retry";
    public String search = "Search";
    public String select_all = "Select All";
    public String str_confirm = "Complete";
    public String str_delete = "Delete";
    public String str_edit_playlist = "Edit Playlist";
    public String str_group_name = "Group Name";
    public String str_my_group = "Add Group";
    public String str_playlist_uploaded_successfully = "Playlist uploaded successfully";
    public String str_update_playlist = "Update Playlist";
    /**
     * The three subtitel_ fields come before subtitle because, at their seventh letter, e sorts
     * before l. Keep the names as they stand when adding labels near them.
     */
    public String subtitel_background = "Background Color";
    public String subtitel_color = "Text Color";
    public String subtitel_size = "Subtitle Size";
    public String subtitle = "Subtitle";
    public String subtitle_settings = "Subtitle Settings";
    public String username = "Username";
    public String xtreme_codes = "Xtream Codes";

    /**
     * Every getter takes no arguments and returns its field unchanged, with no trimming and no
     * default when the field is null.
     */
    public String getAccount() { return account; }
    public String getAdd_m3u() { return add_m3u; }
    public String getAdd_playlist() { return add_playlist; }
    public String getApp_status() { return app_status; }
    public String getCancel() { return cancel; }
    public String getChange_my_group() { return change_my_group; }
    public String getCheck_internet() { return check_internet; }
    public String getClear_all() { return clear_all; }
    public String getClear_channel_header() { return clear_channel_header; }
    public String getClear_movie_header() { return clear_movie_header; }
    public String getClear_series_header() { return clear_series_header; }
    public String getConfirm_pass_not_matched() { return confirm_pass_not_matched; }
    public String getConfirm_password() { return confirm_password; }
    public String getConnect() { return connect; }
    public String getDelete() { return delete; }
    public String getDeselect_all() { return deselect_all; }
    public String getDevice_key() { return device_key; }
    public String getEdit() { return edit; }
    public String getEnable_subtitles() { return enable_subtitles; }
    public String getEnter_group_name() { return enter_group_name; }
    public String getEnter_password() { return enter_password; }
    public String getError_2() { return error_2; }
    public String getError_g_1() { return error_g_1; }
    public String getExpire_date() { return expire_date; }
    public String getMac_address() { return mac_address; }
    public String getNet_pass() { return net_pass; }
    public String getNo_connection() { return no_connection; }
    public String getOk() { return ok; }
    public String getParent_control() { return parent_control; }
    public String getParent_pass_changed() { return parent_pass_changed; }
    public String getPass_incorrect() { return pass_incorrect; }
    public String getPassword() { return password; }
    public String getPay_with_google_pay() { return pay_with_google_pay; }
    public String getPlaylist_expire_date() { return playlist_expire_date; }
    public String getPlaylist_name() { return playlist_name; }
    public String getPort() { return port; }
    public String getPut_password() { return put_password; }
    public String getPut_username() { return put_username; }
    public String getRename() { return rename; }
    public String getRetry() { return retry; }
    public String getSearch() { return search; }
    public String getSelect_all() { return select_all; }
    public String getStr_confirm() { return str_confirm; }
    public String getStr_delete() { return str_delete; }
    public String getStr_edit_playlist() { return str_edit_playlist; }
    public String getStr_group_name() { return str_group_name; }
    public String getStr_my_group() { return str_my_group; }
    public String getStr_playlist_uploaded_successfully() { return str_playlist_uploaded_successfully; }
    public String getStr_update_playlist() { return str_update_playlist; }
    public String getSubtitel_background() { return subtitel_background; }
    public String getSubtitel_color() { return subtitel_color; }
    public String getSubtitel_size() { return subtitel_size; }
    public String getSubtitle() { return subtitle; }
    public String getSubtitle_settings() { return subtitle_settings; }
    public String getUsername() { return username; }
    /**
     * A new label needs a field with its default and a getter. Every existing pair is placed in
     * the order of field name, the same in both lists, so put the new pair where its name sorts in
     * each.
     */
    public String getXtreme_codes() { return xtreme_codes; }
}
