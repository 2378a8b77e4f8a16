/*
 * Holds a fixed table of named int constants, one per style name, in a final class with no
 * instance state. Most fields are constant variables whose literal values the compiler copies into
 * any class that reads them. Eleven fields are blank finals that get their values only when the
 * static initializer at the end runs. Nothing here computes or changes a value after class
 * initialization; other code just reads the fields by name. The split matters when editing: a
 * changed literal reaches a reader only once that reader is recompiled, while a changed
 * static-block value is seen at run time.
 */
package com.brivezo.lib.special.movie;

/**
 * Declared final and holding only static final fields, so there is nothing to subclass or
 * override. Every value is fixed once class initialization ends, and all reads go through the
 * class name.
 */
public final class R$style {
    /**
     * A constant variable: a static final int with a literal initializer. Java copies 2131296392
     * into each class that reads this field at compile time, and such a read does not trigger
     * initialization of this class. Editing the literal therefore changes nothing for existing
     * callers until they are rebuilt.
     */
    public static final int AlertDialog_AppCompat = 2131296392;
    public static final int AlertDialog_AppCompat_Light = 2131296393;
    /**
     * Literal 2131296394. The next field takes 2131296395 from the static block, and
     * Animation_AppCompat_Dialog has 2131296396, so the three numbers run on with no hole even
     * though one assignment sits elsewhere.
     */
    public static final int Animation = 2131296394;
    /**
     * Blank final with no initializer, so it is not a constant variable. Callers read it at run
     * time, and the first such read initializes this class and runs the static block. It also
     * cannot be used as a switch case label, since case labels need constant expressions.
     */
    public static final int Animation_AlertDialog;
    public static final int Animation_AppCompat_Dialog = 2131296396;
    public static final int Animation_AppCompat_DropDownUp = 2131296397;
    public static final int Animation_Dialog = 2131296398;
    public static final int Animation_PopupWindow = 2131296399;
    public static final int Animation_PopupWindow_BottomEnter = 2131296400;
    public static final int Animation_PopupWindow_TopEnter = 2131296401;
    public static final int Animation_PopupWindow_TopExpand = 2131296402;
    public static final int Base_AlertDialog_AppCompat = 2131296403;
    public static final int Base_AlertDialog_AppCompat_Light = 2131296404;
    public static final int Base_Animation_AppCompat_Dialog = 2131296405;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131296406;
    /**
     * Declaration order is not numeric order: this field holds 2131296408 and the next holds
     * 2131296407. No field reads another, so reordering lines changes no value; only the numbers
     * themselves matter to readers.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131296408;
    public static final int Base_DialogWindowTitle_AppCompat = 2131296407;
    public static final int Base_TextAppearance_AppCompat = 2131296310;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131296311;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131296312;
    /**
     * Holds 2131296288, far below its listed neighbours Body2 (2131296312) and Caption
     * (2131296313). Values were not given in the order the names are listed, so no value can be
     * worked out from a neighbour's.
     */
    public static final int Base_TextAppearance_AppCompat_Button = 2131296288;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131296313;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131296314;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131296315;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131296316;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131296317;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131296318;
    /**
     * The six Inverse entries in this group (Inverse, Large_Inverse, Medium_Inverse,
     * Small_Inverse, Subhead_Inverse, Title_Inverse) hold the consecutive values 2131296267
     * through 2131296272, though other entries with unrelated values are declared between them.
     */
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131296267;
    public static final int Base_TextAppearance_AppCompat_Large = 2131296319;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131296268;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296320;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296321;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131296322;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131296269;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131296323;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131296409;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131296324;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131296325;
    public static final int Base_TextAppearance_AppCompat_Small = 2131296326;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131296270;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131296327;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131296271;
    public static final int Base_TextAppearance_AppCompat_Title = 2131296328;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131296272;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296385;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296329;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296330;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296331;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296332;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296333;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296334;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131296335;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131296386;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131296410;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296336;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296337;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131296338;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131296339;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296411;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131296340;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131296341;
    /**
     * The five Base_ThemeOverlay entries take the run 2131296420 to 2131296424 in declaration
     * order. They are still declared ahead of the Base_Theme entries, whose values (for example
     * 2131296342 for Base_Theme_AppCompat) are lower.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131296420;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131296421;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131296422;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131296423;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131296424;
    public static final int Base_Theme_AppCompat = 2131296342;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131296412;
    public static final int Base_Theme_AppCompat_Dialog = 2131296273;
    /**
     * Holds 2131296257, while Base_Theme_AppCompat_Dialog just above holds 2131296273 and the
     * Dialog_Alert entry below holds 2131296413. Values jump back and forth within one name group,
     * so a range check over a group cannot stand in for a name check.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131296257;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131296413;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131296414;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131296415;
    public static final int Base_Theme_AppCompat_Light = 2131296343;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131296416;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131296274;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131296258;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131296417;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131296418;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131296419;
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131296275;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131296276;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131296284;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131296285;
    public static final int Base_V21_Theme_AppCompat = 2131296344;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131296345;
    public static final int Base_V21_Theme_AppCompat_Light = 2131296346;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131296347;
    public static final int Base_V22_Theme_AppCompat = 2131296383;
    public static final int Base_V22_Theme_AppCompat_Light = 2131296384;
    public static final int Base_V23_Theme_AppCompat = 2131296387;
    public static final int Base_V23_Theme_AppCompat_Light = 2131296388;
    /**
     * The six Base_V7 entries hold 2131296425 through 2131296430, consecutive in the order
     * declared, unlike the Base_V11, Base_V12, Base_V21, Base_V22 and Base_V23 entries above,
     * which have values in lower and scattered ranges.
     */
    public static final int Base_V7_Theme_AppCompat = 2131296425;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131296426;
    public static final int Base_V7_Theme_AppCompat_Light = 2131296427;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131296428;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131296429;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131296430;
    public static final int Base_Widget_AppCompat_ActionBar = 2131296431;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131296432;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131296433;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131296348;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131296349;
    public static final int Base_Widget_AppCompat_ActionButton = 2131296350;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131296351;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131296352;
    public static final int Base_Widget_AppCompat_ActionMode = 2131296434;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131296435;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131296286;
    public static final int Base_Widget_AppCompat_Button = 2131296353;
    /**
     * Holds 2131296357, yet it is declared after Button_Colored (2131296389) and before
     * Button_Borderless (2131296354). Button_Small keeps 2131296356, so ButtonBar sits one above
     * it numerically despite the listing.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131296357;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131296437;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131296354;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131296355;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131296436;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131296389;
    public static final int Base_Widget_AppCompat_Button_Small = 2131296356;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131296358;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131296359;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131296438;
    /**
     * Holds 2131296256, lower than any other value declared around it; the Common variant on the
     * next line is 2131296439.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131296256;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131296439;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131296360;
    public static final int Base_Widget_AppCompat_EditText = 2131296287;
    public static final int Base_Widget_AppCompat_ImageButton = 2131296361;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131296440;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131296441;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131296442;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131296362;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296363;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131296364;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131296365;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131296366;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131296367;
    public static final int Base_Widget_AppCompat_ListView = 2131296368;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131296369;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131296370;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131296371;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131296372;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131296443;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131296277;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131296278;
    public static final int Base_Widget_AppCompat_RatingBar = 2131296373;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131296390;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131296391;
    public static final int Base_Widget_AppCompat_SearchView = 2131296444;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131296445;
    public static final int Base_Widget_AppCompat_SeekBar = 2131296374;
    public static final int Base_Widget_AppCompat_Spinner = 2131296375;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131296259;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131296376;
    public static final int Base_Widget_AppCompat_Toolbar = 2131296446;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131296377;
    public static final int CalendarView_WeekDayView = 2131296447;
    /**
     * Holo starts the run 2131296448 to 2131296453. Holo and Holo_TextAppearance carry literals,
     * while the other four entries get theirs in the static block.
     */
    public static final int Holo = 2131296448;
    /**
     * Blank final; the static block sets it to 2131296449. Holo_DatePicker (2131296450),
     * Holo_NumberPicker (2131296451) and Holo_TimePicker (2131296453) are handled the same way, so
     * these four are read at run time rather than copied into callers.
     */
    public static final int Holo_CalendarView;
    public static final int Holo_DatePicker;
    public static final int Holo_NumberPicker;
    /**
     * A constant variable between blank finals. Callers copy 2131296452 in at compile time but
     * read the neighbouring 2131296451 and 2131296453 at run time. If this literal changes, a
     * caller that is not rebuilt keeps the old number while its reads of the neighbours stay
     * current.
     */
    public static final int Holo_TextAppearance = 2131296452;
    public static final int Holo_TimePicker;
    public static final int NavPage = 2131296454;
    public static final int Platform_AppCompat = 2131296279;
    public static final int Platform_AppCompat_Light = 2131296280;
    public static final int Platform_ThemeOverlay_AppCompat = 2131296378;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131296379;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131296380;
    public static final int Platform_V11_AppCompat = 2131296281;
    public static final int Platform_V11_AppCompat_Light = 2131296282;
    public static final int Platform_V14_AppCompat = 2131296289;
    public static final int Platform_V14_AppCompat_Light = 2131296290;
    public static final int Platform_Widget_AppCompat_Spinner = 2131296283;
    public static final int PrlListView = 2131296455;
    /**
     * Blank final set to 2131296456 in the static block, one above PrlListView (2131296455) and
     * one below Style (2131296457).
     */
    public static final int PrlListView_Default;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131296296;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131296297;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131296298;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131296299;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131296300;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131296301;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131296307;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131296302;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131296303;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131296304;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131296305;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131296306;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131296308;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131296309;
    /**
     * Style holds 2131296457 and opens the run up to Style_ProgressDialog at 2131296465. Of the
     * nine entries in that run, Style, Style_Dialog_FullScreen, Style_Dialog_Material and
     * Style_ProgressDialog use literals, and the other five are set in the static block.
     */
    public static final int Style = 2131296457;
    /**
     * Blank final; the static block gives it 2131296458, and Style_AlertDialog_Material below gets
     * 2131296459.
     */
    public static final int Style_AlertDialog;
    public static final int Style_AlertDialog_Material;
    public static final int Style_Dialog;
    /**
     * Literal 2131296461, sitting between Style_Dialog (2131296460) and Style_Dialog_Material
     * (2131296462). A caller comparing against both this field and Style_Dialog mixes an inlined
     * number with a run-time one.
     */
    public static final int Style_Dialog_FullScreen = 2131296461;
    public static final int Style_Dialog_Material = 2131296462;
    /**
     * Blank final; the static block sets it to 2131296463, and Style_Dialog_Progress_Material on
     * the next line gets 2131296464, just below the literal 2131296465 of Style_ProgressDialog.
     */
    public static final int Style_Dialog_Progress;
    public static final int Style_Dialog_Progress_Material;
    public static final int Style_ProgressDialog = 2131296465;
    /**
     * From here through TextAppearance_AppCompat_Widget_TextView_SpinnerItem, 44 entries take
     * 2131296466 to 2131296509 in the order declared. The run then resumes at 2131296510 after the
     * StatusBar entries.
     */
    public static final int TextAppearance_AppCompat = 2131296466;
    public static final int TextAppearance_AppCompat_Body1 = 2131296467;
    public static final int TextAppearance_AppCompat_Body2 = 2131296468;
    public static final int TextAppearance_AppCompat_Button = 2131296469;
    public static final int TextAppearance_AppCompat_Caption = 2131296470;
    public static final int TextAppearance_AppCompat_Display1 = 2131296471;
    public static final int TextAppearance_AppCompat_Display2 = 2131296472;
    public static final int TextAppearance_AppCompat_Display3 = 2131296473;
    public static final int TextAppearance_AppCompat_Display4 = 2131296474;
    public static final int TextAppearance_AppCompat_Headline = 2131296475;
    public static final int TextAppearance_AppCompat_Inverse = 2131296476;
    public static final int TextAppearance_AppCompat_Large = 2131296477;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131296478;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131296479;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131296480;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296481;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296482;
    public static final int TextAppearance_AppCompat_Medium = 2131296483;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131296484;
    public static final int TextAppearance_AppCompat_Menu = 2131296485;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131296486;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131296487;
    public static final int TextAppearance_AppCompat_Small = 2131296488;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131296489;
    public static final int TextAppearance_AppCompat_Subhead = 2131296490;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131296491;
    public static final int TextAppearance_AppCompat_Title = 2131296492;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131296493;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296494;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296495;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296496;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296497;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296498;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296499;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131296500;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296501;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131296502;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131296503;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131296504;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131296505;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296506;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296507;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131296508;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131296509;
    /**
     * The five StatusBar entries drop back to 2131296291 through 2131296295, consecutive among
     * themselves but well below the TextAppearance values around them.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131296291;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131296292;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131296293;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131296294;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131296295;
    /**
     * Picks up the run at 2131296510, one above
     * TextAppearance_AppCompat_Widget_TextView_SpinnerItem (2131296509), and the two Toolbar
     * entries after it continue to 2131296512.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296510;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131296511;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131296512;
    /**
     * The ThemeOverlay entries hold 2131296533 to 2131296537, but they are declared before the
     * Theme entries, whose values start lower at 2131296513.
     */
    public static final int ThemeOverlay_AppCompat = 2131296533;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131296534;
    public static final int ThemeOverlay_AppCompat_Dark = 2131296535;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131296536;
    public static final int ThemeOverlay_AppCompat_Light = 2131296537;
    public static final int Theme_AppCompat = 2131296513;
    public static final int Theme_AppCompat_CompactMenu = 2131296514;
    /**
     * The seven DayNight entries use the consecutive values 2131296260 to 2131296266, but not in
     * listing order. DialogWhenLarge is 2131296265, declared before Dialog_Alert (2131296263) and
     * Dialog_MinWidth (2131296264).
     */
    public static final int Theme_AppCompat_DayNight = 2131296260;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131296261;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131296262;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131296265;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131296263;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131296264;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131296266;
    public static final int Theme_AppCompat_Dialog = 2131296515;
    /**
     * Holds 2131296518 while the two Dialog variants listed after it have 2131296516 and
     * 2131296517. The Light group below repeats the pattern, with DialogWhenLarge at 2131296524
     * declared ahead of 2131296522 and 2131296523.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131296518;
    public static final int Theme_AppCompat_Dialog_Alert = 2131296516;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131296517;
    public static final int Theme_AppCompat_Light = 2131296519;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131296520;
    public static final int Theme_AppCompat_Light_Dialog = 2131296521;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131296524;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131296522;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131296523;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131296525;
    public static final int Theme_AppCompat_NoActionBar = 2131296526;
    public static final int Theme_DialogActivity = 2131296527;
    public static final int Theme_DialogUpdate = 2131296528;
    public static final int Theme_BrivezoBase = 2131296529;
    public static final int Theme_BrivezoBase_Dark = 2131296530;
    public static final int Theme_BrivezoBase_Light = 2131296531;
    public static final int Theme_PageIndicatorDefaults = 2131296532;
    /**
     * Widget holds 2131296541. From here the Widget_AppCompat entries climb mostly by one per line
     * up to 2131296611, with the ButtonBar pair as the exception.
     */
    public static final int Widget = 2131296541;
    public static final int Widget_AppCompat_ActionBar = 2131296542;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131296543;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131296544;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131296545;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131296546;
    public static final int Widget_AppCompat_ActionButton = 2131296547;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131296548;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131296549;
    public static final int Widget_AppCompat_ActionMode = 2131296550;
    public static final int Widget_AppCompat_ActivityChooserView = 2131296551;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131296552;
    public static final int Widget_AppCompat_Button = 2131296553;
    /**
     * Holds 2131296559 and its AlertDialog variant 2131296560, while the Button entries declared
     * after them take 2131296554 to 2131296558. Reading the list top to bottom, the values go 553,
     * 559, 560, then back to 554.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131296559;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131296560;
    public static final int Widget_AppCompat_Button_Borderless = 2131296554;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131296555;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131296556;
    public static final int Widget_AppCompat_Button_Colored = 2131296557;
    public static final int Widget_AppCompat_Button_Small = 2131296558;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131296561;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131296562;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131296563;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131296564;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131296565;
    public static final int Widget_AppCompat_EditText = 2131296566;
    public static final int Widget_AppCompat_ImageButton = 2131296567;
    public static final int Widget_AppCompat_Light_ActionBar = 2131296568;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131296569;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131296570;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131296571;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131296572;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131296573;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296574;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131296575;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131296576;
    public static final int Widget_AppCompat_Light_ActionButton = 2131296577;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131296578;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131296579;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131296580;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131296581;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131296582;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131296583;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131296584;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131296585;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131296586;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131296587;
    public static final int Widget_AppCompat_Light_SearchView = 2131296588;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131296589;
    public static final int Widget_AppCompat_ListPopupWindow = 2131296590;
    public static final int Widget_AppCompat_ListView = 2131296591;
    public static final int Widget_AppCompat_ListView_DropDown = 2131296592;
    public static final int Widget_AppCompat_ListView_Menu = 2131296593;
    public static final int Widget_AppCompat_PopupMenu = 2131296594;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131296595;
    public static final int Widget_AppCompat_PopupWindow = 2131296596;
    public static final int Widget_AppCompat_ProgressBar = 2131296597;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131296598;
    public static final int Widget_AppCompat_RatingBar = 2131296599;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131296600;
    public static final int Widget_AppCompat_RatingBar_Small = 2131296601;
    public static final int Widget_AppCompat_SearchView = 2131296602;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131296603;
    public static final int Widget_AppCompat_SeekBar = 2131296604;
    public static final int Widget_AppCompat_Spinner = 2131296605;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131296606;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131296607;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131296608;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131296609;
    public static final int Widget_AppCompat_Toolbar = 2131296610;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131296611;
    /**
     * The entries from here down hold 2131296612 to 2131296650. They are consecutive in
     * declaration order except around Widget_EditTextBorder.
     */
    public static final int Widget_ClearableEditText = 2131296612;
    public static final int Widget_Divider = 2131296613;
    public static final int Widget_EditText = 2131296614;
    /**
     * Holds 2131296617 but is declared before Widget_EditText_Large (2131296615) and
     * Widget_EditText_SingleLine (2131296616), which come back in order on the next two lines.
     */
    public static final int Widget_EditTextBorder = 2131296617;
    public static final int Widget_EditText_Large = 2131296615;
    public static final int Widget_EditText_SingleLine = 2131296616;
    public static final int Widget_EmptyLayout = 2131296618;
    public static final int Widget_EmptyLayout_Black = 2131296619;
    public static final int Widget_EmptyLayout_White = 2131296620;
    /**
     * Widget_Flat and its twelve variants down to Widget_Flat_Stroke_Minor_Rectangle take
     * 2131296621 to 2131296635, one per line in the order listed.
     */
    public static final int Widget_Flat = 2131296621;
    public static final int Widget_Flat_Logout = 2131296622;
    public static final int Widget_Flat_Major = 2131296623;
    public static final int Widget_Flat_Major_Rectangle = 2131296624;
    public static final int Widget_Flat_Mark = 2131296625;
    public static final int Widget_Flat_Mark_3D = 2131296626;
    public static final int Widget_Flat_Mark_IMAX = 2131296627;
    public static final int Widget_Flat_Mark_New = 2131296628;
    public static final int Widget_Flat_Minor = 2131296629;
    public static final int Widget_Flat_Minor_Rectangle = 2131296630;
    public static final int Widget_Flat_Stroke = 2131296631;
    public static final int Widget_Flat_Stroke_Major = 2131296632;
    public static final int Widget_Flat_Stroke_Major_Rectangle = 2131296633;
    public static final int Widget_Flat_Stroke_Minor = 2131296634;
    public static final int Widget_Flat_Stroke_Minor_Rectangle = 2131296635;
    public static final int Widget_IconPageIndicator = 2131296636;
    public static final int Widget_ListView = 2131296637;
    public static final int Widget_ListView_Expandable_NoDivider = 2131296638;
    public static final int Widget_ListView_NoDivider = 2131296639;
    public static final int Widget_MoreArrow = 2131296640;
    /**
     * Widget_ProgressBar and its five variants hold 2131296641 to 2131296646 in listing order. The
     * lowercase suffix on the last of them is part of the field name callers must use as written.
     */
    public static final int Widget_ProgressBar = 2131296641;
    public static final int Widget_ProgressBar_Holo = 2131296642;
    public static final int Widget_ProgressBar_Material = 2131296643;
    public static final int Widget_ProgressBar_Material_Large = 2131296644;
    public static final int Widget_ProgressBar_Material_Medium = 2131296645;
    public static final int Widget_ProgressBar_horizontal = 2131296646;
    public static final int Widget_PullRefreshListView = 2131296647;
    public static final int Widget_PullRefreshListView_HeaderBlack = 2131296648;
    public static final int Widget_PullRefreshListView_HeaderWhite = 2131296649;
    /**
     * Last declaration, holding 2131296650. A field added after it needs its own value, and if it
     * is declared without one, it also needs an assignment in the static block, or compilation
     * fails.
     */
    public static final int Widget_TabIndicatorLayout = 2131296650;

