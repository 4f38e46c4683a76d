/*
 * Maps each view or layout-value name to a fixed int id, so other code can find and compare views
 * through a named field instead of a bare number. Names run in character-code order (digits, then
 * capitals, then '_', then lower case), and read in that order the values climb one at a time from
 * ALT's 2131361792 to zxing_viewfinder_view's 2131363722, so 1931 fields cover 1931 numbers.
 * Fields written with a literal are compile-time constants. The 824 without one are blank finals
 * that the closing static block fills in declaration order when the class is initialized.
 */
package app.ids;

/**
 * Resource ids of the app's views and of the layout values that share the id space.
 */
public final class ViewIds {
  /**
   * Lowest value in the class and the base for the offsets quoted below: an offset is a field's
   * value minus 2131361792, and because values climb in name order it equals the number of names
   * declared before that field. ALT is a literal static final int, so other classes compile its
   * value into their own code. A changed literal here reaches them only after they are recompiled,
   * and ALT may be used as a switch case label.
   */
  public static final int ALT = 2131361792;

  /**
   * Offset 1. BOTTOM_END precedes BOTTOM_START because the two names first differ at the eighth
   * character, where 'E' (69) sorts before 'S' (83).
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * Mixed-case names sit among the all-capital ones by character code. Book follows BOTTOM_START
   * because its second character 'o' (111) sorts after 'O' (79), and it precedes CTRL because 'B'
   * sorts before 'C'. Its value 2131361795 is offset 3.
   */
  public static final int Book = 2131361795;

  public static final int CTRL = 2131361796;

  public static final int FUNCTION = 2131361797;

  /**
   * Heavy lands between FUNCTION and Light at offset 6. Medium (offset 9) follows META (offset 8)
   * because at the second character 'E' (69) sorts before 'e' (101).
   */
  public static final int Heavy = 2131361798;

  public static final int Light = 2131361799;

  public static final int META = 2131361800;

  public static final int Medium = 2131361801;

  public static final int NO_DEBUG = 2131361802;

  /**
   * SHIFT (offset 11) precedes the three SHOW_ names because 'I' sorts before 'O'. The SHOW_ names
   * then order among themselves by the letter after the underscore: A, then PA, then PR, at
   * offsets 12 to 14.
   */
  public static final int SHIFT = 2131361803;

  public static final int SHOW_ALL = 2131361804;

  public static final int SHOW_PATH = 2131361805;

  public static final int SHOW_PROGRESS = 2131361806;

  public static final int SYM = 2131361807;

  /**
   * TOP_END takes offset 16, one below TOP_START, because 'E' sorts before 'S' at the fifth
   * character.
   */
  public static final int TOP_END = 2131361808;

  /**
   * Last of the 18 names that start with a capital letter. The next name starts lower case, since
   * 'T' (84) sorts before 'a' (97).
   */
  public static final int TOP_START = 2131361809;

  /**
   * First lower-case name, at offset 18, which matches the 18 capital-letter names declared above
   * it.
   */
  public static final int accelerate = 2131361810;

  /**
   * Precedes the accessibility_custom_action_ names because, after the shared accessibility_
   * prefix, 'a' sorts before 'c'.
   */
  public static final int accessibility_action_clickable_span = 2131361811;

  /**
   * Opens 32 numbered names, _0 through _31, holding 2131361812 through 2131361843. The suffixes
   * are compared as text rather than as numbers, so the values do not follow the numeric order of
   * the suffixes.
   */
  public static final int accessibility_custom_action_0 = 2131361812;

  public static final int accessibility_custom_action_1 = 2131361813;

  /**
   * Comes right after _1 because '1' and '10' share a prefix and the shorter text sorts first. _10
   * through _19 then take 2131361814 through 2131361823 before _2 appears.
   */
  public static final int accessibility_custom_action_10 = 2131361814;

  public static final int accessibility_custom_action_11 = 2131361815;

  public static final int accessibility_custom_action_12 = 2131361816;

  public static final int accessibility_custom_action_13 = 2131361817;

  public static final int accessibility_custom_action_14 = 2131361818;

  public static final int accessibility_custom_action_15 = 2131361819;

  public static final int accessibility_custom_action_16 = 2131361820;

  public static final int accessibility_custom_action_17 = 2131361821;

  public static final int accessibility_custom_action_18 = 2131361822;

  public static final int accessibility_custom_action_19 = 2131361823;

  /**
   * Value 2131361824 is 12 above _0, not 2. Adding 2 to accessibility_custom_action_0 yields
   * 2131361814, which is _10's value, so each numbered id has to be read from its own field.
   */
  public static final int accessibility_custom_action_2 = 2131361824;

  public static final int accessibility_custom_action_20 = 2131361825;

  public static final int accessibility_custom_action_21 = 2131361826;

  public static final int accessibility_custom_action_22 = 2131361827;

  public static final int accessibility_custom_action_23 = 2131361828;

  public static final int accessibility_custom_action_24 = 2131361829;

  public static final int accessibility_custom_action_25 = 2131361830;

  public static final int accessibility_custom_action_26 = 2131361831;

  public static final int accessibility_custom_action_27 = 2131361832;

  public static final int accessibility_custom_action_28 = 2131361833;

  public static final int accessibility_custom_action_29 = 2131361834;

  /**
   * _3 follows _29 (2131361834) for the same text-order reason; _30 and _31 then come before _4.
   */
  public static final int accessibility_custom_action_3 = 2131361835;

  public static final int accessibility_custom_action_30 = 2131361836;

  public static final int accessibility_custom_action_31 = 2131361837;

  public static final int accessibility_custom_action_4 = 2131361838;

  public static final int accessibility_custom_action_5 = 2131361839;

  public static final int accessibility_custom_action_6 = 2131361840;

  public static final int accessibility_custom_action_7 = 2131361841;

  public static final int accessibility_custom_action_8 = 2131361842;

  /**
   * _9 closes the numbered run at 2131361843, 31 above _0, because '9' is the highest leading
   * digit among the suffixes.
   */
  public static final int accessibility_custom_action_9 = 2131361843;

  /**
   * Follows the accessibility names because "acc" sorts before "act". It precedes action_bar
   * because the digit '0' (48) sorts before '_' (95).
   */
  public static final int action0 = 2131361844;

  /**
   * action_bar (2131361845) precedes action_bar_activity_content (2131361846) and the other
   * action_bar_ names because a name that is a prefix of another sorts first.
   */
  public static final int action_bar = 2131361845;

  public static final int action_bar_activity_content = 2131361846;

  public static final int action_bar_container = 2131361847;

  public static final int action_bar_root = 2131361848;

  public static final int action_bar_spinner = 2131361849;

  public static final int action_bar_subtitle = 2131361850;

  public static final int action_bar_title = 2131361851;

  public static final int action_container = 2131361852;

  public static final int action_context_bar = 2131361853;

  public static final int action_divider = 2131361854;

  public static final int action_image = 2131361855;

  public static final int action_menu_divider = 2131361856;

  public static final int action_menu_presenter = 2131361857;

  public static final int action_mode_bar = 2131361858;

  public static final int action_mode_bar_stub = 2131361859;

  public static final int action_mode_close_button = 2131361860;

  public static final int action_text = 2131361861;

  public static final int actions = 2131361862;

  /**
   * Sorts after actions (2131361862) because, after the shared "acti", 'o' sorts before 'v'.
   */
  public static final int activityGuideLine = 2131361863;

  public static final int activity_chooser_view_content = 2131361864;

  public static final int add = 2131361865;

  public static final int adjust_height = 2131361866;

  public static final int adjust_width = 2131361867;

  public static final int alertRow = 2131361868;

  public static final int alertTitle = 2131361869;

  public static final int aligned = 2131361870;

  /**
   * altitudeRow (2131361872) sits between all (2131361871) and always (2131361873): "all" sorts
   * before "alt" because 'l' precedes 't', and "alt" before "alw" because 't' precedes 'w'.
   */
  public static final int all = 2131361871;

  public static final int altitudeRow = 2131361872;

  public static final int always = 2131361873;

  public static final int amPmPicker = 2131361874;

  public static final int amu_text = 2131361875;

  public static final int angleRow = 2131361876;

  public static final int animateToEnd = 2131361877;

  public static final int animateToStart = 2131361878;

  /**
   * Blank final. The static block gives it 2131361879, the only number between animateToStart's
   * 2131361878 and appBarLayout10's 2131361880. Because the value is not a constant expression,
   * appBarLayout cannot be a switch case label. A read from another class happens at run time and
   * first runs the static initializer.
   */
  public static final int appBarLayout;

  /**
   * appBarLayout10 (2131361880) precedes appBarLayout2 (2131361881) because the suffixes compare
   * as text and "1" sorts before "2".
   */
  public static final int appBarLayout10 = 2131361880;

  public static final int appBarLayout2 = 2131361881;

  public static final int appBarLayout5 = 2131361882;

  /**
   * appBarLayout9 ends that group at 2131361883. appCompatImageView follows at 2131361884 because,
   * after "app", 'B' (66) sorts before 'C' (67).
   */
  public static final int appBarLayout9 = 2131361883;

  /**
   * The bare appCompatImageView precedes its numbered forms 13, 14, 15, 16 and 9, which take
   * 2131361885 through 2131361889 in text order.
   */
  public static final int appCompatImageView = 2131361884;

  public static final int appCompatImageView13 = 2131361885;

  public static final int appCompatImageView14 = 2131361886;

  public static final int appCompatImageView15 = 2131361887;

  public static final int appCompatImageView16 = 2131361888;

  public static final int appCompatImageView9 = 2131361889;

  /**
   * appCompatTextView5 (2131361890) and appCompatTextView9 (2131361891) are adjacent because no
   * other name sorts between them. The suffix is not an offset.
   */
  public static final int appCompatTextView5 = 2131361890;

  public static final int appCompatTextView9 = 2131361891;

  public static final int areaCodeRow = 2131361892;

  public static final int asConfigured = 2131361893;

  public static final int asteriskTextView4 = 2131361894;

  public static final int async = 2131361895;

  public static final int auto = 2131361896;

  public static final int autoComplete = 2131361897;

  public static final int autoCompleteToEnd = 2131361898;

  public static final int autoCompleteToStart = 2131361899;

  public static final int background = 2131361900;

  /**
   * First of four blank finals in a row, barChart through barChartTravelDetail. The static block
   * fills them with 2131361901 through 2131361904, and barrier, the next name, has the literal
   * 2131361905.
   */
  public static final int barChart;

  public static final int barChartDashboard;

  public static final int barChartObjectMode;

  public static final int barChartTravelDetail;

  public static final int barrier = 2131361905;

  public static final int baseMapContainer = 2131361906;

  /**
   * Blank final set to 2131361907, between baseMapContainer (2131361906) and baseline
   * (2131361908), because "baseM" sorts before "basel" ('M' is 77, 'l' is 108).
   */
  public static final int baseMapScaleView;

  public static final int baseline = 2131361908;

  public static final int batteryRow = 2131361909;

  public static final int beginning = 2131361910;

  /**
   * Blank final bgBlink (2131361911) sits directly before literal bgStatus (2131361912). Whether a
   * field has a literal does not change its place in the numbering, only whether callers can treat
   * it as a compile-time constant.
   */
  public static final int bgBlink;

  public static final int bgStatus = 2131361912;

  public static final int blocking = 2131361913;

  public static final int bottom = 2131361914;

  public static final int bottomShadow = 2131361915;

  public static final int bottomSheet = 2131361916;

  /**
   * Blank final set to 2131361917, between the literals bottomSheet (2131361916) and bottomView
   * (2131361918).
   */
  public static final int bottomTabLayout;

  public static final int bottomView = 2131361918;

  /**
   * Comes after bottomView (2131361918) because '_' (95) sorts after 'V' (86). The other bottom_
   * names follow.
   */
  public static final int bottom_sheet_background = 2131361919;

  public static final int bottom_to_top = 2131361920;

  public static final int bounce = 2131361921;

  /**
   * Opens the btn names, which hold 2131361922 through 2131361982. Literals such as btnAlertType
   * (2131361925) and blank finals such as btnActivate (2131361922) are interleaved, so a switch
   * over these ids can list only the literal fields as case labels.
   */
  public static final int btnActivate;

  public static final int btnAdd;

  public static final int btnAddNewCondition;

  /**
   * Literal 2131361925, offset 133. Its neighbours btnAddNewCondition (2131361924) and btnBack
   * (2131361926) are blank finals.
   */
  public static final int btnAlertType = 2131361925;

  public static final int btnBack;

  public static final int btnBarChart;

  public static final int btnBarToLineChart;

  public static final int btnCameraSelection;

  public static final int btnCameraSelection2;

  public static final int btnCancel;

  /**
   * btnCancelEndTrip (2131361932) comes right after btnCancel (2131361931) because the shorter
   * name, a prefix of the longer, sorts first.
   */
  public static final int btnCancelEndTrip = 2131361932;

  public static final int btnCancelTrip = 2131361933;

  public static final int btnClose = 2131361934;

  /**
   * Blank final set to 2131361935, between btnClose (2131361934) and btnCloseTripDetail
   * (2131361936), because 'F' sorts before 'T'.
   */
  public static final int btnCloseFull;

  public static final int btnCloseTripDetail = 2131361936;

  public static final int btnConnect;

  public static final int btnCritical = 2131361938;

  public static final int btnCurrentLocation;

  public static final int btnDateFilter;

  public static final int btnDriver;

  public static final int btnEndTrip = 2131361942;

  public static final int btnExit;

  public static final int btnGenerateInvoice;

  public static final int btnGeofence;

  public static final int btnLineChart;

  public static final int btnLocateMeVehicle;

  public static final int btnMajor = 2131361948;

  public static final int btnMapType;

  public static final int btnMaxCam;

  public static final int btnMinor = 2131361951;

  public static final int btnNavigation;

  public static final int btnNext;

  public static final int btnPieChart;

  public static final int btnPlaceOrder;

  public static final int btnPlayback;

  public static final int btnPlaybackExit;

  public static final int btnPlaybackPlay;

  public static final int btnPrevious;

  public static final int btnRecord;

  public static final int btnRegisterUser;

  /**
   * btnRenewalDueSoon (2131361962) and btnRenewalOverDue (2131361963) differ at the first letter
   * after "Renewal", where 'D' precedes 'O'.
   */
  public static final int btnRenewalDueSoon = 2131361962;

  public static final int btnRenewalOverDue = 2131361963;

  public static final int btnRetry;

  public static final int btnSavePdf = 2131361965;

  public static final int btnSendEmail = 2131361966;

  public static final int btnServiceDueSoon = 2131361967;

  public static final int btnServiceOverDue = 2131361968;

  public static final int btnShareLocation;

  public static final int btnSignUp;

  public static final int btnStartTrip = 2131361971;

  public static final int btnStatusFilter;

  public static final int btnSubmit;

  public static final int btnSwitchCam;

  public static final int btnTextualData;

  public static final int btnUpload;

  public static final int btnVideoPlay;

  public static final int btnViewOnMap;

  /**
   * Follows btnViewOnMap (2131361978) because '_' (95) sorts after every capital letter. It is the
   * first of the btn_ names at 2131361979.
   */
  public static final int btn_apply_filter = 2131361979;

  public static final int btn_delete = 2131361980;

  /**
   * Blank final set to 2131361981, between the literals btn_delete (2131361980) and btn_update
   * (2131361982).
   */
  public static final int btn_login_connect;

  /**
   * Last btn name at 2131361982, 60 above btnActivate, so the btn names take 61 consecutive
   * values.
   */
  public static final int btn_update = 2131361982;

  /**
   * First of five bubble_ literals, 2131361983 through 2131361987, ordered description, image,
   * moreinfo, subdescription, title.
   */
  public static final int bubble_description = 2131361983;

  public static final int bubble_image = 2131361984;

  public static final int bubble_moreinfo = 2131361985;

  public static final int bubble_subdescription = 2131361986;

  public static final int bubble_title = 2131361987;

  public static final int buttonOk = 2131361988;

  public static final int buttonPanel = 2131361989;

  /**
   * buttonTab0 (2131361990) and buttonTab1 (2131361991) are adjacent. Here the digit suffix
   * happens to match the offset from buttonTab0.
   */
  public static final int buttonTab0 = 2131361990;

  public static final int buttonTab1 = 2131361991;

  public static final int cancel_action = 2131361992;

  public static final int cancel_button = 2131361993;

  public static final int cardFindNearBy = 2131361994;

  public static final int cardImage = 2131361995;

  /**
   * Blank final set to 2131361996. It follows cardImage (2131361995) because 'I' sorts before 'P'.
   */
  public static final int cardPOIType;

  public static final int cbChannel = 2131361997;

  /**
   * Blank final set to 2131361998, between literals cbChannel (2131361997) and cbWidget
   * (2131361999).
   */
  public static final int cbPort;

  public static final int cbWidget = 2131361999;

  public static final int cdView = 2131362000;

  public static final int cellIdRow = 2131362001;

  public static final int cellProviderPortRow = 2131362002;

  public static final int cellProviderRow = 2131362003;

  public static final int center = 2131362004;

  public static final int centerCrop = 2131362005;

  public static final int center_horizontal = 2131362006;

  public static final int center_vertical = 2131362007;

  /**
   * chMain (2131362008), ch_main (2131362009) and ch_remember_me (2131362010) are separate ids.
   * The first two differ only by case and an underscore, so comparing one with the other gives
   * false. All three are blank finals. chain follows at 2131362011 because '_' (95) sorts before
   * 'a' (97).
   */
  public static final int chMain;

  public static final int ch_main;

  public static final int ch_remember_me;

  public static final int chain = 2131362011;

  public static final int chains = 2131362012;

  public static final int chartDashboard = 2131362013;

  /**
   * Blank final set to 2131362014, between chains (2131362012) and the literal checked
   * (2131362015).
   */
  public static final int checkbox;

  public static final int checked = 2131362015;

  public static final int chip = 2131362016;

  public static final int chip_group = 2131362017;

  /**
   * Blank final set to 2131362018. It follows chip_group (2131362017) because "chi" sorts before
   * "chk".
   */
  public static final int chkSound;

  public static final int chronometer = 2131362019;

  public static final int clear_text = 2131362020;

  public static final int clip_horizontal = 2131362021;

  public static final int clip_vertical = 2131362022;

  public static final int collapseActionView = 2131362023;

  public static final int confirm_button = 2131362024;

