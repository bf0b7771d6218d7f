/*
 * Builds and runs one App Inventor screen where the user describes a story setting. The screen has
 * a title bar holding an image, and a two-by-two table holding an intro image, a Hide/Show toggle,
 * a multi-line text box and a Next button. When the REPL flag is set, run() applies globals, form
 * properties, handlers, events and components at once. Otherwise run() queues them in the form's
 * lists, and $define later creates them in a fixed order. The handlers load saved text from
 * TinyDB1 on Initialize, toggle Image1 from the hide button, and on Next store the text and open
 * the Conflicts screen. SettingFrame maps each ModuleMethod selector back to a method here.
 */
package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.TableArrangement;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.TinyDB;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * The class is a Form, so it is the screen itself. It is also a Runnable whose run() drives the
 * form description. The running instance is published through the static Setting field.
 */
public class Setting extends Form implements Runnable {

  /**
   * run() clears this to null, and $define sets it to this only after run() returns, so it stays
   * null while the description is being built.
   */
  public static Setting Setting;

  // -------------------------------------------------
  // Thunks for global variables, form properties and component properties
  // -------------------------------------------------

  static ModuleMethod nullValueThunk = null;
  /**
   * Each thunk is a zero-argument ModuleMethod created in the constructor and dispatched by
   * SettingFrame. Each visible component has a Repl variant, given to addComponentWithinRepl, and
   * a plain variant, queued in components$Mnto$Mncreate for $define; both set identical values.
   * These fields are static, so constructing another Setting replaces them.
   */
  static ModuleMethod textBox1ReplThunk = null;
  static ModuleMethod textBox1Thunk = null;
  static ModuleMethod image1ReplThunk = null;
  static ModuleMethod image1Thunk = null;
  static ModuleMethod hideTextBtnReplThunk = null;
  static ModuleMethod hideTextBtnThunk = null;
  static ModuleMethod nextBtnReplThunk = null;
  static ModuleMethod nextBtnThunk = null;
  /**
   * This thunk yields Boolean.TRUE through trueValue (selector 17), which becomes the first value
   * of g$showText when $define creates the globals.
   */
  static ModuleMethod showTextInitThunk = null;
  /**
   * run() wraps this thunk in a Promise, and $define forces it once, which calls
   * setupFormProperties (selector 18).
   */
  static ModuleMethod formPropertiesThunk = null;
  static ModuleMethod horizontalArrangement1ReplThunk = null;
  static ModuleMethod horizontalArrangement1Thunk = null;
  static ModuleMethod image2ReplThunk = null;
  static ModuleMethod image2Thunk = null;
  static ModuleMethod tableArrangement1ReplThunk = null;
  static ModuleMethod tableArrangement1Thunk = null;

  // -------------------------------------------------
  // Scheme symbols used to initialize this form
  // -------------------------------------------------

  static final SimpleSymbol LOOKUP_HANDLER_SYM;
  /**
   * The static block creates these symbols through readResolve, so each name maps to one shared
   * symbol object that environment lookups and registrations can match.
   */
  static final SimpleSymbol DISPATCH_EVENT_SYM;
  static final SimpleSymbol SEND_ERROR_SYM;
  static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYM;
  static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYM;
  static final SimpleSymbol ADD_TO_COMPONENTS_SYM;
  static final SimpleSymbol ADD_TO_EVENTS_SYM;
  static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENV_SYM;
  static final SimpleSymbol IS_BOUND_IN_FORM_ENV_SYM;
  static final SimpleSymbol LOOKUP_IN_FORM_ENV_SYM;
  static final SimpleSymbol ADD_TO_FORM_ENV_SYM;
  static final SimpleSymbol ANDROID_LOG_FORM_SYM;
  /**
   * The TYPE_CLASS and CLASS strings in each pair hold the same class name. The TYPE_CLASS string
   * is queued for $define, and the other is passed to addComponentWithinRepl.
   */
  static final FString TINYDB_TYPE_CLASS;
  static final FString TINYDB_CLASS;
  static final SimpleSymbol NEXT_BTN_CLICK_SYM;
  static final SimpleSymbol TEXT_TYPE_SYM;
  /**
   * These are the argument type lists passed with runtime calls: open-screen takes one text,
   * StoreValue and GetValue take text then any, and = takes any and any. Each list has as many
   * entries as its call passes arguments.
   */
  static final PairWithPosition OPEN_SCREEN_ARG_TYPES;
  static final PairWithPosition STORE_VALUE_ARG_TYPES;
  static final SimpleSymbol STORE_VALUE_SYM;
  static final FString NEXT_BTN_TYPE_CLASS;
  static final SimpleSymbol NEXT_BTN_SYM;
  static final FString NEXT_BTN_CLASS;
  static final SimpleSymbol CLICK_SYM;
  static final SimpleSymbol HIDE_TEXT_BTN_CLICK_SYM;
  static final SimpleSymbol VISIBLE_SYM;
  static final PairWithPosition EQUAL_ARG_TYPES;
  static final FString HIDE_TEXT_BTN_TYPE_CLASS;
  /**
   * This is the shared Width for hideText_btn and next_btn: 75.
   */
  static final IntNum BUTTON_WIDTH;
  static final SimpleSymbol HIDE_TEXT_BTN_SYM;
  static final FString HIDE_TEXT_BTN_CLASS;
  static final FString IMAGE1_TYPE_CLASS;
  static final SimpleSymbol IMAGE1_SYM;
  static final FString IMAGE1_CLASS;
  static final FString TEXT_BOX_TYPE_CLASS;
  /**
   * ONE and ZERO serve as table Row and Column indexes for the table's children.
   */
  static final IntNum ONE;
  static final SimpleSymbol ROW_SYM;
  static final SimpleSymbol MULTI_LINE_SYM;
  static final SimpleSymbol HINT_SYM;
  static final IntNum TEXT_BOX_WIDTH;
  static final IntNum ZERO;
  static final SimpleSymbol COLUMN_SYM;
  static final FString TEXT_BOX_CLASS;
  static final FString TABLE_ARRANGEMENT_TYPE_CLASS;
  static final IntNum TABLE_WIDTH;
  static final SimpleSymbol TABLE_ARRANGEMENT1_SYM;
  static final FString TABLE_ARRANGEMENT_CLASS;
  static final FString IMAGE2_TYPE_CLASS;
  static final SimpleSymbol PICTURE_SYM;
  static final SimpleSymbol IMAGE2_SYM;
  static final FString IMAGE2_CLASS;
  static final FString HORIZONTAL_ARRANGEMENT_TYPE_CLASS;
  static final SimpleSymbol IMAGE_PROPERTY_SYM;
  static final IntNum ARRANGEMENT_WIDTH;
  static final SimpleSymbol WIDTH_SYM;
  static final IntNum HEIGHT_VALUE;
  static final SimpleSymbol HEIGHT_SYM;
  static final IntNum ALIGN_VERTICAL_VALUE;
  static final SimpleSymbol ALIGN_VERTICAL_SYM;
  static final SimpleSymbol HORIZONTAL_ARRANGEMENT1_SYM;
  static final FString HORIZONTAL_ARRANGEMENT_CLASS;
  static final SimpleSymbol INITIALIZE_SYM;
  static final SimpleSymbol SETTING_INITIALIZE_SYM;
  static final PairWithPosition GET_VALUE_ARG_TYPES;
  static final SimpleSymbol GET_VALUE_SYM;
  static final SimpleSymbol TINY_DB1_SYM;
  static final SimpleSymbol TEXT_PROPERTY_SYM;
  static final SimpleSymbol TITLE_SYM;
  static final SimpleSymbol BOOLEAN_TYPE_SYM;
  static final SimpleSymbol SCROLLABLE_SYM;
  static final SimpleSymbol SCREEN_ORIENTATION_SYM;
  static final SimpleSymbol OPEN_SCREEN_ANIMATION_SYM;
  static final SimpleSymbol CLOSE_SCREEN_ANIMATION_SYM;
  static final SimpleSymbol BACKGROUND_IMAGE_SYM;
  static final SimpleSymbol APP_NAME_SYM;
  static final SimpleSymbol NUMBER_TYPE_SYM;
  static final IntNum ALIGN_HORIZONTAL_VALUE;
  static final SimpleSymbol ALIGN_HORIZONTAL_SYM;
  /**
   * This names the global variable that hideText_btn$Click reads and rewrites to track whether
   * Image1 is shown.
   */
  static final SimpleSymbol SHOW_TEXT_VAR_SYM;
  /**
   * $define binds this to the result of nullValueThunk, which returns null.
   */
  static final SimpleSymbol THE_NULL_VALUE_SYM;
  static final SimpleSymbol GET_MESSAGE_SYM;
  static final SimpleSymbol SETTING_SYM;
  static final SimpleSymbol ANY_SYM;