    /**
     * Public no-argument constructor with an empty body. Every field is static, so an instance
     * carries no state, and creating one reaches nothing that the class name does not already
     * reach.
     */
    public R$style() {
    }

    static {
        // Runs once, when the class is first initialized. That happens on the first run-time read
        // of one of these eleven blank finals, since reads of the literal fields are copied into
        // callers and do not trigger it. Java requires each blank final to be definitely assigned
        // exactly once here, so deleting or duplicating an assignment is a compile error.
        Animation_AlertDialog = 2131296395;
        Holo_CalendarView = 2131296449;
        Holo_DatePicker = 2131296450;
        Holo_NumberPicker = 2131296451;
        Holo_TimePicker = 2131296453;
        // Gives PrlListView_Default its value. It is the only blank final in its group, so
        // PrlListView itself stays a compile-time constant while this entry is read at run time.
        PrlListView_Default = 2131296456;
        Style_AlertDialog = 2131296458;
        Style_AlertDialog_Material = 2131296459;
        // Style_Dialog gets 2131296460 here, so a switch over style values can use
        // Style_Dialog_FullScreen or Style_Dialog_Material as case labels but not this field,
        // which is only known once this block runs.
        Style_Dialog = 2131296460;
        Style_Dialog_Progress = 2131296463;
        // Last of the eleven assignments. Moving any of these values onto its declaration would
        // turn that field into a constant variable, so callers compiled afterwards would embed the
        // number instead of reading it.
        Style_Dialog_Progress_Material = 2131296464;
    }
}