  /**
   * constraintLayout (2131362025) precedes constraintLayout6, 8 and 9 (2131362026 to 2131362028).
   * constraint_alert then follows at 2131362029 because 'L' (76) sorts before '_' (95).
   */
  public static final int constraintLayout = 2131362025;

  public static final int constraintLayout6 = 2131362026;

  public static final int constraintLayout8 = 2131362027;

  public static final int constraintLayout9 = 2131362028;

  public static final int constraint_alert = 2131362029;

  public static final int constraint_main = 2131362030;

  public static final int constraint_splash = 2131362031;

  public static final int container = 2131362032;

  public static final int containerMain = 2131362033;

  public static final int container_about_us = 2131362034;

  public static final int content = 2131362035;

  public static final int contentPanel = 2131362036;

  public static final int coordinator = 2131362037;

  public static final int cos = 2131362038;

  public static final int custom = 2131362039;

  public static final int customPanel = 2131362040;

  public static final int cut = 2131362041;

  public static final int dark = 2131362042;

  /**
   * Blank final set to 2131362043, between dark (2131362042) and date (2131362044).
   */
  public static final int dashboardPanel;

  public static final int date = 2131362044;

  public static final int date_picker_actions = 2131362045;

  public static final int datetime = 2131362046;

  public static final int daysOfMonthPicker = 2131362047;

  public static final int daysPicker = 2131362048;

  public static final int decelerate = 2131362049;

  public static final int decelerateAndComplete = 2131362050;

  public static final int decor_content_parent = 2131362051;

  public static final int default_activity_button = 2131362052;

  public static final int deltaRelative = 2131362053;

  public static final int design_bottom_sheet = 2131362054;

  public static final int design_menu_item_action_area = 2131362055;

  public static final int design_menu_item_action_area_stub = 2131362056;

  public static final int design_menu_item_text = 2131362057;

  public static final int design_navigation_view = 2131362058;

  public static final int details_label = 2131362059;

  public static final int dialog_button = 2131362060;

  public static final int dimensions = 2131362061;

  public static final int direct = 2131362062;

  public static final int disableHome = 2131362063;

  public static final int divider = 2131362064;

  public static final int divider_line = 2131362065;

  /**
   * door1Row through door4Row take 2131362066 through 2131362069, and doorRow follows at
   * 2131362070, because digits (48 to 57) sort before 'R' (82).
   */
  public static final int door1Row = 2131362066;

  public static final int door2Row = 2131362067;

  public static final int door3Row = 2131362068;

  public static final int door4Row = 2131362069;

  public static final int doorRow = 2131362070;

  public static final int down = 2131362071;

  public static final int dragDown = 2131362072;

  public static final int dragLeft = 2131362073;

  public static final int dragRight = 2131362074;

  public static final int dragUp = 2131362075;

  /**
   * Blank final set to 2131362076, directly before the literal driverRow (2131362077).
   */
  public static final int drawerLayout;

  public static final int driverRow = 2131362077;

  public static final int dropdown_menu = 2131362078;

  public static final int easeIn = 2131362079;

  public static final int easeInOut = 2131362080;

  public static final int easeOut = 2131362081;

  /**
   * Starts a run of 20 blank finals, edComment through ed_user_name, which the static block fills
   * with the consecutive values 2131362082 through 2131362101. edit_query, the next name, has the
   * literal 2131362102.
   */
  public static final int edComment;

  public static final int edNewPass;

  public static final int edOldPass;

  public static final int edRetypePass;

  public static final int edServerConnect;

  /**
   * The ed_ names come after the camel-case ed names such as edServerConnect (2131362086), because
   * '_' sorts after every capital letter.
   */
  public static final int ed_end_night;

  public static final int ed_end_over_stay;

  public static final int ed_end_temp;

  public static final int ed_end_travel_distance;

  public static final int ed_end_zone_overtime;

  public static final int ed_minutes_idle;

  public static final int ed_password;

  public static final int ed_repeat_every;

  public static final int ed_schedule_time;

  /**
   * Each ed_start_ name is 9 above the ed_end_ name with the same ending (ed_end_night 2131362087,
   * ed_start_night 2131362096). The gap comes from the eight names that sort between each pair,
   * not from any link between the two fields.
   */
  public static final int ed_start_night;

  public static final int ed_start_over_stay;

  public static final int ed_start_temp;

  public static final int ed_start_travel_distance;

  public static final int ed_start_zone_overtime;

  /**
   * Last of the 20-field ed run at 2131362101. The value follows from its sort position after
   * ed_start_zone_overtime (2131362100).
   */
  public static final int ed_user_name;

  public static final int edit_query = 2131362102;

  public static final int edt_search = 2131362103;

  public static final int end = 2131362104;

  public static final int end_padder = 2131362105;

  public static final int enterAlways = 2131362106;

  public static final int enterAlwaysCollapsed = 2131362107;

  /**
   * Blank final set to 2131362108, between enterAlwaysCollapsed (2131362107) and etTripName
   * (2131362109), because 'I' sorts before 'T'.
   */
  public static final int etIMEINumber;

  public static final int etTripName = 2131362109;

  public static final int exitUntilCollapsed = 2131362110;

  public static final int expand_activities_button = 2131362111;

  public static final int expanded_menu = 2131362112;

  public static final int externalPowerRow = 2131362113;

  public static final int f_container = 2131362114;

  /**
   * fabMain (2131362115) and fabMainHorizontal (2131362116) are blank finals. The literal fab_1x
   * follows at 2131362117 because 'M' (77) sorts before '_' (95).
   */
  public static final int fabMain;

  public static final int fabMainHorizontal;

  /**
   * The twelve fab_Nx names alternate the plain and _Horizontal forms, so fab_Nx is 2131362117 + 2
   * × (N − 1) for N from 1 to 6. For example, fab_6x = 2131362117 + 10 = 2131362127.
   */
  public static final int fab_1x = 2131362117;

  public static final int fab_1x_Horizontal = 2131362118;

  public static final int fab_2x = 2131362119;

  public static final int fab_2x_Horizontal = 2131362120;

  public static final int fab_3x = 2131362121;

  public static final int fab_3x_Horizontal = 2131362122;

  public static final int fab_4x = 2131362123;

  public static final int fab_4x_Horizontal = 2131362124;

  public static final int fab_5x = 2131362125;

  public static final int fab_5x_Horizontal = 2131362126;

  public static final int fab_6x = 2131362127;

  public static final int fab_6x_Horizontal = 2131362128;

  /**
   * Follows fab_6x_Horizontal (2131362128) because the digit '6' sorts before 'e'.
   */
  public static final int fab_expand_menu_button = 2131362129;

  public static final int fab_label = 2131362130;

  public static final int fade = 2131362131;

  public static final int fill = 2131362132;

  public static final int fill_horizontal = 2131362133;

  public static final int fill_vertical = 2131362134;

  public static final int filled = 2131362135;

  public static final int filter_chip = 2131362136;

  public static final int findNearByRow = 2131362137;

  public static final int fitCenter = 2131362138;

  public static final int fitToContents = 2131362139;

  public static final int fitXY = 2131362140;

  /**
   * Blank final set to 2131362141. It follows fitXY (2131362140) because "fit" sorts before "fix",
   * and precedes fixed (2131362142) because 'T' sorts before 'e'.
   */
  public static final int fixTableLayout;

  public static final int fixed = 2131362142;

  public static final int flip = 2131362143;

  public static final int forever = 2131362144;

  public static final int fragment = 2131362145;

  public static final int fragmentContainer = 2131362146;

  public static final int fragment_container_view_tag = 2131362147;

  /**
   * Blank final set to 2131362148, between fragment_container_view_tag (2131362147) and
   * frameLayout (2131362149).
   */
  public static final int frameContainer;

  public static final int frameLayout = 2131362149;

  public static final int frame_left = 2131362150;

  public static final int fuelRow = 2131362151;

  /**
   * Blank final set to 2131362152 under the spelling shown. It follows fuelRow (2131362151)
   * because 'e' sorts before 'l' in the third character.
   */
  public static final int fullScreeImageProgress;

  public static final int geoFenceMapContainer = 2131362153;

  public static final int ghost_view = 2131362154;

  public static final int ghost_view_holder = 2131362155;

  public static final int gl_id = 2131362156;

  public static final int gl_lo = 2131362157;

  public static final int gl_oty = 2131362158;

  public static final int gl_zos = 2131362159;

  public static final int glide_custom_view_target_tag = 2131362160;

  public static final int gone = 2131362161;

  public static final int graph = 2131362162;

  /**
   * graphPager (2131362163) and graphProgress (2131362164) sit between graph (2131362162) and
   * graph_wrap (2131362165), because 'P' sorts before '_'.
   */
  public static final int graphPager;

  public static final int graphProgress;

  public static final int graph_wrap = 2131362165;

  /**
   * Opens the group names, 2131362166 through 2131362192, where blank finals dominate but literals
   * such as groupBatteryPercentage (2131362168) are interleaved.
   */
  public static final int groupAlertType;

  public static final int groupAppliedSpeed;

  public static final int groupBatteryPercentage = 2131362168;

  public static final int groupBatteryVoltage = 2131362169;

  public static final int groupChangePassword;

  /**
   * Literal 2131362171 between two blank finals, groupChangePassword (2131362170) and
   * groupCustomSound (2131362172).
   */
  public static final int groupCheckbox = 2131362171;

  public static final int groupCustomSound;

  public static final int groupDashboardData;

  public static final int groupDeviceActivation;

  public static final int groupDuration;

  public static final int groupEmail;

  public static final int groupExpense;

  public static final int groupExpensePanel;

  public static final int groupFaq = 2131362179;

  public static final int groupGeofence = 2131362180;

  public static final int groupMail;

  public static final int groupMobile;

  public static final int groupOne;

  public static final int groupPort = 2131362184;

  public static final int groupReminder;

  public static final int groupShare;

  public static final int groupSupport;

  public static final int groupThree;

  public static final int groupTrip;

  public static final int groupTwo;

  /**
   * group_divider (2131362191, literal), group_schedule_time (2131362192, blank) and groups
   * (2131362193, literal) follow the camel-case names because '_' sorts after capitals but before
   * 's'.
   */
  public static final int group_divider = 2131362191;

  public static final int group_schedule_time;

  public static final int groups = 2131362193;

  public static final int gsmRow = 2131362194;

  /**
   * guideline (2131362195) is followed by guideline1 through guideline6 at 2131362196 through
   * 2131362201. For these six the digit suffix equals the offset from guideline.
   */
  public static final int guideline = 2131362195;

  public static final int guideline1 = 2131362196;

  public static final int guideline2 = 2131362197;

  public static final int guideline3 = 2131362198;

  public static final int guideline4 = 2131362199;

  public static final int guideline5 = 2131362200;

  public static final int guideline6 = 2131362201;

  /**
   * Word suffixes sort alphabetically: guidelineOne (2131362202, blank), guidelineThree
   * (2131362203, literal), guidelineTwo (2131362204, blank). They come after the digit forms
   * because digits sort before capitals.
   */
  public static final int guidelineOne;

  public static final int guidelineThree = 2131362203;

  public static final int guidelineTwo;

  public static final int hDopRow = 2131362205;

  public static final int handleView = 2131362206;

  public static final int hideable = 2131362207;

  public static final int home = 2131362208;

  public static final int homeAsUp = 2131362209;

  public static final int honorRequest = 2131362210;

  /**
   * horizontalBarChart (2131362211) and horizontalBarChartMoreAlerts (2131362212) are both blank
   * finals, the shorter name first.
   */
  public static final int horizontalBarChart;

  public static final int horizontalBarChartMoreAlerts;

  public static final int horizontalLine = 2131362213;

  public static final int hoursPicker = 2131362214;

  public static final int hs_main = 2131362215;

  public static final int humidityRow = 2131362216;

  public static final int hybrid = 2131362217;

  public static final int icon = 2131362218;

  public static final int icon_group = 2131362219;

  public static final int icon_only = 2131362220;

  public static final int ifRoom = 2131362221;

  public static final int ignore = 2131362222;

  public static final int ignoreRequest = 2131362223;

  public static final int image = 2131362224;

  /**
   * Blank final set to 2131362225, between image (2131362224) and imeiNumber (2131362226), because
   * "imag" sorts before "imei".
   */
  public static final int imageProgress;

  public static final int imeiNumber = 2131362226;

  public static final int imgFeedback = 2131362227;

  /**
   * imgFrom (2131362228) and imgPort (2131362229) are blank finals that follow imgFeedback
   * (2131362227) in alphabetical order.
   */
  public static final int imgFrom;

  public static final int imgPort;

  public static final int img_marker = 2131362230;

  public static final int img_next_faq = 2131362231;

  public static final int img_next_support = 2131362232;

  public static final int img_stoppage = 2131362233;

  public static final int immobilizeRow = 2131362234;

  public static final int info = 2131362235;

  public static final int infoWindowTail = 2131362236;

  public static final int invisible = 2131362237;

  public static final int italic = 2131362238;

  public static final int item_touch_helper_previous_elevation = 2131362239;

  /**
   * Opens the iv names, which run from 2131362240 here to iv_tab_icon at 2131362355, 116 values in
   * all.
   */
  public static final int ivAdasImage;

  public static final int ivAddressProof;

  public static final int ivAlert;

  public static final int ivAlerts;

  public static final int ivAnnouncement;

  public static final int ivAnnouncementArrow;

  public static final int ivAppSelection;

  public static final int ivApproxFuel = 2131362247;

  public static final int ivArrow;

  public static final int ivArtWork1 = 2131362249;

  public static final int ivAverageDrive = 2131362250;

  public static final int ivBack;

  public static final int ivBattery = 2131362252;

  public static final int ivBgDashboard = 2131362253;

  public static final int ivCall;

  public static final int ivClose;

  public static final int ivCurrentTrip = 2131362256;

  public static final int ivDashCamSnapshot = 2131362257;

  /**
   * Blank final set to 2131362258, between the literals ivDashCamSnapshot (2131362257) and
   * ivDelete's blank slot (2131362259).
   */
  public static final int ivDashboardCircle;

  public static final int ivDelete;

  public static final int ivDeviceActivation = 2131362260;

  public static final int ivDoorHistory = 2131362261;

  public static final int ivDue = 2131362262;

  public static final int ivEdit;

  public static final int ivEndLocation = 2131362264;

  public static final int ivEngineStatus;

  public static final int ivEventOrMap;

  public static final int ivFleetIdle = 2131362267;

  /**
   * ivFullScreen (2131362268) and ivFullscreen (2131362270) differ only in the case of one letter
   * and are separate ids. ivFullSnapshot takes 2131362269 between them, because "Sc" sorts before
   * "Sn" and 'S' (83) before 's' (115).
   */
  public static final int ivFullScreen;

  public static final int ivFullSnapshot;

  /**
   * Case-sensitive counterpart of ivFullScreen, two numbers higher. A lookup written with the
   * wrong capital finds a different id.
   */
  public static final int ivFullscreen;

  public static final int ivGif;

  public static final int ivHelp;

  public static final int ivIdentityProof;

  public static final int ivImmobilizeHistory = 2131362274;

  public static final int ivLabelIcon;

  public static final int ivLocateMeVehicle;

  public static final int ivLocation = 2131362277;

  public static final int ivLogo = 2131362278;

  public static final int ivLogoAboutUs = 2131362279;

  public static final int ivMdvrSnapshot;

  public static final int ivMessage;

  public static final int ivNavigateIcon;

  public static final int ivObject;

  public static final int ivObjectType;

  public static final int ivOdometer = 2131362285;

  public static final int ivOdometerIcon = 2131362286;

  public static final int ivOverDue = 2131362287;

  public static final int ivParking = 2131362288;

  /**
   * Blank final set to 2131362289. It precedes ivPlaybackOverviewBack (2131362290) because 'P'
   * (80) sorts before 'b' (98) after "ivPlay".
   */
  public static final int ivPlayPause;

  public static final int ivPlaybackOverviewBack;

  public static final int ivPlaybackVideo = 2131362291;

  public static final int ivPort;

  public static final int ivProfile = 2131362293;

  public static final int ivQrCode;

  public static final int ivRunningDistance = 2131362295;

  public static final int ivRunningDuration = 2131362296;

  /**
   * Word suffixes sort alphabetically, so ivSampleFive (2131362297) comes first and ivSampleOne
   * sits at 2131362299, ivSampleTwo at 2131362303. The word's number does not give the offset.
   */
  public static final int ivSampleFive = 2131362297;

  public static final int ivSampleFour = 2131362298;

  public static final int ivSampleOne = 2131362299;

  public static final int ivSampleSeven = 2131362300;

  public static final int ivSampleSix = 2131362301;

  public static final int ivSampleThree = 2131362302;

  public static final int ivSampleTwo = 2131362303;

  public static final int ivSearch;

  public static final int ivSecurityHistory = 2131362305;

  public static final int ivSelectedDate;

  public static final int ivSelectedSpeed;

  public static final int ivSelectedStoppage;

  public static final int ivSensors = 2131362309;

  public static final int ivSetting;

  public static final int ivSpeed = 2131362311;

  public static final int ivStartEnd = 2131362312;

  public static final int ivStartLocation = 2131362313;

  public static final int ivStartup = 2131362314;

  public static final int ivStatus;

  public static final int ivStatusDuration;

  public static final int ivStoppage;

  public static final int ivSupportPersonProfile;

  public static final int ivTemperatureIcon = 2131362319;

  public static final int ivTemperatureNavigateIcon = 2131362320;

  /**
   * First of four blank-final tooltip fields, ivTooltipLong through ivTooltipTemperature, holding
   * 2131362321 through 2131362324.
   */
  public static final int ivTooltipLong;

  public static final int ivTooltipMultiLine;

  public static final int ivTooltipMultiValue;

  public static final int ivTooltipTemperature;

  public static final int ivTotalDistance = 2131362325;

  public static final int ivTotalFuelDrain = 2131362326;

  public static final int ivTotalFuelRefill = 2131362327;

  public static final int ivType;

  public static final int ivUndo;

  public static final int ivUserName = 2131362330;

  public static final int ivVehicleProof;

  public static final int ivWorkHourIcon = 2131362332;

  /**
   * Follows ivWorkHourIcon (2131362332) because '_' sorts after 'W', and opens the iv_ names at
   * 2131362333.
   */
  public static final int iv_alert = 2131362333;

  public static final int iv_arrow = 2131362334;

  public static final int iv_car_parking = 2131362335;