  // -------------------------------------------------
  // Variables to hold form components and properties
  // -------------------------------------------------

  public Boolean $Stdebug$Mnform$St;

  /* Components */
  public HorizontalArrangement HorizontalArrangement1;
  /**
   * $define fills these component fields by name through SlotSet, so each field name must equal
   * its component symbol, for example TextBox1 for TEXT_BOX1_SYM. run() sets each field to null
   * before queuing the component.
   */
  public Image Image1;
  public Image Image2;
  public TableArrangement TableArrangement1;
  public TextBox TextBox1;
  public TinyDB TinyDB1;

  /**
   * Each entry is a four-element list (container symbol, type class, component symbol, property
   * thunk or FALSE), newest first.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Each entry is a (component symbol . event symbol) pair queued for delegation.
   */
  public LList events$Mnto$Mnregister;
  /**
   * These Promises or thunks are forced by $define after the globals exist and before any
   * component is created.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * This environment maps symbols to components, event handlers and the form itself. It is named
   * Setting and is queried by dispatchEvent and by container lookups.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Global variables such as g$showText live here, apart from components and handlers.
   */
  public Environment global$Mnvar$Mnenvironment;
  /**
   * Each entry is a (name, value thunk) list, newest first.
   */
  public LList global$Mnvars$Mnto$Mncreate;

  /**
   * These button fields are also filled by name in $define, so they must keep the names
   * hideText_btn and next_btn.
   */
  public Button hideText_btn;
  public Button next_btn;

  // -------------------------------------------------
  // Procedures of this form callable from Scheme
  // -------------------------------------------------

  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  /**
   * This exposes $define to Scheme callers as selector 16.
   */
  public final ModuleMethod $define;
  public final ModuleMethod Setting$Initialize;
  public final ModuleMethod hideText_btn$Click;
  public final ModuleMethod next_btn$Click;

