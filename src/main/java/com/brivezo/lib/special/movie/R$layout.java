/*
 * Binds layout names to integer keys, one compile-time constant per layout, with an empty
 * constructor and no logic. Callers refer to a layout by field name, and the number is inlined
 * into their own compiled code, so renumbering here takes effect only where callers are
 * recompiled. A field is only a key for a layout; anything done with that layout happens outside
 * this class.
 */
package com.brivezo.lib.special.movie;

public final class R$layout {
        /**
         * The abc_ entries run from 2130903040 to 2130903064, rising by one per line, but the next
         * entry jumps to 2130903108. No code should work out a layout key by adding an offset to
         * another key.
         */
        public static final int abc_action_bar_title_item = 2130903040;
        public static final int abc_action_bar_up_container = 2130903041;
        public static final int abc_action_bar_view_list_nav_layout = 2130903042;
        public static final int abc_action_menu_item_layout = 2130903043;
        public static final int abc_action_menu_layout = 2130903044;
        public static final int abc_action_mode_bar = 2130903045;
        public static final int abc_action_mode_close_item_material = 2130903046;
        public static final int abc_activity_chooser_view = 2130903047;
        public static final int abc_activity_chooser_view_list_item = 2130903048;
        public static final int abc_alert_dialog_button_bar_material = 2130903049;
        public static final int abc_alert_dialog_material = 2130903050;
        public static final int abc_dialog_title_material = 2130903051;
        public static final int abc_expanded_menu_layout = 2130903052;
        public static final int abc_list_menu_item_checkbox = 2130903053;
        public static final int abc_list_menu_item_icon = 2130903054;
        public static final int abc_list_menu_item_layout = 2130903055;
        public static final int abc_list_menu_item_radio = 2130903056;
        public static final int abc_popup_menu_item_layout = 2130903057;
        public static final int abc_screen_content_include = 2130903058;
        public static final int abc_screen_simple = 2130903059;
        public static final int abc_screen_simple_overlay_action_mode = 2130903060;
        public static final int abc_screen_toolbar = 2130903061;
        public static final int abc_search_dropdown_item_icons_2line = 2130903062;
        public static final int abc_search_view = 2130903063;
        public static final int abc_select_dialog_material = 2130903064;
        /**
         * dtp_calendar_view here is 2130903108, a different value from the field of the same name
         * in R$id. Both are plain ints, so the compiler will not catch one being used in place of
         * the other.
         */
        public static final int dtp_calendar_view = 2130903108;
        public static final int dtp_date_picker_dialog = 2130903109;
        public static final int dtp_date_picker_holo = 2130903110;
        public static final int dtp_number_picker = 2130903111;
        public static final int dtp_time_picker_dialog = 2130903112;
        public static final int dtp_time_picker_holo = 2130903113;
        public static final int layout_simple_expandable_pr_list = 2130903126;
        public static final int layout_simple_expandable_prm_list = 2130903127;
        public static final int layout_simple_list = 2130903128;
        public static final int layout_simple_pr_list = 2130903129;
        public static final int layout_simple_prm_image_list = 2130903130;
        public static final int layout_simple_prm_list = 2130903131;
        /**
         * The lib_cias_, lib_prl_ and lib_wxpay_ prefixes that follow are part of the names only
         * and carry no behaviour in this class.
         */
        public static final int lib_cias_activity_common_title = 2130903132;
        public static final int lib_cias_activity_video_player = 2130903133;
        public static final int lib_cias_activity_web_view = 2130903134;
        public static final int lib_cias_alert_dialog_default = 2130903135;
        public static final int lib_cias_dialog_date_picker = 2130903136;
        public static final int lib_cias_horizontal_progress_bar = 2130903137;
        public static final int lib_cias_layout_banner = 2130903138;
        public static final int lib_cias_layout_movie_mask_image = 2130903139;
        public static final int lib_cias_layout_payment = 2130903140;
        public static final int lib_cias_layout_title_bar = 2130903141;
        public static final int lib_cias_progress_dialog_default = 2130903142;
        public static final int lib_cias_search_bar = 2130903143;
        public static final int lib_cias_toast_layout = 2130903144;
        public static final int lib_cias_widget_mask_image = 2130903145;
        public static final int lib_prl_empty_layout = 2130903146;
        public static final int lib_prl_footer_more_vertical = 2130903147;
        public static final int lib_prl_header_image = 2130903148;
        public static final int lib_prl_header_tip = 2130903149;
        public static final int lib_prl_header_vertical = 2130903150;
        public static final int lib_wxpay_pay_result = 2130903151;
        public static final int notification_media_action = 2130903152;
        public static final int notification_media_cancel_action = 2130903153;
        public static final int notification_template_big_media = 2130903154;
        public static final int notification_template_big_media_narrow = 2130903155;
        public static final int notification_template_lines = 2130903156;
        public static final int notification_template_media = 2130903157;
        public static final int notification_template_part_chronometer = 2130903158;
        public static final int notification_template_part_time = 2130903159;
        public static final int select_dialog_item_material = 2130903160;
        public static final int select_dialog_multichoice_material = 2130903161;
        public static final int select_dialog_singlechoice_material = 2130903162;
        public static final int support_simple_spinner_dropdown_item = 2130903163;
        /**
         * The last field, tb_munion_aditem, is 2130903165. A new layout field needs a value that
         * no other field in this class uses, or the two names become indistinguishable wherever
         * the key is compared.
         */
        public static final int tb_munion_aditem = 2130903165;

        /**
         * Empty constructor: no state is set up, and all access is through the static fields.
         */
        public R$layout() {
        }
    }