  public static final int iv_circle_one = 2131362336;

  public static final int iv_circle_two = 2131362337;

  public static final int iv_close = 2131362338;

  public static final int iv_distance = 2131362339;

  /**
   * Blank final set to 2131362340, between the literals iv_distance (2131362339) and iv_driver
   * (2131362341).
   */
  public static final int iv_drawer_img;

  public static final int iv_driver = 2131362341;

  public static final int iv_drop_down = 2131362342;

  public static final int iv_duration = 2131362343;

  public static final int iv_duration_trip = 2131362344;

  public static final int iv_location = 2131362345;

  public static final int iv_logo_about_us = 2131362346;

  public static final int iv_next = 2131362347;

  public static final int iv_phone = 2131362348;

  public static final int iv_playback_end = 2131362349;

  public static final int iv_playback_start = 2131362350;

  public static final int iv_port = 2131362351;

  public static final int iv_sort = 2131362352;

  public static final int iv_speed = 2131362353;

  /**
   * Blank final set to 2131362354. It is a different id from ivStatus (2131362315), which is also
   * a blank final.
   */
  public static final int iv_status;

  public static final int iv_tab_icon = 2131362355;

  public static final int jumpToEnd = 2131362356;

  public static final int jumpToStart = 2131362357;

  public static final int kintan = 2131362358;

  public static final int label = 2131362359;

  public static final int labeled = 2131362360;

  public static final int largeLabel = 2131362361;

  public static final int lay = 2131362362;

  public static final int layAddGeofence = 2131362363;

  /**
   * Blank final set to 2131362364, directly after the literal layAddGeofence (2131362363).
   */
  public static final int layAppSelection;

  public static final int layCallMail = 2131362365;

  public static final int layCustomDateRange;

  public static final int layDateRangePanel;

  public static final int layDialogTitle;

  public static final int layFindNearBy;

  public static final int layImage;

  public static final int layInMaintenance;

  public static final int layPlaybackBottom;

  public static final int layPlaybackController;

  public static final int layPlaybackOverview;

  /**
   * The layPlayback names mix forms: Bottom, Controller and Overview (2131362372 to 2131362374)
   * are blank finals, Setting (2131362375) is a literal, Stoppage (2131362376) is blank, and Trip
   * and Video (2131362377, 2131362378) are literals.
   */
  public static final int layPlaybackSetting = 2131362375;

  public static final int layPlaybackStoppage;

  public static final int layPlaybackTrip = 2131362377;

  public static final int layPlaybackVideo = 2131362378;

  public static final int layRenewalReminder = 2131362379;

  public static final int layReseller = 2131362380;

  public static final int layServiceReminder = 2131362381;

  public static final int laySpeedPanel;

  public static final int layStoppageDetail;

  public static final int layStoppagePanel;

  public static final int layTop;

  public static final int layVideo;

  /**
   * Comes after layVideo (2131362386) because '_' sorts after capitals. It opens the five lay_
   * names.
   */
  public static final int lay_detail = 2131362387;

  public static final int lay_root = 2131362388;

  public static final int lay_start_end = 2131362389;

  public static final int lay_title = 2131362390;

  public static final int lay_top = 2131362391;

  public static final int layout = 2131362392;

  /**
   * Blank final set to 2131362393. layout (2131362392) precedes it as a prefix, and both follow
   * lay_top (2131362391) because '_' (95) sorts before 'o' (111).
   */
  public static final int layoutMainSingleVehicle;

  public static final int left = 2131362394;

  public static final int leftViews = 2131362395;

  public static final int left_bottom_view = 2131362396;

  /**
   * left_to_right (2131362397) precedes left_top_view (2131362398) because after "left_to", '_'
   * (95) sorts before 'p' (112).
   */
  public static final int left_to_right = 2131362397;

  public static final int left_top_view = 2131362398;

  public static final int light = 2131362399;

  public static final int line = 2131362400;

  /**
   * line1 (2131362401) is followed by the blank final line10 (2131362402) and then line11
   * (2131362403), because the suffixes compare as text.
   */
  public static final int line1 = 2131362401;

  /**
   * Blank final set to 2131362402, the only number between the literals line1 and line11.
   */
  public static final int line10;

  public static final int line11 = 2131362403;

  public static final int line12 = 2131362404;

  public static final int line13 = 2131362405;

  public static final int line14 = 2131362406;

  public static final int line15 = 2131362407;

  public static final int line16 = 2131362408;

  public static final int line17 = 2131362409;

  public static final int line18 = 2131362410;

  public static final int line19 = 2131362411;

  /**
   * line2 sits at 2131362412, right after line19 (2131362411), eleven above line1, because every
   * line1x suffix sorts before "2".
   */
  public static final int line2 = 2131362412;

  public static final int line20 = 2131362413;

  public static final int line21 = 2131362414;

  /**
   * line23 is 2131362415, one above line21 (2131362414). No line22 field exists, so the suffixes
   * are labels, not positions.
   */
  public static final int line23 = 2131362415;

  public static final int line24 = 2131362416;

  public static final int line25 = 2131362417;

  public static final int line3 = 2131362418;

  public static final int line4 = 2131362419;

  public static final int line5 = 2131362420;

  public static final int line6 = 2131362421;

  public static final int line7 = 2131362422;

  public static final int line8 = 2131362423;

  /**
   * line9 ends the numbered lines at 2131362424, and the blank final lineAnchor follows at
   * 2131362425 because digits sort before capitals.
   */
  public static final int line9 = 2131362424;

  public static final int lineAnchor;

  public static final int lineAppSelection = 2131362426;

  /**
   * lineChart (2131362427) and lineChartDashboard (2131362428) are blank finals set by the static
   * block.
   */
  public static final int lineChart;

  public static final int lineChartDashboard;

  public static final int lineDisconnect = 2131362429;

  public static final int lineFaq = 2131362430;

  public static final int lineFull;

  public static final int lineMap = 2131362432;

  /**
   * Follows lineMap (2131362432) because '_' sorts after capitals. line_show_label_bottom follows
   * it as the longer name.
   */
  public static final int line_show_label = 2131362433;

  public static final int line_show_label_bottom = 2131362434;

  public static final int linear = 2131362435;

  public static final int linearLayout = 2131362436;

  public static final int linearLayout3 = 2131362437;

  public static final int listMode = 2131362438;

  public static final int list_item = 2131362439;

  public static final int ll_item = 2131362440;

  public static final int ll_swipe = 2131362441;

  /**
   * Blank final set to 2131362442, between ll_swipe (2131362441) and main_layout (2131362443).
   */
  public static final int loadingNodePlayer;

  /**
   * Blank final set to 2131362443. It precedes maintenanceRow (2131362444) because, after "main",
   * '_' (95) sorts before 't' (116).
   */
  public static final int main_layout;

  public static final int maintenanceRow = 2131362444;

  /**
   * mapContainer (2131362445, literal) and map_container (2131362448, blank final) are different
   * ids. Only mapContainer can be a switch case label.
   */
  public static final int mapContainer = 2131362445;

  public static final int mapScaleView;

  /**
   * mapView (2131362447, blank final) and map_view (2131362450, literal) are distinct ids, as are
   * mapScaleView (2131362446) and map_scale_view (2131362449). Comparing the camel-case form with
   * the underscore form gives false.
   */
  public static final int mapView;

  public static final int map_container;

  public static final int map_scale_view = 2131362449;

  public static final int map_view = 2131362450;

  public static final int masked = 2131362451;

  public static final int media_actions = 2131362452;

  /**
   * First of 36 menu_ fields, 2131362453 through 2131362488. All 36 are literals, so any of them
   * can appear as a switch case label.
   */
  public static final int menu_add = 2131362453;

  public static final int menu_apply = 2131362454;

  public static final int menu_back = 2131362455;

  /**
   * menu_channel_filter_save follows menu_back (2131362455) at 2131362456 because 'c' follows 'b'.
   */
  public static final int menu_channel_filter_save = 2131362456;

  public static final int menu_close = 2131362457;

  public static final int menu_delete = 2131362458;

  public static final int menu_done = 2131362459;

  public static final int menu_download = 2131362460;

  public static final int menu_edit = 2131362461;

  public static final int menu_excel = 2131362462;

  public static final int menu_feedback = 2131362463;

  public static final int menu_filter = 2131362464;

  public static final int menu_front = 2131362465;

  public static final int menu_help = 2131362466;

  public static final int menu_kyc_verification = 2131362467;

  public static final int menu_list_grid = 2131362468;

  public static final int menu_live = 2131362469;

  public static final int menu_live_streaming_filter = 2131362470;

  public static final int menu_maintenance = 2131362471;

  public static final int menu_maintenance_add = 2131362472;

  public static final int menu_more = 2131362473;

  public static final int menu_more_single_vehicle = 2131362474;

  public static final int menu_pdf = 2131362475;

  public static final int menu_playback = 2131362476;

  public static final int menu_record = 2131362477;

  public static final int menu_recording = 2131362478;

  public static final int menu_recovery = 2131362479;

  public static final int menu_reset = 2131362480;

  public static final int menu_save = 2131362481;

  public static final int menu_schedule = 2131362482;

  public static final int menu_search = 2131362483;

  public static final int menu_send = 2131362484;

  /**
   * menu_snap (2131362485) precedes menu_snap_shot (2131362486) as its prefix.
   */
  public static final int menu_snap = 2131362485;

  public static final int menu_snap_shot = 2131362486;

  public static final int menu_video = 2131362487;

  public static final int menu_window = 2131362488;

  public static final int message = 2131362489;

  public static final int middle = 2131362490;

  public static final int mini = 2131362491;

  public static final int minutesPicker = 2131362492;

  public static final int monthPicker = 2131362493;

  public static final int month_grid = 2131362494;

  public static final int month_navigation_bar = 2131362495;

  public static final int month_navigation_fragment_toggle = 2131362496;

  public static final int month_navigation_next = 2131362497;

  public static final int month_navigation_previous = 2131362498;

  public static final int month_title = 2131362499;

  public static final int motion_base = 2131362500;

  public static final int movementRow = 2131362501;

  public static final int mtrl_calendar_day_selector_frame = 2131362502;

  public static final int mtrl_calendar_days_of_week = 2131362503;

  public static final int mtrl_calendar_frame = 2131362504;

  public static final int mtrl_calendar_main_pane = 2131362505;

  public static final int mtrl_calendar_months = 2131362506;

  public static final int mtrl_calendar_selection_frame = 2131362507;

  public static final int mtrl_calendar_text_input_frame = 2131362508;

  public static final int mtrl_calendar_year_selector_frame = 2131362509;

  public static final int mtrl_card_checked_layer_id = 2131362510;

  public static final int mtrl_child_content_container = 2131362511;

  public static final int mtrl_internal_children_alpha_tag = 2131362512;

  public static final int mtrl_picker_fullscreen = 2131362513;

  public static final int mtrl_picker_header = 2131362514;

  public static final int mtrl_picker_header_selection_text = 2131362515;

  public static final int mtrl_picker_header_title_and_selection = 2131362516;

  public static final int mtrl_picker_header_toggle = 2131362517;

  public static final int mtrl_picker_text_input_date = 2131362518;

  public static final int mtrl_picker_text_input_range_end = 2131362519;

  public static final int mtrl_picker_text_input_range_start = 2131362520;

  public static final int mtrl_picker_title_text = 2131362521;

  public static final int multiply = 2131362522;

  public static final int navigation_header_container = 2131362523;

  public static final int nearByRow = 2131362524;

  /**
   * Blank final set to 2131362525, between navigation_header_container... no: between nearByRow
   * (2131362524) and networkModeRow (2131362526).
   */
  public static final int nestedScrollView;

  public static final int networkModeRow = 2131362526;

  public static final int never = 2131362527;

  /**
   * noDataView (2131362528, literal) is one of several no-data ids: no_data_view (2131362530),
   * no_data_view_white (2131362531), viewNoData (2131363629), tvNoData (2131363308) and tv_no_data
   * (2131363524) each hold a different value.
   */
  public static final int noDataView = 2131362528;

  public static final int noScroll = 2131362529;

  /**
   * Blank final set to 2131362530. It follows noScroll (2131362529) because 'S' (83) sorts before
   * '_' (95).
   */
  public static final int no_data_view;

  public static final int no_data_view_white;

  /**
   * Blank final set to 2131362532. It comes after no_data_view_white (2131362531) because '_' (95)
   * sorts before 'd' (100).
   */
  public static final int nodePlayerView;

  public static final int none = 2131362533;

  public static final int normal = 2131362534;

  public static final int notification_background = 2131362535;

  public static final int notification_main_column = 2131362536;

  public static final int notification_main_column_container = 2131362537;

  public static final int nsv;

  public static final int nsvAddGeofenceMap = 2131362539;

  public static final int nsvAddPoi = 2131362540;

  public static final int nsvEngineTemprature = 2131362541;

  public static final int nsvMaintenance = 2131362542;

  public static final int nsvTravelDetail = 2131362543;

  /**
   * number (2131362544) precedes numberDecimal, numberPassword and numberSigned (2131362545 to
   * 2131362547) as their common prefix.
   */
  public static final int number = 2131362544;

  public static final int numberDecimal = 2131362545;

  public static final int numberPassword = 2131362546;

  public static final int numberSigned = 2131362547;

  public static final int obdParameterRow = 2131362548;

  public static final int odometerLineAnchor = 2131362549;

  public static final int off = 2131362550;

  public static final int oilPressureRow = 2131362551;

  public static final int on = 2131362552;

  public static final int outline = 2131362553;

  public static final int pDopRow = 2131362554;

  public static final int packed = 2131362555;

  /**
   * Blank final set to 2131362556. It sorts before panelAlert (2131362557) because, after "pane",
   * 'J' (74) precedes 'l' (108).
   */
  public static final int paneJobInformationProgress;

  /**
   * Opens the panel names, which run to panel_update at 2131362649, 93 values mixing literals and
   * blank finals.
   */
  public static final int panelAlert = 2131362557;

  public static final int panelAlertProgress;

  public static final int panelArrangeAlertWidget = 2131362559;

  public static final int panelArrangeWidget;

  public static final int panelAverageDrive;

  public static final int panelAverageDriveProgress;

  public static final int panelBottom = 2131362563;

  public static final int panelBottomButton = 2131362564;

  public static final int panelBottomShadow = 2131362565;

  /**
   * Blank final set to 2131362566, between the literal panelBottomShadow (2131362565) and
   * panelBusiness (2131362567).
   */
  public static final int panelBottomSheet;

  public static final int panelBusiness;

  public static final int panelCamera = 2131362568;

  public static final int panelCheckBox = 2131362569;

  public static final int panelCustomSound;

  public static final int panelDTC = 2131362571;

  public static final int panelDashboardActivity = 2131362572;

  public static final int panelDashboardGraph = 2131362573;

  /**
   * panelDefaultWidget (2131362574) and panelDefaultWidgetLandScape (2131362575) are blank finals,
   * the shorter name first.
   */
  public static final int panelDefaultWidget;

  public static final int panelDefaultWidgetLandScape;

  public static final int panelDisconnect;

  public static final int panelDistanceClassificationProgress;

  public static final int panelDoor = 2131362578;

  public static final int panelDoorButton;

  public static final int panelDoorLastActivity;

  public static final int panelDriverBehaviourProgress;

  public static final int panelDue;

  public static final int panelEmail;

  public static final int panelErrorCode;

  public static final int panelEvent;

  public static final int panelFleetActivity = 2131362586;

  public static final int panelFleetFuelProgress;

  public static final int panelFleetIdle;

  public static final int panelFleetIdleProgress;

  public static final int panelFleetUsageProgress;

  public static final int panelFtp;

  public static final int panelFuelWaste;

  public static final int panelFullScreen;

  public static final int panelGallery = 2131362594;

  public static final int panelGraph;

  public static final int panelIdle;

  public static final int panelImageFullScreen;

  public static final int panelImmobilize;

  public static final int panelImmobilizeButton;

  public static final int panelImmobilizeLastActivity;

  public static final int panelInvalid;

  /**
   * Blank final set to 2131362602. It is separate from panel_main (2131362644) and main_layout
   * (2131362443), so each needs its own comparison.
   */
  public static final int panelMain;

  public static final int panelNoPort = 2131362603;

  public static final int panelObjectModeProgress;

  public static final int panelObjectType = 2131362605;

  public static final int panelOdometer;

  public static final int panelOptions;

  public static final int panelOverDue;

  public static final int panelParking;

  public static final int panelPersonal;

  public static final int panelPlaybackOverviewToolbar = 2131362611;

  public static final int panelPort;

  /**
   * Literal 2131362613 between two blank finals, panelPort (2131362612) and panelProfile
   * (2131362614).
   */
  public static final int panelPortVertical = 2131362613;

  public static final int panelProfile;

  public static final int panelProgress;

  public static final int panelProjectSelection = 2131362616;

  public static final int panelRadioButton = 2131362617;

  public static final int panelRetry;

  public static final int panelSecurity;

  public static final int panelSecurityButton;

  public static final int panelSecurityLastActivity;

  public static final int panelSettingDrawer;

  public static final int panelShimmer;

  public static final int panelSingleVehicleTooltip = 2131362624;

  public static final int panelStatusProgress;

  public static final int panelTemperature = 2131362626;

  public static final int panelTooltip = 2131362627;

  public static final int panelTooltipDefaultData;

  public static final int panelTooltipPort = 2131362629;

  public static final int panelTotal;

  public static final int panelTotalFuelDrain;

  public static final int panelTotalFuelRefill;

  public static final int panelTrackingTooltip;

  public static final int panelTripVehicleTooltip;

  public static final int panelType = 2131362635;

  public static final int panelUnclassified;

  public static final int panelUsageProgress;

  public static final int panelVideo;

  public static final int panel_addview;

  /**
   * panel_alert_setting opens the panel_ names at 2131362640, after panelVideo (2131362638) and
   * panel_addview (2131362639).
   */
  public static final int panel_alert_setting = 2131362640;

  public static final int panel_deport_from_poi = 2131362641;

  public static final int panel_divider = 2131362642;

  public static final int panel_history;

  /**
   * Blank final set to 2131362644, 42 above panelMain.
   */
  public static final int panel_main;

  public static final int panel_menu = 2131362645;

  public static final int panel_object_general = 2131362646;

  public static final int panel_play;

  public static final int panel_system_dialog = 2131362648;

