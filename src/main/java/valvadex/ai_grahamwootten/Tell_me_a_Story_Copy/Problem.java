/*
 * Defines one screen of the app as a Form, with an Initialize handler and two button handlers that
 * read, store and toggle values through TinyDB1, Image1 and TextBox1. run builds the screen
 * description: a global variable, form properties, the components and event registrations.
 * Depending on runtime.$Stthis$Mnis$Mnthe$Mnrepl$St, run either applies each step to the runtime
 * at once or queues it in four LList fields. $define later replays those queues to create live
 * components. Queued procedures are ModuleMethods whose selectors route back through Problem$frame
 * to methods here. Events arrive through dispatchEvent, which finds each handler in
 * form$Mnenvironment by component and event name.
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

public class Problem extends Form implements Runnable
{
  /**
   * Set to null by run and to this by $define after run returns, so it refers to the screen only
   * once definition is under way.
   */
  public static Problem Problem;
  /**
   * These static procedures are bound to selectors 15 to 35 of a Problem$frame. Each Problem
   * constructor overwrites them with procedures bound to its own frame, so they always point at
   * the most recently built instance.
   */
  static ModuleMethod nullValueProc = null;
  static ModuleMethod showTextInitProc = null;
  static ModuleMethod formSettingsProc = null;
  static ModuleMethod horizontalArrangementSettingsReplProc = null;
  static ModuleMethod horizontalArrangementSettingsProc = null;
  static ModuleMethod image2SettingsReplProc = null;
  static ModuleMethod image2SettingsProc = null;
  static ModuleMethod tableArrangementSettingsReplProc = null;
  static ModuleMethod tableArrangementSettingsProc = null;
  static ModuleMethod hideTextBtnSettingsReplProc = null;
  static ModuleMethod hideTextBtnSettingsProc = null;
  static ModuleMethod nextBtnSettingsReplProc = null;
  static ModuleMethod nextBtnSettingsProc = null;
  static ModuleMethod image1SettingsReplProc = null;
  static ModuleMethod image1SettingsProc = null;
  static ModuleMethod textBoxSettingsReplProc = null;
  static ModuleMethod textBoxSettingsProc = null;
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
   * tinyDBType and tinyDBClass hold the same class name. The Type constants go to addToComponents
   * and the Class constants go to addComponentWithinRepl; the same pattern holds for the other
   * component pairs.
   */
  static final FString tinyDBType;
  static final FString tinyDBClass;
  static final FString textBoxType;
  static final SimpleSymbol multiLineSym;
  static final SimpleSymbol hintSym;
  static final IntNum textBoxWidth;
  static final FString textBoxClass;
  static final FString image1Type;
  static final FString image1Class;
  static final SimpleSymbol nextBtnClickSym;
  static final SimpleSymbol textTypeSym;
  /**
   * Argument-type lists, each with a source position. They are passed alongside the argument lists
   * of component-method and primitive calls, one type symbol per argument. For example,
   * storeValueSource lists text then any for StoreValue's two arguments, and openScreenSource
   * lists only text.
   */
  static final PairWithPosition openScreenSource;
  static final PairWithPosition storeValueSource;
  static final SimpleSymbol storeValueSym;
  static final FString nextBtnType;
  static final SimpleSymbol nextBtnSym;
  static final FString nextBtnClass;
  static final SimpleSymbol clickSym;
  static final SimpleSymbol hideTextBtnClickSym;
  static final SimpleSymbol visibleSym;
  static final SimpleSymbol image1Sym;
  static final PairWithPosition hideTextCheckSource;
  static final FString hideTextBtnType;
  static final IntNum intZero;
  static final SimpleSymbol rowSym;
  static final IntNum buttonWidth;
  static final IntNum intOne;
  static final SimpleSymbol columnSym;
  static final SimpleSymbol hideTextBtnSym;
  static final FString hideTextBtnClass;
  static final FString tableArrangementType;
  static final IntNum tableArrangementWidth;
  static final SimpleSymbol tableArrangement1Sym;
  static final FString tableArrangementClass;
  static final FString image2Type;
  static final SimpleSymbol pictureSym;
  static final SimpleSymbol image2Sym;
  static final FString image2Class;
  static final FString horizontalArrangementType;
  static final SimpleSymbol imageSym;
  static final IntNum horizontalArrangementWidth;
  static final SimpleSymbol widthSym;
  static final IntNum horizontalArrangementHeight;
  static final SimpleSymbol heightSym;
  static final IntNum horizontalArrangementAlignVertical;
  static final SimpleSymbol alignVerticalSym;
  static final SimpleSymbol horizontalArrangement1Sym;
  static final FString horizontalArrangementClass;
  static final SimpleSymbol initializeSym;
  static final SimpleSymbol problemInitializeSym;
  static final PairWithPosition getValueSource;
  static final SimpleSymbol getValueSym;
  static final SimpleSymbol tinyDB1Sym;
  static final SimpleSymbol textSym;
  static final SimpleSymbol textBox1Sym;
  static final SimpleSymbol titleSym;
  static final SimpleSymbol booleanTypeSym;
  static final SimpleSymbol scrollableSym;
  static final SimpleSymbol screenOrientationSym;
  static final SimpleSymbol openScreenAnimationSym;
  static final SimpleSymbol closeScreenAnimationSym;
  static final SimpleSymbol backgroundImageSym;
  static final SimpleSymbol appNameSym;
  static final SimpleSymbol numberTypeSym;
  static final IntNum screenAlignHorizontal;
  static final SimpleSymbol alignHorizontalSym;
  static final SimpleSymbol showTextVarSym;
  static final SimpleSymbol nullValueSym;
  static final SimpleSymbol getMessageSym;
  static final SimpleSymbol problemSym;
  /**
   * Set to Boolean.FALSE by run.
   */
  public Boolean $Stdebug$Mnform$St;
  public HorizontalArrangement HorizontalArrangement1;
  public Image Image1;
  public Image Image2;
  public TableArrangement TableArrangement1;
  public TextBox TextBox1;
  public TinyDB TinyDB1;
  /**
   * The four queue fields are filled by run and drained by $define. Every add method conses onto
   * the front, so each list holds entries newest first until $define reverses it, except
   * events$Mnto$Mnregister, which is not reversed.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps the form's name, component names and handler names to objects. dispatchEvent and
   * lookupHandler read from it. run recreates it on each call.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  public Button hideText_btn;
  public Button next_btn;
  /**
   * Callable wrappers for the form's methods, created once in the constructor. run stores the
   * handler ones in the environment and event lists, and Problem$frame maps their selectors back
   * to the matching methods.
   */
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
  public final ModuleMethod $define;
  public final ModuleMethod Problem$Initialize;
  public final ModuleMethod hideText_btn$Click;
  public final ModuleMethod next_btn$Click;

  /**
   * Builds all symbol, string and number constants once per class load. Any failure is rethrown
   * unchecked through rethrow$.
   */
  static
  {
    try
    {
      anySym = (SimpleSymbol)new SimpleSymbol("any").readResolve();
      lookupHandlerSym = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSym = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSym = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSym = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSym = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSym = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
      addToEventsSym = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSym = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSym = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSym = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSym = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSym = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
      tinyDBType = new FString("com.google.appinventor.components.runtime.TinyDB");
      tinyDBClass = new FString("com.google.appinventor.components.runtime.TinyDB");
      textBoxType = new FString("com.google.appinventor.components.runtime.TextBox");
      multiLineSym = (SimpleSymbol)new SimpleSymbol("MultiLine").readResolve();
      hintSym = (SimpleSymbol)new SimpleSymbol("Hint").readResolve();
      textBoxWidth = IntNum.make(-1070);
      textBoxClass = new FString("com.google.appinventor.components.runtime.TextBox");
      image1Type = new FString("com.google.appinventor.components.runtime.Image");
      image1Class = new FString("com.google.appinventor.components.runtime.Image");
      nextBtnClickSym = (SimpleSymbol)new SimpleSymbol("next_btn$Click").readResolve();
      textTypeSym = (SimpleSymbol)new SimpleSymbol("text").readResolve();
      openScreenSource = PairWithPosition.make(textTypeSym, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_storyauthor/Tell_me_a_Story_Copy/Problem.yail", 323871);
      storeValueSource = PairWithPosition.make(textTypeSym, PairWithPosition.make(anySym, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_storyauthor/Tell_me_a_Story_Copy/Problem.yail", 323700), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_storyauthor/Tell_me_a_Story_Copy/Problem.yail", 323694);
      storeValueSym = (SimpleSymbol)new SimpleSymbol("StoreValue").readResolve();
      nextBtnType = new FString("com.google.appinventor.components.runtime.Button");
      nextBtnSym = (SimpleSymbol)new SimpleSymbol("next_btn").readResolve();
      nextBtnClass = new FString("com.google.appinventor.components.runtime.Button");
      clickSym = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
      hideTextBtnClickSym = (SimpleSymbol)new SimpleSymbol("hideText_btn$Click").readResolve();
      visibleSym = (SimpleSymbol)new SimpleSymbol("Visible").readResolve();
      image1Sym = (SimpleSymbol)new SimpleSymbol("Image1").readResolve();
      hideTextCheckSource = PairWithPosition.make(anySym, PairWithPosition.make(anySym, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_storyauthor/Tell_me_a_Story_Copy/Problem.yail", 262237), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_storyauthor/Tell_me_a_Story_Copy/Problem.yail", 262232);
      hideTextBtnType = new FString("com.google.appinventor.components.runtime.Button");
      intZero = IntNum.make(0);
      rowSym = (SimpleSymbol)new SimpleSymbol("Row").readResolve();
      buttonWidth = IntNum.make(75);
      intOne = IntNum.make(1);
      columnSym = (SimpleSymbol)new SimpleSymbol("Column").readResolve();
      hideTextBtnSym = (SimpleSymbol)new SimpleSymbol("hideText_btn").readResolve();
      hideTextBtnClass = new FString("com.google.appinventor.components.runtime.Button");
      tableArrangementType = new FString("com.google.appinventor.components.runtime.TableArrangement");
      tableArrangementWidth = IntNum.make(-1095);
      tableArrangement1Sym = (SimpleSymbol)new SimpleSymbol("TableArrangement1").readResolve();
      tableArrangementClass = new FString("com.google.appinventor.components.runtime.TableArrangement");
      image2Type = new FString("com.google.appinventor.components.runtime.Image");
      pictureSym = (SimpleSymbol)new SimpleSymbol("Picture").readResolve();
      image2Sym = (SimpleSymbol)new SimpleSymbol("Image2").readResolve();
      image2Class = new FString("com.google.appinventor.components.runtime.Image");
      horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      imageSym = (SimpleSymbol)new SimpleSymbol("Image").readResolve();
      horizontalArrangementWidth = IntNum.make(-1095);
      widthSym = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
      horizontalArrangementHeight = IntNum.make(30);
      heightSym = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
      horizontalArrangementAlignVertical = IntNum.make(2);
      alignVerticalSym = (SimpleSymbol)new SimpleSymbol("AlignVertical").readResolve();
      horizontalArrangement1Sym = (SimpleSymbol)new SimpleSymbol("HorizontalArrangement1").readResolve();
      horizontalArrangementClass = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      initializeSym = (SimpleSymbol)new SimpleSymbol("Initialize").readResolve();
      problemInitializeSym = (SimpleSymbol)new SimpleSymbol("Problem$Initialize").readResolve();
      getValueSource = PairWithPosition.make(textTypeSym, PairWithPosition.make(anySym, LList.Empty, "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_storyauthor/Tell_me_a_Story_Copy/Problem.yail", 90288), "/tmp/1445895019960_0.13236707861146002-0/youngandroidproject/../src/valvadex/ai_storyauthor/Tell_me_a_Story_Copy/Problem.yail", 90282);
      getValueSym = (SimpleSymbol)new SimpleSymbol("GetValue").readResolve();
      tinyDB1Sym = (SimpleSymbol)new SimpleSymbol("TinyDB1").readResolve();
      textSym = (SimpleSymbol)new SimpleSymbol("Text").readResolve();
      textBox1Sym = (SimpleSymbol)new SimpleSymbol("TextBox1").readResolve();
      titleSym = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
      booleanTypeSym = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
      scrollableSym = (SimpleSymbol)new SimpleSymbol("Scrollable").readResolve();
      screenOrientationSym = (SimpleSymbol)new SimpleSymbol("ScreenOrientation").readResolve();
      openScreenAnimationSym = (SimpleSymbol)new SimpleSymbol("OpenScreenAnimation").readResolve();
      closeScreenAnimationSym = (SimpleSymbol)new SimpleSymbol("CloseScreenAnimation").readResolve();
      backgroundImageSym = (SimpleSymbol)new SimpleSymbol("BackgroundImage").readResolve();
      appNameSym = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
      numberTypeSym = (SimpleSymbol)new SimpleSymbol("number").readResolve();
      screenAlignHorizontal = IntNum.make(3);
      alignHorizontalSym = (SimpleSymbol)new SimpleSymbol("AlignHorizontal").readResolve();
      showTextVarSym = (SimpleSymbol)new SimpleSymbol("g$showText").readResolve();
      nullValueSym = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSym = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
      problemSym = (SimpleSymbol)new SimpleSymbol("Problem").readResolve();
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  public Problem()
  {
    // frame.form must point at this instance before any ModuleMethod built below is applied.
    // Problem$frame relies on that field for every instance-bound selector.
    ModuleInfo.register(this);
    Problem$frame frame = new Problem$frame();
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
    // Unlike its neighbours, process-exception is named by a plain string rather than a prebuilt
    // symbol.
    this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 13, dispatchEventSym, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 14, lookupHandlerSym, 8194);
    ModuleMethod nullValueMethod = new ModuleMethod(frame, 15, null, 0);
    // Only this unnamed method gets a source-location property.
    nullValueMethod.setProperty("source-location", "/tmp/runtime8456675092642391912.scm:542");
    nullValueProc = nullValueMethod;
    this.$define = new ModuleMethod(frame, 16, "$define", 0);
    showTextInitProc = new ModuleMethod(frame, 17, null, 0);
    formSettingsProc = new ModuleMethod(frame, 18, null, 0);
    this.Problem$Initialize = new ModuleMethod(frame, 19, problemInitializeSym, 0);
    horizontalArrangementSettingsReplProc = new ModuleMethod(frame, 20, null, 0);
    horizontalArrangementSettingsProc = new ModuleMethod(frame, 21, null, 0);
    image2SettingsReplProc = new ModuleMethod(frame, 22, null, 0);
    image2SettingsProc = new ModuleMethod(frame, 23, null, 0);
    tableArrangementSettingsReplProc = new ModuleMethod(frame, 24, null, 0);
    tableArrangementSettingsProc = new ModuleMethod(frame, 25, null, 0);
    hideTextBtnSettingsReplProc = new ModuleMethod(frame, 26, null, 0);
    hideTextBtnSettingsProc = new ModuleMethod(frame, 27, null, 0);
    this.hideText_btn$Click = new ModuleMethod(frame, 28, hideTextBtnClickSym, 0);
    nextBtnSettingsReplProc = new ModuleMethod(frame, 29, null, 0);
    nextBtnSettingsProc = new ModuleMethod(frame, 30, null, 0);
    this.next_btn$Click = new ModuleMethod(frame, 31, nextBtnClickSym, 0);
    image1SettingsReplProc = new ModuleMethod(frame, 32, null, 0);
    image1SettingsProc = new ModuleMethod(frame, 33, null, 0);
    textBoxSettingsReplProc = new ModuleMethod(frame, 34, null, 0);
    textBoxSettingsProc = new ModuleMethod(frame, 35, null, 0);
  }

  /**
   * Discards its message. The environment-adding methods still build their formatted strings
   * before calling it.
   */
  public void androidLogForm(Object message)
  {
  }

  public void addToFormEnvironment(Symbol name, Object object)
  {
    // Logs, then binds name in form$Mnenvironment. It needs the environment that run creates and
    // throws NullPointerException if called before run.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object));
    this.form$Mnenvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    boolean hasEnvironment = this.form$Mnenvironment != null;
    // Returns defaultValue when the environment does not exist yet or the name is unbound, so it
    // can be called before run. A name bound to null yields null.
    return (hasEnvironment && this.form$Mnenvironment.isBound(name)) ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    // Uses Boolean.FALSE as the default, so callers cannot tell an unbound name from one bound to
    // FALSE.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    // Unlike lookupInFormEnvironment, this does not guard against a null environment and fails if
    // run has not created it.
    return this.form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    // Same pattern as addToFormEnvironment, but for global-variable values. It requires
    // global$Mnvar$Mnenvironment from run.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object));
    this.global$Mnvar$Mnenvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    // Each entry is the pair (componentName . eventName). $define walks this list without
    // reversing it, so events register newest first.
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    // Each entry is the list (container type name initThunk). $define reverses the list, so
    // components are created in the order added. run always adds a container before its children.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object valThunk)
  {
    // Each entry is (var valThunk). $define applies the thunk to get the variable's initial value.
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    // Holds Promise objects that $define forces in insertion order, after the global variables are
    // set.
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error)
  {
    // Sends the error as a string, or null when there is no error object.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object ex)
  {
    try
    {
      // Calls getMessage on ex through Kawa's named-part lookup. It then alerts with the message,
      // the YailRuntimeError's error type (or "Runtime Error" for any other throwable), and "End
      // Application".
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSym));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args)
  {
    boolean handled = false;
    // The component is stored in the environment under this symbol by $define. An unbound name
    // sends the event to the else branch, which unregisters it and returns false.
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject))
    {
      // Only dispatch when the registered name still refers to this component
      if (lookupInFormEnvironment(registeredObject) == componentObject)
      {
        // An unbound handler comes back as Boolean.FALSE from lookupHandler.
        Object handler = lookupHandler(registeredComponentName, eventName);
        try
        {
          // The argument array becomes a Scheme list, so the handler receives the event arguments
          // as separate parameters.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        }
        catch (Throwable exception)
        {
          // A failing handler is logged, printed and shown through processException. dispatchEvent
          // then returns false instead of propagating the error.
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
        }
      }
    }
    else
    {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return handled;
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // run binds handlers under symbols such as next_btn$Click. A handler is found only when
    // makeFullEventName yields that same name for the component and event; otherwise the result is
    // Boolean.FALSE. Null names are passed on as null strings.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  /**
   * Builds the screen description in declaration order: the global g$showText, the form
   * properties, the Initialize handler, then each component with its handlers. Each step has two
   * paths. When runtime.$Stthis$Mnis$Mnthe$Mnrepl$St is not Boolean.FALSE, the step is applied to
   * the runtime at once and any value is written to the context's consumer. Otherwise it is queued
   * for $define.
   */
  public final void run(CallContext $ctx) throws Throwable
  {
    Consumer $result = $ctx.consumer;
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable;
    try
    {
      runtimeRunnable = (Runnable)runtimeModule;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    // The runtime module is run before this form's fields are set, since every later step calls
    // into runtime.
    runtimeRunnable.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Fresh environments named after the form symbol, "Problem" and "Problem-global-vars". They
    // replace any bindings from an earlier run.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(problemSym));
    this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(problemSym), "-global-vars").toString());
    Problem = null;
    this.form$Mnname$Mnsymbol = problemSym;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    // Looks up and runs the runtime module a second time, with the same Runnable cast check.
    Object runtimeModuleAgain = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnableAgain;
    try
    {
      runtimeRunnableAgain = (Runnable)runtimeModuleAgain;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModuleAgain);
    }
    runtimeRunnableAgain.run();
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // The immediate path binds g$showText to TRUE directly. The queued path stores
      // showTextInitProc, whose thunk returns TRUE, so both paths start the variable at TRUE.
      Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(showTextVarSym, Boolean.TRUE), $result);
    }
    else
    {
      addToGlobalVars(showTextVarSym, showTextInitProc);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.setAndCoerceProperty$Ex(problemSym, alignHorizontalSym, screenAlignHorizontal, numberTypeSym);
      runtime.setAndCoerceProperty$Ex(problemSym, appNameSym, "Tell_me_a_Story", textTypeSym);
      runtime.setAndCoerceProperty$Ex(problemSym, backgroundImageSym, "paper_bg.jpg", textTypeSym);
      runtime.setAndCoerceProperty$Ex(problemSym, closeScreenAnimationSym, "fade", textTypeSym);
      runtime.setAndCoerceProperty$Ex(problemSym, openScreenAnimationSym, "slidehorizontal", textTypeSym);
      runtime.setAndCoerceProperty$Ex(problemSym, screenOrientationSym, "landscape", textTypeSym);
      runtime.setAndCoerceProperty$Ex(problemSym, scrollableSym, Boolean.TRUE, booleanTypeSym);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(problemSym, titleSym, "Problem", textTypeSym), $result);
    }
    else
    {
      // The queued path wraps formSettingsProc in a Promise. $define forces it after global
      // variables are set, applying the same properties as the immediate branch.
      addToFormDoAfterCreation(new Promise(formSettingsProc));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.addToCurrentFormEnvironment(problemInitializeSym, this.Problem$Initialize);
    }
    else
    {
      addToFormEnvironment(problemInitializeSym, this.Problem$Initialize);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // The immediate path registers with the runtime's current form, cast to
      // HandlesEventDispatching, rather than with this. The queued path stores symbols that
      // $define registers against this.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Problem", "Initialize");
    }
    else
    {
      addToEvents(problemSym, initializeSym);
    }
    // Each component field is cleared before its component is added. $define later fills it
    // through SlotSet under the same name as the component symbol.
    this.HorizontalArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // The first symbol names the container. HorizontalArrangement1 and TableArrangement1 sit on
      // the screen, Image2 inside HorizontalArrangement1, and both buttons, Image1 and TextBox1
      // inside TableArrangement1.
      Values.writeValues(runtime.addComponentWithinRepl(problemSym, horizontalArrangementClass, horizontalArrangement1Sym, horizontalArrangementSettingsReplProc), $result);
    }
    else
    {
      addToComponents(problemSym, horizontalArrangementType, horizontalArrangement1Sym, horizontalArrangementSettingsProc);
    }
    this.Image2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(horizontalArrangement1Sym, image2Class, image2Sym, image2SettingsReplProc), $result);
    }
    else
    {
      addToComponents(horizontalArrangement1Sym, image2Type, image2Sym, image2SettingsProc);
    }
    this.TableArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(problemSym, tableArrangementClass, tableArrangement1Sym, tableArrangementSettingsReplProc), $result);
    }
    else
    {
      addToComponents(problemSym, tableArrangementType, tableArrangement1Sym, tableArrangementSettingsProc);
    }
    this.hideText_btn = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(tableArrangement1Sym, hideTextBtnClass, hideTextBtnSym, hideTextBtnSettingsReplProc), $result);
    }
    else
    {
      addToComponents(tableArrangement1Sym, hideTextBtnType, hideTextBtnSym, hideTextBtnSettingsProc);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.addToCurrentFormEnvironment(hideTextBtnClickSym, this.hideText_btn$Click);
    }
    else
    {
      addToFormEnvironment(hideTextBtnClickSym, this.hideText_btn$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "hideText_btn", "Click");
    }
    else
    {
      addToEvents(hideTextBtnSym, clickSym);
    }
    this.next_btn = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(tableArrangement1Sym, nextBtnClass, nextBtnSym, nextBtnSettingsReplProc), $result);
    }
    else
    {
      addToComponents(tableArrangement1Sym, nextBtnType, nextBtnSym, nextBtnSettingsProc);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.addToCurrentFormEnvironment(nextBtnClickSym, this.next_btn$Click);
    }
    else
    {
      addToFormEnvironment(nextBtnClickSym, this.next_btn$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "next_btn", "Click");
    }
    else
    {
      addToEvents(nextBtnSym, clickSym);
    }
    this.Image1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(tableArrangement1Sym, image1Class, image1Sym, image1SettingsReplProc), $result);
    }
    else
    {
      addToComponents(tableArrangement1Sym, image1Type, image1Sym, image1SettingsProc);
    }
    this.TextBox1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(tableArrangement1Sym, textBoxClass, textBox1Sym, textBoxSettingsReplProc), $result);
    }
    else
    {
      addToComponents(tableArrangement1Sym, textBoxType, textBox1Sym, textBoxSettingsProc);
    }
    this.TinyDB1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // TinyDB1 has Boolean.FALSE instead of a settings procedure, which $define's property loop
      // skips.
      Values.writeValues(runtime.addComponentWithinRepl(problemSym, tinyDBClass, tinyDB1Sym, Boolean.FALSE), $result);
    }
    else
    {
      addToComponents(problemSym, tinyDBType, tinyDB1Sym, Boolean.FALSE);
    }
    // Called once, after every step has been applied or queued.
    runtime.initRuntime();
  }

  public Object Problem$Initialize() throws Throwable
  {
    runtime.setThisForm();
    // Fills TextBox1 with TinyDB1's value under the tag "prob". The prompt sentence is passed to
    // GetValue as the value to use when the tag has nothing stored. next_btn$Click writes under
    // the same tag.
    return runtime.setAndCoerceProperty$Ex(textBox1Sym, textSym, runtime.callComponentMethod(tinyDB1Sym, getValueSym, LList.list2("prob", "What problem will your characters need to solve?"), getValueSource), textTypeSym);
  }

  public Object next_btn$Click() throws Throwable
  {
    runtime.setThisForm();
    // The text is stored before the screen closes, then the screen named "Setting" is opened.
    runtime.callComponentMethod(tinyDB1Sym, storeValueSym, LList.list2("prob", runtime.getProperty$1(textBox1Sym, textSym)), storeValueSource);
    runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Setting"), openScreenSource, "open another screen");
  }

  // Toggles Image1's visibility and the button's label
  public Object hideText_btn$Click() throws Throwable
  {
    runtime.setThisForm();
    // Compares g$showText with TRUE using the runtime's = primitive; a missing variable is read as
    // the runtime null value. For example, when it is TRUE the click hides Image1, stores FALSE
    // and labels the button Show; the next click reverses all three. Anything not equal to TRUE
    // takes the else branch.
    if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(runtime.lookupGlobalVarInCurrentFormEnvironment(showTextVarSym, runtime.$Stthe$Mnnull$Mnvalue$St), Boolean.TRUE), hideTextCheckSource, "=") != Boolean.FALSE)
    {
      runtime.setAndCoerceProperty$Ex(image1Sym, visibleSym, Boolean.FALSE, booleanTypeSym);
      runtime.addGlobalVarToCurrentFormEnvironment(showTextVarSym, Boolean.FALSE);
      return runtime.setAndCoerceProperty$Ex(hideTextBtnSym, textSym, "Show", textTypeSym);
    }
    else
    {
      runtime.setAndCoerceProperty$Ex(image1Sym, visibleSym, Boolean.TRUE, booleanTypeSym);
      runtime.addGlobalVarToCurrentFormEnvironment(showTextVarSym, Boolean.TRUE);
      return runtime.setAndCoerceProperty$Ex(hideTextBtnSym, textSym, "Hide", textTypeSym);
    }
  }

  /**
   * Concatenates the names of its symbol arguments into one symbol, for example symbols ab and cd
   * give abcd. A non-symbol argument throws WrongType. Names are collected in reverse and reversed
   * back before string-append.
   */
  public static SimpleSymbol symbolAppend$V(Object[] argsArray) throws Throwable
  {
    LList symbols = LList.makeList(argsArray, 0);
    Procedure apply = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty)
    {
      Pair pair;
      try
      {
        pair = (Pair)rest;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try
      {
        symbol = (Symbol)car;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    // reverseInPlace restores argument order on the freshly built list before string-append is
    // applied to it.
    Object appended = apply.apply2(stringAppend, LList.reverseInPlace(names));
    CharSequence sequence;
    try
    {
      sequence = (CharSequence)appended;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(sequence);
  }

  @Override
  public void run()
  {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    // Output of run(CallContext) is discarded through VoidConsumer. The saved consumer and any
    // failure are then handed to runCleanup.
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try
    {
      run(context);
      failure = null;
    }
    catch (Throwable thrown)
    {
      failure = thrown;
    }
    ModuleBody.runCleanup(context, failure, consumer);
  }

  @Override
  public void $define()
  {
    try
    {
      // Creates the live screen. It runs the description, binds this form and registers events,
      // sets global variables, and forces queued steps. It then creates every component, runs
      // their property thunks, and calls each component's Initialize. A YailRuntimeError in the
      // creation steps is shown through processException; any other throwable is rethrown
      // unchecked.
      Language.setDefaults(Scheme.getInstance());
      try
      {
        // An Exception escaping run is logged and shown, and definition continues with whatever
        // run had queued.
        run();
      }
      catch (Exception exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      Problem = this;
      // Binding the form under its own name lets components whose container symbol is Problem find
      // it in the creation loop. This must happen before that loop.
      addToFormEnvironment(problemSym, this);
      LList events = this.events$Mnto$Mnregister;
      Pair eventPair;
      for (Object rest = events; rest != LList.Empty; rest = eventPair.getCdr())
      {
        try
        {
          eventPair = (Pair)rest;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "arg0", -2, rest);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        // Each entry is registered against this form. A null name is passed as a null string.
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }
      try
      {
        // Because the list is reversed, this newest entry is set last. Here g$showText gets its
        // value first and *the-null-value* second.
        addToGlobalVars(nullValueSym, nullValueProc);
        LList varValPairs = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        Pair varValPair;
        for (Object rest = varValPairs; rest != LList.Empty; rest = varValPair.getCdr())
        {
          try
          {
            varValPair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object varVal = varValPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try
          {
            varSymbol = (Symbol)var;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          // Each value thunk is applied now; for example showTextInitProc yields TRUE for
          // g$showText.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }
        Pair thunkPair;
        for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = thunkPair.getCdr())
        {
          try
          {
            thunkPair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          // Forcing the Promise around formSettingsProc applies the screen properties.
          misc.force(thunkPair.getCar());
        }
        // Reversed once and reused by the three loops below, so every loop walks components in the
        // order run added them.
        LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
        // Create every component and register it in the form environment
        Pair createPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr())
        {
          try
          {
            createPair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = createPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try
          {
            containerSymbol = (Symbol)containerName;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          // The container must already be bound: either the screen itself, bound above, or a
          // component created earlier in this loop. An unbound container yields Boolean.FALSE as
          // the constructor argument.
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Builds an instance of the class named by componentType with the container as its only
          // argument.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // The object is stored in the field named like the component, such as next_btn, and is
          // also bound in form$Mnenvironment for dispatchEvent.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try
          {
            componentSymbol = (Symbol)componentName;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, componentObject);
        }
        // Run the property initializers
        Pair initPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr())
        {
          try
          {
            initPair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // Property thunks run only after every component exists. Entries with Boolean.FALSE,
          // such as TinyDB1, are skipped.
          if (initThunk != Boolean.FALSE)
          {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr())
        {
          try
          {
            initializePair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // The component is read back from its field by name before callInitialize.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        // Returning here skips the handler below, which catches only YailRuntimeError.
        return;
      }
      catch (YailRuntimeError exception)
      {
        processException(exception);
      }
    }
    catch (Throwable undeclared$)
    {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Screen properties, each coerced to the named type (number, text or boolean). It runs through
   * the Promise that run queues, and sets the same values as run's immediate branch.
   */
  static Object formSettings() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(problemSym, alignHorizontalSym, screenAlignHorizontal, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(problemSym, appNameSym, "Tell_me_a_Story", textTypeSym);
    runtime.setAndCoerceProperty$Ex(problemSym, backgroundImageSym, "paper_bg.jpg", textTypeSym);
    runtime.setAndCoerceProperty$Ex(problemSym, closeScreenAnimationSym, "fade", textTypeSym);
    runtime.setAndCoerceProperty$Ex(problemSym, openScreenAnimationSym, "slidehorizontal", textTypeSym);
    runtime.setAndCoerceProperty$Ex(problemSym, screenOrientationSym, "landscape", textTypeSym);
    runtime.setAndCoerceProperty$Ex(problemSym, scrollableSym, Boolean.TRUE, booleanTypeSym);
    return runtime.setAndCoerceProperty$Ex(problemSym, titleSym, "Problem", textTypeSym);
  }

  static Object nullValueThunk()
  {
    // Initial value for *the-null-value*, applied by $define.
    return null;
  }

  static Boolean showTextInitThunk()
  {
    // Initial value for g$showText on the queued path.
    return Boolean.TRUE;
  }

  static Object horizontalArrangementSettingsRepl() throws Throwable
  {
    // Each component has a Repl and a plain variant that set identical properties. run passes the
    // Repl one to addComponentWithinRepl and queues the plain one with addToComponents, so an edit
    // must be made to both.
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, alignVerticalSym, horizontalArrangementAlignVertical, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, heightSym, horizontalArrangementHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, widthSym, horizontalArrangementWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, imageSym, "title_bg.jpg", textTypeSym);
  }

  static Object horizontalArrangementSettings() throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, alignVerticalSym, horizontalArrangementAlignVertical, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, heightSym, horizontalArrangementHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, widthSym, horizontalArrangementWidth, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement1Sym, imageSym, "title_bg.jpg", textTypeSym);
  }

  static Object image2SettingsRepl() throws Throwable
  {
    // Sets Image2's picture; identical to image2Settings below.
    return runtime.setAndCoerceProperty$Ex(image2Sym, pictureSym, "prob_title.png", textTypeSym);
  }

  static Object image2Settings() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(image2Sym, pictureSym, "prob_title.png", textTypeSym);
  }

  static Object tableArrangementSettings() throws Throwable
  {
    // Same width as tableArrangementSettingsRepl.
    return runtime.setAndCoerceProperty$Ex(tableArrangement1Sym, widthSym, tableArrangementWidth, numberTypeSym);
  }

  static Object tableArrangementSettingsRepl() throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(tableArrangement1Sym, widthSym, tableArrangementWidth, numberTypeSym);
  }

  static Object hideTextBtnSettingsRepl() throws Throwable
  {
    // Places hideText_btn at column 1, row 0 of TableArrangement1. next_btn goes to column 1, row
    // 1, Image1 to column 0, row 0, and TextBox1 to column 0, row 1.
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, columnSym, intOne, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, widthSym, buttonWidth, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, rowSym, intZero, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(hideTextBtnSym, textSym, "Hide", textTypeSym);
  }

  static Object hideTextBtnSettings() throws Throwable
  {
    // Must match hideTextBtnSettingsRepl; the starting label "Hide" fits g$showText beginning as
    // TRUE.
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, columnSym, intOne, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, widthSym, buttonWidth, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(hideTextBtnSym, rowSym, intZero, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(hideTextBtnSym, textSym, "Hide", textTypeSym);
  }

  static Object nextBtnSettingsRepl() throws Throwable
  {
    // next_btn sits below hideText_btn in the same column.
    runtime.setAndCoerceProperty$Ex(nextBtnSym, columnSym, intOne, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextBtnSym, widthSym, buttonWidth, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextBtnSym, rowSym, intOne, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(nextBtnSym, textSym, "Next", textTypeSym);
  }

  static Object nextBtnSettings() throws Throwable
  {
    // Must match nextBtnSettingsRepl.
    runtime.setAndCoerceProperty$Ex(nextBtnSym, columnSym, intOne, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextBtnSym, widthSym, buttonWidth, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(nextBtnSym, rowSym, intOne, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(nextBtnSym, textSym, "Next", textTypeSym);
  }

  static Object image1SettingsRepl() throws Throwable
  {
    // Image1 shares row 0 with hideText_btn, which toggles its visibility.
    runtime.setAndCoerceProperty$Ex(image1Sym, columnSym, intZero, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(image1Sym, pictureSym, "prob_intro.png", textTypeSym);
    return runtime.setAndCoerceProperty$Ex(image1Sym, rowSym, intZero, numberTypeSym);
  }

  static Object image1Settings() throws Throwable
  {
    // Must match image1SettingsRepl.
    runtime.setAndCoerceProperty$Ex(image1Sym, columnSym, intZero, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(image1Sym, pictureSym, "prob_intro.png", textTypeSym);
    return runtime.setAndCoerceProperty$Ex(image1Sym, rowSym, intZero, numberTypeSym);
  }

  static Object textBoxSettingsRepl() throws Throwable
  {
    // TextBox1 shares row 1 with next_btn, which stores its text.
    runtime.setAndCoerceProperty$Ex(textBox1Sym, columnSym, intZero, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, widthSym, textBoxWidth, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, hintSym, "Problem", textTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, multiLineSym, Boolean.TRUE, booleanTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, rowSym, intOne, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(textBox1Sym, textSym, "Describe the main problem for your characters to solve:", textTypeSym);
  }

  static Object textBoxSettings() throws Throwable
  {
    // Must match textBoxSettingsRepl. The Text set here is replaced by Problem$Initialize's
    // GetValue result.
    runtime.setAndCoerceProperty$Ex(textBox1Sym, columnSym, intZero, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, widthSym, textBoxWidth, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, hintSym, "Problem", textTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, multiLineSym, Boolean.TRUE, booleanTypeSym);
    runtime.setAndCoerceProperty$Ex(textBox1Sym, rowSym, intOne, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(textBox1Sym, textSym, "Describe the main problem for your characters to solve:", textTypeSym);
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    // T is inferred at each call site, so this unchecked cast lets the original throwable
    // propagate unchanged. The RuntimeException return type only lets callers write throw
    // rethrow$(...).
    throw (T)thrown;
  }
}