  static {
    // Every symbol and constant is built once when the class loads, and later code uses these same
    // objects.
    try {
      ANY_SYM = (SimpleSymbol) new SimpleSymbol("any").readResolve();
      LOOKUP_HANDLER_SYM = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      DISPATCH_EVENT_SYM = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SEND_ERROR_SYM = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      ADD_TO_FORM_DO_AFTER_CREATION_SYM = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      ADD_TO_GLOBAL_VARS_SYM = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      ADD_TO_COMPONENTS_SYM = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      ADD_TO_EVENTS_SYM = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      ADD_TO_GLOBAL_VAR_ENV_SYM = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      IS_BOUND_IN_FORM_ENV_SYM = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      LOOKUP_IN_FORM_ENV_SYM = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      ADD_TO_FORM_ENV_SYM = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      ANDROID_LOG_FORM_SYM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      TINYDB_TYPE_CLASS = new FString("com.google.appinventor.components.runtime.TinyDB");
      TINYDB_CLASS = new FString("com.google.appinventor.components.runtime.TinyDB");
      NEXT_BTN_CLICK_SYM = (SimpleSymbol) new SimpleSymbol("next_btn$Click").readResolve();
      TEXT_TYPE_SYM = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      OPEN_SCREEN_ARG_TYPES = PairWithPosition.make(TEXT_TYPE_SYM, LList.Empty,
          "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_exampleuser/Tell_me_a_Story_Copy/Setting.yail",
          438564);
      STORE_VALUE_ARG_TYPES = PairWithPosition.make(TEXT_TYPE_SYM,
          PairWithPosition.make(ANY_SYM, LList.Empty,
          "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_exampleuser/Tell_me_a_Story_Copy/Setting.yail",
          438391),
          "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_exampleuser/Tell_me_a_Story_Copy/Setting.yail",
          438385);
      STORE_VALUE_SYM = (SimpleSymbol) new SimpleSymbol("StoreValue").readResolve();
      NEXT_BTN_TYPE_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      NEXT_BTN_SYM = (SimpleSymbol) new SimpleSymbol("next_btn").readResolve();
      NEXT_BTN_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      CLICK_SYM = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      HIDE_TEXT_BTN_CLICK_SYM = (SimpleSymbol) new SimpleSymbol("hideText_btn$Click").readResolve();
      VISIBLE_SYM = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
      // This is the type list for the = comparison in hideText_btn$Click.
      EQUAL_ARG_TYPES = PairWithPosition.make(ANY_SYM,
          PairWithPosition.make(ANY_SYM, LList.Empty,
          "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_exampleuser/Tell_me_a_Story_Copy/Setting.yail",
          376925),
          "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_exampleuser/Tell_me_a_Story_Copy/Setting.yail",
          376920);
      HIDE_TEXT_BTN_TYPE_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      BUTTON_WIDTH = IntNum.make(75);
      HIDE_TEXT_BTN_SYM = (SimpleSymbol) new SimpleSymbol("hideText_btn").readResolve();
      HIDE_TEXT_BTN_CLASS = new FString("com.google.appinventor.components.runtime.Button");
      IMAGE1_TYPE_CLASS = new FString("com.google.appinventor.components.runtime.Image");
      IMAGE1_SYM = (SimpleSymbol) new SimpleSymbol("Image1").readResolve();
      IMAGE1_CLASS = new FString("com.google.appinventor.components.runtime.Image");
      TEXT_BOX_TYPE_CLASS = new FString("com.google.appinventor.components.runtime.TextBox");
      ONE = IntNum.make(1);
      ROW_SYM = (SimpleSymbol) new SimpleSymbol("Row").readResolve();
      MULTI_LINE_SYM = (SimpleSymbol) new SimpleSymbol("MultiLine").readResolve();
      HINT_SYM = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
      TEXT_BOX_WIDTH = IntNum.make(-1070);
      ZERO = IntNum.make(0);
      COLUMN_SYM = (SimpleSymbol) new SimpleSymbol("Column").readResolve();
      TEXT_BOX_CLASS = new FString("com.google.appinventor.components.runtime.TextBox");
      TABLE_ARRANGEMENT_TYPE_CLASS = new FString("com.google.appinventor.components.runtime.TableArrangement");
      TABLE_WIDTH = IntNum.make(-1095);
      TABLE_ARRANGEMENT1_SYM = (SimpleSymbol) new SimpleSymbol("TableArrangement1").readResolve();
      TABLE_ARRANGEMENT_CLASS = new FString("com.google.appinventor.components.runtime.TableArrangement");
      IMAGE2_TYPE_CLASS = new FString("com.google.appinventor.components.runtime.Image");
      PICTURE_SYM = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
      IMAGE2_SYM = (SimpleSymbol) new SimpleSymbol("Image2").readResolve();
      IMAGE2_CLASS = new FString("com.google.appinventor.components.runtime.Image");
      HORIZONTAL_ARRANGEMENT_TYPE_CLASS = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      IMAGE_PROPERTY_SYM = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
      ARRANGEMENT_WIDTH = IntNum.make(-1095);
      WIDTH_SYM = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      HEIGHT_VALUE = IntNum.make(30);
      HEIGHT_SYM = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      ALIGN_VERTICAL_VALUE = IntNum.make(2);
      ALIGN_VERTICAL_SYM = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
      HORIZONTAL_ARRANGEMENT1_SYM = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
      HORIZONTAL_ARRANGEMENT_CLASS = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      INITIALIZE_SYM = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      SETTING_INITIALIZE_SYM = (SimpleSymbol) new SimpleSymbol("Setting$Initialize").readResolve();
      GET_VALUE_ARG_TYPES = PairWithPosition.make(TEXT_TYPE_SYM,
          PairWithPosition.make(ANY_SYM, LList.Empty,
          "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_exampleuser/Tell_me_a_Story_Copy/Setting.yail",
          90279),
          "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_exampleuser/Tell_me_a_Story_Copy/Setting.yail",
          90273);
      GET_VALUE_SYM = (SimpleSymbol) new SimpleSymbol("GetValue").readResolve();
      TINY_DB1_SYM = (SimpleSymbol) new SimpleSymbol("TinyDB1").readResolve();
      TEXT_PROPERTY_SYM = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      TEXT_BOX1_SYM = (SimpleSymbol) new SimpleSymbol("TextBox1").readResolve();
      TITLE_SYM = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      BOOLEAN_TYPE_SYM = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      SCROLLABLE_SYM = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
      SCREEN_ORIENTATION_SYM = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      OPEN_SCREEN_ANIMATION_SYM = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
      CLOSE_SCREEN_ANIMATION_SYM = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
      BACKGROUND_IMAGE_SYM = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      APP_NAME_SYM = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      NUMBER_TYPE_SYM = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      ALIGN_HORIZONTAL_VALUE = IntNum.make(3);
      ALIGN_HORIZONTAL_SYM = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      SHOW_TEXT_VAR_SYM = (SimpleSymbol) new SimpleSymbol("g$showText").readResolve();
      THE_NULL_VALUE_SYM = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      GET_MESSAGE_SYM = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SETTING_SYM = (SimpleSymbol) new SimpleSymbol("Setting").readResolve();
    } catch (Throwable e) {
      // rethrow lets a checked throwable leave the static initializer without a throws clause.
      throw rethrow(e);
    }
  }

  /**
   * The static block assigns this field. Java allows an assignment that appears before the
   * declaration, because only reads count as illegal forward references.
   */
  static final SimpleSymbol TEXT_BOX1_SYM;

  // -------------------------------------------------
  // Form creation and initialization
  // -------------------------------------------------