  /**
   * Last panel name at 2131362649, 92 above panelAlert.
   */
  public static final int panel_update = 2131362649;

  public static final int parallax = 2131362650;

  public static final int parent = 2131362651;

  public static final int parentPanel = 2131362652;

  public static final int parentRelative = 2131362653;

  public static final int parent_matrix = 2131362654;

  /**
   * Blank final set to 2131362655, between parent_matrix (2131362654) and password (2131362656).
   */
  public static final int parkingGroup;

  public static final int password = 2131362656;

  public static final int password_toggle = 2131362657;

  public static final int path = 2131362658;

  public static final int pathRelative = 2131362659;

  public static final int peekHeight = 2131362660;

  public static final int percent = 2131362661;

  public static final int phone = 2131362662;

  public static final int picker = 2131362663;

  public static final int pickerTitleHeader = 2131362664;

  public static final int picker_tab_0 = 2131362665;

  public static final int picker_tab_1 = 2131362666;

  /**
   * pieChart (2131362667), pieChartDashboard (2131362668) and pieChartDistanceClassification
   * (2131362669) are blank finals, ordered by prefix and then 'a' before 'i'.
   */
  public static final int pieChart;

  public static final int pieChartDashboard;

  public static final int pieChartDistanceClassification;

  public static final int pin = 2131362670;

  /**
   * First of 25 places_autocomplete_ literals, 2131362671 through 2131362695.
   */
  public static final int places_autocomplete_action_bar = 2131362671;

  public static final int places_autocomplete_back_button = 2131362672;

  public static final int places_autocomplete_clear_button = 2131362673;

  public static final int places_autocomplete_content = 2131362674;

  public static final int places_autocomplete_edit_text = 2131362675;

  public static final int places_autocomplete_error = 2131362676;

  public static final int places_autocomplete_error_message = 2131362677;

  public static final int places_autocomplete_error_progress = 2131362678;

  public static final int places_autocomplete_list = 2131362679;

  public static final int places_autocomplete_overlay_content = 2131362680;

  public static final int places_autocomplete_overlay_root = 2131362681;

  public static final int places_autocomplete_powered_by_google = 2131362682;

  public static final int places_autocomplete_powered_by_google_separator = 2131362683;

  public static final int places_autocomplete_prediction_primary_text = 2131362684;

  public static final int places_autocomplete_prediction_secondary_text = 2131362685;

  public static final int places_autocomplete_progress = 2131362686;

  public static final int places_autocomplete_sad_cloud = 2131362687;

  public static final int places_autocomplete_search_bar = 2131362688;

  public static final int places_autocomplete_search_bar_container = 2131362689;

  public static final int places_autocomplete_search_bar_separator = 2131362690;

  public static final int places_autocomplete_search_button = 2131362691;

  public static final int places_autocomplete_search_input = 2131362692;

  public static final int places_autocomplete_separator = 2131362693;

  public static final int places_autocomplete_try_again = 2131362694;

  public static final int places_autocomplete_try_again_progress = 2131362695;

  public static final int playback_top_shadow = 2131362696;

  public static final int playerView = 2131362697;

  public static final int position = 2131362698;

  public static final int postLayout = 2131362699;

  /**
   * powerByLabel (2131362700) and powerByValue (2131362701) are blank finals that differ at the
   * sixth character, 'L' before 'V'.
   */
  public static final int powerByLabel;

  public static final int powerByValue;

  /**
   * progressBar (2131362702, blank) and progressbar (2131362705, literal) are separate ids.
   * progress_circular and progress_horizontal (2131362703, 2131362704) sit between them because
   * 'B' (66) < '_' (95) < 'b' (98).
   */
  public static final int progressBar;

  public static final int progress_circular = 2131362703;

  public static final int progress_horizontal = 2131362704;

  public static final int progressbar = 2131362705;

  /**
   * First of six progressbar blank finals, Completed through Stop, holding 2131362706 through
   * 2131362711.
   */
  public static final int progressbarCompleted;

  public static final int progressbarIdle;

  public static final int progressbarInactive;

  public static final int progressbarNotStarted;

  public static final int progressbarRunning;

  public static final int progressbarStop;

  public static final int radial = 2131362712;

  public static final int radio = 2131362713;

  public static final int radioButton;

  public static final int ratio = 2131362715;

  /**
   * Blank final set to 2131362716. It precedes rbAppName (2131362717, literal) because 'D' sorts
   * before 'p'.
   */
  public static final int rbADASEvent;

  public static final int rbAppName = 2131362717;

  public static final int rbBranch;

  public static final int rbBusiness = 2131362719;

  public static final int rbCompany;

  public static final int rbDashboard;

  public static final int rbDeviceType = 2131362722;

  public static final int rbDriver = 2131362723;

  /**
   * Word suffixes sort alphabetically: rbFive (2131362724), rbFour (2131362725), rbOne
   * (2131362733), rbThree (2131362742), rbTwo (2131362744).
   */
  public static final int rbFive;

  public static final int rbFour;

  public static final int rbHybrid;

  public static final int rbLiveTracking;

  public static final int rbMain;

  public static final int rbMaintenance;

  public static final int rbName;

  public static final int rbNormal;

  public static final int rbObjectStatus;

  public static final int rbOne;

  public static final int rbPersonal = 2131362734;

  public static final int rbPoiType;

  public static final int rbRagScore;

  public static final int rbRating = 2131362737;

  public static final int rbRentStatus = 2131362738;

  public static final int rbSatellite;

  public static final int rbStatus;

  public static final int rbTerrain;

  public static final int rbThree;

  public static final int rbTireBrand;

  public static final int rbTwo;

  public static final int rbType;

  public static final int rbVehicle;

  public static final int rbVehicleModel;

  /**
   * Blank final set to 2131362748, after rbVehicleModel (2131362747) because '_' sorts after
   * capitals.
   */
  public static final int rb_main;

  /**
   * Opens a run of 169 values, 2131362749 through 2131362917, held by the rd names. Only
   * rdEngineHour among them has a literal.
   */
  public static final int rdChkAction;

  public static final int rdChkVia;

  /**
   * The only literal in the rd run, at 2131362751. rdEstimateRecoveryDate at 2131362752 follows
   * it, since "rdEn" sorts before "rdEs". Both precede the rdEt names.
   */
  public static final int rdEngineHour = 2131362751;

  public static final int rdEstimateRecoveryDate;

  /**
   * First of 63 rdEt names, 2131362753 through 2131362815.
   */
  public static final int rdEtAddress;

  public static final int rdEtAddressProofNumber;

  public static final int rdEtAlertName;

  public static final int rdEtAmount;

  public static final int rdEtApn;

  public static final int rdEtCharges;

  public static final int rdEtContactNumber;

  public static final int rdEtDescription;

  public static final int rdEtEmail;

  public static final int rdEtEmailBody;

  /**
   * rdEtEngineHour (2131362763) and rdEngineHour (2131362751) are separate ids 12 apart, and only
   * rdEngineHour is a compile-time constant.
   */
  public static final int rdEtEngineHour;

  public static final int rdEtEngineNumber;

  public static final int rdEtFenceOverStayMinutes;

  public static final int rdEtFilledLitre;

  public static final int rdEtFuelValue;

  public static final int rdEtGeofenceName;

  public static final int rdEtHostAddress;

  public static final int rdEtIdentityProofNumber;

  public static final int rdEtImeiNumber;

  public static final int rdEtIncorrectIgnitionDuration;

  public static final int rdEtIncorrectIgnitionSpeedTolerance;

  public static final int rdEtInitialPayment;

  public static final int rdEtLbsRadius;

  public static final int rdEtLowBattery;

  public static final int rdEtMessage;

  public static final int rdEtMileageDistance;

  public static final int rdEtMileageDuration;

  public static final int rdEtMinutes;

  public static final int rdEtMinutesPoiOverStay;

  public static final int rdEtMobileNumber;

  public static final int rdEtName;

  public static final int rdEtNonStopDriveDuration;

  public static final int rdEtObjectName;

  public static final int rdEtOdometer;

  public static final int rdEtOverStayMinutes;

  public static final int rdEtPOIDescription;

  public static final int rdEtPassword;

  public static final int rdEtPayableAmount;

  public static final int rdEtPlaceName;

  public static final int rdEtPlateNumber;

  public static final int rdEtPort;

  public static final int rdEtReTypePassword;

  public static final int rdEtRefundableAmount;

  public static final int rdEtRegistrationNumber;

  public static final int rdEtRemark;

  public static final int rdEtRentDuration;

  public static final int rdEtRentTax;

  public static final int rdEtReportName;

  public static final int rdEtSecondarySimNumber;

  public static final int rdEtService;

  public static final int rdEtSimNumber;

  public static final int rdEtSpeedLimit;

  public static final int rdEtSubject;

  public static final int rdEtText;

  public static final int rdEtTotalAmount;

  public static final int rdEtTravelDistanceLimit;

  public static final int rdEtUserName;

  public static final int rdEtVINNumber;

  public static final int rdEtValueOverSpeed;

  public static final int rdEtValueOverSpeedMinutes;

  public static final int rdEtValueZoneOverSpeedSeconds;

  public static final int rdEtVehicleProofNumber;

  /**
   * Last rdEt name at 2131362815, 62 above rdEtAddress.
   */
  public static final int rdEtZoneOverSpeedingValue;

  public static final int rdMaintenanceDate;

  public static final int rdNotificationSound;

  /**
   * First of 21 rdRb names, 2131362818 through 2131362838.
   */
  public static final int rdRbAction;

  public static final int rdRbAirCondition;

  public static final int rdRbAnnouncementFor;

  public static final int rdRbDoor;

  public static final int rdRbEngine;

  public static final int rdRbFenceOverStayValue;

  public static final int rdRbFileFormat;

  public static final int rdRbFillingType;

  public static final int rdRbIdProof;

  public static final int rdRbLocationScheduleType;

  public static final int rdRbPower;

  public static final int rdRbPriority;

  public static final int rdRbReportType;

  public static final int rdRbScheduleType;

  public static final int rdRbSecurity;

  public static final int rdRbShipEngine3;

  public static final int rdRbSmsGprs;

  public static final int rdRbTankLid;

  public static final int rdRbTripStatus;

  public static final int rdRbValueOverSpeed;

  public static final int rdRbZoneOverSpeedingAsPerTrip;

  /**
   * Blank final set to 2131362839. It follows the rdRb names because 'b' sorts before 'e', and it
   * is separate from rdEstimateRecoveryDate (2131362752).
   */
  public static final int rdRecoveryDate;

  /**
   * First of 78 rdTv names, 2131362840 through 2131362917.
   */
  public static final int rdTvActualDuration;

  public static final int rdTvAddPoi;

  public static final int rdTvAddPoiOverStay;

  public static final int rdTvAddress;

  public static final int rdTvAddressProofAttachment;

  public static final int rdTvAddressProofLabel;

  public static final int rdTvAddressProofType;

  public static final int rdTvAdmin;

  public static final int rdTvAlertType;

  public static final int rdTvAttachment;

  public static final int rdTvBranch;

  public static final int rdTvCharges;

  public static final int rdTvCommand;

  public static final int rdTvCompany;

  public static final int rdTvCondition;

  public static final int rdTvConditionFor;

  public static final int rdTvContactNumber;

  public static final int rdTvDate;

  public static final int rdTvDeviceTimezone;

  public static final int rdTvDeviceType;

  public static final int rdTvDistanceCounter;

  public static final int rdTvDriver;

  public static final int rdTvEmail;

  public static final int rdTvEndGeofenceArea;

  public static final int rdTvEnterInGeofence;

  public static final int rdTvExecutionDay;

  public static final int rdTvExecutionHour;

  public static final int rdTvExecutionTime;

  public static final int rdTvExpenseType;

  public static final int rdTvFenceOverStayArea;

  public static final int rdTvFuelStation;

  public static final int rdTvGenerationTime;

  public static final int rdTvGeofenceCategory;

  public static final int rdTvIdentityProofAttachment;

  public static final int rdTvIdentityProofLabel;

  public static final int rdTvIdentityProofType;

  public static final int rdTvInstallationDate;

  public static final int rdTvInventoryImeiNumber;

  public static final int rdTvInvoiceNumber;

  public static final int rdTvMaintenanceType;

  public static final int rdTvManufactureDate;

  public static final int rdTvName;

  public static final int rdTvNightDrivingValue;

  public static final int rdTvNotification;

  public static final int rdTvObject;

  public static final int rdTvObjectType;

  public static final int rdTvPOIType;

  public static final int rdTvPOITypeOverStay;

  public static final int rdTvPurchaseDate;

  public static final int rdTvRemainingPayment;

  public static final int rdTvRemark;

  public static final int rdTvRentDuration;

  public static final int rdTvRentTime;

  public static final int rdTvReseller;

  public static final int rdTvReturnTime;

  public static final int rdTvScale;

  public static final int rdTvScheduleFor;

  public static final int rdTvScheduleType;

  public static final int rdTvSms;

  public static final int rdTvSpeedDetection;

  public static final int rdTvStartGeofenceArea;

  public static final int rdTvSubAccount;

  public static final int rdTvSubLevel;

  public static final int rdTvSubReseller;

  public static final int rdTvTolerance;

  public static final int rdTvTravelledDistance;

  public static final int rdTvTravelledDuration;

  public static final int rdTvType;

  public static final int rdTvUnitOfDistance;

  public static final int rdTvValidity;

  public static final int rdTvValueOverStay;

  public static final int rdTvValueSelection;

  public static final int rdTvValueTravelDistance;

  public static final int rdTvVehicle;

  public static final int rdTvVehicleProofAttachment;

  public static final int rdTvVehicleProofLabel;

  public static final int rdTvVehicleProofType;

  /**
   * Ends both the rdTv names and the 169-value rd run at 2131362917.
   */
  public static final int rdTvZoneOverSpeedingArea;

  /**
   * First literal after the rd run, at 2131362918.
   */
  public static final int rectangles = 2131362918;

  /**
   * recyclerFilter (2131362919, blank) precedes recyclerView (2131362920, literal) because 'F'
   * sorts before 'V'.
   */
  public static final int recyclerFilter;

  public static final int recyclerView = 2131362920;

  public static final int refreshLayout;

  public static final int relative = 2131362922;

  public static final int relativeLayout = 2131362923;

  /**
   * reportDetailEditText (2131362924) and reportDetailTextView (2131362925) are adjacent blank
   * finals.
   */
  public static final int reportDetailEditText;

  public static final int reportDetailTextView;

  public static final int restart = 2131362926;

  public static final int reverse = 2131362927;

  public static final int reverseSawtooth = 2131362928;

  public static final int rgChart;

  public static final int rgGrpFilter;

  public static final int rgMapType;

  public static final int rgTripType = 2131362932;

  /**
   * Blank final set to 2131362933. It follows rgTripType (2131362932) because 'T' (84) sorts
   * before 'b' (98).
   */
  public static final int rgbStartUpScreen;

  public static final int right = 2131362934;

  public static final int right_icon = 2131362935;

  public static final int right_side = 2131362936;

  public static final int right_to_left = 2131362937;

  public static final int rlvPort;

  /**
   * Blank final set to 2131362939, between rlvPort (2131362938) and rounded (2131362940).
   */
  public static final int root_view;

  public static final int rounded = 2131362940;

  public static final int rpmRow = 2131362941;

  /**
   * Opens 43 rv names, 2131362942 through 2131362984. Six of them are literals: rvCheckbox,
   * rvMissingContactList, rvPortHorizontal, rvPortVertical, rvSystemLog and rvTopLine.
   */
  public static final int rvAlertType;

  public static final int rvAnnouncement;

  public static final int rvAppSelection;

  public static final int rvArrangeWidget;

  public static final int rvCauses;

  public static final int rvChannelList;

  public static final int rvCheckbox = 2131362948;

  public static final int rvCondition;

  public static final int rvCustomizeTooltip;

  public static final int rvDashCamSnapshotList;

  public static final int rvDashCamVideoList;

  public static final int rvData;

  public static final int rvDateRange;

  public static final int rvErrorCode;

  public static final int rvFaq;

  public static final int rvHistory;

  public static final int rvMapType;

  public static final int rvMissingContactList = 2131362959;

  /**
   * Blank final set to 2131362960. It precedes rvObject (2131362961) because 'B' (66) sorts before
   * 'b' (98).
   */
  public static final int rvOBDList;

  public static final int rvObject;

  public static final int rvObjectStatusFilter;

  public static final int rvOptions;

  public static final int rvPlaybackChannelList;

  public static final int rvPlaybackTrips;

  public static final int rvPlaybackVideoList;

  public static final int rvPlayer;

  /**
   * rvPortHorizontal (2131362968) and rvPortVertical (2131362970) are literals around the blank
   * rvPortSpecification (2131362969). rvPorts (2131362971) comes last because 'V' sorts before
   * 's'.
   */
  public static final int rvPortHorizontal = 2131362968;

  public static final int rvPortSpecification;

  public static final int rvPortVertical = 2131362970;

  public static final int rvPorts;

  public static final int rvReportDrawer;

  public static final int rvScheduleDetail;

  public static final int rvSettingDrawer;

  public static final int rvSnapshotChannelList;

  public static final int rvSpeed;

  public static final int rvStoppage;

  public static final int rvSubWidget;

  public static final int rvSymptoms;

  public static final int rvSystemLog = 2131362980;

  public static final int rvTopLine = 2131362981;

  public static final int rvVehicleActivity;

  public static final int rvViolationObject;

  public static final int rvWidgetData;

  public static final int satellite = 2131362985;

  public static final int satelliteRow = 2131362986;

  public static final int save_non_transition_alpha = 2131362987;

  public static final int save_overlay_view = 2131362988;

  public static final int sawtooth = 2131362989;

  /**
   * Blank final set to 2131362990, between sawtooth (2131362989) and scale (2131362991).
   */
  public static final int sbRadius;

  public static final int scale = 2131362991;

  public static final int scatterChart;

  public static final int screen = 2131362993;

  public static final int scroll = 2131362994;

  public static final int scrollIndicatorDown = 2131362995;

  public static final int scrollIndicatorUp = 2131362996;

  public static final int scrollView = 2131362997;

  public static final int scrollable = 2131362998;

  /**
   * searchDataDialog (2131362999) and searchView (2131363000) are blank finals. The search_
   * literals follow from 2131363001.
   */
  public static final int searchDataDialog;

  public static final int searchView;

  public static final int search_badge = 2131363001;

