/*
 * Binds view-identifier names to integer keys, one public static final int per name, with no logic
 * beyond an empty constructor. Nothing here resolves or checks the numbers; the class only ties
 * names to them, and other code reads a field by name to get its key. Each field is a compile-time
 * constant, so its value is copied into every class that reads it when that class is compiled.
 * Editing a number here therefore reaches a caller only after that caller is rebuilt as well.
 */
package com.brivezo.lib.special.movie;

/**
 * Declared final so no subclass can add or shadow entries. All members are static, so there is no
 * instance state, and reads go straight to the class.
 */
public final class R$id {
        /**
         * The three upper-case names come first because upper-case letters sort before lower-case
         * ones; fields are listed by name, not by value.
         */
        public static final int DMY = 2131492911;
        public static final int MDY = 2131492912;
        public static final int YMD = 2131492913;
        /**
         * Adjacent fields need not have nearby values: action0 is 2131493171, while the next
         * field, action_bar, is 2131492964. Code that scans or range-checks these keys must not
         * assume that declaration order matches numeric order.
         */
        public static final int action0 = 2131493171;
        public static final int action_bar = 2131492964;
        public static final int action_bar_activity_content = 2131492864;
        public static final int action_bar_container = 2131492963;
        public static final int action_bar_root = 2131492959;
        public static final int action_bar_spinner = 2131492865;
        public static final int action_bar_subtitle = 2131492933;
        public static final int action_bar_title = 2131492932;
        public static final int action_context_bar = 2131492965;
        public static final int action_divider = 2131493175;
        public static final int action_menu_divider = 2131492866;
        public static final int action_menu_presenter = 2131492867;
        public static final int action_mode_bar = 2131492961;
        public static final int action_mode_bar_stub = 2131492960;
        public static final int action_mode_close_button = 2131492934;
        public static final int activity_chooser_view_content = 2131492935;
        public static final int ad_image = 2131493185;
        public static final int alertTitle = 2131492947;
        public static final int always = 2131492918;
        public static final int amPm = 2131493106;
        public static final int arrow = 2131492925;
        public static final int ascii = 2131492930;
        public static final int background = 2131493156;
        public static final int beginning = 2131492915;
        public static final int bottom = 2131492928;
        public static final int btn_action = 2131493155;
        public static final int btn_cancel = 2131493142;
        public static final int btn_commit = 2131492986;
        public static final int btn_negative = 2131493138;
        public static final int btn_positive = 2131493139;
        /**
         * buttonPanel and button_panel are separate fields with separate values, 2131492942 and
         * 2131493137. The same holds for contentPanel and content_panel and for parentPanel and
         * parent_panel. Writing the wrong spelling style still compiles but yields a different
         * key.
         */
        public static final int buttonPanel = 2131492942;
        public static final int button_panel = 2131493137;
        public static final int cancel_action = 2131493172;
        public static final int center = 2131492914;
        public static final int checkbox = 2131492956;
        public static final int chk_payment = 2131493149;
        public static final int chronometer = 2131493178;
        public static final int collapseActionView = 2131492919;
        public static final int contentPanel = 2131492948;
        public static final int content_panel = 2131493134;
        public static final int custom = 2131492954;
        public static final int customPanel = 2131492953;
        public static final int datePicker = 2131493100;
        public static final int day_names = 2131493098;
        public static final int decor_content_parent = 2131492962;
        public static final int decrement = 2131492868;
        public static final int default_activity_button = 2131492938;
        public static final int dialog_background = 2131493133;
        public static final int disableHome = 2131492895;
        public static final int divider = 2131493104;
        public static final int divider_title = 2131493141;
        public static final int down = 2131492903;
        public static final int drawable = 2131492926;
        /**
         * The dtp_ names here are separate from same-named entries in R$layout. For example,
         * dtp_calendar_view is 2131492869 in this class but 2130903108 in R$layout. The class
         * qualifier alone decides which key is used, and swapping them gives a wrong int that
         * still compiles.
         */
        public static final int dtp_calendar_view = 2131492869;
        public static final int dtp_day = 2131492870;
        public static final int dtp_month = 2131492871;
        public static final int dtp_pickers = 2131492872;
        public static final int dtp_year = 2131492873;
        public static final int edit_query = 2131492966;
        public static final int end = 2131492916;
        public static final int end_padder = 2131493183;
        public static final int expand_activities_button = 2131492936;
        public static final int expanded_menu = 2131492955;
        public static final int fifth = 2131492874;
        public static final int fill = 2131492923;
        public static final int first = 2131492875;
        public static final int fl_inner = 2131493161;
        public static final int forth = 2131492876;
        public static final int fragment_web_view = 2131493131;
        public static final int home = 2131492877;
        public static final int homeAsUp = 2131492896;
        public static final int hour = 2131493103;
        public static final int icon = 2131492940;
        public static final int ifRoom = 2131492920;
        public static final int image = 2131492937;
        public static final int increment = 2131492878;
        public static final int indicators = 2131492879;
        public static final int info = 2131493182;
        public static final int item_touch_helper_previous_elevation = 2131492880;
        public static final int iv_back = 2131493153;
        public static final int iv_payment = 2131493145;
        public static final int iv_pull_arrow = 2131493168;
        public static final int lay_back = 2131493152;
        public static final int lay_extra_header = 2131493164;
        public static final int lay_mask_image = 2131493143;
        public static final int lay_payment_content = 2131493146;
        public static final int lay_progress = 2131493130;
        public static final int lay_pull_header = 2131493165;
        public static final int lay_root = 2131492988;
        public static final int lay_tip = 2131493169;
        public static final int lay_title_bar = 2131493108;
        public static final int lay_title_text = 2131493150;
        public static final int left = 2131492904;
        /**
         * The lib_core_ prefix, like every other prefix in this class, exists only in the name
         * text. All fields share one flat namespace, so a new name must not repeat an existing one
         * anywhere in the class.
         */
        public static final int lib_core_btn_search = 2131493158;
        public static final int lib_core_edt_search = 2131493157;
        public static final int line1 = 2131493176;
        public static final int line3 = 2131493180;
        public static final int list = 2131493099;
        public static final int listMode = 2131492892;
        public static final int list_item = 2131492939;
        public static final int lv = 2131492881;
        public static final int map = 2131492882;
        public static final int media_actions = 2131493174;
        public static final int message = 2131493136;
        public static final int message_panel = 2131493135;
        public static final int middle = 2131492917;
        public static final int minute = 2131493105;
        public static final int month_name = 2131493097;
        public static final int multi = 2131492927;
        public static final int multiply = 2131492906;
        public static final int never = 2131492921;
        public static final int none = 2131492897;
        public static final int normal = 2131492893;
        public static final int numberAndABC = 2131492931;
        public static final int numberpicker_input = 2131493101;
        public static final int parentPanel = 2131492944;
        public static final int parent_panel = 2131493132;
        public static final int progress_bar = 2131493159;
        public static final int progress_circular = 2131492884;
        public static final int progress_horizontal = 2131492885;
        public static final int pull_progress_bar = 2131493167;
        public static final int pull_to_refresh_progress = 2131493162;
        public static final int pull_to_refresh_text = 2131493163;
        public static final int radio = 2131492958;
        public static final int right = 2131492905;
        public static final int screen = 2131492907;
        public static final int scrollIndicatorDown = 2131492952;
        public static final int scrollIndicatorUp = 2131492949;
        public static final int scrollView = 2131492950;
        public static final int search_badge = 2131492968;
        public static final int search_bar = 2131492967;
        public static final int search_button = 2131492969;
        public static final int search_close_btn = 2131492974;
        public static final int search_edit_frame = 2131492970;
        public static final int search_go_btn = 2131492976;
        public static final int search_mag_icon = 2131492971;
        public static final int search_plate = 2131492972;
        public static final int search_src_text = 2131492973;
        public static final int search_voice_btn = 2131492977;
        public static final int second = 2131492886;
        public static final int select_dialog_listview = 2131492978;
        public static final int shape_bacground = 2131493186;
        public static final int shortcut = 2131492957;
        public static final int showCustom = 2131492898;
        public static final int showHome = 2131492899;
        public static final int showTitle = 2131492900;
        public static final int spacer = 2131492943;
        public static final int split_action_bar = 2131492887;
        public static final int src_atop = 2131492908;
        public static final int src_in = 2131492909;
        public static final int src_over = 2131492910;
        /**
         * Long names such as this one are still plain ints. Nothing ties a field to its group
         * beyond the spelling, so renaming a field breaks every reference to it at compile time.
         */
        public static final int status_bar_latest_event_content = 2131493173;
        public static final int stroke = 2131492924;
        public static final int submit_area = 2131492975;
        public static final int tabMode = 2131492894;
        public static final int text = 2131493181;
        public static final int text2 = 2131493179;
        public static final int textSpacerNoButtons = 2131492951;
        public static final int third = 2131492888;
        public static final int time = 2131493177;
        public static final int timePicker = 2131493102;
        public static final int tip = 2131493170;
        public static final int title = 2131492941;
        public static final int title_progress_bar = 2131493151;
        public static final int title_template = 2131492946;
        public static final int top = 2131492929;
        public static final int topPanel = 2131492945;
        public static final int tv_back = 2131493154;
        public static final int tv_indicator = 2131493144;
        public static final int tv_payment_summary = 2131493148;
        public static final int tv_payment_title = 2131493147;
        public static final int tv_pull_state = 2131493166;
        public static final int tv_tip = 2131493160;
        public static final int tv_title = 2131493140;
        public static final int up = 2131492889;
        public static final int useLogo = 2131492901;
        public static final int video_view = 2131493129;
        public static final int view_pager = 2131492890;
        public static final int withText = 2131492922;
        /**
         * Because these fields are constant expressions, they can serve as case labels in a
         * switch. Two labels with the same value in one switch fail to compile, so giving a field
         * the value of another can break such code.
         */
        public static final int wrap_content = 2131492902;

        /**
         * The public no-argument constructor creates an object with no fields of its own. Every
         * use goes through the static members, so an instance adds nothing.
         */
        public R$id() {
        }
    }
