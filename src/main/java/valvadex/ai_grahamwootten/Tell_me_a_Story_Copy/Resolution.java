/*
 * Builds one App Inventor screen as a Form in two phases. run(CallContext) walks the screen
 * description once. In REPL mode each global, property, handler and component is applied at once
 * through the runtime. Otherwise each is queued on the instance lists (globalVarsToCreate,
 * formDoAfterCreation, componentsToCreate, eventsToRegister), and handlers are bound in the form
 * environment. $define calls run, then drains the queues in a fixed order: register events,
 * evaluate globals, force the screen properties, construct components, run their property thunks,
 * then pass each to callInitialize. Events arrive through dispatchEvent, which finds the handler
 * by full event name in the form environment. ResolutionFrame maps each ModuleMethod selector back
 * to a method here.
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
 * Screen that fills a multi-line text box from the TinyDB value under key "res". It lets the user
 * hide or show the intro image, and on Next it saves the text under the same key and moves to the
 * Summary screen.
 */
public class Resolution extends Form implements Runnable {
    /**
     * Interned symbols naming runtime procedures, component names, property names and type tags;
     * property setters and environment lookups are keyed by these, so each must spell the
     * runtime's name exactly.
     */
    static final SimpleSymbol ANY_TYPE;
    static final SimpleSymbol LOOKUP_HANDLER;
    static final SimpleSymbol DISPATCH_EVENT;
    static final SimpleSymbol SEND_ERROR;
    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol ADD_TO_COMPONENTS;
    static final SimpleSymbol ADD_TO_EVENTS;
    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol ANDROID_LOG_FORM;
    /**
     * Fully qualified class names used as component type descriptors; each _REPL twin holds the
     * same string and is used only on the REPL path of run.
     */
    static final FString TINY_DB1_TYPE;
    static final FString TINY_DB1_TYPE_REPL;
    static final SimpleSymbol NEXT_BTN_CLICK;
    static final SimpleSymbol TEXT_TYPE;
    /**
     * Argument type lists handed to the runtime with a method or primitive call so it can coerce
     * arguments: OPEN_SCREEN takes one text, STORE_VALUE and GET_VALUE take text then any, EQUAL
     * takes two any values.
     */
    static final PairWithPosition OPEN_SCREEN_ARG_TYPES;
    static final PairWithPosition STORE_VALUE_ARG_TYPES;
    static final SimpleSymbol STORE_VALUE;
    static final FString NEXT_BTN_TYPE;
    static final SimpleSymbol NEXT_BTN;
    static final FString NEXT_BTN_TYPE_REPL;
    static final FString TEXT_BOX1_TYPE;
    static final SimpleSymbol MULTI_LINE;
    static final SimpleSymbol HINT;
    static final IntNum TEXT_BOX1_WIDTH;
    static final FString TEXT_BOX1_TYPE_REPL;
    static final SimpleSymbol CLICK;
    static final SimpleSymbol HIDE_TEXT_BTN_CLICK;
    static final SimpleSymbol VISIBLE;
    static final PairWithPosition EQUAL_ARG_TYPES;
    static final FString HIDE_TEXT_BTN_TYPE;
    /**
     * Shared by both buttons, so changing it resizes hideText_btn and next_btn together.
     */
    static final IntNum BUTTON_WIDTH;
    static final IntNum NUMBER_1;
    static final SimpleSymbol HIDE_TEXT_BTN;
    static final FString HIDE_TEXT_BTN_TYPE_REPL;
    static final FString IMAGE1_TYPE;
    static final SimpleSymbol ROW;
    static final IntNum NUMBER_0;
    static final SimpleSymbol COLUMN;
    static final SimpleSymbol IMAGE1;
    static final FString IMAGE1_TYPE_REPL;
    static final FString TABLE_ARRANGEMENT1_TYPE;
    static final IntNum TABLE_ARRANGEMENT1_WIDTH;
    static final SimpleSymbol TABLE_ARRANGEMENT1;
    static final FString TABLE_ARRANGEMENT1_TYPE_REPL;
    static final FString IMAGE2_TYPE;
    static final SimpleSymbol PICTURE;
    static final SimpleSymbol IMAGE2;
    static final FString IMAGE2_TYPE_REPL;
    static final FString HORIZONTAL_ARRANGEMENT1_TYPE;
    static final SimpleSymbol IMAGE;
    static final IntNum HORIZONTAL_ARRANGEMENT1_WIDTH;
    static final SimpleSymbol WIDTH;
    static final IntNum HORIZONTAL_ARRANGEMENT1_HEIGHT;
    static final SimpleSymbol HEIGHT;
    static final IntNum HORIZONTAL_ARRANGEMENT1_ALIGN_VERTICAL;
    static final SimpleSymbol ALIGN_VERTICAL;
    static final SimpleSymbol HORIZONTAL_ARRANGEMENT1;
    static final FString HORIZONTAL_ARRANGEMENT1_TYPE_REPL;
    static final SimpleSymbol INITIALIZE;
    static final SimpleSymbol RESOLUTION_INITIALIZE;
    static final PairWithPosition GET_VALUE_ARG_TYPES;
    static final SimpleSymbol GET_VALUE;
    static final SimpleSymbol TINY_DB1;
    static final SimpleSymbol TEXT;
    static final SimpleSymbol TEXT_BOX1;
    static final SimpleSymbol TITLE;
    static final SimpleSymbol BOOLEAN_TYPE;
    static final SimpleSymbol SCROLLABLE;
    static final SimpleSymbol SCREEN_ORIENTATION;
    static final SimpleSymbol OPEN_SCREEN_ANIMATION;
    static final SimpleSymbol CLOSE_SCREEN_ANIMATION;
    static final SimpleSymbol BACKGROUND_IMAGE;
    static final SimpleSymbol APP_NAME;
    static final SimpleSymbol NUMBER_TYPE;
    static final IntNum SCREEN_ALIGN_HORIZONTAL;
    static final SimpleSymbol ALIGN_HORIZONTAL;
    /**
     * Name of the one screen-level global variable, read and rewritten by hideText_btn$Click and
     * given its first value by trueValue.
     */
    static final SimpleSymbol GLOBAL_SHOW_TEXT;
    /**
     * Bound by $define through nullValueProc, after the screen's own globals.
     */
    static final SimpleSymbol THE_NULL_VALUE;
    static final SimpleSymbol GET_MESSAGE;
    static final SimpleSymbol RESOLUTION;