  public final void run(CallContext context) throws Throwable {
    // When called from run(), this consumer is VoidConsumer.instance, so values written in the
    // REPL branches below are discarded.
    Consumer result = context.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Both environments are named from the form symbol: "Setting" for components and handlers, and
    // "Setting-global-vars" for globals.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SETTING_SYM));
    this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(SETTING_SYM), "-global-vars").toString());
    Setting = null;
    this.form$Mnname$Mnsymbol = SETTING_SYM;
    // Each queue starts empty here. The add* methods cons onto the front of their lists, so
    // $define reverses most of them before use.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();

    // In the REPL everything is applied at once; otherwise it is queued for $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL, g$showText is bound to TRUE at once. Otherwise showTextInitThunk is queued
      // and later yields the same TRUE.
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(SHOW_TEXT_VAR_SYM, Boolean.TRUE), result);
    } else {
      addToGlobalVars(SHOW_TEXT_VAR_SYM, showTextInitThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(SETTING_SYM, ALIGN_HORIZONTAL_SYM, ALIGN_HORIZONTAL_VALUE, NUMBER_TYPE_SYM);
      // The form values are: AppName Tell_me_a_Story, background paper_bg.jpg, fade on close,
      // slidehorizontal on open, landscape, scrollable and title Setting. setupFormProperties
      // repeats them for the queued path.
      runtime.setAndCoerceProperty$Ex(SETTING_SYM, APP_NAME_SYM, "Tell_me_a_Story", TEXT_TYPE_SYM);
      runtime.setAndCoerceProperty$Ex(SETTING_SYM, BACKGROUND_IMAGE_SYM, "paper_bg.jpg", TEXT_TYPE_SYM);
      runtime.setAndCoerceProperty$Ex(SETTING_SYM, CLOSE_SCREEN_ANIMATION_SYM, "fade", TEXT_TYPE_SYM);
      runtime.setAndCoerceProperty$Ex(SETTING_SYM, OPEN_SCREEN_ANIMATION_SYM, "slidehorizontal", TEXT_TYPE_SYM);
      runtime.setAndCoerceProperty$Ex(SETTING_SYM, SCREEN_ORIENTATION_SYM, "landscape", TEXT_TYPE_SYM);
      runtime.setAndCoerceProperty$Ex(SETTING_SYM, SCROLLABLE_SYM, Boolean.TRUE, BOOLEAN_TYPE_SYM);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SETTING_SYM, TITLE_SYM, "Setting", TEXT_TYPE_SYM), result);
    } else {
      // The Promise delays the eight form property sets until $define forces it.
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The Initialize handler is stored under Setting$Initialize. dispatchEvent finds it again
      // through lookupHandler.
      runtime.addToCurrentFormEnvironment(SETTING_INITIALIZE_SYM, this.Setting$Initialize);
    } else {
      addToFormEnvironment(SETTING_INITIALIZE_SYM, this.Setting$Initialize);
    }
    // In the REPL, delegation is registered immediately. Otherwise the pair (Setting . Initialize)
    // is queued for the registration loop in $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Setting",
          "Initialize");
    } else {
      addToEvents(SETTING_SYM, INITIALIZE_SYM);
    }
    // The queue order must stay parent-first. HorizontalArrangement1 and TableArrangement1 sit in
    // Setting, Image2 sits in HorizontalArrangement1, and TextBox1, Image1 and both buttons sit in
    // TableArrangement1. $define creates components in queue order and looks each container up in
    // the form environment, so a child queued before its container would not find it.
    this.HorizontalArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL, the component goes to addComponentWithinRepl together with its Repl thunk,
      // and the returned value is written to the consumer.
      Values.writeValues(runtime.addComponentWithinRepl(SETTING_SYM, HORIZONTAL_ARRANGEMENT_CLASS,
          HORIZONTAL_ARRANGEMENT1_SYM, horizontalArrangement1ReplThunk), result);
    } else {
      addToComponents(SETTING_SYM, HORIZONTAL_ARRANGEMENT_TYPE_CLASS, HORIZONTAL_ARRANGEMENT1_SYM,
          horizontalArrangement1Thunk);
    }
    this.Image2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT1_SYM, IMAGE2_CLASS, IMAGE2_SYM,
          image2ReplThunk), result);
    } else {
      // Image2 is queued with HorizontalArrangement1 as its container, a symbol $define binds as
      // soon as it creates HorizontalArrangement1.
      addToComponents(HORIZONTAL_ARRANGEMENT1_SYM, IMAGE2_TYPE_CLASS, IMAGE2_SYM, image2Thunk);
    }
    this.TableArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SETTING_SYM, TABLE_ARRANGEMENT_CLASS, TABLE_ARRANGEMENT1_SYM,
          tableArrangement1ReplThunk), result);
    } else {
      addToComponents(SETTING_SYM, TABLE_ARRANGEMENT_TYPE_CLASS, TABLE_ARRANGEMENT1_SYM, tableArrangement1Thunk);
    }
    this.TextBox1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(TABLE_ARRANGEMENT1_SYM, TEXT_BOX_CLASS, TEXT_BOX1_SYM,
          textBox1ReplThunk), result);
    } else {
      addToComponents(TABLE_ARRANGEMENT1_SYM, TEXT_BOX_TYPE_CLASS, TEXT_BOX1_SYM, textBox1Thunk);
    }
    this.Image1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(TABLE_ARRANGEMENT1_SYM, IMAGE1_CLASS, IMAGE1_SYM,
          image1ReplThunk), result);
    } else {
      addToComponents(TABLE_ARRANGEMENT1_SYM, IMAGE1_TYPE_CLASS, IMAGE1_SYM, image1Thunk);
    }
    this.hideText_btn = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(TABLE_ARRANGEMENT1_SYM, HIDE_TEXT_BTN_CLASS, HIDE_TEXT_BTN_SYM,
          hideTextBtnReplThunk), result);
    } else {
      addToComponents(TABLE_ARRANGEMENT1_SYM, HIDE_TEXT_BTN_TYPE_CLASS, HIDE_TEXT_BTN_SYM, hideTextBtnThunk);
    }
    // Each Click handler is bound and registered right after the button that raises it has been
    // queued.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(HIDE_TEXT_BTN_CLICK_SYM, this.hideText_btn$Click);
    } else {
      addToFormEnvironment(HIDE_TEXT_BTN_CLICK_SYM, this.hideText_btn$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St,
          "hideText_btn", "Click");
    } else {
      addToEvents(HIDE_TEXT_BTN_SYM, CLICK_SYM);
    }
    this.next_btn = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(TABLE_ARRANGEMENT1_SYM, NEXT_BTN_CLASS, NEXT_BTN_SYM,
          nextBtnReplThunk), result);
    } else {
      addToComponents(TABLE_ARRANGEMENT1_SYM, NEXT_BTN_TYPE_CLASS, NEXT_BTN_SYM, nextBtnThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(NEXT_BTN_CLICK_SYM, this.next_btn$Click);
    } else {
      addToFormEnvironment(NEXT_BTN_CLICK_SYM, this.next_btn$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "next_btn",
          "Click");
    } else {
      addToEvents(NEXT_BTN_SYM, CLICK_SYM);
    }
    this.TinyDB1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // TinyDB1 has no property thunk, so FALSE is passed and the property loop in $define skips
      // it.
      Values.writeValues(runtime.addComponentWithinRepl(SETTING_SYM, TINYDB_CLASS, TINY_DB1_SYM, Boolean.FALSE), result);
    } else {
      addToComponents(SETTING_SYM, TINYDB_TYPE_CLASS, TINY_DB1_SYM, Boolean.FALSE);
    }
    // initRuntime is the last step on both the REPL path and the queued path.
    runtime.initRuntime();
  }

  /**
   * initialize the form setting properties
   */
  static Object setupFormProperties() throws Throwable {
    // These are the same eight values as the REPL branch in run(). The first seven results are
    // dropped, and the result of the Title set is the value of the Promise.
    runtime.setAndCoerceProperty$Ex(SETTING_SYM, ALIGN_HORIZONTAL_SYM, ALIGN_HORIZONTAL_VALUE, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(SETTING_SYM, APP_NAME_SYM, "Tell_me_a_Story", TEXT_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(SETTING_SYM, BACKGROUND_IMAGE_SYM, "paper_bg.jpg", TEXT_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(SETTING_SYM, CLOSE_SCREEN_ANIMATION_SYM, "fade", TEXT_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(SETTING_SYM, OPEN_SCREEN_ANIMATION_SYM, "slidehorizontal", TEXT_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(SETTING_SYM, SCREEN_ORIENTATION_SYM, "landscape", TEXT_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(SETTING_SYM, SCROLLABLE_SYM, Boolean.TRUE, BOOLEAN_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(SETTING_SYM, TITLE_SYM, "Setting", TEXT_TYPE_SYM);
  }

  /**
   * handle form Initialize event
   */
  public Object Setting$Initialize() throws Throwable {
    // setThisForm makes this screen the current form before the symbol-based property and method
    // calls below run.
    runtime.setThisForm();
    // This reads TinyDB1 under the tag "setting". Example: on a first launch nothing is stored, so
    // TextBox1.Text becomes "Describe the setting for your story:"; after a Next click, it shows
    // the text saved then. It replaces the Text set by the property thunk.
    return runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, TEXT_PROPERTY_SYM,
        runtime.callComponentMethod(TINY_DB1_SYM, GET_VALUE_SYM,
        LList.list2("setting", "Describe the setting for your story:"), GET_VALUE_ARG_TYPES), TEXT_TYPE_SYM);
  }

  /**
   * set horizontal arrangement properties (REPL)
   */
  static Object setHorizontalArrangementPropertiesRepl() throws Throwable {
    // This REPL thunk and setHorizontalArrangementProperties must set the same values. The REPL
    // uses this one, and $define uses the other.
    runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, ALIGN_VERTICAL_SYM, ALIGN_VERTICAL_VALUE, NUMBER_TYPE_SYM);
    // The title bar gets vertical alignment 2, height 30, the shared arrangement width and
    // title_bg.jpg as its Image.
    runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, HEIGHT_SYM, HEIGHT_VALUE, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, WIDTH_SYM, ARRANGEMENT_WIDTH, NUMBER_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, IMAGE_PROPERTY_SYM, "title_bg.jpg", TEXT_TYPE_SYM);
  }

  /**
   * set horizontal arrangement properties
   */
  static Object setHorizontalArrangementProperties() throws Throwable {
    // This runs from the property loop in $define, after every queued component, including
    // HorizontalArrangement1, has been created.
    runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, ALIGN_VERTICAL_SYM, ALIGN_VERTICAL_VALUE, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, HEIGHT_SYM, HEIGHT_VALUE, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, WIDTH_SYM, ARRANGEMENT_WIDTH, NUMBER_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1_SYM, IMAGE_PROPERTY_SYM, "title_bg.jpg", TEXT_TYPE_SYM);
  }

  /**
   * set image2 properties (REPL)
   */
  static Object setImage2PropertiesRepl() throws Throwable {
    // Image2, inside the title bar, shows setting_title.png.
    return runtime.setAndCoerceProperty$Ex(IMAGE2_SYM, PICTURE_SYM, "setting_title.png", TEXT_TYPE_SYM);
  }

  /**
   * set image2 properties
   */
  static Object setImage2Properties() throws Throwable {
    // This is the plain variant, queued as image2Thunk.
    return runtime.setAndCoerceProperty$Ex(IMAGE2_SYM, PICTURE_SYM, "setting_title.png", TEXT_TYPE_SYM);
  }

  /**
   * set table arrangement properties
   */
  static Object setTableArrangementProperties() throws Throwable {
    // The table receives the same width number as HorizontalArrangement1 (-1095).
    return runtime.setAndCoerceProperty$Ex(TABLE_ARRANGEMENT1_SYM, WIDTH_SYM, TABLE_WIDTH, NUMBER_TYPE_SYM);
  }

  /**
   * set table arrangement properties (REPL)
   */
  static Object setTableArrangementPropertiesRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(TABLE_ARRANGEMENT1_SYM, WIDTH_SYM, TABLE_WIDTH, NUMBER_TYPE_SYM);
  }

  /**
   * set textbox1 properties (REPL)
   */
  static Object setTextBox1PropertiesRepl() throws Throwable {
    // These values must match setTextBox1Properties, the variant $define uses. Any Text set here
    // is later replaced by Setting$Initialize.
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, COLUMN_SYM, ZERO, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, WIDTH_SYM, TEXT_BOX_WIDTH, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, HINT_SYM, "Setting", TEXT_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, MULTI_LINE_SYM, Boolean.TRUE, BOOLEAN_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, ROW_SYM, ONE, NUMBER_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, TEXT_PROPERTY_SYM, "Describe your setting", TEXT_TYPE_SYM);
  }

  /**
   * set textbox1 properties
   */
  static Object setTextBox1Properties() throws Throwable {
    // Row 1, column 0 places the text box below Image1 and to the left of next_btn.
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, COLUMN_SYM, ZERO, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, WIDTH_SYM, TEXT_BOX_WIDTH, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, HINT_SYM, "Setting", TEXT_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, MULTI_LINE_SYM, Boolean.TRUE, BOOLEAN_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, ROW_SYM, ONE, NUMBER_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(TEXT_BOX1_SYM, TEXT_PROPERTY_SYM, "Describe your setting", TEXT_TYPE_SYM);
  }

  /**
   * set image1 properties (REPL)
   */
  static Object setImage1PropertiesRepl() throws Throwable {
    // Row 0, column 0 places Image1 beside hideText_btn. Image1 is the component that button
    // toggles.
    runtime.setAndCoerceProperty$Ex(IMAGE1_SYM, COLUMN_SYM, ZERO, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(IMAGE1_SYM, PICTURE_SYM, "setting_intro.png", TEXT_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(IMAGE1_SYM, ROW_SYM, ZERO, NUMBER_TYPE_SYM);
  }

  /**
   * set image1 properties
   */
  static Object setImage1Properties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(IMAGE1_SYM, COLUMN_SYM, ZERO, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(IMAGE1_SYM, PICTURE_SYM, "setting_intro.png", TEXT_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(IMAGE1_SYM, ROW_SYM, ZERO, NUMBER_TYPE_SYM);
  }

  /**
   * set hide button properties (REPL)
   */
  static Object setHideButtonPropertiesRepl() throws Throwable {
    // This must match setHideButtonProperties. "Hide" here agrees with g$showText starting as
    // TRUE.
    runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, COLUMN_SYM, ONE, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, WIDTH_SYM, BUTTON_WIDTH, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, ROW_SYM, ZERO, NUMBER_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, TEXT_PROPERTY_SYM, "Hide", TEXT_TYPE_SYM);
  }

  /**
   * set hide button properties
   */
  static Object setHideButtonProperties() throws Throwable {
    // Row 0, column 1 places the toggle to the right of Image1, with width 75.
    runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, COLUMN_SYM, ONE, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, WIDTH_SYM, BUTTON_WIDTH, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, ROW_SYM, ZERO, NUMBER_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, TEXT_PROPERTY_SYM, "Hide", TEXT_TYPE_SYM);
  }

  /**
   * handle hideText click event: toggles the visibility of Image1.
   */
  public Object hideText_btn$Click() throws Throwable {
    // setThisForm comes first so the global lookup and property sets below act on this screen.
    runtime.setThisForm();
    // Example: g$showText starts TRUE, so the first click hides Image1, stores FALSE and relabels
    // the button Show; a second click reverses all three. If g$showText is unbound, the lookup
    // yields the null value, which is not equal to TRUE, so the else branch runs.
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu,
        LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(SHOW_TEXT_VAR_SYM, runtime.$Stthe$Mnnull$Mnvalue$St),
        Boolean.TRUE), EQUAL_ARG_TYPES, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(IMAGE1_SYM, VISIBLE_SYM, Boolean.FALSE, BOOLEAN_TYPE_SYM);
      runtime.addGlobalVarToCurrentFormEnvironment(SHOW_TEXT_VAR_SYM, Boolean.FALSE);
      return runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, TEXT_PROPERTY_SYM, "Show", TEXT_TYPE_SYM);
    } else {
      runtime.setAndCoerceProperty$Ex(IMAGE1_SYM, VISIBLE_SYM, Boolean.TRUE, BOOLEAN_TYPE_SYM);
      runtime.addGlobalVarToCurrentFormEnvironment(SHOW_TEXT_VAR_SYM, Boolean.TRUE);
      return runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN_SYM, TEXT_PROPERTY_SYM, "Hide", TEXT_TYPE_SYM);
    }
  }

  /**
   * set next button properties (REPL)
   */
  static Object setNextButtonPropertiesRepl() throws Throwable {
    // This must match setNextButtonProperties, the variant $define uses.
    runtime.setAndCoerceProperty$Ex(NEXT_BTN_SYM, COLUMN_SYM, ONE, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(NEXT_BTN_SYM, WIDTH_SYM, BUTTON_WIDTH, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(NEXT_BTN_SYM, ROW_SYM, ONE, NUMBER_TYPE_SYM);
    return runtime.setAndCoerceProperty$Ex(NEXT_BTN_SYM, TEXT_PROPERTY_SYM, "Next", TEXT_TYPE_SYM);
  }

  /**
   * set next button properties
   */
  static Object setNextButtonProperties() throws Throwable {
    // Row 1, column 1 places Next below the toggle and to the right of TextBox1.
    runtime.setAndCoerceProperty$Ex(NEXT_BTN_SYM, COLUMN_SYM, ONE, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(NEXT_BTN_SYM, WIDTH_SYM, BUTTON_WIDTH, NUMBER_TYPE_SYM);
    runtime.setAndCoerceProperty$Ex(NEXT_BTN_SYM, ROW_SYM, ONE, NUMBER_TYPE_SYM);
    // The method returns the result of setting Text, its last property.
    return runtime.setAndCoerceProperty$Ex(NEXT_BTN_SYM, TEXT_PROPERTY_SYM, "Next", TEXT_TYPE_SYM);
  }

  /**
   * handle next click event: stores the setting text and moves on to the Conflicts screen
   */
  public Object next_btn$Click() throws Throwable {
    // setThisForm makes this the current form before TinyDB1 and TextBox1 are addressed by symbol.
    runtime.setThisForm();
    // The text is saved under the same "setting" tag that Setting$Initialize reads, so reopening
    // this screen shows the last text. The store happens before any screen change is requested.
    runtime.callComponentMethod(TINY_DB1_SYM, STORE_VALUE_SYM,
        LList.list2("setting", runtime.getProperty$1(TEXT_BOX1_SYM, TEXT_PROPERTY_SYM)), STORE_VALUE_ARG_TYPES);
    // close-screen is called before open-another-screen for "Conflicts", and the result of the
    // open is returned as the handler's value.
    runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Conflicts"), OPEN_SCREEN_ARG_TYPES,
        "open another screen");
  }

  public void androidLogForm(Object message) {
  }

  public void addToFormEnvironment(Symbol componentName, Object component) {
    // The binding is passed to androidLogForm as a formatted message. Then put replaces any value
    // already bound to the same symbol.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", componentName, this.form$Mnenvironment, component));
    this.form$Mnenvironment.put(componentName, component);
  }

  /**
   * This returns valueIfAbsent when the environment does not exist yet or the symbol is unbound,
   * and the bound value otherwise.
   */
  public Object lookupInFormEnvironment(Symbol componentSymbol, Object valueIfAbsent) {
    if (this.form$Mnenvironment != null) {
      return (this.form$Mnenvironment.isBound(componentSymbol) ? this.form$Mnenvironment.get(componentSymbol) : valueIfAbsent);
    } else {
      return valueIfAbsent;
    }
  }

  /**
   * Precondition: run() has already created form$Mnenvironment.
   */
  public boolean isBoundInFormEnvironment(Symbol componentSymbol) {
    return (this.form$Mnenvironment.isBound(componentSymbol));
  }

  /**
   * Globals use their own environment, so a global and a component with the same name do not
   * collide.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A",
        name, this.global$Mnvar$Mnenvironment, value));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }

  /**
   * Each call pushes a (component . event) pair onto the front. $define walks this list without
   * reversing it, so events are registered newest first.
   */
  public void addToEvents(Object component, Object eventName) {
    // Pair to represent component and eventname for delegation
    this.events$Mnto$Mnregister = lists.cons(lists.cons(component, eventName), this.events$Mnto$Mnregister);
  }

  /**
   * Example: next_btn is queued as (TableArrangement1, Button class name, next_btn, nextBtnThunk),
   * and $define reads the four parts back with car, cadr, caddr and cadddr.
   */
  public void addToComponents(Object container, Object component_type, Object component_name, Object init_thunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container, component_type, component_name, init_thunk), this.components$Mnto$Mncreate);
  }

  /**
   * Each call pushes (name, thunk) onto the front. $define reverses the list, so globals are
   * created in the order they were added.
   */
  public void addToGlobalVars(Object name, Object thunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(name, thunk), this.global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Each call pushes a thunk or Promise onto the front. $define reverses the list and forces each
   * item in turn.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // A null error is forwarded as null rather than as a string.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Shows the message of the given exception in a runtime error alert.
   */
  public void processException(Object exception) {
    try {
      // The message comes from calling the exception's getMessage through Kawa's named-part
      // lookup. A YailRuntimeError supplies its own error type, and any other exception is
      // labelled "Runtime Error"; the alert's button reads "End Application".
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, GET_MESSAGE_SYM));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable e) {
      // Anything thrown while reading the message or showing the alert is rethrown.
      throw rethrow(e);
    }
  }

  @Override
  public boolean dispatchEvent(Component component, String stringName, String eventName,
                        Object[] args) {
    // handled stays false unless a handler is found and runs without throwing.
    boolean handled = false;
    // For example, the event name "next_btn" becomes the symbol next_btn, the key under which
    // $define bound the button.
    Symbol componentSymbol = misc.string$To$Symbol(stringName);
    if (isBoundInFormEnvironment(componentSymbol)) {
      // If the name is bound to a different object, the event is neither handled nor unregistered.
      if (lookupInFormEnvironment(componentSymbol) == component) { // Note: == is okay here because we are just checking
        // whether the component objects match
        Object procedure = lookupHandler(stringName, eventName);
        try {
          // The event arguments are turned into a Scheme list and applied to the handler. Every
          // handler in this form is a zero-argument ModuleMethod.
          Scheme.apply.apply2(procedure, LList.makeList(args, 0));
          handled = true;
        } catch (Throwable ex) {
          // A failing handler is logged, printed and shown through processException, and the event
          // is reported as not handled.
          androidLogForm(ex.getMessage());
          ex.printStackTrace();
          processException(ex);
        }
      }
    } else {  // we need to unregister the handler
      // An event for a name no longer bound in this form is unregistered, so it is not delivered
      // here again.
      EventDispatcher.unregisterEventForDelegation(this, stringName, eventName);
    }
    return handled;
  }

  /**
   * Called from component event dispatching code to get handler.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    // A null component or event name is passed on as null. When no handler is bound, the result is
    // Boolean.FALSE from the one-argument lookup.
    return lookupInFormEnvironment(misc.string$To$Symbol
                                   (EventDispatcher.makeFullEventName((componentName == null ? null : componentName.toString()),
                                                                      (eventName == null ? null : eventName.toString()))));
  }

  @Override
  public void $define() {
    try {
      // Scheme is set as the default language before run(), so the Kawa calls made during the
      // build use it.
      Language.setDefaults(Scheme.getInstance());
      try {
        // This is the no-argument Runnable run(), which routes to run(CallContext). An Exception
        // escaping it is reported, and $define still goes on with whatever was queued.
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      // The form is published and bound under Setting before any component is created, because the
      // top-level components name Setting as their container.
      Setting = this;
      addToFormEnvironment(SETTING_SYM, this);

      // register the queued events for delegation
      for (Object event = this.events$Mnto$Mnregister; event != LList.Empty; event = ((Pair) event).getCdr()) {
        Object eventInfo = ((Pair) event).getCar();
        // The car is the component symbol and the cdr the event symbol. Both reach
        // registerEventForDelegation as strings, or as null when null.
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }

      try {
        // This is queued last, so after the reversal *the-null-value* is created after g$showText.
        addToGlobalVars(THE_NULL_VALUE_SYM, nullValueThunk);

        // create the global variables
        LList varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        for (Object entry = varValPairs; entry != LList.Empty; entry = ((Pair) entry).getCdr()) {
          Object varVal = ((Pair) entry).getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
        }

        // run the form property thunks
        for (Object entry = lists.reverse(this.form$Mndo$Mnafter$Mncreation); entry != LList.Empty; entry = ((Pair) entry).getCdr()) {
          // force evaluates the Promise from run(), which runs setupFormProperties this one time.
          misc.force(((Pair) entry).getCar());
        }

        // create the components inside their containers
        LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
        for (Object entry = componentDescriptors; entry != LList.Empty; entry = ((Pair) entry).getCdr()) {
          Object componentInfo = ((Pair) entry).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Object componentContainer = lookupInFormEnvironment((Symbol) containerName);
          // Invoke.make constructs the class named by the type string, passing the container
          // object. The new object is stored in the field with the same name and bound in the form
          // environment, where later children find it.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }

        // set the component properties
        for (Object entry = componentDescriptors; entry != LList.Empty; entry = ((Pair) entry).getCdr()) {
          Object componentInfo = ((Pair) entry).getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }

        // initialize the components
        for (Object entry = componentDescriptors; entry != LList.Empty; entry = ((Pair) entry).getCdr()) {
          Object componentInfo = ((Pair) entry).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // Initialization runs last, reading each component back from its field by name.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError yailRuntimeError) {
        // A YailRuntimeError in any of these phases skips the remaining steps and is shown as an
        // alert. Any other throwable reaches the outer catch and is rethrown.
        processException(yailRuntimeError);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Takes symbols, maps symbol->string over them,
   * applies string-append to the result and calls string->symbol.
   */
  public static SimpleSymbol appendSymbols(Object[] args) throws Throwable {
    // Example: the symbols Tell and Story give the names "Tell" and "Story", which are appended
    // into "TellStory" and returned as that symbol.
    LList symbols = LList.makeList(args, 0);
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty) {
      Pair pair = (Pair) rest;
      rest = pair.getCdr();
      // Each name is pushed onto the front, so reverseInPlace restores argument order before the
      // names are appended.
      names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) appended);
  }

  static Object nullThunk() {
    return null;
  }

  public Setting() {
    // The constructor registers the module with Kawa, then creates one SettingFrame bound to this
    // form. Selectors must stay unique and must match the apply and match cases in SettingFrame.
    ModuleInfo.register(this);
    SettingFrame frame = new SettingFrame();
    frame.form = this;
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM_SYM, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENV_SYM, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENV_SYM, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENV_SYM, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENV_SYM, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS_SYM, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS_SYM, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS_SYM, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION_SYM, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 11, SEND_ERROR_SYM, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT_SYM, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 14, LOOKUP_HANDLER_SYM, 8194);
    // The null thunk has no name. It is kept in the static nullValueThunk, which $define uses for
    // *the-null-value*.
    ModuleMethod nullThunkMethod = new ModuleMethod(frame, 15, null, 0);
    nullThunkMethod.setProperty("source-location", "/tmp/runtime8456675092642391912.scm:542");
    nullValueThunk = nullThunkMethod;
    this.$define = new ModuleMethod(frame, 16, "$define", 0);
    // The anonymous thunks from here on back the static fields that run() queues. They are
    // reassigned on every construction.
    showTextInitThunk = new ModuleMethod(frame, 17, null, 0);
    formPropertiesThunk = new ModuleMethod(frame, 18, null, 0);
    this.Setting$Initialize = new ModuleMethod(frame, 19, SETTING_INITIALIZE_SYM, 0);
    horizontalArrangement1ReplThunk = new ModuleMethod(frame, 20, null, 0);
    horizontalArrangement1Thunk = new ModuleMethod(frame, 21, null, 0);
    image2ReplThunk = new ModuleMethod(frame, 22, null, 0);
    image2Thunk = new ModuleMethod(frame, 23, null, 0);
    tableArrangement1ReplThunk = new ModuleMethod(frame, 24, null, 0);
    tableArrangement1Thunk = new ModuleMethod(frame, 25, null, 0);
    textBox1ReplThunk = new ModuleMethod(frame, 26, null, 0);
    textBox1Thunk = new ModuleMethod(frame, 27, null, 0);
    image1ReplThunk = new ModuleMethod(frame, 28, null, 0);
    image1Thunk = new ModuleMethod(frame, 29, null, 0);
    hideTextBtnReplThunk = new ModuleMethod(frame, 30, null, 0);
    hideTextBtnThunk = new ModuleMethod(frame, 31, null, 0);
    this.hideText_btn$Click = new ModuleMethod(frame, 32, HIDE_TEXT_BTN_CLICK_SYM, 0);
    nextBtnReplThunk = new ModuleMethod(frame, 33, null, 0);
    nextBtnThunk = new ModuleMethod(frame, 34, null, 0);
    this.next_btn$Click = new ModuleMethod(frame, 35, NEXT_BTN_CLICK_SYM, 0);
  }

  static Boolean trueValue() {
    // This supplies the starting TRUE of g$showText through selector 17, so the first hide click
    // takes the hiding branch.
    return Boolean.TRUE;
  }

  public Object lookupInFormEnvironment(Symbol componentSymbol) {
    // The default is Boolean.FALSE, the value dispatchEvent and container lookups see for an
    // unbound name.
    return lookupInFormEnvironment(componentSymbol, Boolean.FALSE);
  }

  @Override
  public void run() {
    // VoidConsumer is swapped in so values written during run(context) are discarded. Any
    // Throwable is caught, and ModuleBody.runCleanup receives it along with the saved consumer.
    CallContext context = CallContext.getInstance();
    Consumer savedConsumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(context);
      error = null;
    } catch (Throwable caught) {
      error = caught;
    }
    ModuleBody.runCleanup(context, error, savedConsumer);
  }

  /**
   * Rethrows a throwable, checked or not, without wrapping it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast lets a checked throwable leave the method without being declared. Callers
    // write throw rethrow(e) so Java sees that branch end.
    throw (T) thrown;
  }

}