  public static final int search_bar = 2131363002;

  public static final int search_button = 2131363003;

  public static final int search_close_btn = 2131363004;

  public static final int search_edit_frame = 2131363005;

  public static final int search_go_btn = 2131363006;

  public static final int search_mag_icon = 2131363007;

  public static final int search_plate = 2131363008;

  public static final int search_src_text = 2131363009;

  public static final int search_voice_btn = 2131363010;

  public static final int seatBeltRow = 2131363011;

  public static final int secondSelector;

  public static final int seekBar;

  public static final int select_dialog_listview = 2131363014;

  public static final int selected = 2131363015;

  public static final int shadow = 2131363016;

  public static final int sheetContentLayout = 2131363017;

  public static final int sheetTitle = 2131363018;

  public static final int sheetTitleLayout = 2131363019;

  public static final int shortcut = 2131363020;

  public static final int showCustom = 2131363021;

  public static final int showHome = 2131363022;

  public static final int showTitle = 2131363023;

  public static final int sin = 2131363024;

  public static final int skipCollapsed = 2131363025;

  public static final int sleepModeRow = 2131363026;

  public static final int slide = 2131363027;

  public static final int smallLabel = 2131363028;

  public static final int snackbar_action = 2131363029;

  public static final int snackbar_text = 2131363030;

  public static final int snap = 2131363031;

  public static final int snapMargins = 2131363032;

  public static final int spacer = 2131363033;

  public static final int spline = 2131363034;

  public static final int split_action_bar = 2131363035;

  public static final int spread = 2131363036;

  public static final int spread_inside = 2131363037;

  public static final int square = 2131363038;

  public static final int src_atop = 2131363039;

  public static final int src_in = 2131363040;

  public static final int src_over = 2131363041;

  public static final int standard = 2131363042;

  public static final int start = 2131363043;

  public static final int startHorizontal = 2131363044;

  public static final int startVertical = 2131363045;

  public static final int staticLayout = 2131363046;

  public static final int staticPostLayout = 2131363047;

  public static final int status_bar_latest_event_content = 2131363048;

  public static final int stop = 2131363049;

  public static final int streetViewRow = 2131363050;

  public static final int stretch = 2131363051;

  public static final int submenuarrow = 2131363052;

  public static final int submit_area = 2131363053;

  public static final int supportNo = 2131363054;

  /**
   * First of ten sw blank finals, swNoSpeed through swTrafficLayer, holding 2131363055 through
   * 2131363064.
   */
  public static final int swNoSpeed;

  public static final int swPark;

  public static final int swShowAlert;

  public static final int swShowCluster;

  public static final int swShowIdle;

  public static final int swShowInactive;

  public static final int swShowLabel;

  public static final int swShowPass;

  public static final int swShowRoute;

  public static final int swTrafficLayer;

  /**
   * swipeRefresh (2131363065, blank) and swipe_refresh (2131363066, literal) are separate ids, one
   * apart.
   */
  public static final int swipeRefresh;

  public static final int swipe_refresh = 2131363066;

  public static final int swipe_support_contact;

  /**
   * First of four switch blank finals, switchCustomSound through switchVibrate, holding 2131363068
   * through 2131363071.
   */
  public static final int switchCustomSound;

  public static final int switchNotification;

  public static final int switchSound;

  public static final int switchVibrate;

  public static final int tab0 = 2131363072;

  public static final int tab1 = 2131363073;

  public static final int tabFindNearBy;

  public static final int tabLayout = 2131363075;

  /**
   * Blank final set to 2131363076, between tabLayout (2131363075) and tabMode (2131363077).
   */
  public static final int tabLayoutSpeed;

  public static final int tabMode = 2131363077;

  /**
   * First of eight tag_ literals, 2131363078 through 2131363085.
   */
  public static final int tag_accessibility_actions = 2131363078;

  public static final int tag_accessibility_clickable_spans = 2131363079;

  public static final int tag_accessibility_heading = 2131363080;

  public static final int tag_accessibility_pane_title = 2131363081;

  public static final int tag_screen_reader_focusable = 2131363082;

  public static final int tag_transition_group = 2131363083;

  public static final int tag_unhandled_key_event_manager = 2131363084;

  public static final int tag_unhandled_key_listeners = 2131363085;

  public static final int temperatureRow = 2131363086;

  public static final int terrain = 2131363087;

  public static final int test_checkbox_android_button_tint = 2131363088;

  public static final int test_checkbox_app_button_tint = 2131363089;

  public static final int text = 2131363090;

  public static final int text2 = 2131363091;

  /**
   * Starts the text-prefixed input names at 2131363092, which run in alphabetical order to
   * textVisiblePassword at 2131363109.
   */
  public static final int textAutoComplete = 2131363092;

  public static final int textAutoCorrect = 2131363093;

  public static final int textCapCharacters = 2131363094;

  public static final int textCapSentences = 2131363095;

  public static final int textCapWords = 2131363096;

  public static final int textEmailAddress = 2131363097;

  public static final int textEmailSubject = 2131363098;

  public static final int textEnd = 2131363099;

  public static final int textMultiLine = 2131363100;

  public static final int textPassword = 2131363101;

  public static final int textPersonName = 2131363102;

  public static final int textPostalAddress = 2131363103;

  public static final int textShortMessage = 2131363104;

  public static final int textSpacerNoButtons = 2131363105;

  public static final int textSpacerNoTitle = 2131363106;

  public static final int textStart = 2131363107;

  public static final int textUri = 2131363108;

  public static final int textVisiblePassword = 2131363109;

  /**
   * Follows textVisiblePassword (2131363109) because '_' sorts after capitals.
   */
  public static final int text_input_end_icon = 2131363110;

  public static final int text_input_start_icon = 2131363111;

  /**
   * Follows text_input_start_icon (2131363111) because, after "text", '_' (95) sorts before 'i'
   * (105).
   */
  public static final int textinput_counter = 2131363112;

  public static final int textinput_error = 2131363113;

  public static final int textinput_helper_text = 2131363114;

  public static final int tilActivation = 2131363115;

  public static final int time = 2131363116;

  public static final int title = 2131363117;

  public static final int titleDividerNoCustom = 2131363118;

  public static final int titleView = 2131363119;

  public static final int title_template = 2131363120;

  public static final int toggle = 2131363121;

  /**
   * toolbar (2131363122) and toolbarCustom (2131363123) are both blank finals set by the static
   * block.
   */
  public static final int toolbar;

  public static final int toolbarCustom;

  public static final int top = 2131363124;

  public static final int topPanel = 2131363125;

  public static final int top_shadow = 2131363126;

  public static final int top_to_bottom = 2131363127;

  public static final int touch_outside = 2131363128;

  public static final int tpmsRow = 2131363129;

  public static final int transitionToEnd = 2131363130;

  public static final int transitionToStart = 2131363131;

  public static final int transition_current_scene = 2131363132;

  public static final int transition_layout_save = 2131363133;

  public static final int transition_position = 2131363134;

  public static final int transition_scene_layoutid_cache = 2131363135;

  public static final int transition_transform = 2131363136;

  public static final int translationX = 2131363137;

  public static final int translationY = 2131363138;

  public static final int triangle = 2131363139;

  public static final int tripClassificationRow = 2131363140;

  public static final int tripName = 2131363141;

  /**
   * Opens the tv names, which run from 2131363142 to tv_welcome_message at 2131363543, 402 values.
   */
  public static final int tvActionBy;

  public static final int tvActivityLabel = 2131363143;

  public static final int tvAddAddress = 2131363144;

  public static final int tvAddGeoFence = 2131363145;

  public static final int tvAddress;

  public static final int tvAlert;

  public static final int tvAlertCount;

  public static final int tvAlertDescription;

  public static final int tvAlertLabel = 2131363150;

  public static final int tvAlertTitle;

  public static final int tvAlertTypeCount = 2131363152;

  public static final int tvAlertTypeName = 2131363153;

  public static final int tvAlerts;

  public static final int tvAnnouncement;

  public static final int tvApplication = 2131363156;

  public static final int tvApproxFleetIdleHrs;

  public static final int tvApproxFleetIdleLabel1;

  public static final int tvApproxFleetIdleLabel2;

  public static final int tvApproxFleetIdleValue;

  public static final int tvArrangeWidget = 2131363161;

  public static final int tvArrangeWidgetTitle = 2131363162;

  public static final int tvAverageHrs;

  public static final int tvAverageHrsUnit;

  public static final int tvAvgFleetUsageKm;

  public static final int tvAvgFleetUsageLabel;

  public static final int tvAvgFleetUsageValue;

  public static final int tvAvgSpeed;

  /**
   * Follows tvAvgSpeed (2131363168) at 2131363169 as the longer name with the same prefix.
   */
  public static final int tvAvgSpeed_label = 2131363169;

  public static final int tvBatteryLabel = 2131363170;

  public static final int tvBatteryPercentage = 2131363171;

  public static final int tvBatteryPercentageLabel = 2131363172;

  public static final int tvBusinessLabel;

  public static final int tvBusinessValue;

  public static final int tvBy;

  public static final int tvCauses = 2131363176;

  public static final int tvChannelTitle;

  public static final int tvCollectData = 2131363178;

  /**
   * tvCommandDoor (2131363179) is a literal and tvCommandDoorOnOff (2131363180) a blank final. The
   * same split repeats for Immobilize (2131363181, 2131363182) and Security (2131363183,
   * 2131363184).
   */
  public static final int tvCommandDoor = 2131363179;

  public static final int tvCommandDoorOnOff;

  public static final int tvCommandImmobilize = 2131363181;

  public static final int tvCommandImmobilizeOnOff;

  public static final int tvCommandSecurity = 2131363183;

  public static final int tvCommandSecurityOnOff;

  public static final int tvCompletedTitle;

  public static final int tvCompletedValue;

  public static final int tvConditionName;

  public static final int tvContent;

  public static final int tvCount;

  public static final int tvCritical;

  public static final int tvCriticalLabel = 2131363191;

  public static final int tvCurrentTripLabel;

  public static final int tvCurrentTripValue;

  public static final int tvDataDuration;

  public static final int tvDataLocation;

  public static final int tvDataString = 2131363196;

  public static final int tvDataTime;

  public static final int tvDate;

  public static final int tvDateFilterTitle;

  public static final int tvDateRangeTitle;

  public static final int tvDateTime;

  public static final int tvDeviceActivation = 2131363202;

  public static final int tvDisconnect = 2131363203;

  public static final int tvDistance;

  public static final int tvDistanceLabel = 2131363205;

  public static final int tvDoor = 2131363206;

  public static final int tvDoorAcknowledgement;

  public static final int tvDoorButton;

  public static final int tvDoorHistory = 2131363209;

  public static final int tvDoorInactive;

  public static final int tvDoorLabel = 2131363211;

  public static final int tvDoorOnOff;

  public static final int tvDriverName;

  public static final int tvDriverTotalValue = 2131363214;

  public static final int tvDrivers;

  public static final int tvDtcLabel = 2131363216;

  public static final int tvDtcValue = 2131363217;

  public static final int tvDueTitle;

  public static final int tvDueValue;

  public static final int tvDuration = 2131363220;

  public static final int tvDurationLabel;

  public static final int tvEndLocation;

  public static final int tvEndLocationLabel = 2131363223;

  public static final int tvEndTime = 2131363224;

  public static final int tvEndTimeLabel = 2131363225;

  public static final int tvErrorCode = 2131363226;

  public static final int tvErrorCodeLabel;

  public static final int tvErrorDescription = 2131363228;

  public static final int tvEstDistance;

  public static final int tvEstDistanceTitle = 2131363230;

  public static final int tvEventOrMap;

  public static final int tvExpense;

  public static final int tvExpenseLabel = 2131363233;

  public static final int tvExtremely = 2131363234;

  public static final int tvFaqAnswer;

  public static final int tvFaqQuestion;

  public static final int tvFleetIdleNote;

  public static final int tvFromDate;

  public static final int tvFromDateLabel = 2131363239;

  public static final int tvFromTo = 2131363240;

  public static final int tvFuelLabel = 2131363241;

  public static final int tvFuelValue;

  public static final int tvGeofence = 2131363243;

  public static final int tvGraphLabel;

  public static final int tvGraphXLabel;

  public static final int tvGraphYLabel;

  public static final int tvHowHappy = 2131363247;

  public static final int tvIdle;

  public static final int tvIdleDuration;

  public static final int tvIdleLabel;

  public static final int tvIdlePercentage;

  public static final int tvIdleValue;

  public static final int tvImmobilize = 2131363253;

  public static final int tvImmobilizeAcknowledgement;

  public static final int tvImmobilizeButton;

  public static final int tvImmobilizeHistory = 2131363256;

  public static final int tvImmobilizeInactive;

  public static final int tvImmobilizeLabel = 2131363258;

  public static final int tvImmobilizeOnOff;

  public static final int tvInactive;

  public static final int tvInactiveDuration;

  public static final int tvInactiveLabel;

  public static final int tvInactivePercentage;

  public static final int tvInactiveValue;

  public static final int tvInternalBatteryVoltage = 2131363265;

  public static final int tvInternalBatteryVoltageLabel = 2131363266;

  public static final int tvInvalidLabel;

  public static final int tvInvalidValue;

  public static final int tvKm = 2131363269;

  public static final int tvLabel;

  public static final int tvLabelBottom;

  public static final int tvLabelDescription;

  public static final int tvLabelEight = 2131363273;

  public static final int tvLabelErrorCode;

  public static final int tvLabelFive = 2131363275;

  public static final int tvLabelFleetIdle;

  public static final int tvLabelFleetUsage;

  public static final int tvLabelFour = 2131363278;

  public static final int tvLabelNine = 2131363279;

  /**
   * tvLabelOne (2131363280) and tvLabelTwo (2131363287) are seven apart, because Seven, Six, Text,
   * Three, TooltipText and Top sort between them.
   */
  public static final int tvLabelOne;

  public static final int tvLabelSeven = 2131363281;

  public static final int tvLabelSix = 2131363282;

  public static final int tvLabelText = 2131363283;

  public static final int tvLabelThree;

  public static final int tvLabelTooltipText = 2131363285;

  public static final int tvLabelTop;

  public static final int tvLabelTwo;

  public static final int tvLabelVehicle;

  public static final int tvLabelXTitle;

  public static final int tvLabelYTitle;

  public static final int tvLastActivity = 2131363291;

  public static final int tvLastParkingDuration = 2131363292;

  public static final int tvLastParkingDurationLabel = 2131363293;

  public static final int tvLastRunningDistance = 2131363294;

  public static final int tvLastRunningDistanceLabel = 2131363295;

  public static final int tvLastRunningDuration = 2131363296;

  public static final int tvLastRunningDurationLabel = 2131363297;

  public static final int tvLoad;

  public static final int tvLocation;

  public static final int tvMajor;

  public static final int tvMajorLabel = 2131363301;

  public static final int tvMap = 2131363302;

  public static final int tvMaxSpeed;

  public static final int tvMessage;

  public static final int tvMinor;

  public static final int tvMinorLabel = 2131363306;

  public static final int tvName;

  public static final int tvNoData;

  public static final int tvNoDataLabel;

  public static final int tvNoDataValue;

  public static final int tvNotAtAll = 2131363311;

  public static final int tvNotStartedTitle;

  public static final int tvNotStartedValue;

  public static final int tvNotTripFound;

  public static final int tvNotesLabel;

  public static final int tvNotification = 2131363316;

  public static final int tvOBDName;

  public static final int tvOBDValue;

  public static final int tvObjectNo;

  public static final int tvOdometer = 2131363320;

  public static final int tvOdometerLabel;

  public static final int tvOldPassword = 2131363322;

  public static final int tvOverDueTitle;

  public static final int tvOverDueValue;

  public static final int tvParked = 2131363325;

  public static final int tvParkingLabel = 2131363326;

  public static final int tvPersonalLabel;

  public static final int tvPersonalValue;

  public static final int tvPlaybackDate;

  public static final int tvPlaybackDistance;

  public static final int tvPlaybackEndTime;

  public static final int tvPlaybackSpeed;

  public static final int tvPlaybackStartTime;

  public static final int tvPlaybackTime;

  public static final int tvPort = 2131363335;

  public static final int tvPortName;

  public static final int tvProfile = 2131363337;

  public static final int tvProfileLabel = 2131363338;

  public static final int tvRadius;

  public static final int tvRadiusLabel = 2131363340;

  public static final int tvReadMore;

  public static final int tvRenewalDueSoon;

  public static final int tvRenewalDueSoonLabel = 2131363343;

  public static final int tvRenewalOverDue;

  public static final int tvRenewalOverDueLabel = 2131363345;

  public static final int tvRenewalReminderLabel = 2131363346;

  /**
   * Under the spelling shown, tvRenewelLabel (2131363347) follows tvRenewalReminderLabel
   * (2131363346) because "Renewa" sorts before "Renewe".
   */
  public static final int tvRenewelLabel = 2131363347;

  public static final int tvRenewelValue;

  public static final int tvRunning;

  public static final int tvRunningDistanceLabel = 2131363350;

  public static final int tvRunningDuration;

  public static final int tvRunningDurationLabel = 2131363352;

  public static final int tvRunningLabel;

  public static final int tvRunningPercentage;

  public static final int tvRunningTitle;

  public static final int tvRunningValue;

  public static final int tvScheduleName;

  public static final int tvSecLabel = 2131363358;

  public static final int tvSeconds;

  public static final int tvSecurity = 2131363360;

  public static final int tvSecurityAcknowledgement;

  public static final int tvSecurityButton;

  public static final int tvSecurityHistory = 2131363363;

  public static final int tvSecurityInactive;

  public static final int tvSecurityLabel = 2131363365;

  public static final int tvSecurityLastActivity = 2131363366;

  public static final int tvSecurityOnOff;

  public static final int tvSelectedApp;

  public static final int tvSensors = 2131363369;

  public static final int tvServiceDueSoon;

  public static final int tvServiceDueSoonLabel = 2131363371;

  public static final int tvServiceLabel = 2131363372;

  public static final int tvServiceOverDue;

  public static final int tvServiceOverDueLabel = 2131363374;

  public static final int tvServiceReminderLabel = 2131363375;

  public static final int tvServiceValue;

  public static final int tvShareLink;

  public static final int tvSoundLabel = 2131363378;

  public static final int tvSoundValue;

  public static final int tvSpeed;

  public static final int tvSpeedLabel;

  public static final int tvSpeedTitle;