    /**
     * Cleared at the start of run and set to this instance by $define once run has finished, so it
     * is null while the screen is being described.
     */
    public static Resolution Resolution;

    /**
     * Zero-argument procedures that run hands to the runtime or queues. They are static but every
     * constructor call reassigns them, so they always refer to the frame of the most recently
     * built instance.
     */
    static ModuleMethod nullValueProc = null;
    static ModuleMethod showTextInitProc = null;
    static ModuleMethod formPropertiesProc = null;
    static ModuleMethod horizontalArrangement1ReplProc = null;
    static ModuleMethod horizontalArrangement1Proc = null;
    static ModuleMethod image2ReplProc = null;
    static ModuleMethod image2Proc = null;
    static ModuleMethod tableArrangement1ReplProc = null;
    static ModuleMethod tableArrangement1Proc = null;
    static ModuleMethod image1ReplProc = null;
    static ModuleMethod image1Proc = null;
    static ModuleMethod hideTextButtonReplProc = null;
    static ModuleMethod hideTextButtonProc = null;
    static ModuleMethod textBox1ReplProc = null;
    static ModuleMethod textBox1Proc = null;
    static ModuleMethod nextButtonReplProc = null;
    static ModuleMethod nextButtonProc = null;

    /**
     * Per-instance procedure objects. Each one's selector number must match a case in
     * ResolutionFrame, or the call falls through to ModuleBody.
     */
    public final ModuleMethod androidLogFormProc;
    public final ModuleMethod addToFormEnvironmentProc;
    public final ModuleMethod lookupInFormEnvironmentProc;
    public final ModuleMethod isBoundInFormEnvironmentProc;
    public final ModuleMethod addToGlobalVarEnvironmentProc;
    public final ModuleMethod addToEventsProc;
    public final ModuleMethod addToComponentsProc;
    public final ModuleMethod addToGlobalVarsProc;
    public final ModuleMethod addToFormDoAfterCreationProc;
    public final ModuleMethod sendErrorProc;
    public final ModuleMethod processExceptionProc;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod lookupHandlerProc;
    public final ModuleMethod $define;
    public final ModuleMethod Resolution$Initialize;
    public final ModuleMethod hideText_btn$Click;
    public final ModuleMethod next_btn$Click;

    /**
     * Queues filled by run outside the REPL. Every add method conses onto the front, so $define
     * reverses the global, after-creation and component queues to process them in declaration
     * order, but walks eventsToRegister as stored.
     */
    public Boolean debugForm;
    public LList componentsToCreate;
    public LList eventsToRegister;
    public LList formDoAfterCreation;
    /**
     * Maps component names, the form's own name and handler names such as next_btn$Click to their
     * objects. Component creation, lookupHandler and dispatchEvent all read it.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Holds the evaluated screen globals plus the null value. The handler code reads and writes
     * g$showText through the runtime's current-form calls rather than through this field.
     */
    public Environment global$Mnvar$Mnenvironment;
    public LList globalVarsToCreate;
    /**
     * Nulled in run and filled in $define by setting the field whose name equals the component
     * symbol, so each field name must match its component name exactly.
     */
    public HorizontalArrangement HorizontalArrangement1;
    public Image Image1;
    public Image Image2;
    public TableArrangement TableArrangement1;
    public TextBox TextBox1;
    public TinyDB TinyDB1;
    public Button hideText_btn;
    public Button next_btn;

