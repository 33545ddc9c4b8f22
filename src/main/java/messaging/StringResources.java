/*
 * Holds string resource ids as named int fields, one per string, with no methods and no instances.
 * Fields appear in alphabetical order and their values rise with that order, though not always by
 * one. Each field is static but not final, so none is a compile-time constant: they cannot serve
 * as switch case labels or annotation values, and any code may reassign one, changing the id that
 * every later reader sees.
 */
package messaging;

/**
 * String resource ids.
 */
public final class StringResources {
    /**
     * Private and empty, so code outside this class cannot create an instance; all access goes
     * through the static fields.
     */
    private StringResources () {

    }
    /**
     * The abc_ entries rise in unbroken steps of one, from 2132017474 here to 2132017501 at
     * androidx_startup, 28 fields in all; each value is written out explicitly, so moving or
     * inserting a field does not shift the others.
     */
    public static int abc_action_bar_home_description = 2132017474;
    public static int abc_action_bar_up_description = 2132017475;
    public static int abc_action_menu_overflow_description = 2132017476;
    public static int abc_action_mode_done = 2132017477;
    public static int abc_activity_chooser_view_see_all = 2132017478;
    public static int abc_activitychooserview_choose_application = 2132017479;
    public static int abc_capital_off = 2132017480;
    public static int abc_capital_on = 2132017481;
    public static int abc_menu_alt_shortcut_label = 2132017482;
    public static int abc_menu_ctrl_shortcut_label = 2132017483;
    public static int abc_menu_delete_shortcut_label = 2132017484;
    public static int abc_menu_enter_shortcut_label = 2132017485;
    public static int abc_menu_function_shortcut_label = 2132017486;
    public static int abc_menu_meta_shortcut_label = 2132017487;
    public static int abc_menu_shift_shortcut_label = 2132017488;
    public static int abc_menu_space_shortcut_label = 2132017489;
    public static int abc_menu_sym_shortcut_label = 2132017490;
    public static int abc_prepend_shortcut_label = 2132017491;
    public static int abc_search_hint = 2132017492;
    public static int abc_searchview_description_clear = 2132017493;
    public static int abc_searchview_description_query = 2132017494;
    public static int abc_searchview_description_search = 2132017495;
    public static int abc_searchview_description_submit = 2132017496;
    public static int abc_searchview_description_voice = 2132017497;
    public static int abc_shareactionprovider_share_with = 2132017498;
    public static int abc_shareactionprovider_share_with_application = 2132017499;
    public static int abc_toolbar_collapse_description = 2132017500;
    public static int androidx_startup = 2132017501;
    /**
     * After androidx_startup the values jump, and the common_ group restarts at 2132017559, again
     * stepping by one through 2132017576 for its 18 fields, so ids are not contiguous across
     * groups.
     */
    public static int common_google_play_services_enable_button = 2132017559;
    public static int common_google_play_services_enable_text = 2132017560;
    public static int common_google_play_services_enable_title = 2132017561;
    public static int common_google_play_services_install_button = 2132017562;
    public static int common_google_play_services_install_text = 2132017563;
    public static int common_google_play_services_install_title = 2132017564;
    public static int common_google_play_services_notification_channel_name = 2132017565;
    public static int common_google_play_services_notification_ticker = 2132017566;
    public static int common_google_play_services_unknown_issue = 2132017567;
    public static int common_google_play_services_unsupported_text = 2132017568;
    public static int common_google_play_services_update_button = 2132017569;
    public static int common_google_play_services_update_text = 2132017570;
    public static int common_google_play_services_update_title = 2132017571;
    public static int common_google_play_services_updating_text = 2132017572;
    public static int common_google_play_services_wear_update_text = 2132017573;
    public static int common_open_on_phone = 2132017574;
    public static int common_signin_button_text = 2132017575;
    public static int common_signin_button_text_long = 2132017576;
    /**
     * Past this point runs are short: copy_toast_msg stands alone, and the three
     * fallback_menu_item_ entries plus fcm_fallback_notification_channel_label form one run from
     * 2132017675 to 2132017678.
     */
    public static int copy_toast_msg = 2132017579;
    public static int fallback_menu_item_copy_link = 2132017675;
    public static int fallback_menu_item_open_in_browser = 2132017676;
    public static int fallback_menu_item_share_link = 2132017677;
    public static int fcm_fallback_notification_channel_label = 2132017678;
    /**
     * Permission texts come in small consecutive runs (location 2132017729–2132017730,
     * notification 2132017915–2132017916, permission_not_available 2132017968–2132017970) with
     * gaps between them.
     */
    public static int location_permission_missing_message = 2132017729;
    public static int location_permission_missing_title = 2132017730;
    public static int notification_permission_name_for_title = 2132017915;
    public static int notification_permission_settings_message = 2132017916;
    public static int permission_not_available_message = 2132017968;
    public static int permission_not_available_open_settings_option = 2132017969;
    public static int permission_not_available_title = 2132017970;
    public static int search_menu_title = 2132017990;
    public static int status_bar_notification_info_overflow = 2132017999;
}