  public static final int tvSpeedUnit = 2131363383;

  public static final int tvSpeedValue;

  public static final int tvStartLocation;

  public static final int tvStartLocationLabel = 2131363386;

  public static final int tvStartTime = 2131363387;

  public static final int tvStartTimeLabel = 2131363388;

  public static final int tvStartup = 2131363389;

  public static final int tvStatus;

  public static final int tvStatusLabel;

  public static final int tvStatusValue;

  public static final int tvStop;

  public static final int tvStopDuration;

  public static final int tvStopLabel = 2131363395;

  public static final int tvStopPercentage;

  public static final int tvStoppage;

  public static final int tvStoppageAddress = 2131363398;

  public static final int tvStoppageDistance = 2131363399;

  public static final int tvStoppageLabel = 2131363400;

  public static final int tvStoppageTime = 2131363401;

  public static final int tvStoppageTitle;

  public static final int tvStoppedLabel;

  public static final int tvStoppedValue;

  public static final int tvSubLabelFour = 2131363405;

  public static final int tvSubLabelOne = 2131363406;

  public static final int tvSubLabelThree = 2131363407;

  public static final int tvSubLabelTwo = 2131363408;

  public static final int tvSupportEmail;

  public static final int tvSupportMailLabel = 2131363410;

  public static final int tvSupportMailValue;

  public static final int tvSupportMobile;

  public static final int tvSupportMobileLabel = 2131363413;

  public static final int tvSupportMobileValue;

  public static final int tvSupportPersonName;

  public static final int tvSymptoms = 2131363416;

  public static final int tvSystemErrorCode = 2131363417;

  public static final int tvSystemLogStatusCodeTitle;

  public static final int tvTemperature;

  public static final int tvTemperatureLabel = 2131363420;

  public static final int tvTemperaturePort = 2131363421;

  public static final int tvTemperaturePortName = 2131363422;

  public static final int tvTemperatureValue = 2131363423;

  public static final int tvTime = 2131363424;

  public static final int tvTimeValue;

  public static final int tvTitle;

  public static final int tvToDate;

  public static final int tvToDateLabel = 2131363428;

  public static final int tvTotal;

  public static final int tvTotalDistanceLabel;

  public static final int tvTotalDistanceValue;

  public static final int tvTotalDuration;

  public static final int tvTotalFleetIdleHrs;

  public static final int tvTotalFleetIdleLabel1;

  public static final int tvTotalFleetIdleLabel2;

  public static final int tvTotalFleetIdleValue;

  public static final int tvTotalFleetUsageKm;

  public static final int tvTotalFleetUsageLabel;

  public static final int tvTotalFleetUsageValue;

  public static final int tvTotalFuelDrainCounter;

  public static final int tvTotalFuelDrainTitle;

  public static final int tvTotalFuelDrainUnit;

  public static final int tvTotalFuelDrainValue;

  public static final int tvTotalFuelRefillCounter;

  public static final int tvTotalFuelRefillTitle;

  public static final int tvTotalFuelRefillUnit;

  public static final int tvTotalFuelRefillValue;

  public static final int tvTotalKMLabel;

  public static final int tvTotalKMValue;

  public static final int tvTotalObjectLabel;

  public static final int tvTotalObjectValue;

  /**
   * First of six literals, tvTotalParkingDuration through tvTotalRunningDurationLabel, 2131363452
   * through 2131363457, inside a stretch otherwise held by blank finals.
   */
  public static final int tvTotalParkingDuration = 2131363452;

  public static final int tvTotalParkingDurationLabel = 2131363453;

  public static final int tvTotalRunningDistance = 2131363454;

  public static final int tvTotalRunningDistanceLabel = 2131363455;

  public static final int tvTotalRunningDuration = 2131363456;

  public static final int tvTotalRunningDurationLabel = 2131363457;

  public static final int tvTotalTitle;

  public static final int tvTotalValue;

  public static final int tvTotalVehiclesPercentage;

  /**
   * First of 17 tvTrip literals, 2131363461 through 2131363477.
   */
  public static final int tvTripAlert = 2131363461;

  public static final int tvTripAlertLabel = 2131363462;

  public static final int tvTripAvgSpeed = 2131363463;

  public static final int tvTripAvgSpeedLabel = 2131363464;

  public static final int tvTripCount = 2131363465;

  public static final int tvTripDistance = 2131363466;

  public static final int tvTripDistanceLabel = 2131363467;

  public static final int tvTripEndLocation = 2131363468;

  public static final int tvTripEndTime = 2131363469;

  public static final int tvTripHeaderDate = 2131363470;

  public static final int tvTripHeaderValue = 2131363471;

  public static final int tvTripRunningDuration = 2131363472;

  public static final int tvTripRunningLabel = 2131363473;

  public static final int tvTripStartLocation = 2131363474;

  public static final int tvTripStartTime = 2131363475;

  public static final int tvTripType = 2131363476;

  public static final int tvTripTypeLabel = 2131363477;

  public static final int tvUnclassifiedLabel;

  public static final int tvUnclassifiedValue;

  public static final int tvUnit;

  public static final int tvUnitOne;

  public static final int tvUnitThree;

  public static final int tvUnitTwo;

  public static final int tvUserName;

  public static final int tvValue;

  public static final int tvValueAccident;

  public static final int tvValueBreakDown;

  public static final int tvValueGotoGo;

  public static final int tvValueOnJob;

  public static final int tvValueOne;

  public static final int tvValueRepair;

  public static final int tvValueThree;

  public static final int tvValueTwo;

  public static final int tvVehicleName = 2131363494;

  public static final int tvVehicleNumber;

  public static final int tvVehicles;

  public static final int tvVersion;

  public static final int tvVorAvailable;

  public static final int tvVorAvailableLabel = 2131363499;

  public static final int tvVorOnRent;

  public static final int tvVorOnRentLabel = 2131363501;

  public static final int tvWidgetCategoryName = 2131363502;

  public static final int tvWidgetName = 2131363503;

  public static final int tvWorkHour = 2131363504;

  public static final int tvWorkHourLabel = 2131363505;

  /**
   * Follows tvWorkHourLabel (2131363505) because '_' sorts after 'W'. As the shortest tv_ name it
   * opens that group at 2131363506.
   */
  public static final int tv_ = 2131363506;

  public static final int tv_about_us = 2131363507;

  public static final int tv_bold_line = 2131363508;

  public static final int tv_change_password = 2131363509;

  public static final int tv_collect_data = 2131363510;

  /**
   * Blank final set to 2131363511, between the literals tv_collect_data (2131363510) and
   * tv_distance_label (2131363512).
   */
  public static final int tv_count;

  public static final int tv_distance_label = 2131363512;

  public static final int tv_faq = 2131363513;

  public static final int tv_header = 2131363514;

  public static final int tv_idle;

  public static final int tv_idle_label = 2131363516;

  public static final int tv_label = 2131363517;

  public static final int tv_logo;

  public static final int tv_logout = 2131363519;

  public static final int tv_maptype = 2131363520;

  public static final int tv_max = 2131363521;

  /**
   * Blank final set to 2131363522, separate from tvName (2131363307).
   */
  public static final int tv_name;

  public static final int tv_new_password = 2131363523;

  public static final int tv_no_data;

  public static final int tv_object_name = 2131363525;

  public static final int tv_parking_violation = 2131363526;

  public static final int tv_port = 2131363527;

  public static final int tv_re_type_password = 2131363528;

  public static final int tv_repeat_every;

  public static final int tv_schedule_time;

  public static final int tv_section = 2131363531;

  public static final int tv_show_pass = 2131363532;

  public static final int tv_spinner_id = 2131363533;

  public static final int tv_spinner_title = 2131363534;

  public static final int tv_support = 2131363535;

  public static final int tv_tab_title = 2131363536;

  /**
   * Blank final set to 2131363537, separate from tvTitle (2131363426).
   */
  public static final int tv_title;

  public static final int tv_total = 2131363538;

  public static final int tv_username;

  public static final int tv_value_greater_than = 2131363540;

  public static final int tv_vehicle_no = 2131363541;

  public static final int tv_vehicle_speed = 2131363542;

  /**
   * Last tv name at 2131363543, 401 above tvActionBy.
   */
  public static final int tv_welcome_message = 2131363543;

  public static final int unchecked = 2131363544;

  public static final int uniform = 2131363545;

  public static final int unlabeled = 2131363546;

  public static final int up = 2131363547;

  public static final int useLogo = 2131363548;

  public static final int user_name = 2131363549;

  public static final int verticalGuideline = 2131363550;

  public static final int verticalLine = 2131363551;

  /**
   * First of four vg blank finals, vgCustomSound through vgVibrate, holding 2131363552 through
   * 2131363555.
   */
  public static final int vgCustomSound;

  public static final int vgNotification;

  public static final int vgSound;

  public static final int vgVibrate;

  /**
   * view (2131363556) is followed by view1 through view5 (2131363557 to 2131363561) and view9
   * (2131363562). view9's value is one above view5's.
   */
  public static final int view = 2131363556;

  public static final int view1 = 2131363557;

  public static final int view2 = 2131363558;

  public static final int view3 = 2131363559;

  public static final int view4 = 2131363560;

  public static final int view5 = 2131363561;

  public static final int view9 = 2131363562;

  /**
   * Opens the camel-case view names at 2131363563, which run to viewUpperShadow at 2131363673.
   */
  public static final int viewActivityDuration = 2131363563;

  public static final int viewAlertBG = 2131363564;

  public static final int viewAlertType = 2131363565;

  public static final int viewAlertTypeEnd = 2131363566;

  public static final int viewApp = 2131363567;

  public static final int viewAppSelection;

  public static final int viewArrow = 2131363569;

  public static final int viewAvailable;

  public static final int viewBgAvailable = 2131363571;

  public static final int viewBgOnRent = 2131363572;

  public static final int viewBgPlaybackPlay = 2131363573;

  public static final int viewBottomDivider = 2131363574;

  public static final int viewBottomLeftShadow = 2131363575;

  public static final int viewBottomSheetHeight;

  public static final int viewButtonDivider = 2131363577;

  public static final int viewChannelSelection = 2131363578;

  public static final int viewCommandDoorBG = 2131363579;

  public static final int viewCommandImmobilizeBG = 2131363580;

  public static final int viewCommandSecurityBG = 2131363581;

  public static final int viewCritical;

  public static final int viewCurve = 2131363583;

  public static final int viewCustomDivider = 2131363584;

  public static final int viewDashboardActivity = 2131363585;

  public static final int viewDashboardCircleChart = 2131363586;

  public static final int viewDeviceActivation;

  public static final int viewDeviceActivationBG = 2131363588;

  public static final int viewDisconnect;

  public static final int viewDivider = 2131363590;

  public static final int viewDividerActivity = 2131363591;

  public static final int viewDividerAlertType = 2131363592;

  public static final int viewDividerRenewalReminder = 2131363593;

  public static final int viewDividerServiceReminder = 2131363594;

  public static final int viewDoorBG = 2131363595;

  public static final int viewDoorButton;

  public static final int viewDoorButtonBG = 2131363597;

  public static final int viewDoorHistory;

  public static final int viewDoorHistoryBG = 2131363599;

  public static final int viewDtc = 2131363600;

  public static final int viewDtcEnd = 2131363601;

  public static final int viewExpanse = 2131363602;

  public static final int viewExpanseBg = 2131363603;

  public static final int viewExpanseEnd = 2131363604;

  public static final int viewFleetIdle = 2131363605;

  public static final int viewFleetUsage = 2131363606;

  public static final int viewFuel;

  /**
   * Literal 2131363608, separate from ivFullScreen (2131362268) and panelFullScreen (2131362593).
   */
  public static final int viewFullScreen = 2131363608;

  public static final int viewGeofenceBg = 2131363609;

  public static final int viewGraph = 2131363610;

  public static final int viewHeight = 2131363611;

  public static final int viewIdle;

  public static final int viewIdleBG = 2131363613;

  public static final int viewImmobilizeBG = 2131363614;

  public static final int viewImmobilizeButton;

  public static final int viewImmobilizeButtonBG = 2131363616;

  public static final int viewImmobilizeHistory;

  public static final int viewImmobilizeHistoryBG = 2131363618;

  public static final int viewInactive;

  public static final int viewInactiveBG = 2131363620;

  public static final int viewLine = 2131363621;

  public static final int viewMailClick;

  public static final int viewMajor;

  public static final int viewMap;

  public static final int viewMapType;

  public static final int viewMeasure = 2131363626;

  public static final int viewMinor;

  public static final int viewMobileClick;

  public static final int viewNoData;

  public static final int viewNotification;

  public static final int viewOnRent;

  public static final int viewPagerGraph;

  public static final int viewParking = 2131363633;

  public static final int viewPlaybackSpeedDivider = 2131363634;

  public static final int viewPoint = 2131363635;

  public static final int viewPort;

  public static final int viewProfile;

  public static final int viewProfileBG = 2131363638;

  public static final int viewRenewal;

  public static final int viewRenewalDueSoon;

  public static final int viewRenewalOverDue;

  public static final int viewRenewalReminderEnd = 2131363642;

  public static final int viewRouteBG = 2131363643;

  public static final int viewRunning;

  public static final int viewRunningDistance = 2131363645;

  public static final int viewRunningDuration = 2131363646;

  public static final int viewSecurityBG = 2131363647;

  public static final int viewSecurityButton;

  public static final int viewSecurityButtonBG = 2131363649;

  public static final int viewSecurityHistory;

  public static final int viewSecurityHistoryBG = 2131363651;

  public static final int viewSensors;

  public static final int viewSensorsBG = 2131363653;

  public static final int viewService;

  public static final int viewServiceDueSoon;

  public static final int viewServiceOverDue;

  public static final int viewServiceReminderEnd = 2131363657;

  public static final int viewShadow;

  public static final int viewSpeed;

  public static final int viewSpeedApplyBG = 2131363660;

  public static final int viewSpeedBG = 2131363661;

  public static final int viewStartup;

  public static final int viewStop;

  public static final int viewStoppage;

  public static final int viewStoppageBG = 2131363665;

  public static final int viewStoppageController = 2131363666;

  public static final int viewStopped;

  public static final int viewTopCheckbox = 2131363668;

  public static final int viewTrafficLayer = 2131363669;

  public static final int viewTripHeaderDivider = 2131363670;

  public static final int viewUpperBackground = 2131363671;

  public static final int viewUpperDivider = 2131363672;

  public static final int viewUpperShadow = 2131363673;

  /**
   * Blank final set to 2131363674. It follows viewUpperShadow because '_' sorts after capitals.
   */
  public static final int view_about_us;

  public static final int view_alert = 2131363675;

  public static final int view_all;

  public static final int view_change_password;

  public static final int view_distance = 2131363678;

  public static final int view_duration = 2131363679;

  public static final int view_faq;

  public static final int view_line = 2131363681;

  public static final int view_location = 2131363682;

  public static final int view_logout;

  public static final int view_offset_helper = 2131363684;

  /**
   * Literal 2131363685, separate from viewPagerGraph (2131363632, blank final).
   */
  public static final int view_pager = 2131363685;

  public static final int view_port = 2131363686;

  public static final int view_searchview;

  public static final int view_show_cluster = 2131363688;

  public static final int view_show_label = 2131363689;

  public static final int view_speed = 2131363690;

  public static final int view_support;

  public static final int view_touch = 2131363692;

  public static final int visible = 2131363693;

  public static final int visible_removing_fragment_view_tag = 2131363694;

  /**
   * volumeControl, vorTabLayout, vorViewPager and vsSetting are adjacent blank finals, 2131363695
   * through 2131363698.
   */
  public static final int volumeControl;

  public static final int vorTabLayout;

  public static final int vorViewPager;

  public static final int vsSetting;

  /**
   * web_view (2131363699, blank) and webview (2131363700, literal) are separate ids, ordered by
   * '_' (95) before 'v' (118).
   */
  public static final int web_view;

  public static final int webview = 2131363700;

  public static final int wide = 2131363701;

  public static final int window = 2131363702;

  public static final int withText = 2131363703;

  public static final int workHourLineAnchor = 2131363704;

  public static final int workHourRow = 2131363705;

  public static final int wrap = 2131363706;

  public static final int wrap_content = 2131363707;

  /**
   * Blank final set to 2131363708, the highest value the static block assigns.
   */
  public static final int wvSupportContact;

  public static final int yearPicker = 2131363709;

  /**
   * First of 13 zxing_ literals, 2131363710 through 2131363722.
   */
  public static final int zxing_back_button = 2131363710;

  public static final int zxing_barcode_scanner = 2131363711;

  public static final int zxing_barcode_surface = 2131363712;

  public static final int zxing_camera_closed = 2131363713;

  public static final int zxing_camera_error = 2131363714;

  public static final int zxing_decode = 2131363715;

  public static final int zxing_decode_failed = 2131363716;

  public static final int zxing_decode_succeeded = 2131363717;

  public static final int zxing_possible_result_points = 2131363718;

  public static final int zxing_preview_failed = 2131363719;

  public static final int zxing_prewiew_size_ready = 2131363720;

  public static final int zxing_status_view = 2131363721;

