/*
 * Binds string names to integer keys, one public static final int per name, with no logic. A field
 * carries a key, not text, so displaying an entry means resolving the key at run time; the field
 * value itself is never the text. As in the other constant classes, values are inlined into
 * callers at compile time, so a renumbered key reaches a caller only after that caller is
 * recompiled.
 */
package com.brivezo.lib.special.movie;

public final class R$string {
        /**
         * The abc_ entries at the top run from 2131099648 upward by one per line through
         * abc_toolbar_collapse_description at 2131099666.
         */
        public static final int abc_action_bar_home_description = 2131099648;
        public static final int abc_action_bar_home_description_format = 2131099649;
        public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
        public static final int abc_action_bar_up_description = 2131099651;
        public static final int abc_action_menu_overflow_description = 2131099652;
        public static final int abc_action_mode_done = 2131099653;
        public static final int abc_activity_chooser_view_see_all = 2131099654;
        public static final int abc_activitychooserview_choose_application = 2131099655;
        public static final int abc_capital_off = 2131099656;
        public static final int abc_capital_on = 2131099657;
        public static final int abc_search_hint = 2131099658;
        public static final int abc_searchview_description_clear = 2131099659;
        public static final int abc_searchview_description_query = 2131099660;
        public static final int abc_searchview_description_search = 2131099661;
        public static final int abc_searchview_description_submit = 2131099662;
        public static final int abc_searchview_description_voice = 2131099663;
        public static final int abc_shareactionprovider_share_with = 2131099664;
        public static final int abc_shareactionprovider_share_with_application = 2131099665;
        public static final int abc_toolbar_collapse_description = 2131099666;
        /**
         * action_cancel is 2131099668, not 2131099667. The value 2131099667 belongs to
         * status_bar_notification_info_overflow, which sits far down the list by name.
         */
        public static final int action_cancel = 2131099668;
        public static final int action_commit = 2131099669;
        public static final int action_confirm = 2131099670;
        public static final int action_upgrade_cancel = 2131099671;
        public static final int action_upgrade_confirm = 2131099672;
        public static final int app_name = 2131099674;
        public static final int common_title_bar_back_text = 2131099675;
        public static final int date_picker_decrement_day_button = 2131099676;
        public static final int date_picker_decrement_month_button = 2131099677;
        public static final int date_picker_decrement_year_button = 2131099678;
        public static final int date_picker_dialog_title = 2131099679;
        public static final int date_picker_increment_day_button = 2131099680;
        public static final int date_picker_increment_month_button = 2131099681;
        public static final int date_picker_increment_year_button = 2131099682;
        public static final int date_time_done = 2131099683;
        public static final int date_time_set = 2131099684;
        public static final int download_completed = 2131099685;
        public static final int download_failed_retry = 2131099686;
        public static final int download_finished = 2131099687;
        public static final int downloading = 2131099688;
        public static final int fragment_tag_web_view = 2131099689;
        /**
         * The footer and header label groups each hold four entries with matching suffixes. Each
         * entry is its own key, so adding a suffix to one group adds nothing to the other.
         */
        public static final int lib_prl_footer_done_label_vertical = 2131099693;
        public static final int lib_prl_footer_pull_label_vertical = 2131099694;
        public static final int lib_prl_footer_refreshing_label_vertical = 2131099695;
        public static final int lib_prl_footer_release_label_vertical = 2131099696;
        public static final int lib_prl_header_done_label_vertical = 2131099697;
        public static final int lib_prl_header_pull_label_vertical = 2131099698;
        public static final int lib_prl_header_refreshing_label_vertical = 2131099699;
        public static final int lib_prl_header_release_label_vertical = 2131099700;
        public static final int lib_prl_label_null = 2131099701;
        public static final int lib_prl_loading_label = 2131099702;
        public static final int lib_prl_no_data_label_default = 2131099703;
        public static final int msg_exit_app_notification = 2131099706;
        public static final int msg_input_email_invalid = 2131099707;
        public static final int msg_loading_default = 2131099708;
        public static final int msg_max_password_length = 2131099709;
        public static final int msg_min_password_range = 2131099710;
        public static final int msg_need_choose_seat = 2131099711;
        public static final int msg_need_input_email = 2131099712;
        public static final int msg_need_input_phone = 2131099713;
        public static final int msg_need_input_validcode = 2131099714;
        public static final int msg_network_disabled = 2131099715;
        public static final int msg_network_disabled_press_to_setting = 2131099716;
        public static final int msg_no_upgrade_version = 2131099717;
        public static final int msg_seat_view_max_count = 2131099719;
        public static final int msg_upgrade_normal = 2131099720;
        public static final int msg_validcode_blocked = 2131099721;
        public static final int msg_will_upgrade_app = 2131099722;
        public static final int msg_wrong_phone_number = 2131099723;
        public static final int notification_download_ticker_downloading = 2131099724;
        public static final int notification_download_ticker_finish = 2131099725;
        public static final int notification_download_title = 2131099726;
        public static final int payment_invalid = 2131099727;
        public static final int search_bar_action_cancel = 2131099728;
        public static final int search_bar_action_search = 2131099729;
        public static final int search_bar_hint = 2131099730;
        public static final int status_app_update = 2131099731;
        public static final int status_app_update_force = 2131099732;
        /**
         * status_bar_notification_info_overflow is 2131099667, well below its neighbours
         * 2131099732 and 2131099733. This confirms that entries are placed by name and that
         * numeric order cannot be read from position.
         */
        public static final int status_bar_notification_info_overflow = 2131099667;
        public static final int status_lock_seat_success = 2131099733;
        public static final int status_network_error = 2131099734;
        public static final int status_validcode_success = 2131099735;
        public static final int tb_munion_tip_download_prefix = 2131099736;
        public static final int time_picker_decrement_hour_button = 2131099737;
        public static final int time_picker_decrement_minute_button = 2131099738;
        public static final int time_picker_decrement_set_am_button = 2131099739;
        public static final int time_picker_dialog_title = 2131099740;
        public static final int time_picker_increment_hour_button = 2131099741;
        public static final int time_picker_increment_minute_button = 2131099742;
        public static final int time_picker_increment_set_pm_button = 2131099743;
        /**
         * time_picker_separator ends the list at 2131099744, the largest value in this class.
         * Being a constant expression, it and its neighbours can also serve as switch labels,
         * where a repeated value fails to compile.
         */
        public static final int time_picker_separator = 2131099744;

        /**
         * Empty constructor; instances hold nothing, and every read goes through the static
         * fields.
         */
        public R$string() {
        }
    }
