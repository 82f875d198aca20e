/*
 * Hard-coded string resource ids. Each value must equal the id the packaged app gives that string;
 * if they drift apart, getString returns a different string or throws Resources.NotFoundException.
 * The values 2131165184 through 2131165266 each occur exactly once, so the 83 ids are distinct and
 * contiguous, though they are declared out of numeric order.
 */
package cat.gesture.lock.screen;

/**
 * String resource ids.
 */
public final class ResourceStrings {


    /**
     * The app's own screen and settings strings take 2131165185 and 2131165190 to 2131165225,
     * except 2131165221, which is declared with connect below. The lock_sound_key,
     * unlock_sound_key and multiprocess_preferences_authority entries are plain int ids like the
     * rest, so their text is only available through Resources.
     */
    public final static int gesture_color = 2131165204;
    public final static int app_name = 2131165185;
    public final static int default_lock_delay = 2131165193;
    public final static int default_unlock_animation = 2131165194;
    public final static int tds= 2131165213;
    public final static int decline = 2131165225;
    public final static int accept = 2131165224;
    public final static int lock_sound_key = 2131165191;
    public final static int multiprocess_preferences_authority = 2131165190;
    public final static int change_background = 2131165206;
    public final static int slider_message= 2131165217;
    public final static int time_format = 2131165214;
    public final static int enable_locker = 2131165195;
    public final static int change_gesture = 2131165198;
    public final static int enable_gesture = 2131165197;
    public final static int store_picture_title = 2131165222;
    public final static int store_picture_message = 2131165223;
    public final static int show_gesture = 2131165205;
    public final static int lock_sound= 2131165209;
    public final static int unlock_sound = 2131165210;
    public final static int enable_sound = 2131165208;
    public final static int unlock_animation = 2131165212;
    public final static int error_sound = 2131165211;
    public final static int sound_settings = 2131165207;
    public final static int keypad_icon = 2131165201;
    public final static int unlock_sound_key = 2131165192;
    public final static int preview = 2131165196;
    public final static int keypad_icon_summary_off = 2131165203;
    public final static int keypad_icon_summary_on = 2131165202;
    public final static int change_password = 2131165200;
    public final static int add_password = 2131165199;
    public final static int date_color = 2131165216;
    public final static int slider_color = 2131165218;
    public final static int time_color = 2131165215;
    public final static int default_slider_message_slide = 2131165219;
    public final static int default_slider_message_gesture = 2131165220;


    /**
     * Ids 2131165186 to 2131165189, declared apart from the group above although they fall
     * numerically inside its range.
     */
    public final static int feedback_email = 2131165186;
    public final static int overlay_service = 2131165187;
    public final static int locker = 2131165188;
    public final static int share_message = 2131165189;



    /**
     * Holds 2131165184, the lowest id in the class, and 2131165221, which fills the gap in the
     * first group.
     */
    public final static int press_color_to_apply = 2131165184;
    public final static int connect = 2131165221;

    /**
     * Ids 2131165232 to 2131165234.
     */
    public final static int cast_notification_connected_message = 2131165233;
    public final static int cast_notification_connecting_message = 2131165232;
    public final static int cast_notification_disconnect = 2131165234;

    /**
     * The common_ strings take 2131165230, 2131165231 and the full run 2131165235 to 2131165262,
     * with no gaps in that run.
     */
    public final static int common_android_wear_notification_needs_update_text = 2131165237;
    public final static int common_android_wear_update_text = 2131165250;
    public final static int common_android_wear_update_title = 2131165248;
    public final static int common_google_play_services_api_unavailable_text = 2131165262;
    public final static int common_google_play_services_enable_button = 2131165246;
    public final static int common_google_play_services_enable_text = 2131165245;
    public final static int common_google_play_services_enable_title = 2131165244;
    public final static int common_google_play_services_error_notification_requested_by_msg = 2131165239;
    public final static int common_google_play_services_install_button = 2131165243;
    public final static int common_google_play_services_install_text_phone = 2131165241;
    public final static int common_google_play_services_install_text_tablet = 2131165242;
    public final static int common_google_play_services_install_title = 2131165240;
    public final static int common_google_play_services_invalid_account_text = 2131165256;
    public final static int common_google_play_services_invalid_account_title = 2131165255;
    public final static int common_google_play_services_needs_enabling_title = 2131165238;
    public final static int common_google_play_services_network_error_text = 2131165254;
    public final static int common_google_play_services_network_error_title = 2131165253;
    public final static int common_google_play_services_notification_needs_update_title = 2131165236;
    public final static int common_google_play_services_notification_ticker = 2131165235;
    public final static int common_google_play_services_unknown_issue = 2131165257;
    public final static int common_google_play_services_unsupported_text = 2131165259;
    public final static int common_google_play_services_unsupported_title = 2131165258;
    public final static int common_google_play_services_update_button = 2131165260;
    public final static int common_google_play_services_update_text = 2131165249;
    public final static int common_google_play_services_update_title = 2131165247;
    public final static int common_google_play_services_updating_text = 2131165252;
    public final static int common_google_play_services_updating_title = 2131165251;
    public final static int common_open_on_phone = 2131165261;
    public final static int common_signin_button_text = 2131165230;
    public final static int common_signin_button_text_long = 2131165231;

    /**
     * Ids 2131165228 and 2131165229, directly after the calendar pair.
     */
    public final static int auth_google_play_services_client_google_display_name = 2131165228;
    public final static int auth_google_play_services_client_facebook_display_name = 2131165229;

    /**
     * Ids 2131165226 and 2131165227.
     */
    public final static int create_calendar_title = 2131165226;
    public final static int create_calendar_message = 2131165227;

    /**
     * Ids 2131165263 and 2131165264; the title has the lower id even though the text is declared
     * first.
     */
    public final static int common_google_play_services_sign_in_failed_text = 2131165264;
    public final static int common_google_play_services_sign_in_failed_title = 2131165263;

    /**
     * The two highest ids, 2131165265 and 2131165266; any id added here by hand must not collide
     * with a value already in this class.
     */
    public final static int wallet_buy_button_place_holder = 2131165265;
    public final static int com_crashlytics_android_build_id = 2131165266;
}
