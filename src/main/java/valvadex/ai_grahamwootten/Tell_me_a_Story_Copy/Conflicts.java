/*
 * Defines an app screen showing a title image, plus an intro image and a multi-line text box laid
 * out in a table with a Hide/Show button and a Next button. $define first calls run(), which
 * executes run(CallContext). Outside the REPL, run(CallContext) only queues work: global
 * variables, a deferred form-properties promise, handler bindings, events and component
 * descriptors. $define then drains those queues in a fixed order: register events, create globals,
 * force the deferred properties, create every component, apply each component's property thunk,
 * and call Initialize on each. In the REPL the same steps are applied to the live form at once
 * instead. The handlers share the g$showText global and TinyDB1's conf tag, and Next moves to the
 * Resolution screen.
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
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class Conflicts extends Form implements Runnable {
  /**
   * Zero-argument ModuleMethods whose frame cases call the static init and constant methods; run
   * passes them to the runtime or queues them as component init thunks and global-value thunks.
   */
  static ModuleMethod nullThunk = null;
  static ModuleMethod trueThunk = null;
  static ModuleMethod formPropertiesThunk = null;
  static ModuleMethod horizontalArrangement1ReplThunk = null;
  static ModuleMethod horizontalArrangement1CompileThunk = null;
  static ModuleMethod image2ReplThunk = null;
  static ModuleMethod image2CompileThunk = null;
  static ModuleMethod tableArrangement1ReplThunk = null;
  static ModuleMethod tableArrangement1CompileThunk = null;
  static ModuleMethod hideTextBtnReplThunk = null;
  static ModuleMethod hideTextBtnCompileThunk = null;
  static ModuleMethod nextBtnReplThunk = null;
  static ModuleMethod nextBtnCompileThunk = null;
  static ModuleMethod textBox1ReplThunk = null;
  static ModuleMethod textBox1CompileThunk = null;
  static ModuleMethod image1ReplThunk = null;
  static ModuleMethod image1CompileThunk = null;
  /**
   * Symbols and constants built once in the static block and used as property names, component
   * names, handler names and argument type tags in runtime calls.
   */
  static final SimpleSymbol anySym;
  static final SimpleSymbol lookupHandlerSym;
  static final SimpleSymbol dispatchEventSym;
  static final SimpleSymbol sendErrorSym;
  static final SimpleSymbol addToFormDoAfterCreationSym;
  static final SimpleSymbol addToGlobalVarsSym;
  static final SimpleSymbol addToComponentsSym;
  static final SimpleSymbol addToEventsSym;
  static final SimpleSymbol addToGlobalVarEnvironmentSym;
  static final SimpleSymbol isBoundInFormEnvironmentSym;
  static final SimpleSymbol lookupInFormEnvironmentSym;
  static final SimpleSymbol addToFormEnvironmentSym;
  static final SimpleSymbol androidLogFormSym;
  /**
   * Static pointer to the active form instance: run(CallContext) clears it, and $define sets it to
   * this once run has finished.
   */
  public static Conflicts Conflicts;
  static final FString tinyDbTypeRepl;
  static final FString tinyDbTypeCompile;
  static final FString imageTypeReplImage1;
  static final FString imageTypeCompileImage1;
  static final FString textBoxTypeRepl;
  static final SimpleSymbol multiLineSym;
  static final SimpleSymbol hintSym;
  static final IntNum textBoxWidthValue;
  static final FString textBoxTypeCompile;
  static final SimpleSymbol nextBtnClickSym;
  static final SimpleSymbol textTypeSym;
  /**
   * Argument type lists with a source position attached, passed next to runtime calls: (text) for
   * opening a screen, (text any) for StoreValue and GetValue, and (any any) for the equality test
   * in the hide handler.
   */
  static final PairWithPosition openScreenLocation;
  static final PairWithPosition storeValueLocation;
  static final SimpleSymbol storeValueSym;
  static final FString buttonTypeCompileNext;
  static final SimpleSymbol nextBtnSym;
  static final FString buttonTypeReplNext;
  static final SimpleSymbol clickSym;
  static final SimpleSymbol hideTextBtnClickSym;
  static final SimpleSymbol visibleSym;
  static final SimpleSymbol image1Sym;
  static final PairWithPosition visibleCheckLocation;
  static final FString buttonTypeCompileHide;
  static final IntNum intNum0;
  static final SimpleSymbol rowSym;
  static final IntNum buttonWidthValue;
  static final IntNum intNum1;
  static final SimpleSymbol columnSym;
  static final SimpleSymbol hideTextBtnSym;
  static final FString buttonTypeReplHide;
  static final FString tableArrangementTypeCompile;
  static final IntNum tableWidthValue;
  static final SimpleSymbol tableArrangement1Sym;
  static final FString tableArrangementTypeRepl;
  static final FString imageTypeCompileImage2;
  static final SimpleSymbol pictureSym;
  static final SimpleSymbol image2Sym;
  static final FString imageTypeReplImage2;
  static final FString horizontalArrangementTypeCompile;
  static final SimpleSymbol imageSym;
  static final IntNum arrangementWidthValue;
  static final SimpleSymbol widthSym;
  static final IntNum arrangementHeightValue;
  static final SimpleSymbol heightSym;
  static final IntNum alignVerticalValue;
  static final SimpleSymbol alignVerticalSym;
  static final SimpleSymbol horizontalArrangement1Sym;
  static final FString horizontalArrangementTypeRepl;
  static final SimpleSymbol initializeSym;
  static final SimpleSymbol conflictsInitializeSym;
  static final PairWithPosition getValueLocation;
  static final SimpleSymbol getValueSym;
  static final SimpleSymbol tinyDb1Sym;
  static final SimpleSymbol textSym;
  static final SimpleSymbol textBox1Sym;
  static final SimpleSymbol titleSym;
  static final SimpleSymbol booleanSym;
  static final SimpleSymbol scrollableSym;
  static final SimpleSymbol screenOrientationSym;
  static final SimpleSymbol openScreenAnimationSym;
  static final SimpleSymbol closeScreenAnimationSym;
  static final SimpleSymbol backgroundImageSym;
  static final SimpleSymbol appNameSym;
  static final SimpleSymbol numberTypeSym;
  static final IntNum alignHorizontalValue;
  static final SimpleSymbol alignHorizontalSym;
  static final SimpleSymbol showTextGlobalSym;
  static final SimpleSymbol theNullValueSym;
  static final SimpleSymbol getMessageSym;
  static final SimpleSymbol conflictsSym;
  public Boolean debugForm;
  /**
   * Component fields are assigned by name through SlotSet in $define, using the component's
   * symbol, so each field name must match its component name exactly.
   */
  public HorizontalArrangement HorizontalArrangement1;
  public Image Image1;
  public Image Image2;
  public TableArrangement TableArrangement1;
  public TextBox TextBox1;
  public TinyDB TinyDB1;
  /**
   * Queues built by run(CallContext) in compiled mode and drained by $define; each is built with
   * cons, so the newest entry sits at the head.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * The form environment maps symbols to components, handler methods and the form itself; the
   * global-var environment receives the values made from the global-vars queue.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  public Button hideText_btn;
  public Button next_btn;
  /**
   * Procedure objects for the form's helpers and handlers; each wraps the shared frame with a
   * selector that the frame's switch maps back to a method here.
   */
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod $define;
  public final ModuleMethod Conflicts$Initialize;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod hideText_btn$Click;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod next_btn$Click;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod send$Mnerror;
  static {
    try {
      // Each symbol goes through readResolve to obtain the shared instance for its name.
      anySym = (SimpleSymbol) new SimpleSymbol("any").readResolve();
      lookupHandlerSym = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSym = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSym = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSym = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSym = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSym = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSym = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSym = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSym = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSym = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSym = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSym = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      tinyDbTypeCompile = new FString("com.google.appinventor.components.runtime.TinyDB");
      tinyDbTypeRepl = new FString("com.google.appinventor.components.runtime.TinyDB");
      imageTypeCompileImage1 = new FString("com.google.appinventor.components.runtime.Image");
      imageTypeReplImage1 = new FString("com.google.appinventor.components.runtime.Image");
      textBoxTypeCompile = new FString("com.google.appinventor.components.runtime.TextBox");
      multiLineSym = (SimpleSymbol) new SimpleSymbol("MultiLine").readResolve();
      hintSym = (SimpleSymbol) new SimpleSymbol("Hint").readResolve();
      textBoxWidthValue = IntNum.make(-1070);
      textBoxTypeRepl = new FString("com.google.appinventor.components.runtime.TextBox");
      nextBtnClickSym = (SimpleSymbol) new SimpleSymbol("next_btn$Click").readResolve();
      textTypeSym = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      openScreenLocation = PairWithPosition.make(textTypeSym, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_sampleuser/Tell_me_a_Story_Copy/Conflicts.yail", 323874);
      storeValueLocation = PairWithPosition.make(textTypeSym, PairWithPosition.make(anySym, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_sampleuser/Tell_me_a_Story_Copy/Conflicts.yail", 323700), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_sampleuser/Tell_me_a_Story_Copy/Conflicts.yail", 323694);
      storeValueSym = (SimpleSymbol) new SimpleSymbol("StoreValue").readResolve();
      buttonTypeCompileNext = new FString("com.google.appinventor.components.runtime.Button");
      nextBtnSym = (SimpleSymbol) new SimpleSymbol("next_btn").readResolve();
      buttonTypeReplNext = new FString("com.google.appinventor.components.runtime.Button");
      clickSym = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      hideTextBtnClickSym = (SimpleSymbol) new SimpleSymbol("hideText_btn$Click").readResolve();
      visibleSym = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
      image1Sym = (SimpleSymbol) new SimpleSymbol("Image1").readResolve();
      visibleCheckLocation = PairWithPosition.make(anySym, PairWithPosition.make(anySym, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_sampleuser/Tell_me_a_Story_Copy/Conflicts.yail", 262237), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_sampleuser/Tell_me_a_Story_Copy/Conflicts.yail", 262232);
      buttonTypeCompileHide = new FString("com.google.appinventor.components.runtime.Button");
      intNum0 = IntNum.make(0);
      rowSym = (SimpleSymbol) new SimpleSymbol("Row").readResolve();
      buttonWidthValue = IntNum.make(75);
      intNum1 = IntNum.make(1);
      columnSym = (SimpleSymbol) new SimpleSymbol("Column").readResolve();
      hideTextBtnSym = (SimpleSymbol) new SimpleSymbol("hideText_btn").readResolve();
      buttonTypeReplHide = new FString("com.google.appinventor.components.runtime.Button");
      tableArrangementTypeCompile = new FString("com.google.appinventor.components.runtime.TableArrangement");
      tableWidthValue = IntNum.make(-1095);
      tableArrangement1Sym = (SimpleSymbol) new SimpleSymbol("TableArrangement1").readResolve();
      tableArrangementTypeRepl = new FString("com.google.appinventor.components.runtime.TableArrangement");
      imageTypeCompileImage2 = new FString("com.google.appinventor.components.runtime.Image");
      pictureSym = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
      image2Sym = (SimpleSymbol) new SimpleSymbol("Image2").readResolve();
      imageTypeReplImage2 = new FString("com.google.appinventor.components.runtime.Image");
      horizontalArrangementTypeCompile = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      imageSym = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
      arrangementWidthValue = IntNum.make(-1095);
      widthSym = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      arrangementHeightValue = IntNum.make(30);
      heightSym = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      alignVerticalValue = IntNum.make(2);
      alignVerticalSym = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
      horizontalArrangement1Sym = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
      horizontalArrangementTypeRepl = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      initializeSym = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      conflictsInitializeSym = (SimpleSymbol) new SimpleSymbol("Conflicts$Initialize").readResolve();
      getValueLocation = PairWithPosition.make(textTypeSym, PairWithPosition.make(anySym, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_sampleuser/Tell_me_a_Story_Copy/Conflicts.yail", 90294), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_sampleuser/Tell_me_a_Story_Copy/Conflicts.yail", 90288);
      getValueSym = (SimpleSymbol) new SimpleSymbol("GetValue").readResolve();
      tinyDb1Sym = (SimpleSymbol) new SimpleSymbol("TinyDB1").readResolve();
      textSym = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      textBox1Sym = (SimpleSymbol) new SimpleSymbol("TextBox1").readResolve();
      titleSym = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      booleanSym = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      scrollableSym = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
      screenOrientationSym = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
      openScreenAnimationSym = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
      closeScreenAnimationSym = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
      backgroundImageSym = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      appNameSym = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      numberTypeSym = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      alignHorizontalValue = IntNum.make(3);
      alignHorizontalSym = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      showTextGlobalSym = (SimpleSymbol) new SimpleSymbol("g$showText").readResolve();
      theNullValueSym = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSym = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      conflictsSym = (SimpleSymbol) new SimpleSymbol("Conflicts").readResolve();
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Wires every procedure object to one frame whose form field points back at this instance; the
   * selector numbers here must match the cases in Conflicts$frame. Named methods become instance
   * fields, while unnamed thunks go into static fields, so constructing another instance repoints
   * those statics at the newer frame.
   */
  public Conflicts() {
    ModuleInfo.register(this);
    Conflicts$frame frame = new Conflicts$frame();
    frame.form = this;
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, androidLogFormSym, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, addToFormEnvironmentSym, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, lookupInFormEnvironmentSym, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, isBoundInFormEnvironmentSym, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentSym, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, addToEventsSym, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, addToComponentsSym, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, addToGlobalVarsSym, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, addToFormDoAfterCreationSym, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 11, sendErrorSym, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 13, dispatchEventSym, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 14, lookupHandlerSym, 8194);
    // This thunk carries a source-location property; $define later binds *the-null-value* to its
    // result, null.
    ModuleMethod nullMethod = new ModuleMethod(frame, 15, null, 0);
    nullMethod.setProperty("source-location", "/tmp/runtime8456675092642391912.scm:542");
    nullThunk = nullMethod;
    this.$define = new ModuleMethod(frame, 16, "$define", 0);
    trueThunk = new ModuleMethod(frame, 17, null, 0);
    formPropertiesThunk = new ModuleMethod(frame, 18, null, 0);
    this.Conflicts$Initialize = new ModuleMethod(frame, 19, conflictsInitializeSym, 0);
    horizontalArrangement1ReplThunk = new ModuleMethod(frame, 20, null, 0);
    horizontalArrangement1CompileThunk = new ModuleMethod(frame, 21, null, 0);
    image2ReplThunk = new ModuleMethod(frame, 22, null, 0);
    image2CompileThunk = new ModuleMethod(frame, 23, null, 0);
    tableArrangement1ReplThunk = new ModuleMethod(frame, 24, null, 0);
    tableArrangement1CompileThunk = new ModuleMethod(frame, 25, null, 0);
    hideTextBtnReplThunk = new ModuleMethod(frame, 26, null, 0);
    hideTextBtnCompileThunk = new ModuleMethod(frame, 27, null, 0);
    this.hideText_btn$Click = new ModuleMethod(frame, 28, hideTextBtnClickSym, 0);
    nextBtnReplThunk = new ModuleMethod(frame, 29, null, 0);
    nextBtnCompileThunk = new ModuleMethod(frame, 30, null, 0);
    this.next_btn$Click = new ModuleMethod(frame, 31, nextBtnClickSym, 0);
    textBox1ReplThunk = new ModuleMethod(frame, 32, null, 0);
    textBox1CompileThunk = new ModuleMethod(frame, 33, null, 0);
    image1ReplThunk = new ModuleMethod(frame, 34, null, 0);
    image1CompileThunk = new ModuleMethod(frame, 35, null, 0);
  }
  
  /**
   * Declares the screen. Each step checks the runtime's REPL flag: in the REPL, properties,
   * handlers, events and components are applied to the live form at once and their results are
   * written to the context's consumer; otherwise they are queued with the add-to helpers for
   * $define. Queue order follows the order of the steps here, and $define relies on it when it
   * reverses the lists.
   */
  public final void run(CallContext ctx) throws Throwable {
    Consumer result = ctx.consumer;
    // The shared runtime module is found and run before any of its flags or helpers are read
    // below.
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable;
    try {
      runtimeRunnable = (Runnable) runtimeModule;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runtimeRunnable.run();
    // Fresh environments and empty queues mean a second run starts from nothing; the environment
    // names derive from the form's symbol, giving Conflicts and Conflicts-global-vars.
    this.debugForm = Boolean.FALSE;
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(conflictsSym));
    this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(conflictsSym), "-global-vars").toString());
    Conflicts = null;
    this.form$Mnname$Mnsymbol = conflictsSym;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    Object runtimeModuleAgain = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnableAgain;
    try {
      runtimeRunnableAgain = (Runnable) runtimeModuleAgain;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModuleAgain);
    }
    runtimeRunnableAgain.run();
    // g$showText starts as TRUE, so Image1 starts visible and the first Hide click hides it. In
    // compiled mode the value comes from trueThunk, which the frame maps to returnTrue when
    // $define creates the globals.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(showTextGlobalSym, Boolean.TRUE), result);
    } else {
      addToGlobalVars(showTextGlobalSym, trueThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(conflictsSym, alignHorizontalSym, alignHorizontalValue, numberTypeSym);
      runtime.setAndCoerceProperty$Ex(conflictsSym, appNameSym, "Tell_me_a_Story", textTypeSym);
      runtime.setAndCoerceProperty$Ex(conflictsSym, backgroundImageSym, "paper_bg.jpg", textTypeSym);
      runtime.setAndCoerceProperty$Ex(conflictsSym, closeScreenAnimationSym, "fade", textTypeSym);
      runtime.setAndCoerceProperty$Ex(conflictsSym, openScreenAnimationSym, "slidehorizontal", textTypeSym);
      runtime.setAndCoerceProperty$Ex(conflictsSym, screenOrientationSym, "landscape", textTypeSym);
      runtime.setAndCoerceProperty$Ex(conflictsSym, scrollableSym, Boolean.TRUE, booleanSym);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(conflictsSym, titleSym, "Conflicts", textTypeSym), result);
    } else {
      // The form properties are wrapped in a Promise so they run only when $define forces it,
      // after globals are created and before any component exists.
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Binding the handler under the symbol Conflicts$Initialize is what lets lookupHandler find
      // it once the Initialize event is registered below.
      runtime.addToCurrentFormEnvironment(conflictsInitializeSym, this.Conflicts$Initialize);
    } else {
      addToFormEnvironment(conflictsInitializeSym, this.Conflicts$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL the event is registered with the live form straight away; compiled mode queues
      // the pair for $define's registration loop.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Conflicts", "Initialize");
    } else {
      addToEvents(conflictsSym, initializeSym);
    }
    // Each field is nulled before its component is queued, and $define assigns it once the object
    // is built. Order matters: Image2 names HorizontalArrangement1 as its container and the
    // buttons, text box and Image1 name TableArrangement1, so each container is queued before its
    // children.
    this.HorizontalArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(conflictsSym, horizontalArrangementTypeRepl, horizontalArrangement1Sym, horizontalArrangement1ReplThunk), result);
    } else {
      addToComponents(conflictsSym, horizontalArrangementTypeCompile, horizontalArrangement1Sym, horizontalArrangement1CompileThunk);
    }
    this.Image2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Sym, imageTypeReplImage2, image2Sym, image2ReplThunk), result);
    } else {
      addToComponents(horizontalArrangement1Sym, imageTypeCompileImage2, image2Sym, image2CompileThunk);
    }
    this.TableArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(conflictsSym, tableArrangementTypeRepl, tableArrangement1Sym, tableArrangement1ReplThunk), result);
    } else {
      addToComponents(conflictsSym, tableArrangementTypeCompile, tableArrangement1Sym, tableArrangement1CompileThunk);
    }
    this.hideText_btn = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(tableArrangement1Sym, buttonTypeReplHide, hideTextBtnSym, hideTextBtnReplThunk), result);
    } else {
      addToComponents(tableArrangement1Sym, buttonTypeCompileHide, hideTextBtnSym, hideTextBtnCompileThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(hideTextBtnClickSym, this.hideText_btn$Click);
    } else {
      addToFormEnvironment(hideTextBtnClickSym, this.hideText_btn$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "hideText_btn", "Click");
    } else {
      addToEvents(hideTextBtnSym, clickSym);
    }
    this.next_btn = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(tableArrangement1Sym, buttonTypeReplNext, nextBtnSym, nextBtnReplThunk), result);
    } else {
      addToComponents(tableArrangement1Sym, buttonTypeCompileNext, nextBtnSym, nextBtnCompileThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(nextBtnClickSym, this.next_btn$Click);
    } else {
      addToFormEnvironment(nextBtnClickSym, this.next_btn$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "next_btn", "Click");
    } else {
      addToEvents(nextBtnSym, clickSym);
    }
    this.TextBox1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(tableArrangement1Sym, textBoxTypeRepl, textBox1Sym, textBox1ReplThunk), result);
    } else {
      addToComponents(tableArrangement1Sym, textBoxTypeCompile, textBox1Sym, textBox1CompileThunk);
    }
    this.Image1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(tableArrangement1Sym, imageTypeReplImage1, image1Sym, image1ReplThunk), result);
    } else {
      addToComponents(tableArrangement1Sym, imageTypeCompileImage1, image1Sym, image1CompileThunk);
    }
    this.TinyDB1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // TinyDB1 is queued with Boolean.FALSE instead of an init thunk; $define's property pass
      // skips FALSE entries, so no properties are set on it.
      Values.writeValues(runtime.addComponentWithinRepl(conflictsSym, tinyDbTypeRepl, tinyDb1Sym, Boolean.FALSE), result);
    } else {
      addToComponents(conflictsSym, tinyDbTypeCompile, tinyDb1Sym, Boolean.FALSE);
    }
    runtime.initRuntime();
  }
  
  /**
   * Sets the screen-level properties; it matches the REPL branch in run and is reached in compiled
   * mode by forcing the queued promise. The result of the last setter, Title, is returned.
   */
  static Object formProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(conflictsSym, alignHorizontalSym, alignHorizontalValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(conflictsSym, appNameSym, "Tell_me_a_Story", textTypeSym);
    runtime.setAndCoerceProperty$Ex(conflictsSym, backgroundImageSym, "paper_bg.jpg", textTypeSym);
    runtime.setAndCoerceProperty$Ex(conflictsSym, closeScreenAnimationSym, "fade", textTypeSym);
    runtime.setAndCoerceProperty$Ex(conflictsSym, openScreenAnimationSym, "slidehorizontal", textTypeSym);
    runtime.setAndCoerceProperty$Ex(conflictsSym, screenOrientationSym, "landscape", textTypeSym);
    runtime.setAndCoerceProperty$Ex(conflictsSym, scrollableSym, Boolean.TRUE, booleanSym);
    return runtime.setAndCoerceProperty$Ex(conflictsSym, titleSym, "Conflicts", textTypeSym);
  }
  
  /**
   * Fills TextBox1 from TinyDB1's conf entry, with the prompt text as the default when nothing is
   * stored. next_btn$Click saves to the same tag, so text typed before leaving the screen comes
   * back on the next visit; this replaces whatever Text the component's init thunk set.
   */
  public Object Conflicts$Initialize() throws Throwable {
    runtime.setThisForm();
    return runtime.setAndCoerceProperty$Ex(textBox1Sym, textSym, runtime.callComponentMethod(tinyDb1Sym, getValueSym, LList.list2("conf", "Describe how your characters try to solve the problem:"), getValueLocation), textTypeSym);
  }
  
  /**
   * Each component has a Repl and a Compile initialiser that set identical properties: the Repl
   * one goes to addComponentWithinRepl, the Compile one is queued for $define. A change to one
   * must be copied to the other.
   */
  static Object horizontalArrangement1ReplInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, alignVerticalSym, alignVerticalValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, heightSym, arrangementHeightValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, widthSym, arrangementWidthValue, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, imageSym, "title_bg.jpg", textTypeSym);
  }
  
  static Object horizontalArrangement1CompileInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, alignVerticalSym, alignVerticalValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, heightSym, arrangementHeightValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, widthSym, arrangementWidthValue, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, imageSym, "title_bg.jpg", textTypeSym);
  }
  
  static Object image2ReplInit() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(image2Sym, pictureSym, "conf_title.png", textTypeSym);
  }
  
  static Object image2CompileInit() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(image2Sym, pictureSym, "conf_title.png", textTypeSym);
  }
  
  static Object tableArrangement1CompileInit() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(tableArrangement1Sym, widthSym, tableWidthValue, numberTypeSym);
  }
  
  static Object tableArrangement1ReplInit() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(tableArrangement1Sym, widthSym, tableWidthValue, numberTypeSym);
  }
  
  /**
   * hideText_btn sits at column 1, row 0 of the table; with next_btn at column 1, row 1, TextBox1
   * at column 0, row 1 and Image1 at column 0, row 0, the table forms a two-by-two grid.
   */
  static Object hideTextBtnReplInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, columnSym, intNum1, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, widthSym, buttonWidthValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, rowSym, intNum0, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(hideTextBtnSym, textSym, "Hide", textTypeSym);
  }
  
  static Object hideTextBtnCompileInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, columnSym, intNum1, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, widthSym, buttonWidthValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, rowSym, intNum0, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(hideTextBtnSym, textSym, "Hide", textTypeSym);
  }
  
  /**
   * Toggles between two states using g$showText. When it equals TRUE, Image1 is hidden, the flag
   * becomes FALSE and the button reads Show. Any other value, including the null-value default
   * when the variable is unbound, takes the else branch, which shows Image1, sets TRUE and
   * restores Hide. Starting from TRUE, successive clicks hide, show, hide.
   */
  public Object hideText_btn$Click() throws Throwable {
    runtime.setThisForm();
    // Scheme truth applies: any result other than Boolean.FALSE takes the first branch.
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(showTextGlobalSym, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.TRUE), visibleCheckLocation, "=") != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(image1Sym, visibleSym, Boolean.FALSE, booleanSym);
      runtime.addGlobalVarToCurrentFormEnvironment(showTextGlobalSym, Boolean.FALSE);
      return runtime.setAndCoerceProperty$Ex(hideTextBtnSym, textSym, "Show", textTypeSym);
    } else {
      runtime.setAndCoerceProperty$Ex(image1Sym, visibleSym, Boolean.TRUE, booleanSym);
      runtime.addGlobalVarToCurrentFormEnvironment(showTextGlobalSym, Boolean.TRUE);
      return runtime.setAndCoerceProperty$Ex(hideTextBtnSym, textSym, "Hide", textTypeSym);
    }
  }
  
  static Object nextBtnReplInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(nextBtnSym, columnSym, intNum1, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextBtnSym, widthSym, buttonWidthValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextBtnSym, rowSym, intNum1, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(nextBtnSym, textSym, "Next", textTypeSym);
  }
  
  static Object nextBtnCompileInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(nextBtnSym, columnSym, intNum1, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextBtnSym, widthSym, buttonWidthValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextBtnSym, rowSym, intNum1, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(nextBtnSym, textSym, "Next", textTypeSym);
  }
  
  /**
   * Saves the current TextBox1 text under conf before closing this screen, then asks for the
   * Resolution screen. The store comes first because nothing here reads the text after the screen
   * is closed.
   */
  public Object next_btn$Click() throws Throwable {
    runtime.setThisForm();
    // getProperty$1 reads the text box's current Text, and the (tag value) pair is typed by
    // storeValueLocation as (text any).
    runtime.callComponentMethod(tinyDb1Sym, storeValueSym, LList.list2("conf", runtime.getProperty$1(textBox1Sym, textSym)), storeValueLocation);
    // close screen takes no arguments, so the empty list is passed both as the arguments and as
    // their types.
    runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Resolution"), openScreenLocation, "open another screen");
  }
  
  /**
   * The Text set here is overwritten by Conflicts$Initialize, which loads the stored or default
   * text.
   */
  static Object textBox1ReplInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(textBox1Sym, columnSym, intNum0, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, widthSym, textBoxWidthValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, hintSym, "Conflicts", textTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, multiLineSym, Boolean.TRUE, booleanSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, rowSym, intNum1, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(textBox1Sym, textSym, "List your conflicts here:", textTypeSym);
  }
  
  static Object textBox1CompileInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(textBox1Sym, columnSym, intNum0, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, widthSym, textBoxWidthValue, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, hintSym, "Conflicts", textTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, multiLineSym, Boolean.TRUE, booleanSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, rowSym, intNum1, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(textBox1Sym, textSym, "List your conflicts here:", textTypeSym);
  }
  
  static Object image1ReplInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(image1Sym, columnSym, intNum0, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(image1Sym, pictureSym, "conflict_intro.png", textTypeSym);
    return runtime.setAndCoerceProperty$Ex(image1Sym, rowSym, intNum0, numberTypeSym);
  }
  
  static Object image1CompileInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(image1Sym, columnSym, intNum0, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(image1Sym, pictureSym, "conflict_intro.png", textTypeSym);
    return runtime.setAndCoerceProperty$Ex(image1Sym, rowSym, intNum0, numberTypeSym);
  }
  
  /**
   * Accepts a message and does nothing with it, so the logging calls elsewhere only cost the
   * formatting work.
   */
  public void androidLogForm(Object message) {}
  
  /**
   * Logs the binding, then binds name in the form environment; handlers, components and the form
   * itself are all added this way.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, value }));
    this.form$Mnenvironment.put(name, value);
  }
  
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  /**
   * Returns defaultValue when the environment has not been created yet or the name is unbound.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) {
      return this.form$Mnenvironment.get(name);
    }
    return defaultValue;
  }
  
  /**
   * Unlike lookupInFormEnvironment, this does not check for a missing environment, so
   * run(CallContext) must already have created form$Mnenvironment.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return this.form$Mnenvironment.isBound(name);
  }
  
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, new Object[] { "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, value }));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }
  
  /**
   * Each entry is a pair (component . event) pushed onto the head; after run, the list starts with
   * next_btn/Click, then hideText_btn/Click, then Conflicts/Initialize.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }
  
  /**
   * Each descriptor is a four-element list (container type name init-thunk), read back in $define
   * with car, cadr, caddr and cadddr.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }
  
  /**
   * Entries are (var thunk); $define calls the thunk to produce the variable's initial value.
   */
  public void addToGlobalVars(Object var, Object valThunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }
  
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }
  
  /**
   * Passes the error's text, or null for a null error, to RetValManager.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  /**
   * Reads the message by calling getMessage through Kawa's named-part lookup, then raises an alert
   * with that message, the error type of a YailRuntimeError or Runtime Error for any other
   * throwable, and End Application as the button text. A failure while doing this is rethrown
   * unchecked.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSym));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    boolean handled = false;
    // Components are bound under their symbol names, so the registered string is turned into a
    // symbol before the lookup.
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject)) {
      if (lookupInFormEnvironment(registeredObject) == componentObject) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          // Event arguments become a Scheme list spread over the handler's parameters; the click
          // handlers and Initialize here take none.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (Throwable exception) {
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
   * Builds the full event name with EventDispatcher and looks it up as a symbol. Handlers are
   * bound in run under names such as hideText_btn$Click, so the built name must have that form to
   * find them; an unbound name yields Boolean.FALSE.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    String fullEventName = EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
    Symbol handlerName = misc.string$To$Symbol(fullEventName);
    return lookupInFormEnvironment(handlerName);
  }
  
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception exception) {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      Conflicts = this;
      addToFormEnvironment(conflictsSym, this);
      // Events are registered by walking the list from its head, so newest first, in the opposite
      // order to how run queued them.
      LList events = this.events$Mnto$Mnregister;
      Pair eventPair;
      for (Object rest = events; rest != LList.Empty; rest = eventPair.getCdr()) {
        try {
          // The cast fails only if a queue is not a proper list; WrongType then reports the
          // offending tail.
          eventPair = (Pair) rest;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, rest);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }
      try {
        // *the-null-value* is pushed last, so after the reversal below it is created after
        // g$showText; its thunk yields null.
        addToGlobalVars(theNullValueSym, nullThunk);
        // Reversing restores queue order, since each queue was built by pushing onto its head.
        LList varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        Pair varPair;
        for (Object rest = varValPairs; rest != LList.Empty; rest = varPair.getCdr()) {
          try {
            varPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object varVal = varPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }
        Pair thunkPair;
        // Deferred items are Promises; forcing them here runs formProperties after the globals
        // exist and before any component does.
        for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
          try {
            thunkPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          misc.force(thunkPair.getCar());
        }
        // Creation pass: each component is built from its type and container object, stored into
        // its same-named field and bound in the form environment. The reversed order puts
        // HorizontalArrangement1 and TableArrangement1 ahead of their children, so the container
        // lookup finds them; a child reached first would get Boolean.FALSE, the lookup default, as
        // its container.
        LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
        Pair createPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
          try {
            createPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = createPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Invoke.make instantiates the class named by componentType, passing the container
          // object as the constructor argument.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // The object goes into the public field named by the component symbol, for example
          // Image1, so every queued component needs a field of that exact name.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, componentObject);
        }
        // The property pass starts only after every component exists and walks the same reversed
        // list, so a thunk may refer to any component; entries whose thunk is Boolean.FALSE, such
        // as TinyDB1, are skipped.
        Pair initPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
          try {
            initPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          if (initThunk != Boolean.FALSE) {
            // Calling a thunk goes through the frame's apply0; for example, selector 35 runs
            // image1CompileInit.
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        // The final pass reads each component back from its field by name and hands it to
        // callInitialize, after all properties have been set.
        Pair initializePair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr()) {
          try {
            initializePair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError exception) {
        processException(exception);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Body of nullThunk, selector 15, which gives *the-null-value* its null value.
   */
  static Object returnNull() {
    return null;
  }
  
  /**
   * Body of trueThunk, selector 17, which gives g$showText its initial value.
   */
  static Boolean returnTrue() {
    return Boolean.TRUE;
  }
  
  /**
   * Entry point called by $define. It swaps the thread's consumer for VoidConsumer so values that
   * run(CallContext) writes are discarded, and it captures any throwable instead of letting it
   * escape. The saved consumer and the throwable are then passed to ModuleBody.runCleanup.
   */
  @Override
  public void run() {
    CallContext callContext = CallContext.getInstance();
    Consumer consumer = callContext.consumer;
    callContext.consumer = VoidConsumer.instance;
    Throwable throwable;
    try {
      run(callContext);
      throwable = null;
    } catch (Throwable caught) {
      throwable = caught;
    }
    ModuleBody.runCleanup(callContext, throwable, consumer);
  }
  
  /**
   * Joins symbol names into one symbol. Each argument is converted with symbol->string and consed
   * onto names, which therefore ends up reversed, and reverseInPlace restores the order before
   * string-append. For example, the symbols Conflicts and -global-vars give the symbol
   * Conflicts-global-vars; a non-symbol argument raises WrongType.
   */
  public static SimpleSymbol symbolAppend$V(Object[] argsArray) throws Throwable {
    LList symbols = LList.makeList(argsArray, 0);
    Procedure apply = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) rest;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) car;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object appended = apply.apply2(stringAppend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence) appended;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(sequence);
  }
  
  /**
   * Throws any Throwable without declaring it: the unchecked cast to T lets a checked exception
   * pass through methods that do not declare it. The RuntimeException return type lets callers
   * write throw rethrow(t), so the compiler sees that the path ends; the method itself never
   * returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