  /**
   * Highest value, 2131363722 = ALT + 1930. It is 16119925 below Integer.MAX_VALUE (2147483647),
   * so all the literals fit in an int without an L suffix.
   */
  public static final int zxing_viewfinder_view = 2131363722;

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // Java runs this block once, when ViewIds is first initialized, for example on the first read
    // of a blank final such as toolbar. A read of a literal field like ALT from another class is
    // compiled to its value and does not trigger the block. Each blank final must be assigned here
    // exactly once: a missing or repeated assignment is a compile error.
    appBarLayout = 2131361879;
    // barChart through barChartTravelDetail get four consecutive numbers, 2131361901 to
    // 2131361904, because no literal field sorts between them.
    barChart = 2131361901;
    barChartDashboard = 2131361902;
    barChartObjectMode = 2131361903;
    barChartTravelDetail = 2131361904;
    baseMapScaleView = 2131361907;
    bgBlink = 2131361911;
    bottomTabLayout = 2131361917;
    // btnActivate, btnAdd and btnAddNewCondition take 2131361922 to 2131361924. The next
    // assignment, btnBack, jumps to 2131361926 because btnAlertType holds 2131361925 as a literal.
    btnActivate = 2131361922;
    btnAdd = 2131361923;
    btnAddNewCondition = 2131361924;
    btnBack = 2131361926;
    btnBarChart = 2131361927;
    btnBarToLineChart = 2131361928;
    btnCameraSelection = 2131361929;
    btnCameraSelection2 = 2131361930;
    btnCancel = 2131361931;
    btnCloseFull = 2131361935;
    btnConnect = 2131361937;
    btnCurrentLocation = 2131361939;
    btnDateFilter = 2131361940;
    btnDriver = 2131361941;
    btnExit = 2131361943;
    btnGenerateInvoice = 2131361944;
    btnGeofence = 2131361945;
    btnLineChart = 2131361946;
    btnLocateMeVehicle = 2131361947;
    btnMapType = 2131361949;
    btnMaxCam = 2131361950;
    btnNavigation = 2131361952;
    btnNext = 2131361953;
    btnPieChart = 2131361954;
    btnPlaceOrder = 2131361955;
    btnPlayback = 2131361956;
    btnPlaybackExit = 2131361957;
    btnPlaybackPlay = 2131361958;
    btnPrevious = 2131361959;
    btnRecord = 2131361960;
    btnRegisterUser = 2131361961;
    btnRetry = 2131361964;
    btnShareLocation = 2131361969;
    btnSignUp = 2131361970;
    btnStatusFilter = 2131361972;
    btnSubmit = 2131361973;
    btnSwitchCam = 2131361974;
    btnTextualData = 2131361975;
    btnUpload = 2131361976;
    btnVideoPlay = 2131361977;
    btnViewOnMap = 2131361978;
    btn_login_connect = 2131361981;
    cardPOIType = 2131361996;
    cbPort = 2131361998;
    // chMain, ch_main and ch_remember_me get three consecutive values, keeping the case-variant
    // names distinct.
    chMain = 2131362008;
    ch_main = 2131362009;
    ch_remember_me = 2131362010;
    checkbox = 2131362014;
    chkSound = 2131362018;
    dashboardPanel = 2131362043;
    drawerLayout = 2131362076;
    // Starts the 20 consecutive ed assignments, 2131362082 through 2131362101, the longest
    // unbroken stretch before the rd run.
    edComment = 2131362082;
    edNewPass = 2131362083;
    edOldPass = 2131362084;
    edRetypePass = 2131362085;
    edServerConnect = 2131362086;
    ed_end_night = 2131362087;
    ed_end_over_stay = 2131362088;
    ed_end_temp = 2131362089;
    ed_end_travel_distance = 2131362090;
    ed_end_zone_overtime = 2131362091;
    ed_minutes_idle = 2131362092;
    ed_password = 2131362093;
    ed_repeat_every = 2131362094;
    ed_schedule_time = 2131362095;
    ed_start_night = 2131362096;
    ed_start_over_stay = 2131362097;
    ed_start_temp = 2131362098;
    ed_start_travel_distance = 2131362099;
    ed_start_zone_overtime = 2131362100;
    ed_user_name = 2131362101;
    etIMEINumber = 2131362108;
    // fabMain and fabMainHorizontal get 2131362115 and 2131362116. The fab_Nx literals pick up
    // from 2131362117.
    fabMain = 2131362115;
    fabMainHorizontal = 2131362116;
    fixTableLayout = 2131362141;
    frameContainer = 2131362148;
    fullScreeImageProgress = 2131362152;
    graphPager = 2131362163;
    graphProgress = 2131362164;
    groupAlertType = 2131362166;
    groupAppliedSpeed = 2131362167;
    groupChangePassword = 2131362170;
    groupCustomSound = 2131362172;
    groupDashboardData = 2131362173;
    groupDeviceActivation = 2131362174;
    groupDuration = 2131362175;
    groupEmail = 2131362176;
    groupExpense = 2131362177;
    groupExpensePanel = 2131362178;
    groupMail = 2131362181;
    groupMobile = 2131362182;
    groupOne = 2131362183;
    groupReminder = 2131362185;
    groupShare = 2131362186;
    groupSupport = 2131362187;
    groupThree = 2131362188;
    groupTrip = 2131362189;
    groupTwo = 2131362190;
    group_schedule_time = 2131362192;
    // guidelineOne gets 2131362202 and guidelineTwo 2131362204. The 2131362203 between them
    // belongs to the literal guidelineThree.
    guidelineOne = 2131362202;
    guidelineTwo = 2131362204;
    horizontalBarChart = 2131362211;
    horizontalBarChartMoreAlerts = 2131362212;
    imageProgress = 2131362225;
    imgFrom = 2131362228;
    imgPort = 2131362229;
    // ivAdasImage opens the iv assignments at 2131362240. Gaps in the values that follow mark the
    // iv fields that hold literals, such as ivApproxFuel at 2131362247.
    ivAdasImage = 2131362240;
    ivAddressProof = 2131362241;
    ivAlert = 2131362242;
    ivAlerts = 2131362243;
    ivAnnouncement = 2131362244;
    ivAnnouncementArrow = 2131362245;
    ivAppSelection = 2131362246;
    ivArrow = 2131362248;
    ivBack = 2131362251;
    ivCall = 2131362254;
    ivClose = 2131362255;
    ivDashboardCircle = 2131362258;
    ivDelete = 2131362259;
    ivEdit = 2131362263;
    ivEngineStatus = 2131362265;
    ivEventOrMap = 2131362266;
    // ivFullScreen, ivFullSnapshot and ivFullscreen receive 2131362268, 2131362269 and 2131362270,
    // so the two case-variant names stay two apart.
    ivFullScreen = 2131362268;
    ivFullSnapshot = 2131362269;
    ivFullscreen = 2131362270;
    ivGif = 2131362271;
    ivHelp = 2131362272;
    ivIdentityProof = 2131362273;
    ivLabelIcon = 2131362275;
    ivLocateMeVehicle = 2131362276;
    ivMdvrSnapshot = 2131362280;
    ivMessage = 2131362281;
    ivNavigateIcon = 2131362282;
    ivObject = 2131362283;
    ivObjectType = 2131362284;
    ivPlayPause = 2131362289;
    ivPlaybackOverviewBack = 2131362290;
    ivPort = 2131362292;
    ivQrCode = 2131362294;
    ivSearch = 2131362304;
    ivSelectedDate = 2131362306;
    ivSelectedSpeed = 2131362307;
    ivSelectedStoppage = 2131362308;
    ivSetting = 2131362310;
    ivStatus = 2131362315;
    ivStatusDuration = 2131362316;
    ivStoppage = 2131362317;
    ivSupportPersonProfile = 2131362318;
    ivTooltipLong = 2131362321;
    ivTooltipMultiLine = 2131362322;
    ivTooltipMultiValue = 2131362323;
    ivTooltipTemperature = 2131362324;
    ivType = 2131362328;
    ivUndo = 2131362329;
    ivVehicleProof = 2131362331;
    iv_drawer_img = 2131362340;
    iv_status = 2131362354;
    layAppSelection = 2131362364;
    layCustomDateRange = 2131362366;
    layDateRangePanel = 2131362367;
    layDialogTitle = 2131362368;
    layFindNearBy = 2131362369;
    layImage = 2131362370;
    layInMaintenance = 2131362371;
    layPlaybackBottom = 2131362372;
    layPlaybackController = 2131362373;
    layPlaybackOverview = 2131362374;
    layPlaybackStoppage = 2131362376;
    laySpeedPanel = 2131362382;
    layStoppageDetail = 2131362383;
    layStoppagePanel = 2131362384;
    layTop = 2131362385;
    layVideo = 2131362386;
    layoutMainSingleVehicle = 2131362393;
    // line10 receives 2131362402, the slot between the literals line1 and line11.
    line10 = 2131362402;
    lineAnchor = 2131362425;
    lineChart = 2131362427;
    lineChartDashboard = 2131362428;
    lineFull = 2131362431;
    loadingNodePlayer = 2131362442;
    main_layout = 2131362443;
    mapScaleView = 2131362446;
    // mapView gets 2131362447 and map_container gets 2131362448. Their counterparts mapContainer
    // (2131362445) and map_view (2131362450) are literals.
    mapView = 2131362447;
    map_container = 2131362448;
    nestedScrollView = 2131362525;
    // no_data_view and no_data_view_white get 2131362530 and 2131362531, distinct from the literal
    // noDataView (2131362528).
    no_data_view = 2131362530;
    no_data_view_white = 2131362531;
    nodePlayerView = 2131362532;
    nsv = 2131362538;
    // paneJobInformationProgress gets 2131362556, one below the literal panelAlert.
    paneJobInformationProgress = 2131362556;
    panelAlertProgress = 2131362558;
    panelArrangeWidget = 2131362560;
    panelAverageDrive = 2131362561;
    panelAverageDriveProgress = 2131362562;
    panelBottomSheet = 2131362566;
    panelBusiness = 2131362567;
    panelCustomSound = 2131362570;
    panelDefaultWidget = 2131362574;
    panelDefaultWidgetLandScape = 2131362575;
    panelDisconnect = 2131362576;
    panelDistanceClassificationProgress = 2131362577;
    panelDoorButton = 2131362579;
    panelDoorLastActivity = 2131362580;
    panelDriverBehaviourProgress = 2131362581;
    panelDue = 2131362582;
    panelEmail = 2131362583;
    panelErrorCode = 2131362584;
    panelEvent = 2131362585;
    panelFleetFuelProgress = 2131362587;
    panelFleetIdle = 2131362588;
    panelFleetIdleProgress = 2131362589;
    panelFleetUsageProgress = 2131362590;
    panelFtp = 2131362591;
    panelFuelWaste = 2131362592;
    panelFullScreen = 2131362593;
    panelGraph = 2131362595;
    panelIdle = 2131362596;
    panelImageFullScreen = 2131362597;
    panelImmobilize = 2131362598;
    panelImmobilizeButton = 2131362599;
    panelImmobilizeLastActivity = 2131362600;
    panelInvalid = 2131362601;
    panelMain = 2131362602;
    panelObjectModeProgress = 2131362604;
    panelOdometer = 2131362606;
    panelOptions = 2131362607;
    panelOverDue = 2131362608;
    panelParking = 2131362609;
    panelPersonal = 2131362610;
    panelPort = 2131362612;
    panelProfile = 2131362614;
    panelProgress = 2131362615;
    panelRetry = 2131362618;
    panelSecurity = 2131362619;
    panelSecurityButton = 2131362620;
    panelSecurityLastActivity = 2131362621;
    panelSettingDrawer = 2131362622;
    panelShimmer = 2131362623;
    panelStatusProgress = 2131362625;
    panelTooltipDefaultData = 2131362628;
    panelTotal = 2131362630;
    panelTotalFuelDrain = 2131362631;
    panelTotalFuelRefill = 2131362632;
    panelTrackingTooltip = 2131362633;
    panelTripVehicleTooltip = 2131362634;
    panelUnclassified = 2131362636;
    panelUsageProgress = 2131362637;
    panelVideo = 2131362638;
    panel_addview = 2131362639;
    panel_history = 2131362643;
    panel_main = 2131362644;
    panel_play = 2131362647;
    parkingGroup = 2131362655;
    pieChart = 2131362667;
    pieChartDashboard = 2131362668;
    pieChartDistanceClassification = 2131362669;
    powerByLabel = 2131362700;
    powerByValue = 2131362701;
    // progressBar receives 2131362702. The literal progressbar (2131362705) is a separate id three
    // higher.
    progressBar = 2131362702;
    progressbarCompleted = 2131362706;
    progressbarIdle = 2131362707;
    progressbarInactive = 2131362708;
    progressbarNotStarted = 2131362709;
    progressbarRunning = 2131362710;
    progressbarStop = 2131362711;
    radioButton = 2131362714;
    // rbADASEvent gets 2131362716. The next assignment skips 2131362717, held by the literal
    // rbAppName.
    rbADASEvent = 2131362716;
    rbBranch = 2131362718;
    rbCompany = 2131362720;
    rbDashboard = 2131362721;
    rbFive = 2131362724;
    rbFour = 2131362725;
    rbHybrid = 2131362726;
    rbLiveTracking = 2131362727;
    rbMain = 2131362728;
    rbMaintenance = 2131362729;
    rbName = 2131362730;
    rbNormal = 2131362731;
    rbObjectStatus = 2131362732;
    rbOne = 2131362733;
    rbPoiType = 2131362735;
    rbRagScore = 2131362736;
    rbSatellite = 2131362739;
    rbStatus = 2131362740;
    rbTerrain = 2131362741;
    rbThree = 2131362742;
    rbTireBrand = 2131362743;
    rbTwo = 2131362744;
    rbType = 2131362745;
    rbVehicle = 2131362746;
    rbVehicleModel = 2131362747;
    rb_main = 2131362748;
    // rdChkAction and rdChkVia take 2131362749 and 2131362750. The next assignment skips
    // 2131362751 because rdEngineHour holds it as a literal.
    rdChkAction = 2131362749;
    rdChkVia = 2131362750;
    rdEstimateRecoveryDate = 2131362752;
    // From rdEtAddress through rdTvZoneOverSpeedingArea, the 165 assignments use the unbroken
    // values 2131362753 to 2131362917.
    rdEtAddress = 2131362753;
    rdEtAddressProofNumber = 2131362754;
    rdEtAlertName = 2131362755;
    rdEtAmount = 2131362756;
    rdEtApn = 2131362757;
    rdEtCharges = 2131362758;
    rdEtContactNumber = 2131362759;
    rdEtDescription = 2131362760;
    rdEtEmail = 2131362761;
    rdEtEmailBody = 2131362762;
    rdEtEngineHour = 2131362763;
    rdEtEngineNumber = 2131362764;
    rdEtFenceOverStayMinutes = 2131362765;
    rdEtFilledLitre = 2131362766;
    rdEtFuelValue = 2131362767;
    rdEtGeofenceName = 2131362768;
    rdEtHostAddress = 2131362769;
    rdEtIdentityProofNumber = 2131362770;
    rdEtImeiNumber = 2131362771;
    rdEtIncorrectIgnitionDuration = 2131362772;
    rdEtIncorrectIgnitionSpeedTolerance = 2131362773;
    rdEtInitialPayment = 2131362774;
    rdEtLbsRadius = 2131362775;
    rdEtLowBattery = 2131362776;
    rdEtMessage = 2131362777;
    rdEtMileageDistance = 2131362778;
    rdEtMileageDuration = 2131362779;
    rdEtMinutes = 2131362780;
    rdEtMinutesPoiOverStay = 2131362781;
    rdEtMobileNumber = 2131362782;
    rdEtName = 2131362783;
    rdEtNonStopDriveDuration = 2131362784;
    rdEtObjectName = 2131362785;
    rdEtOdometer = 2131362786;
    rdEtOverStayMinutes = 2131362787;
    rdEtPOIDescription = 2131362788;
    rdEtPassword = 2131362789;
    rdEtPayableAmount = 2131362790;
    rdEtPlaceName = 2131362791;
    rdEtPlateNumber = 2131362792;
    rdEtPort = 2131362793;
    rdEtReTypePassword = 2131362794;
    rdEtRefundableAmount = 2131362795;
    rdEtRegistrationNumber = 2131362796;
    rdEtRemark = 2131362797;
    rdEtRentDuration = 2131362798;
    rdEtRentTax = 2131362799;
    rdEtReportName = 2131362800;
    rdEtSecondarySimNumber = 2131362801;
    rdEtService = 2131362802;
    rdEtSimNumber = 2131362803;
    rdEtSpeedLimit = 2131362804;
    rdEtSubject = 2131362805;
    rdEtText = 2131362806;
    rdEtTotalAmount = 2131362807;
    rdEtTravelDistanceLimit = 2131362808;
    rdEtUserName = 2131362809;
    rdEtVINNumber = 2131362810;
    rdEtValueOverSpeed = 2131362811;
    rdEtValueOverSpeedMinutes = 2131362812;
    rdEtValueZoneOverSpeedSeconds = 2131362813;
    rdEtVehicleProofNumber = 2131362814;
    rdEtZoneOverSpeedingValue = 2131362815;
    rdMaintenanceDate = 2131362816;
    rdNotificationSound = 2131362817;
    rdRbAction = 2131362818;
    rdRbAirCondition = 2131362819;
    rdRbAnnouncementFor = 2131362820;
    rdRbDoor = 2131362821;
    rdRbEngine = 2131362822;
    rdRbFenceOverStayValue = 2131362823;
    rdRbFileFormat = 2131362824;
    rdRbFillingType = 2131362825;
    rdRbIdProof = 2131362826;
    rdRbLocationScheduleType = 2131362827;
    rdRbPower = 2131362828;
    rdRbPriority = 2131362829;
    rdRbReportType = 2131362830;
    rdRbScheduleType = 2131362831;
    rdRbSecurity = 2131362832;
    rdRbShipEngine3 = 2131362833;
    rdRbSmsGprs = 2131362834;
    rdRbTankLid = 2131362835;
    rdRbTripStatus = 2131362836;
    rdRbValueOverSpeed = 2131362837;
    rdRbZoneOverSpeedingAsPerTrip = 2131362838;
    rdRecoveryDate = 2131362839;
    rdTvActualDuration = 2131362840;
    rdTvAddPoi = 2131362841;
    rdTvAddPoiOverStay = 2131362842;
    rdTvAddress = 2131362843;
    rdTvAddressProofAttachment = 2131362844;
    rdTvAddressProofLabel = 2131362845;
    rdTvAddressProofType = 2131362846;
    rdTvAdmin = 2131362847;
    rdTvAlertType = 2131362848;
    rdTvAttachment = 2131362849;
    rdTvBranch = 2131362850;
    rdTvCharges = 2131362851;
    rdTvCommand = 2131362852;
    rdTvCompany = 2131362853;
    rdTvCondition = 2131362854;
    rdTvConditionFor = 2131362855;
    rdTvContactNumber = 2131362856;
    rdTvDate = 2131362857;
    rdTvDeviceTimezone = 2131362858;
    rdTvDeviceType = 2131362859;
    rdTvDistanceCounter = 2131362860;
    rdTvDriver = 2131362861;
    rdTvEmail = 2131362862;
    rdTvEndGeofenceArea = 2131362863;
    rdTvEnterInGeofence = 2131362864;
    rdTvExecutionDay = 2131362865;
    rdTvExecutionHour = 2131362866;
    rdTvExecutionTime = 2131362867;
    rdTvExpenseType = 2131362868;
    rdTvFenceOverStayArea = 2131362869;
    rdTvFuelStation = 2131362870;
    rdTvGenerationTime = 2131362871;
    rdTvGeofenceCategory = 2131362872;
    rdTvIdentityProofAttachment = 2131362873;
    rdTvIdentityProofLabel = 2131362874;
    rdTvIdentityProofType = 2131362875;
    rdTvInstallationDate = 2131362876;
    rdTvInventoryImeiNumber = 2131362877;
    rdTvInvoiceNumber = 2131362878;
    rdTvMaintenanceType = 2131362879;
    rdTvManufactureDate = 2131362880;
    rdTvName = 2131362881;
    rdTvNightDrivingValue = 2131362882;
    rdTvNotification = 2131362883;
    rdTvObject = 2131362884;
    rdTvObjectType = 2131362885;
    rdTvPOIType = 2131362886;
    rdTvPOITypeOverStay = 2131362887;
    rdTvPurchaseDate = 2131362888;
    rdTvRemainingPayment = 2131362889;
    rdTvRemark = 2131362890;
    rdTvRentDuration = 2131362891;
    rdTvRentTime = 2131362892;
    rdTvReseller = 2131362893;
    rdTvReturnTime = 2131362894;
    rdTvScale = 2131362895;
    rdTvScheduleFor = 2131362896;
    rdTvScheduleType = 2131362897;
    rdTvSms = 2131362898;
    rdTvSpeedDetection = 2131362899;
    rdTvStartGeofenceArea = 2131362900;
    rdTvSubAccount = 2131362901;
    rdTvSubLevel = 2131362902;
    rdTvSubReseller = 2131362903;
    rdTvTolerance = 2131362904;
    rdTvTravelledDistance = 2131362905;
    rdTvTravelledDuration = 2131362906;
    rdTvType = 2131362907;
    rdTvUnitOfDistance = 2131362908;
    rdTvValidity = 2131362909;
    rdTvValueOverStay = 2131362910;
    rdTvValueSelection = 2131362911;
    rdTvValueTravelDistance = 2131362912;
    rdTvVehicle = 2131362913;
    rdTvVehicleProofAttachment = 2131362914;
    rdTvVehicleProofLabel = 2131362915;
    rdTvVehicleProofType = 2131362916;
    // Ends the rd assignments at 2131362917. The literal rectangles (2131362918) follows in the
    // numbering.
    rdTvZoneOverSpeedingArea = 2131362917;
    // recyclerFilter gets 2131362919, one below the literal recyclerView.
    recyclerFilter = 2131362919;
    refreshLayout = 2131362921;
    reportDetailEditText = 2131362924;
    reportDetailTextView = 2131362925;
    rgChart = 2131362929;
    rgGrpFilter = 2131362930;
    rgMapType = 2131362931;
    rgbStartUpScreen = 2131362933;
    rlvPort = 2131362938;
    root_view = 2131362939;
    // Begins the 37 rv assignments. The six rv literals leave gaps at 2131362948, 2131362959,
    // 2131362968, 2131362970, 2131362980 and 2131362981.
    rvAlertType = 2131362942;
    rvAnnouncement = 2131362943;
    rvAppSelection = 2131362944;
    rvArrangeWidget = 2131362945;
    rvCauses = 2131362946;
    rvChannelList = 2131362947;
    rvCondition = 2131362949;
    rvCustomizeTooltip = 2131362950;
    rvDashCamSnapshotList = 2131362951;
    rvDashCamVideoList = 2131362952;
    rvData = 2131362953;
    rvDateRange = 2131362954;
    rvErrorCode = 2131362955;
    rvFaq = 2131362956;
    rvHistory = 2131362957;
    rvMapType = 2131362958;
    rvOBDList = 2131362960;
    rvObject = 2131362961;
    rvObjectStatusFilter = 2131362962;
    rvOptions = 2131362963;
    rvPlaybackChannelList = 2131362964;
    rvPlaybackTrips = 2131362965;
    rvPlaybackVideoList = 2131362966;
    rvPlayer = 2131362967;
    // rvPortSpecification gets 2131362969, between the literals rvPortHorizontal (2131362968) and
    // rvPortVertical (2131362970).
    rvPortSpecification = 2131362969;
    rvPorts = 2131362971;
    rvReportDrawer = 2131362972;
    rvScheduleDetail = 2131362973;
    rvSettingDrawer = 2131362974;
    rvSnapshotChannelList = 2131362975;
    rvSpeed = 2131362976;
    rvStoppage = 2131362977;
    rvSubWidget = 2131362978;
    rvSymptoms = 2131362979;
    rvVehicleActivity = 2131362982;
    rvViolationObject = 2131362983;
    rvWidgetData = 2131362984;
    sbRadius = 2131362990;
    scatterChart = 2131362992;
    searchDataDialog = 2131362999;
    searchView = 2131363000;
    secondSelector = 2131363012;
    seekBar = 2131363013;
    // The ten sw assignments run unbroken from 2131363055 to 2131363064.
    swNoSpeed = 2131363055;
    swPark = 2131363056;
    swShowAlert = 2131363057;
    swShowCluster = 2131363058;
    swShowIdle = 2131363059;
    swShowInactive = 2131363060;
    swShowLabel = 2131363061;
    swShowPass = 2131363062;
    swShowRoute = 2131363063;
    swTrafficLayer = 2131363064;
    // swipeRefresh gets 2131363065. The next assignment, swipe_support_contact, skips 2131363066,
    // held by the literal swipe_refresh.
    swipeRefresh = 2131363065;
    swipe_support_contact = 2131363067;
    switchCustomSound = 2131363068;
    switchNotification = 2131363069;
    switchSound = 2131363070;
    switchVibrate = 2131363071;
    tabFindNearBy = 2131363074;
    tabLayoutSpeed = 2131363076;
    // toolbar and toolbarCustom take 2131363122 and 2131363123.
    toolbar = 2131363122;
    toolbarCustom = 2131363123;
    // Starts the tv assignments at 2131363142. The jumps that follow mark tv literals; for
    // example, tvAddress skips to 2131363146 past tvActivityLabel, tvAddAddress and tvAddGeoFence.
    tvActionBy = 2131363142;
    tvAddress = 2131363146;
    tvAlert = 2131363147;
    tvAlertCount = 2131363148;
    tvAlertDescription = 2131363149;
    tvAlertTitle = 2131363151;
    tvAlerts = 2131363154;
    tvAnnouncement = 2131363155;
    tvApproxFleetIdleHrs = 2131363157;
    tvApproxFleetIdleLabel1 = 2131363158;
    tvApproxFleetIdleLabel2 = 2131363159;
    tvApproxFleetIdleValue = 2131363160;
    tvAverageHrs = 2131363163;
    tvAverageHrsUnit = 2131363164;
    tvAvgFleetUsageKm = 2131363165;
    tvAvgFleetUsageLabel = 2131363166;
    tvAvgFleetUsageValue = 2131363167;
    tvAvgSpeed = 2131363168;
    tvBusinessLabel = 2131363173;
    tvBusinessValue = 2131363174;
    tvBy = 2131363175;
    tvChannelTitle = 2131363177;
    tvCommandDoorOnOff = 2131363180;
    tvCommandImmobilizeOnOff = 2131363182;
    tvCommandSecurityOnOff = 2131363184;
    tvCompletedTitle = 2131363185;
    tvCompletedValue = 2131363186;
    tvConditionName = 2131363187;
    tvContent = 2131363188;
    tvCount = 2131363189;
    tvCritical = 2131363190;
    tvCurrentTripLabel = 2131363192;
    tvCurrentTripValue = 2131363193;
    tvDataDuration = 2131363194;
    tvDataLocation = 2131363195;
    tvDataTime = 2131363197;
    tvDate = 2131363198;
    tvDateFilterTitle = 2131363199;
    tvDateRangeTitle = 2131363200;
    tvDateTime = 2131363201;
    tvDistance = 2131363204;
    tvDoorAcknowledgement = 2131363207;
    tvDoorButton = 2131363208;
    tvDoorInactive = 2131363210;
    tvDoorOnOff = 2131363212;
    tvDriverName = 2131363213;
    tvDrivers = 2131363215;
    tvDueTitle = 2131363218;
    tvDueValue = 2131363219;
    tvDurationLabel = 2131363221;
    tvEndLocation = 2131363222;
    tvErrorCodeLabel = 2131363227;
    tvEstDistance = 2131363229;
    tvEventOrMap = 2131363231;
    tvExpense = 2131363232;
    tvFaqAnswer = 2131363235;
    tvFaqQuestion = 2131363236;
    tvFleetIdleNote = 2131363237;
    tvFromDate = 2131363238;
    tvFuelValue = 2131363242;
    tvGraphLabel = 2131363244;
    tvGraphXLabel = 2131363245;
    tvGraphYLabel = 2131363246;
    tvIdle = 2131363248;
    tvIdleDuration = 2131363249;
    tvIdleLabel = 2131363250;
    tvIdlePercentage = 2131363251;
    tvIdleValue = 2131363252;
    tvImmobilizeAcknowledgement = 2131363254;
    tvImmobilizeButton = 2131363255;
    tvImmobilizeInactive = 2131363257;
    tvImmobilizeOnOff = 2131363259;
    tvInactive = 2131363260;
    tvInactiveDuration = 2131363261;
    tvInactiveLabel = 2131363262;
    tvInactivePercentage = 2131363263;
    tvInactiveValue = 2131363264;
    tvInvalidLabel = 2131363267;
    tvInvalidValue = 2131363268;
    tvLabel = 2131363270;
    tvLabelBottom = 2131363271;
    tvLabelDescription = 2131363272;
    tvLabelErrorCode = 2131363274;
    tvLabelFleetIdle = 2131363276;
    tvLabelFleetUsage = 2131363277;
    tvLabelOne = 2131363280;
    tvLabelThree = 2131363284;
    tvLabelTop = 2131363286;
    tvLabelTwo = 2131363287;
    tvLabelVehicle = 2131363288;
    tvLabelXTitle = 2131363289;
    tvLabelYTitle = 2131363290;
    tvLoad = 2131363298;
    tvLocation = 2131363299;
    tvMajor = 2131363300;
    tvMaxSpeed = 2131363303;
    tvMessage = 2131363304;
    tvMinor = 2131363305;
    tvName = 2131363307;
    tvNoData = 2131363308;
    tvNoDataLabel = 2131363309;
    tvNoDataValue = 2131363310;
    tvNotStartedTitle = 2131363312;
    tvNotStartedValue = 2131363313;
    tvNotTripFound = 2131363314;
    tvNotesLabel = 2131363315;
    tvOBDName = 2131363317;
    tvOBDValue = 2131363318;
    tvObjectNo = 2131363319;
    tvOdometerLabel = 2131363321;
    tvOverDueTitle = 2131363323;
    tvOverDueValue = 2131363324;
    tvPersonalLabel = 2131363327;
    tvPersonalValue = 2131363328;
    tvPlaybackDate = 2131363329;
    tvPlaybackDistance = 2131363330;
    tvPlaybackEndTime = 2131363331;
    tvPlaybackSpeed = 2131363332;
    tvPlaybackStartTime = 2131363333;
    tvPlaybackTime = 2131363334;
    tvPortName = 2131363336;
    tvRadius = 2131363339;
    tvReadMore = 2131363341;
    tvRenewalDueSoon = 2131363342;
    tvRenewalOverDue = 2131363344;
    tvRenewelValue = 2131363348;
    tvRunning = 2131363349;
    tvRunningDuration = 2131363351;
    tvRunningLabel = 2131363353;
    tvRunningPercentage = 2131363354;
    tvRunningTitle = 2131363355;
    tvRunningValue = 2131363356;
    tvScheduleName = 2131363357;
    tvSeconds = 2131363359;
    tvSecurityAcknowledgement = 2131363361;
    tvSecurityButton = 2131363362;
    tvSecurityInactive = 2131363364;
    tvSecurityOnOff = 2131363367;
    tvSelectedApp = 2131363368;
    tvServiceDueSoon = 2131363370;
    tvServiceOverDue = 2131363373;
    tvServiceValue = 2131363376;
    tvShareLink = 2131363377;
    tvSoundValue = 2131363379;
    tvSpeed = 2131363380;
    tvSpeedLabel = 2131363381;
    tvSpeedTitle = 2131363382;
    tvSpeedValue = 2131363384;
    tvStartLocation = 2131363385;
    tvStatus = 2131363390;
    tvStatusLabel = 2131363391;
    tvStatusValue = 2131363392;
    tvStop = 2131363393;
    tvStopDuration = 2131363394;
    tvStopPercentage = 2131363396;
    tvStoppage = 2131363397;
    tvStoppageTitle = 2131363402;
    tvStoppedLabel = 2131363403;
    tvStoppedValue = 2131363404;
    tvSupportEmail = 2131363409;
    tvSupportMailValue = 2131363411;
    tvSupportMobile = 2131363412;
    tvSupportMobileValue = 2131363414;
    tvSupportPersonName = 2131363415;
    tvSystemLogStatusCodeTitle = 2131363418;
    tvTemperature = 2131363419;
    tvTimeValue = 2131363425;
    tvTitle = 2131363426;
    tvToDate = 2131363427;
    tvTotal = 2131363429;
    tvTotalDistanceLabel = 2131363430;
    tvTotalDistanceValue = 2131363431;
    tvTotalDuration = 2131363432;
    tvTotalFleetIdleHrs = 2131363433;
    tvTotalFleetIdleLabel1 = 2131363434;
    tvTotalFleetIdleLabel2 = 2131363435;
    tvTotalFleetIdleValue = 2131363436;
    tvTotalFleetUsageKm = 2131363437;
    tvTotalFleetUsageLabel = 2131363438;
    tvTotalFleetUsageValue = 2131363439;
    tvTotalFuelDrainCounter = 2131363440;
    tvTotalFuelDrainTitle = 2131363441;
    tvTotalFuelDrainUnit = 2131363442;
    tvTotalFuelDrainValue = 2131363443;
    tvTotalFuelRefillCounter = 2131363444;
    tvTotalFuelRefillTitle = 2131363445;
    tvTotalFuelRefillUnit = 2131363446;
    tvTotalFuelRefillValue = 2131363447;
    tvTotalKMLabel = 2131363448;
    tvTotalKMValue = 2131363449;
    tvTotalObjectLabel = 2131363450;
    tvTotalObjectValue = 2131363451;
    // tvTotalTitle jumps from tvTotalObjectValue's 2131363451 to 2131363458, because the six
    // literals 2131363452 to 2131363457 sit between them.
    tvTotalTitle = 2131363458;
    tvTotalValue = 2131363459;
    tvTotalVehiclesPercentage = 2131363460;
    // tvUnclassifiedLabel gets 2131363478, skipping the 17 tvTrip literals (2131363461 to
    // 2131363477) after tvTotalVehiclesPercentage.
    tvUnclassifiedLabel = 2131363478;
    tvUnclassifiedValue = 2131363479;
    tvUnit = 2131363480;
    tvUnitOne = 2131363481;
    tvUnitThree = 2131363482;
    tvUnitTwo = 2131363483;
    tvUserName = 2131363484;
    tvValue = 2131363485;
    tvValueAccident = 2131363486;
    tvValueBreakDown = 2131363487;
    tvValueGotoGo = 2131363488;
    tvValueOnJob = 2131363489;
    tvValueOne = 2131363490;
    tvValueRepair = 2131363491;
    tvValueThree = 2131363492;
    tvValueTwo = 2131363493;
    tvVehicleNumber = 2131363495;
    tvVehicles = 2131363496;
    tvVersion = 2131363497;
    tvVorAvailable = 2131363498;
    tvVorOnRent = 2131363500;
    // tv_count gets 2131363511, the first tv_ assignment.
    tv_count = 2131363511;
    tv_idle = 2131363515;
    tv_logo = 2131363518;
    tv_name = 2131363522;
    tv_no_data = 2131363524;
    tv_repeat_every = 2131363529;
    tv_schedule_time = 2131363530;
    tv_title = 2131363537;
    tv_username = 2131363539;
    // The four vg assignments run unbroken from 2131363552 to 2131363555.
    vgCustomSound = 2131363552;
    vgNotification = 2131363553;
    vgSound = 2131363554;
    vgVibrate = 2131363555;
    viewAppSelection = 2131363568;
    viewAvailable = 2131363570;
    viewBottomSheetHeight = 2131363576;
    viewCritical = 2131363582;
    viewDeviceActivation = 2131363587;
    viewDisconnect = 2131363589;
    viewDoorButton = 2131363596;
    viewDoorHistory = 2131363598;
    viewFuel = 2131363607;
    viewIdle = 2131363612;
    viewImmobilizeButton = 2131363615;
    viewImmobilizeHistory = 2131363617;
    viewInactive = 2131363619;
    viewMailClick = 2131363622;
    viewMajor = 2131363623;
    viewMap = 2131363624;
    viewMapType = 2131363625;
    viewMinor = 2131363627;
    viewMobileClick = 2131363628;
    viewNoData = 2131363629;
    viewNotification = 2131363630;
    viewOnRent = 2131363631;
    viewPagerGraph = 2131363632;
    viewPort = 2131363636;
    viewProfile = 2131363637;
    viewRenewal = 2131363639;
    viewRenewalDueSoon = 2131363640;
    viewRenewalOverDue = 2131363641;
    viewRunning = 2131363644;
    viewSecurityButton = 2131363648;
    viewSecurityHistory = 2131363650;
    viewSensors = 2131363652;
    viewService = 2131363654;
    viewServiceDueSoon = 2131363655;
    viewServiceOverDue = 2131363656;
    viewShadow = 2131363658;
    viewSpeed = 2131363659;
    viewStartup = 2131363662;
    viewStop = 2131363663;
    viewStoppage = 2131363664;
    viewStopped = 2131363667;
    // view_about_us gets 2131363674, the first view_ assignment.
    view_about_us = 2131363674;
    view_all = 2131363676;
    view_change_password = 2131363677;
    view_faq = 2131363680;
    view_logout = 2131363683;
    view_searchview = 2131363687;
    view_support = 2131363691;
    volumeControl = 2131363695;
    vorTabLayout = 2131363696;
    vorViewPager = 2131363697;
    vsSetting = 2131363698;
    // web_view gets 2131363699, one below the literal webview.
    web_view = 2131363699;
    // Last assignment, 2131363708. The literal yearPicker (2131363709) follows in the numbering,
    // and the zxing_ literals end the range at 2131363722.
    wvSupportContact = 2131363708;
  }
}