    static {
        // Builds every constant once, when the class loads. Any failure leaves through rethrow as
        // an unchecked throwable, which aborts class initialization.
        try {
            // readResolve returns the interned counterpart of the new symbol, so each constant is
            // the same object the runtime gets for that name.
            ANY_TYPE = (SimpleSymbol) new SimpleSymbol("any").readResolve();
            LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            TINY_DB1_TYPE = new FString("com.google.appinventor.components.runtime.TinyDB");
            TINY_DB1_TYPE_REPL = new FString("com.google.appinventor.components.runtime.TinyDB");
            NEXT_BTN_CLICK = (SimpleSymbol) new SimpleSymbol("next_btn$Click").readResolve();
            TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            OPEN_SCREEN_ARG_TYPES = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_example_author/Tell_me_a_Story_Copy/Resolution.yail", 438558);
            STORE_VALUE_ARG_TYPES = PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(ANY_TYPE, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_example_author/Tell_me_a_Story_Copy/Resolution.yail", 438387), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_example_author/Tell_me_a_Story_Copy/Resolution.yail", 438381);
            STORE_VALUE = (SimpleSymbol) new SimpleSymbol("StoreValue").readResolve();
            NEXT_BTN_TYPE = new FString("com.google.appinventor.components.runtime.Button");
            NEXT_BTN = (SimpleSymbol) new SimpleSymbol("next_btn").readResolve();
            NEXT_BTN_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
            TEXT_BOX1_TYPE = new FString("com.google.appinventor.components.runtime.TextBox");
            MULTI_LINE = (SimpleSymbol) new SimpleSymbol("MultiLine").readResolve();
            HINT = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
            TEXT_BOX1_WIDTH = IntNum.make(-1070);
            TEXT_BOX1_TYPE_REPL = new FString("com.google.appinventor.components.runtime.TextBox");
            CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
            HIDE_TEXT_BTN_CLICK = (SimpleSymbol) new SimpleSymbol("hideText_btn$Click").readResolve();
            VISIBLE = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
            EQUAL_ARG_TYPES = PairWithPosition.make(ANY_TYPE, PairWithPosition.make(ANY_TYPE, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_example_author/Tell_me_a_Story_Copy/Resolution.yail", 307293), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_example_author/Tell_me_a_Story_Copy/Resolution.yail", 307288);
            HIDE_TEXT_BTN_TYPE = new FString("com.google.appinventor.components.runtime.Button");
            BUTTON_WIDTH = IntNum.make(75);
            NUMBER_1 = IntNum.make(1);
            HIDE_TEXT_BTN = (SimpleSymbol) new SimpleSymbol("hideText_btn").readResolve();
            HIDE_TEXT_BTN_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
            IMAGE1_TYPE = new FString("com.google.appinventor.components.runtime.Image");
            ROW = (SimpleSymbol) new SimpleSymbol("Row").readResolve();
            NUMBER_0 = IntNum.make(0);
            COLUMN = (SimpleSymbol) new SimpleSymbol("Column").readResolve();
            IMAGE1 = (SimpleSymbol) new SimpleSymbol("Image1").readResolve();
            IMAGE1_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Image");
            TABLE_ARRANGEMENT1_TYPE = new FString("com.google.appinventor.components.runtime.TableArrangement");
            TABLE_ARRANGEMENT1_WIDTH = IntNum.make(-1095);
            TABLE_ARRANGEMENT1 = (SimpleSymbol) new SimpleSymbol("TableArrangement1").readResolve();
            TABLE_ARRANGEMENT1_TYPE_REPL = new FString("com.google.appinventor.components.runtime.TableArrangement");
            IMAGE2_TYPE = new FString("com.google.appinventor.components.runtime.Image");
            PICTURE = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
            IMAGE2 = (SimpleSymbol) new SimpleSymbol("Image2").readResolve();
            IMAGE2_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Image");
            HORIZONTAL_ARRANGEMENT1_TYPE = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            IMAGE = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
            HORIZONTAL_ARRANGEMENT1_WIDTH = IntNum.make(-1095);
            WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            // Fixed height for the title strip that holds Image2.
            HORIZONTAL_ARRANGEMENT1_HEIGHT = IntNum.make(30);
            HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            HORIZONTAL_ARRANGEMENT1_ALIGN_VERTICAL = IntNum.make(2);
            ALIGN_VERTICAL = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
            HORIZONTAL_ARRANGEMENT1 = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
            HORIZONTAL_ARRANGEMENT1_TYPE_REPL = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
            INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            RESOLUTION_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Resolution$Initialize").readResolve();
            GET_VALUE_ARG_TYPES = PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(ANY_TYPE, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_example_author/Tell_me_a_Story_Copy/Resolution.yail", 90312), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_example_author/Tell_me_a_Story_Copy/Resolution.yail", 90306);
            GET_VALUE = (SimpleSymbol) new SimpleSymbol("GetValue").readResolve();
            TINY_DB1 = (SimpleSymbol) new SimpleSymbol("TinyDB1").readResolve();
            TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            TEXT_BOX1 = (SimpleSymbol) new SimpleSymbol("TextBox1").readResolve();
            TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            SCROLLABLE = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
            SCREEN_ORIENTATION = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
            OPEN_SCREEN_ANIMATION = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
            CLOSE_SCREEN_ANIMATION = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
            BACKGROUND_IMAGE = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
            APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            SCREEN_ALIGN_HORIZONTAL = IntNum.make(3);
            ALIGN_HORIZONTAL = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
            GLOBAL_SHOW_TEXT = (SimpleSymbol) new SimpleSymbol("g$showText").readResolve();
            THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            RESOLUTION = (SimpleSymbol) new SimpleSymbol("Resolution").readResolve();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Describes the screen step by step. Each step tests the runtime's REPL flag: any value other
     * than FALSE applies the change to the current form and writes the result to the context's
     * consumer, while FALSE queues it for $define. Order matters off the REPL: a container must be
     * queued before its children, because $define creates components in queue order and looks up
     * each parent by name.
     */
    public final void run(CallContext ctx) throws Throwable {
        // Sink for REPL-mode results; the no-argument run swaps it for VoidConsumer before
        // calling, so those results are discarded.
        Consumer result = ctx.consumer;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        this.debugForm = Boolean.FALSE;
        // The environment names derive from the form symbol: "Resolution" for the form and
        // "Resolution-global-vars" for globals.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(RESOLUTION));
        this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(RESOLUTION), "-global-vars").toString());
        Resolution = null;
        this.form$Mnname$Mnsymbol = RESOLUTION;
        // Fresh empty queues on each run, so a repeated run does not replay earlier entries.
        this.eventsToRegister = LList.Empty;
        this.componentsToCreate = LList.Empty;
        this.globalVarsToCreate = LList.Empty;
        this.formDoAfterCreation = LList.Empty;
        ((Runnable) require.find("com.google.youngandroid.runtime")).run();
        // In the REPL everything is applied at once; otherwise it is queued for $define.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL binds g$showText to TRUE at once. Otherwise showTextInitProc (trueValue) is
            // queued and called by $define.
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(GLOBAL_SHOW_TEXT, Boolean.TRUE), result);
        } else {
            addToGlobalVars(GLOBAL_SHOW_TEXT, showTextInitProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(RESOLUTION, ALIGN_HORIZONTAL, SCREEN_ALIGN_HORIZONTAL, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(RESOLUTION, APP_NAME, "Tell_me_a_Story", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(RESOLUTION, BACKGROUND_IMAGE, "paper_bg.jpg", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(RESOLUTION, CLOSE_SCREEN_ANIMATION, "fade", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(RESOLUTION, OPEN_SCREEN_ANIMATION, "slidehorizontal", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(RESOLUTION, SCREEN_ORIENTATION, "landscape", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(RESOLUTION, SCROLLABLE, Boolean.TRUE, BOOLEAN_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(RESOLUTION, TITLE, "Resolution", TEXT_TYPE), result);
        } else {
            // Wrapping formPropertiesProc in a Promise lets $define force it after globals exist
            // and before any component is built; it applies the same settings as the REPL branch
            // above.
            addToFormDoAfterCreation(new Promise(formPropertiesProc));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Binds the Initialize handler under its full event name so lookupHandler can find it
            // when the event fires.
            runtime.addToCurrentFormEnvironment(RESOLUTION_INITIALIZE, this.Resolution$Initialize);
        } else {
            addToFormEnvironment(RESOLUTION_INITIALIZE, this.Resolution$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Resolution", "Initialize");
        } else {
            addToEvents(RESOLUTION, INITIALIZE);
        }
        // Layout: HorizontalArrangement1 (holding Image2) sits on the form, then TableArrangement1
        // holds Image1 and hideText_btn in row 0 and TextBox1 and next_btn in row 1.
        this.HorizontalArrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(RESOLUTION, HORIZONTAL_ARRANGEMENT1_TYPE_REPL, HORIZONTAL_ARRANGEMENT1, horizontalArrangement1ReplProc), result);
        } else {
            addToComponents(RESOLUTION, HORIZONTAL_ARRANGEMENT1_TYPE, HORIZONTAL_ARRANGEMENT1, horizontalArrangement1Proc);
        }
        this.Image2 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // Its parent is HorizontalArrangement1, which is queued just above, so it is already
            // in the form environment when $define creates Image2.
            Values.writeValues(runtime.addComponentWithinRepl(HORIZONTAL_ARRANGEMENT1, IMAGE2_TYPE_REPL, IMAGE2, image2ReplProc), result);
        } else {
            addToComponents(HORIZONTAL_ARRANGEMENT1, IMAGE2_TYPE, IMAGE2, image2Proc);
        }
        this.TableArrangement1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(RESOLUTION, TABLE_ARRANGEMENT1_TYPE_REPL, TABLE_ARRANGEMENT1, tableArrangement1ReplProc), result);
        } else {
            addToComponents(RESOLUTION, TABLE_ARRANGEMENT1_TYPE, TABLE_ARRANGEMENT1, tableArrangement1Proc);
        }
        this.Image1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(TABLE_ARRANGEMENT1, IMAGE1_TYPE_REPL, IMAGE1, image1ReplProc), result);
        } else {
            addToComponents(TABLE_ARRANGEMENT1, IMAGE1_TYPE, IMAGE1, image1Proc);
        }
        this.hideText_btn = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(TABLE_ARRANGEMENT1, HIDE_TEXT_BTN_TYPE_REPL, HIDE_TEXT_BTN, hideTextButtonReplProc), result);
        } else {
            addToComponents(TABLE_ARRANGEMENT1, HIDE_TEXT_BTN_TYPE, HIDE_TEXT_BTN, hideTextButtonProc);
        }
        // Handler binding and event registration are separate steps: the first makes the handler
        // findable, the second makes the dispatcher send Click events to this form.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(HIDE_TEXT_BTN_CLICK, this.hideText_btn$Click);
        } else {
            addToFormEnvironment(HIDE_TEXT_BTN_CLICK, this.hideText_btn$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "hideText_btn", "Click");
        } else {
            addToEvents(HIDE_TEXT_BTN, CLICK);
        }
        this.TextBox1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(TABLE_ARRANGEMENT1, TEXT_BOX1_TYPE_REPL, TEXT_BOX1, textBox1ReplProc), result);
        } else {
            addToComponents(TABLE_ARRANGEMENT1, TEXT_BOX1_TYPE, TEXT_BOX1, textBox1Proc);
        }
        this.next_btn = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(TABLE_ARRANGEMENT1, NEXT_BTN_TYPE_REPL, NEXT_BTN, nextButtonReplProc), result);
        } else {
            addToComponents(TABLE_ARRANGEMENT1, NEXT_BTN_TYPE, NEXT_BTN, nextButtonProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(NEXT_BTN_CLICK, this.next_btn$Click);
        } else {
            addToFormEnvironment(NEXT_BTN_CLICK, this.next_btn$Click);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "next_btn", "Click");
        } else {
            addToEvents(NEXT_BTN, CLICK);
        }
        this.TinyDB1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // FALSE in place of a property thunk means $define skips the property step for
            // TinyDB1; it still gets created and initialized.
            Values.writeValues(runtime.addComponentWithinRepl(RESOLUTION, TINY_DB1_TYPE_REPL, TINY_DB1, Boolean.FALSE), result);
        } else {
            addToComponents(RESOLUTION, TINY_DB1_TYPE, TINY_DB1, Boolean.FALSE);
        }
        // Runs after the last queue entry is added.
        runtime.initRuntime();
    }

    /**
     * Applies the screen properties and returns the last setter's result. Reached only through
     * formPropertiesProc, which $define forces before components exist.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(RESOLUTION, ALIGN_HORIZONTAL, SCREEN_ALIGN_HORIZONTAL, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(RESOLUTION, APP_NAME, "Tell_me_a_Story", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(RESOLUTION, BACKGROUND_IMAGE, "paper_bg.jpg", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(RESOLUTION, CLOSE_SCREEN_ANIMATION, "fade", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(RESOLUTION, OPEN_SCREEN_ANIMATION, "slidehorizontal", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(RESOLUTION, SCREEN_ORIENTATION, "landscape", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(RESOLUTION, SCROLLABLE, Boolean.TRUE, BOOLEAN_TYPE);
        return runtime.setAndCoerceProperty$Ex(RESOLUTION, TITLE, "Resolution", TEXT_TYPE);
    }

    /**
     * Handler for the screen's Initialize event. It asks TinyDB1 for the value under "res", with
     * the prompt sentence as the fallback when nothing is stored, and writes it into TextBox1,
     * replacing the design-time text. For example, after a Next click that saved "They make
     * peace", reopening shows that text. Both components are looked up by name, so they must
     * already exist.
     */
    public Object Resolution$Initialize() throws Throwable {
        // Makes this form the current one, so the symbol lookups that follow resolve against this
        // screen.
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(TEXT_BOX1, TEXT, runtime.callComponentMethod(TINY_DB1, GET_VALUE, LList.list2("res", "How will the problem be solved and how will your characters have changed?"), GET_VALUE_ARG_TYPES), TEXT_TYPE);
    }

    /**
     * Identical to the non-REPL setter below. The REPL path passes this one to
     * addComponentWithinRepl, while the queued path stores the other one for $define.
     */
    static Object setHorizontalArrangement1PropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, ALIGN_VERTICAL, HORIZONTAL_ARRANGEMENT1_ALIGN_VERTICAL, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, HEIGHT, HORIZONTAL_ARRANGEMENT1_HEIGHT, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, WIDTH, HORIZONTAL_ARRANGEMENT1_WIDTH, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, IMAGE, "title_bg.jpg", TEXT_TYPE);
    }

    static Object setHorizontalArrangement1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, ALIGN_VERTICAL, HORIZONTAL_ARRANGEMENT1_ALIGN_VERTICAL, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, HEIGHT, HORIZONTAL_ARRANGEMENT1_HEIGHT, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, WIDTH, HORIZONTAL_ARRANGEMENT1_WIDTH, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(HORIZONTAL_ARRANGEMENT1, IMAGE, "title_bg.jpg", TEXT_TYPE);
    }

    /**
     * Sets the picture shown in the title strip; it is the only property Image2 gets.
     */
    static Object setImage2PropertiesRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(IMAGE2, PICTURE, "res_title.png", TEXT_TYPE);
    }

    static Object setImage2Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(IMAGE2, PICTURE, "res_title.png", TEXT_TYPE);
    }

    /**
     * Only Width is set; the rows and columns of the table come from the Row and Column values of
     * each child.
     */
    static Object setTableArrangement1Properties() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(TABLE_ARRANGEMENT1, WIDTH, TABLE_ARRANGEMENT1_WIDTH, NUMBER_TYPE);
    }

    static Object setTableArrangement1PropertiesRepl() throws Throwable {
        return runtime.setAndCoerceProperty$Ex(TABLE_ARRANGEMENT1, WIDTH, TABLE_ARRANGEMENT1_WIDTH, NUMBER_TYPE);
    }

    /**
     * Puts the intro image at row 0, column 0 of the table; hideText_btn$Click toggles its Visible
     * property.
     */
    static Object setImage1PropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(IMAGE1, COLUMN, NUMBER_0, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "res_intro.png", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(IMAGE1, ROW, NUMBER_0, NUMBER_TYPE);
    }

    static Object setImage1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(IMAGE1, COLUMN, NUMBER_0, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(IMAGE1, PICTURE, "res_intro.png", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(IMAGE1, ROW, NUMBER_0, NUMBER_TYPE);
    }

    /**
     * Places the button at row 0, column 1, beside Image1. Its first caption, Hide, matches the
     * initial g$showText value TRUE.
     */
    static Object setHideText_btnPropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, COLUMN, NUMBER_1, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, WIDTH, BUTTON_WIDTH, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, ROW, NUMBER_0, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, TEXT, "Hide", TEXT_TYPE);
    }

    static Object setHideText_btnProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, COLUMN, NUMBER_1, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, WIDTH, BUTTON_WIDTH, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, ROW, NUMBER_0, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, TEXT, "Hide", TEXT_TYPE);
    }

    /**
     * Flips g$showText. When it equals TRUE, Image1 is hidden, FALSE is stored and the caption
     * becomes Show. Any other value, including the null default when the global is unbound, shows
     * Image1, stores TRUE and restores Hide. From the start: the first click hides the image
     * (Show), the second shows it again (Hide).
     */
    public Object hideText_btn$Click() throws Throwable {
        runtime.setThisForm();
        // Toggle the intro image and the button caption.
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(GLOBAL_SHOW_TEXT, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.TRUE), EQUAL_ARG_TYPES, "=") != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(IMAGE1, VISIBLE, Boolean.FALSE, BOOLEAN_TYPE);
            runtime.addGlobalVarToCurrentFormEnvironment(GLOBAL_SHOW_TEXT, Boolean.FALSE);
            return runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, TEXT, "Show", TEXT_TYPE);
        }
        runtime.setAndCoerceProperty$Ex(IMAGE1, VISIBLE, Boolean.TRUE, BOOLEAN_TYPE);
        runtime.addGlobalVarToCurrentFormEnvironment(GLOBAL_SHOW_TEXT, Boolean.TRUE);
        return runtime.setAndCoerceProperty$Ex(HIDE_TEXT_BTN, TEXT, "Hide", TEXT_TYPE);
    }

    /**
     * Row 1, column 0, multi-line. The Text set here is only the design-time value, since
     * Resolution$Initialize overwrites it with the stored or fallback text.
     */
    static Object setTextBox1PropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, COLUMN, NUMBER_0, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, WIDTH, TEXT_BOX1_WIDTH, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, HINT, "Resolution", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, MULTI_LINE, Boolean.TRUE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, ROW, NUMBER_1, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(TEXT_BOX1, TEXT, "Describe your Resolution:", TEXT_TYPE);
    }

    static Object setTextBox1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, COLUMN, NUMBER_0, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, WIDTH, TEXT_BOX1_WIDTH, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, HINT, "Resolution", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, MULTI_LINE, Boolean.TRUE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(TEXT_BOX1, ROW, NUMBER_1, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(TEXT_BOX1, TEXT, "Describe your Resolution:", TEXT_TYPE);
    }

    /**
     * Row 1, column 1, so Next sits beside TextBox1 under the Hide button.
     */
    static Object setNext_btnPropertiesRepl() throws Throwable {
        runtime.setAndCoerceProperty$Ex(NEXT_BTN, COLUMN, NUMBER_1, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(NEXT_BTN, WIDTH, BUTTON_WIDTH, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(NEXT_BTN, ROW, NUMBER_1, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(NEXT_BTN, TEXT, "Next", TEXT_TYPE);
    }

    static Object setNext_btnProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(NEXT_BTN, COLUMN, NUMBER_1, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(NEXT_BTN, WIDTH, BUTTON_WIDTH, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(NEXT_BTN, ROW, NUMBER_1, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(NEXT_BTN, TEXT, "Next", TEXT_TYPE);
    }

    /**
     * Saves TextBox1's current text under "res", the same key Resolution$Initialize reads, so
     * reopening this screen shows the saved answer. It then closes this screen and opens Summary,
     * in that call order.
     */
    public Object next_btn$Click() throws Throwable {
        runtime.setThisForm();
        runtime.callComponentMethod(TINY_DB1, STORE_VALUE, LList.list2("res", runtime.getProperty$1(TEXT_BOX1, TEXT)), STORE_VALUE_ARG_TYPES);
        runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Summary"), OPEN_SCREEN_ARG_TYPES, "open another screen");
    }

    /**
     * Logging hook with an empty body; the messages its callers format go nowhere.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Environment.put replaces any existing binding, so adding a name twice keeps the later
     * object.
     */
    public void addToFormEnvironment(Symbol symbol, Object component) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, component}));
        this.form$Mnenvironment.put(symbol, component);
    }

    /**
     * Returns the fallback obj when the environment is null or the symbol is unbound, so callers
     * cannot tell an unbound name from one bound to that same fallback.
     */
    public Object lookupInFormEnvironment(Symbol symbol, Object obj) {
        return (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol)) ? this.form$Mnenvironment.get(symbol) : obj;
    }

    /**
     * Requires form$Mnenvironment to be set; unlike the lookup above, it does no null check.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    /**
     * Holds values already evaluated; $define calls each loader thunk before passing its result
     * here.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value}));
        this.global$Mnvar$Mnenvironment.put(name, value);
    }

    /**
     * Prepends a (component . event) pair, so $define registers events in the reverse of the order
     * run queued them.
     */
    public void addToEvents(Object componentName, Object eventName) {
        this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
    }

    /**
     * Each descriptor is the list (container type name initThunk). $define reads it back with car,
     * cadr, caddr and cadddr, so the field order is fixed.
     */
    public void addToComponents(Object container, Object type, Object name, Object initThunk) {
        this.componentsToCreate = lists.cons(LList.list4(container, type, name, initThunk), this.componentsToCreate);
    }

    /**
     * Stores a (symbol loader) pair. The loader is a procedure, not a value, and $define calls it
     * with no arguments.
     */
    public void addToGlobalVars(Object symbol, Object loader) {
        this.globalVarsToCreate = lists.cons(LList.list2(symbol, loader), this.globalVarsToCreate);
    }

    /**
     * Entries must be something misc.force accepts; run queues a Promise here.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
    }

    /**
     * Passes the error's string form to RetValManager, or null when the error is null.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Calls getMessage on the exception through Kawa's named-part lookup, then shows a runtime
     * alert. The alert's title is the error type for a YailRuntimeError and "Runtime Error"
     * otherwise, and its button is End Application. Any throwable raised while doing this is
     * rethrown unchecked.
     */
    public void processException(Object exception) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(exception, GET_MESSAGE));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), exception instanceof YailRuntimeError ? ((YailRuntimeError) exception).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
        boolean handled = false;
        SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
        if (isBoundInFormEnvironment(registeredObject)) {
            if (lookupInFormEnvironment(registeredObject) == componentObject) {
                Object handler = lookupHandler(registeredComponentName, eventName);
                try {
                    // The event arguments are turned into a Scheme list from index 0 and spread as
                    // the handler's parameters.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    handled = true;
                } catch (Throwable exception) {
                    // A throwing handler is logged, printed and shown through processException;
                    // handled stays false.
                    androidLogForm(exception.getMessage());
                    exception.printStackTrace();
                    processException(exception);
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
        }
        return handled;
    }

    /**
     * Builds the full event name with EventDispatcher and looks it up. The result must equal the
     * symbol run bound, for example next_btn with Click giving next_btn$Click. An unknown name
     * yields FALSE from the one-argument lookup.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
    }

    @Override
    public void $define() {
        try {
            // Sets Scheme as the default language before run executes any Scheme procedures.
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            Resolution = this;
            // Components whose container is RESOLUTION look the form up by that symbol, so this
            // binding must exist before the creation pass.
            addToFormEnvironment(RESOLUTION, this);
            LList events = this.eventsToRegister;
            Pair eventPair;
            // Walks the list as stored, newest first, and registers each pair with the dispatcher.
            for (Object rest = events; rest != LList.Empty; rest = eventPair.getCdr()) {
                eventPair = (Pair) rest;
                Object eventInfo = eventPair.getCar();
                Object componentName = lists.car.apply1(eventInfo);
                String componentNameString = componentName == null ? null : componentName.toString();
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
            }
            try {
                // Consed on last, so after the reverse below the null value is bound after the
                // screen's own globals.
                addToGlobalVars(THE_NULL_VALUE, nullValueProc);
                LList varValPairs = lists.reverse(this.globalVarsToCreate);
                Pair varPair;
                for (Object rest = varValPairs; rest != LList.Empty; rest = varPair.getCdr()) {
                    varPair = (Pair) rest;
                    Object varVal = varPair.getCar();
                    Object var = lists.car.apply1(varVal);
                    Object valThunk = lists.cadr.apply1(varVal);
                    // Each loader is called with no arguments and its result is bound; for
                    // g$showText, trueValue yields TRUE.
                    addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
                }
                Pair thunkPair;
                // Forced in declaration order; here that sets the screen properties before any
                // component exists.
                for (Object rest = lists.reverse(this.formDoAfterCreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
                    thunkPair = (Pair) rest;
                    misc.force(thunkPair.getCar());
                }
                // First pass: each type is constructed with its looked-up container as the
                // constructor argument, then stored both in the matching field and in the form
                // environment. For example, TableArrangement1 is built with the form, and Image1
                // is then built with TableArrangement1, which is found because it was bound one
                // step earlier.
                LList componentDescriptors = lists.reverse(this.componentsToCreate);
                Pair createPair;
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
                    createPair = (Pair) rest;
                    Object componentInfo = createPair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                }
                Pair initPair;
                // Second pass, run only after every component exists: calls each property thunk,
                // with FALSE marking a component that has none.
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
                    initPair = (Pair) rest;
                    Object componentInfo = initPair.getCar();
                    lists.caddr.apply1(componentInfo);
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                Pair initializePair;
                // Third pass: reads each component back from its field and hands it to
                // callInitialize, again in declaration order.
                for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr()) {
                    initializePair = (Pair) rest;
                    Object componentInfo = initializePair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
                return;
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Joins the names of the given symbols into one interned symbol. For example, foo and bar give
     * foobar. The names are collected in reverse and then reverseInPlace restores their order
     * before string-append. Any argument that isn't a Symbol fails the cast.
     */
    public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
        LList symbols = LList.makeList(args, 0);
        LList strings = LList.Empty;
        Object rest = symbols;
        while (rest != LList.Empty) {
            Pair pair = (Pair) rest;
            rest = pair.getCdr();
            strings = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), strings);
        }
        Object joined = Scheme.apply.apply2(kawa.lib.strings.string$Mnappend, LList.reverseInPlace(strings));
        return misc.string$To$Symbol((CharSequence) joined);
    }

    /**
     * Loader for *the-null-value*: binds that global to Java null.
     */
    static Object nullValue() {
        return null;
    }

    /**
     * Registers the module, creates the frame that routes calls back to this instance, and builds
     * one procedure per selector 1 to 35, skipping 4. The selector numbers are the keys
     * ResolutionFrame switches on, so a new procedure needs a new selector and a matching case
     * there. The nameless ones are the property thunks and loaders.
     */
    public Resolution() {
        ModuleInfo.register(this);
        ResolutionFrame frame = new ResolutionFrame();
        frame.main = this;
        androidLogFormProc = new ModuleMethod(frame, 1, ANDROID_LOG_FORM, 4097);
        addToFormEnvironmentProc = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT, 8194);
        lookupInFormEnvironmentProc = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        isBoundInFormEnvironmentProc = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        addToGlobalVarEnvironmentProc = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        addToEventsProc = new ModuleMethod(frame, 7, ADD_TO_EVENTS, 8194);
        addToComponentsProc = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS, 16388);
        addToGlobalVarsProc = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS, 8194);
        addToFormDoAfterCreationProc = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        sendErrorProc = new ModuleMethod(frame, 11, SEND_ERROR, 4097);
        processExceptionProc = new ModuleMethod(frame, 12, "process-exception", 4097);
        dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT, 16388);
        lookupHandlerProc = new ModuleMethod(frame, 14, LOOKUP_HANDLER, 8194);
        ModuleMethod method = new ModuleMethod(frame, 15, null, 0);
        method.setProperty("source-location", "/tmp/runtime8456675092642391912.scm:542");
        nullValueProc = method;
        $define = new ModuleMethod(frame, 16, "$define", 0);
        showTextInitProc = new ModuleMethod(frame, 17, null, 0);
        formPropertiesProc = new ModuleMethod(frame, 18, null, 0);
        Resolution$Initialize = new ModuleMethod(frame, 19, RESOLUTION_INITIALIZE, 0);
        horizontalArrangement1ReplProc = new ModuleMethod(frame, 20, null, 0);
        horizontalArrangement1Proc = new ModuleMethod(frame, 21, null, 0);
        image2ReplProc = new ModuleMethod(frame, 22, null, 0);
        image2Proc = new ModuleMethod(frame, 23, null, 0);
        tableArrangement1ReplProc = new ModuleMethod(frame, 24, null, 0);
        tableArrangement1Proc = new ModuleMethod(frame, 25, null, 0);
        image1ReplProc = new ModuleMethod(frame, 26, null, 0);
        image1Proc = new ModuleMethod(frame, 27, null, 0);
        hideTextButtonReplProc = new ModuleMethod(frame, 28, null, 0);
        hideTextButtonProc = new ModuleMethod(frame, 29, null, 0);
        hideText_btn$Click = new ModuleMethod(frame, 30, HIDE_TEXT_BTN_CLICK, 0);
        textBox1ReplProc = new ModuleMethod(frame, 31, null, 0);
        textBox1Proc = new ModuleMethod(frame, 32, null, 0);
        nextButtonReplProc = new ModuleMethod(frame, 33, null, 0);
        nextButtonProc = new ModuleMethod(frame, 34, null, 0);
        next_btn$Click = new ModuleMethod(frame, 35, NEXT_BTN_CLICK, 0);
    }

    /**
     * Loader that gives g$showText its first value.
     */
    static Boolean trueValue() {
        return Boolean.TRUE;
    }

    /**
     * One-argument form with FALSE as the fallback, so dispatchEvent's identity check fails for
     * unbound names.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    @Override
    public void run() {
        CallContext ctx = CallContext.getInstance();
        Consumer result = ctx.consumer;
        ctx.consumer = VoidConsumer.instance;
        Throwable error;
        try {
            run(ctx);
            error = null;
        } catch (Throwable e) {
            error = e;
        }
        ModuleBody.runCleanup(ctx, error, result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method never returns. Its RuntimeException return type lets callers write throw
        // rethrow(e) so the branch visibly ends there.
        throw (T) thrown;
    }
}
