/*
 * Builds the Summary screen on the App Inventor runtime for Kawa Scheme and handles its two
 * events. run(CallContext) records the form settings, each component with its container and
 * property thunks, and the Initialize and Click handlers in the list and environment fields.
 * $define calls run(), binds the form and registers the queued events, forces the queued form
 * settings, then creates, configures and initializes the components in the order they were queued.
 * Afterwards dispatchEvent maps a component and event name to a handler bound in the form
 * environment. Summary$Initialize fills four labels from TinyDB1, and restart_btn$Click leaves for
 * the Problem screen.
 */
package valvadex.ai_grahamwootten.Tell_me_a_Story_Copy;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TableArrangement;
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
 * Screen class for the "Summary" page, the last one: it shows the four texts stored on the way and
 * restart_btn starts the story again on Problem. As on the other screens, run(CallContext) applies
 * each part to the live form at once when the runtime's REPL flag is set, and otherwise queues it
 * for $define. Summary$frame runs each ModuleMethod by its selector.
 */
public class Summary extends Form
  implements Runnable
{
  /**
   * The live screen instance; run(CallContext) clears it and $define sets it.
   */
  public static Summary Summary;
  /**
   * Zero-argument procedures, each named after the method of Summary that Summary$frame runs.
   */
  static ModuleMethod nullValueProc = null;
  static ModuleMethod formSettingsProc = null;
  /**
   * Each component has a pair of these. run(CallContext) passes both to addComponent, which uses
   * the Repl one when the REPL flag is set and queues the other for the second pass of $define.
   */
  static ModuleMethod horizontalArrangement1SettingsReplProc = null;
  static ModuleMethod horizontalArrangement1SettingsProc = null;
  static ModuleMethod image2SettingsReplProc = null;
  static ModuleMethod image2SettingsProc = null;
  static ModuleMethod tableArrangement1SettingsReplProc = null;
  static ModuleMethod tableArrangement1SettingsProc = null;
  static ModuleMethod label1SettingsReplProc = null;
  static ModuleMethod label1SettingsProc = null;
  static ModuleMethod settingLblSettingsReplProc = null;
  static ModuleMethod settingLblSettingsProc = null;
  static ModuleMethod label2SettingsReplProc = null;
  static ModuleMethod label2SettingsProc = null;
  static ModuleMethod probLblSettingsReplProc = null;
  static ModuleMethod probLblSettingsProc = null;
  static ModuleMethod label3SettingsReplProc = null;
  static ModuleMethod label3SettingsProc = null;
  static ModuleMethod confLblSettingsReplProc = null;
  static ModuleMethod confLblSettingsProc = null;
  static ModuleMethod label4SettingsReplProc = null;
  static ModuleMethod label4SettingsProc = null;
  static ModuleMethod resLblSettingsReplProc = null;
  static ModuleMethod resLblSettingsProc = null;
  static ModuleMethod restartBtnSettingsReplProc = null;
  static ModuleMethod restartBtnSettingsProc = null;
  static ModuleMethod horizontalArrangement2SettingsReplProc = null;
  static ModuleMethod horizontalArrangement2SettingsProc = null;
  static ModuleMethod image1SettingsReplProc = null;
  static ModuleMethod image1SettingsProc = null;
  /**
   * Interned by readResolve, so they are the same objects as the symbols of those names built
   * elsewhere.
   */
  static final SimpleSymbol anySym;
  static final SimpleSymbol textTypeSym;
  static final SimpleSymbol numberTypeSym;
  static final SimpleSymbol booleanTypeSym;
  static final SimpleSymbol summarySym;
  static final SimpleSymbol initializeSym;
  static final SimpleSymbol summaryInitializeSym;
  static final SimpleSymbol clickSym;
  static final SimpleSymbol restartBtnClickSym;
  static final SimpleSymbol nullValueSym;
  static final SimpleSymbol getMessageSym;
  static final SimpleSymbol getValueSym;
  /**
   * Argument type lists passed with callComponentMethod and callYailPrimitive so the runtime
   * coerces the arguments before the call.
   */
  static final LList getValueTypes;
  static final LList openScreenTypes;
  static final SimpleSymbol alignHorizontalSym;
  static final SimpleSymbol appNameSym;
  static final SimpleSymbol backgroundImageSym;
  static final SimpleSymbol closeScreenAnimationSym;
  static final SimpleSymbol openScreenAnimationSym;
  static final SimpleSymbol screenOrientationSym;
  static final SimpleSymbol scrollableSym;
  static final SimpleSymbol titleSym;
  static final SimpleSymbol alignVerticalSym;
  static final SimpleSymbol heightSym;
  static final SimpleSymbol widthSym;
  static final SimpleSymbol imageSym;
  static final SimpleSymbol pictureSym;
  static final SimpleSymbol columnSym;
  static final SimpleSymbol rowSym;
  static final SimpleSymbol textSym;
  static final SimpleSymbol horizontalArrangement1Sym;
  static final SimpleSymbol image2Sym;
  static final SimpleSymbol tableArrangement1Sym;
  static final SimpleSymbol label1Sym;
  static final SimpleSymbol settingLblSym;
  static final SimpleSymbol label2Sym;
  static final SimpleSymbol probLblSym;
  static final SimpleSymbol label3Sym;
  static final SimpleSymbol confLblSym;
  static final SimpleSymbol label4Sym;
  static final SimpleSymbol resLblSym;
  static final SimpleSymbol restartBtnSym;
  static final SimpleSymbol horizontalArrangement2Sym;
  static final SimpleSymbol image1Sym;
  static final SimpleSymbol tinyDB1Sym;
  /**
   * Fully qualified class names stored as the second element of each component descriptor; $define
   * passes them to Invoke.make to construct the component.
   */
  static final FString horizontalArrangementClass;
  static final FString imageClass;
  static final FString tableArrangementClass;
  static final FString labelClass;
  static final FString buttonClass;
  static final FString tinyDBClass;
  /**
   * Numbers handed to setAndCoerceProperty$Ex: 0 to 3 serve as table columns and rows and as
   * alignment values.
   */
  static final IntNum intZero;
  static final IntNum intOne;
  static final IntNum intTwo;
  static final IntNum intThree;
  /**
   * Height of both title bars (30), width of the Restart button (75), and the width given to both
   * title bars and TableArrangement1 (-1095).
   */
  static final IntNum arrangementHeight;
  static final IntNum buttonWidth;
  static final IntNum intMinus1095;
  /**
   * Set to FALSE by run(CallContext) and not read anywhere in this class.
   */
  public Boolean $Stdebug$Mnform$St;
  public HorizontalArrangement HorizontalArrangement1;
  public HorizontalArrangement HorizontalArrangement2;
  public Image Image1;
  public Image Image2;
  public Label Label1;
  public Label Label2;
  public Label Label3;
  public Label Label4;
  public TableArrangement TableArrangement1;
  public TinyDB TinyDB1;
  /**
   * Descriptors of the form (container type name thunk), pushed on the front by addToComponents,
   * so the newest comes first until $define reverses the list.
   */
  public LList components$Mnto$Mncreate;
  public Label conf_lbl;
  /**
   * Pairs of (component . event), newest first; $define walks this list without reversing it.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Promises that $define forces oldest first, after the globals are bound and before any
   * component is created.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps the form's name, every created component's name and every handler name to its value.
   * dispatchEvent and lookupHandler read it, and it stays null until run(CallContext) makes it.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  /**
   * Entries of the form (variable thunk); $define reverses the list and binds each variable to the
   * thunk's result.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  public Label prob_lbl;
  public Label res_lbl;
  public Button restart_btn;
  public Label setting_lbl;
  /**
   * Procedures over this instance's methods, each dispatched by Summary$frame through the selector
   * given in the constructor.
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
  public final ModuleMethod Summary$Initialize;
  public final ModuleMethod restart_btn$Click;

  static
  {
    // rethrow$ lets any checked throwable from symbol creation leave the static initializer
    // without a wrapper.
    try
      {
        anySym = (SimpleSymbol) new SimpleSymbol("any").readResolve();
        textTypeSym = (SimpleSymbol) new SimpleSymbol("text").readResolve();
        numberTypeSym = (SimpleSymbol) new SimpleSymbol("number").readResolve();
        booleanTypeSym = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
        summarySym = (SimpleSymbol) new SimpleSymbol("Summary").readResolve();
        initializeSym = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
        summaryInitializeSym = (SimpleSymbol) new SimpleSymbol("Summary$Initialize").readResolve();
        clickSym = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
        restartBtnClickSym = (SimpleSymbol) new SimpleSymbol("restart_btn$Click").readResolve();
        nullValueSym = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
        getMessageSym = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
        getValueSym = (SimpleSymbol) new SimpleSymbol("GetValue").readResolve();
        // GetValue takes a text tag and a value of any type; opening a screen takes its text name.
        getValueTypes = LList.list2(textTypeSym, anySym);
        openScreenTypes = LList.list1(textTypeSym);
        alignHorizontalSym = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
        appNameSym = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
        backgroundImageSym = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
        closeScreenAnimationSym = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
        openScreenAnimationSym = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
        screenOrientationSym = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
        scrollableSym = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
        titleSym = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
        alignVerticalSym = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
        heightSym = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
        widthSym = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
        imageSym = (SimpleSymbol) new SimpleSymbol("Image").readResolve();
        pictureSym = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
        columnSym = (SimpleSymbol) new SimpleSymbol("Column").readResolve();
        rowSym = (SimpleSymbol) new SimpleSymbol("Row").readResolve();
        textSym = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
        horizontalArrangement1Sym = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
        image2Sym = (SimpleSymbol) new SimpleSymbol("Image2").readResolve();
        tableArrangement1Sym = (SimpleSymbol) new SimpleSymbol("TableArrangement1").readResolve();
        label1Sym = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
        settingLblSym = (SimpleSymbol) new SimpleSymbol("setting_lbl").readResolve();
        label2Sym = (SimpleSymbol) new SimpleSymbol("Label2").readResolve();
        probLblSym = (SimpleSymbol) new SimpleSymbol("prob_lbl").readResolve();
        label3Sym = (SimpleSymbol) new SimpleSymbol("Label3").readResolve();
        confLblSym = (SimpleSymbol) new SimpleSymbol("conf_lbl").readResolve();
        label4Sym = (SimpleSymbol) new SimpleSymbol("Label4").readResolve();
        resLblSym = (SimpleSymbol) new SimpleSymbol("res_lbl").readResolve();
        restartBtnSym = (SimpleSymbol) new SimpleSymbol("restart_btn").readResolve();
        horizontalArrangement2Sym = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement2").readResolve();
        image1Sym = (SimpleSymbol) new SimpleSymbol("Image1").readResolve();
        tinyDB1Sym = (SimpleSymbol) new SimpleSymbol("TinyDB1").readResolve();
        horizontalArrangementClass = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
        imageClass = new FString("com.google.appinventor.components.runtime.Image");
        tableArrangementClass = new FString("com.google.appinventor.components.runtime.TableArrangement");
        labelClass = new FString("com.google.appinventor.components.runtime.Label");
        buttonClass = new FString("com.google.appinventor.components.runtime.Button");
        tinyDBClass = new FString("com.google.appinventor.components.runtime.TinyDB");
        intZero = IntNum.make(0);
        intOne = IntNum.make(1);
        intTwo = IntNum.make(2);
        intThree = IntNum.make(3);
        arrangementHeight = IntNum.make(30);
        buttonWidth = IntNum.make(75);
        intMinus1095 = IntNum.make(-1095);
      }
    catch (Throwable undeclared$)
      {
        throw rethrow$(undeclared$);
      }
  }

  /**
   * Each selector is the case of Summary$frame that runs it; numArgs packs the arity as
   * max * 4096 + min.
   */
  public Summary ()
  {
    // Registers this module instance with Kawa before its procedures are built.
    ModuleInfo.register(this);
    Summary$frame frame = new Summary$frame();
    // Gives the frame this instance, so the frame's selectors act on this Summary rather than on a
    // fresh one.
    frame.$main = this;
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, new SimpleSymbol("android-log-form").readResolve(), 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, new SimpleSymbol("add-to-form-environment").readResolve(), 8194);
    // 8193 is 2 * 4096 + 1, so this accepts one or two arguments and covers both
    // lookupInFormEnvironment overloads; 8194 above means exactly two, 4097 exactly one and 16388
    // exactly four.
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, new SimpleSymbol("lookup-in-form-environment").readResolve(), 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, new SimpleSymbol("is-bound-in-form-environment").readResolve(), 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, new SimpleSymbol("add-to-global-var-environment").readResolve(), 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, new SimpleSymbol("add-to-events").readResolve(), 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, new SimpleSymbol("add-to-components").readResolve(), 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, new SimpleSymbol("add-to-global-vars").readResolve(), 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, new SimpleSymbol("add-to-form-do-after-creation").readResolve(), 4097);
    this.send$Mnerror = new ModuleMethod(frame, 11, new SimpleSymbol("send-error").readResolve(), 4097);
    this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 13, new SimpleSymbol("dispatchEvent").readResolve(), 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 14, new SimpleSymbol("lookup-handler").readResolve(), 8194);
    // Arity 0, as for each settings thunk below: $define applies it with no arguments.
    nullValueProc = new ModuleMethod(frame, 15, null, 0);
    this.$define = new ModuleMethod(frame, 16, "$define", 0);
    formSettingsProc = new ModuleMethod(frame, 17, null, 0);
    // Named with the symbol under which run(CallContext) binds it, so a handler lookup returns
    // this same object.
    this.Summary$Initialize = new ModuleMethod(frame, 18, summaryInitializeSym, 0);
    horizontalArrangement1SettingsReplProc = new ModuleMethod(frame, 19, null, 0);
    horizontalArrangement1SettingsProc = new ModuleMethod(frame, 20, null, 0);
    image2SettingsReplProc = new ModuleMethod(frame, 21, null, 0);
    image2SettingsProc = new ModuleMethod(frame, 22, null, 0);
    tableArrangement1SettingsReplProc = new ModuleMethod(frame, 23, null, 0);
    tableArrangement1SettingsProc = new ModuleMethod(frame, 24, null, 0);
    label1SettingsReplProc = new ModuleMethod(frame, 25, null, 0);
    label1SettingsProc = new ModuleMethod(frame, 26, null, 0);
    settingLblSettingsReplProc = new ModuleMethod(frame, 27, null, 0);
    settingLblSettingsProc = new ModuleMethod(frame, 28, null, 0);
    label2SettingsReplProc = new ModuleMethod(frame, 29, null, 0);
    label2SettingsProc = new ModuleMethod(frame, 30, null, 0);
    probLblSettingsReplProc = new ModuleMethod(frame, 31, null, 0);
    probLblSettingsProc = new ModuleMethod(frame, 32, null, 0);
    label3SettingsReplProc = new ModuleMethod(frame, 33, null, 0);
    label3SettingsProc = new ModuleMethod(frame, 34, null, 0);
    confLblSettingsReplProc = new ModuleMethod(frame, 35, null, 0);
    confLblSettingsProc = new ModuleMethod(frame, 36, null, 0);
    label4SettingsReplProc = new ModuleMethod(frame, 37, null, 0);
    label4SettingsProc = new ModuleMethod(frame, 38, null, 0);
    resLblSettingsReplProc = new ModuleMethod(frame, 39, null, 0);
    resLblSettingsProc = new ModuleMethod(frame, 40, null, 0);
    restartBtnSettingsReplProc = new ModuleMethod(frame, 41, null, 0);
    restartBtnSettingsProc = new ModuleMethod(frame, 42, null, 0);
    this.restart_btn$Click = new ModuleMethod(frame, 43, restartBtnClickSym, 0);
    horizontalArrangement2SettingsReplProc = new ModuleMethod(frame, 44, null, 0);
    horizontalArrangement2SettingsProc = new ModuleMethod(frame, 45, null, 0);
    image1SettingsReplProc = new ModuleMethod(frame, 46, null, 0);
    image1SettingsProc = new ModuleMethod(frame, 47, null, 0);
  }

  public void androidLogForm (Object message)
  {
  }

  public void addToFormEnvironment (Symbol name, Object object)
  {
    // Formats the symbol, the whole environment and the value with ~A before logging, so the text
    // is built on every call.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object));
    // Requires run(CallContext) to have made the environment first; otherwise this call throws a
    // NullPointerException.
    this.form$Mnenvironment.put(name, object);
  }

  public Object lookupInFormEnvironment (Symbol name, Object defaultValue)
  {
    // Returns the default both before run(CallContext) has made the environment and when the name
    // is unbound, so callers never see a missing-binding error.
    return (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) ? this.form$Mnenvironment.get(name) : defaultValue;
  }

  public Object lookupInFormEnvironment (Symbol name)
  {
    // FALSE as the default means an absent handler looks up as Boolean.FALSE, which can never be
    // identical to a component.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment (Symbol name)
  {
    // Unlike lookupInFormEnvironment this has no null check, so it requires run(CallContext) to
    // have made the environment first.
    return this.form$Mnenvironment.isBound(name);
  }

  public void addToGlobalVarEnvironment (Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object));
    this.global$Mnvar$Mnenvironment.put(name, object);
  }

  public void addToEvents (Object componentName, Object eventName)
  {
    // Prepends the pair. Here Summary/Initialize is added first and restart_btn/Click second, so
    // the list reads Click first and $define registers the Click event before Initialize.
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }

  public void addToComponents (Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    // Prepends, so the descriptors stay newest first until $define reverses them back into call
    // order.
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }

  public void addToGlobalVars (Object var, Object valThunk)
  {
    // Prepends an (var thunk) list; the thunk is applied only in $define, not here.
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation (Object thunk)
  {
    // Prepends, so $define must reverse the list to force the thunks in the order they were added.
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }

  public void sendError (Object error)
  {
    // A null error is passed on as null rather than the text "null".
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException (Object ex)
  {
    try
      {
        // Looks up the exception's getMessage method by name and calls it with no arguments, so
        // any throwable works, not only YailRuntimeError.
        Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSym));
        // The alert title is the YAIL error type when there is one and "Runtime Error" otherwise;
        // its button reads "End Application".
        RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
      }
    catch (Throwable undeclared$)
      {
        throw rethrow$(undeclared$);
      }
  }

  /**
   * Runs the handler only when the registered name is still bound to this very component; an
   * unbound name is unregistered.
   */
  @Override
  public boolean dispatchEvent (Component componentObject, String registeredComponentName, String eventName, Object[] args)
  {
    boolean handled = false;
    // Converts the name to an interned symbol so it matches the symbols under which components
    // were bound.
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject))
      {
        // An identity check: when the name is bound to some other object, the event is neither
        // handled nor unregistered.
        if (lookupInFormEnvironment(registeredObject) == componentObject)
          {
            // Looks in the form environment, where run(CallContext) bound the handlers under
            // symbols such as restart_btn$Click.
            Object handler = lookupHandler(registeredComponentName, eventName);
            try
              {
                // Spreads the event arguments as a list onto the handler; both handlers of this
                // screen take none, so Click and Initialize arrive with an empty array.
                Scheme.apply.apply2(handler, LList.makeList(args, 0));
                // Reached only when the handler returned normally; a throw leaves the result
                // false.
                handled = true;
              }
            catch (Throwable exception)
              {
                // Logs the message and stack trace, then alerts the user through processException
                // instead of letting the throwable reach the dispatcher.
                androidLogForm(exception.getMessage());
                exception.printStackTrace();
                processException(exception);
              }
          }
      }
    else
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    // False when the name is unbound, bound to another object, or the handler threw.
    return handled;
  }

  public Object lookupHandler (Object componentName, Object eventName)
  {
    // Null names pass through as null so makeFullEventName receives them unchanged.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  public final void run (CallContext $ctx) throws Throwable
  {
    // In REPL mode the values written by each setup step go here; run() replaces this consumer
    // with one that discards them.
    Consumer $result = $ctx.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // Every field is reset here, so a second run starts from empty lists and fresh environments.
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(summarySym));
    // The environment for globals is named "Summary-global-vars", apart from the form environment
    // "Summary".
    this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(summarySym), "-global-vars").toString());
    // Cleared until $define stores this instance again after run() returns.
    Summary = null;
    // Symbol under which $define binds the form itself, and which serves as the container name for
    // the top-level components.
    this.form$Mnname$Mnsymbol = summarySym;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // Any value other than Boolean.FALSE counts as REPL mode; outside it the form settings are
    // wrapped in a Promise and forced later by $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      Values.writeValues(formSettings(), $result);
    else
      addToFormDoAfterCreation(new Promise(formSettingsProc));
    // The handler must be bound under this symbol before the event fires, since dispatchEvent
    // finds it by name.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      runtime.addToCurrentFormEnvironment(summaryInitializeSym, this.Summary$Initialize);
    else
      addToFormEnvironment(summaryInitializeSym, this.Summary$Initialize);
    // In REPL mode the live form registers the event at once; otherwise the pair waits in
    // events$Mnto$Mnregister for $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Summary", "Initialize");
    else
      addToEvents(summarySym, initializeSym);
    // Containers come before the components placed in them, since $define creates them in order.
    this.HorizontalArrangement1 = null;
    // Clearing the field first means a repeated run never leaves the previous component in it
    // before $define sets the new one.
    addComponent(summarySym, horizontalArrangementClass, horizontalArrangement1Sym, horizontalArrangement1SettingsReplProc, horizontalArrangement1SettingsProc, $result);
    this.Image2 = null;
    addComponent(horizontalArrangement1Sym, imageClass, image2Sym, image2SettingsReplProc, image2SettingsProc, $result);
    this.TableArrangement1 = null;
    addComponent(summarySym, tableArrangementClass, tableArrangement1Sym, tableArrangement1SettingsReplProc, tableArrangement1SettingsProc, $result);
    this.Label1 = null;
    addComponent(tableArrangement1Sym, labelClass, label1Sym, label1SettingsReplProc, label1SettingsProc, $result);
    this.setting_lbl = null;
    addComponent(tableArrangement1Sym, labelClass, settingLblSym, settingLblSettingsReplProc, settingLblSettingsProc, $result);
    this.Label2 = null;
    addComponent(tableArrangement1Sym, labelClass, label2Sym, label2SettingsReplProc, label2SettingsProc, $result);
    this.prob_lbl = null;
    addComponent(tableArrangement1Sym, labelClass, probLblSym, probLblSettingsReplProc, probLblSettingsProc, $result);
    this.Label3 = null;
    addComponent(tableArrangement1Sym, labelClass, label3Sym, label3SettingsReplProc, label3SettingsProc, $result);
    this.conf_lbl = null;
    addComponent(tableArrangement1Sym, labelClass, confLblSym, confLblSettingsReplProc, confLblSettingsProc, $result);
    this.Label4 = null;
    addComponent(tableArrangement1Sym, labelClass, label4Sym, label4SettingsReplProc, label4SettingsProc, $result);
    this.res_lbl = null;
    addComponent(tableArrangement1Sym, labelClass, resLblSym, resLblSettingsReplProc, resLblSettingsProc, $result);
    this.restart_btn = null;
    // restart_btn sits directly in the form, after TableArrangement1 and before
    // HorizontalArrangement2, so it appears between them.
    addComponent(summarySym, buttonClass, restartBtnSym, restartBtnSettingsReplProc, restartBtnSettingsProc, $result);
    // Bound and registered the same way as Summary$Initialize, so dispatchEvent can find
    // restart_btn$Click.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      runtime.addToCurrentFormEnvironment(restartBtnClickSym, this.restart_btn$Click);
    else
      addToFormEnvironment(restartBtnClickSym, this.restart_btn$Click);
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "restart_btn", "Click");
    else
      addToEvents(restartBtnSym, clickSym);
    this.HorizontalArrangement2 = null;
    addComponent(summarySym, horizontalArrangementClass, horizontalArrangement2Sym, horizontalArrangement2SettingsReplProc, horizontalArrangement2SettingsProc, $result);
    this.Image1 = null;
    addComponent(horizontalArrangement2Sym, imageClass, image1Sym, image1SettingsReplProc, image1SettingsProc, $result);
    this.TinyDB1 = null;
    // TinyDB1 has no settings thunk; FALSE makes the property pass skip it.
    addComponent(summarySym, tinyDBClass, tinyDB1Sym, Boolean.FALSE, Boolean.FALSE, $result);
    // Called last, after every setup step has been either applied or queued.
    runtime.initRuntime();
  }

  /**
   * In the REPL the component is made at once with its REPL thunk; otherwise it is queued with the
   * other thunk for $define.
   */
  private void addComponent (Symbol containerName, FString componentType, Symbol componentName, Object replThunk, Object initThunk, Consumer $result) throws Throwable
  {
    // The REPL result of creating the component goes to the caller's consumer.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
      Values.writeValues(runtime.addComponentWithinRepl(containerName, componentType, componentName, replThunk), $result);
    else
      addToComponents(containerName, componentType, componentName, initThunk);
  }

  /**
   * Shows the four texts typed on the way, each under its tag, or nothing where none is stored.
   */
  public Object Summary$Initialize () throws Throwable
  {
    // Makes this form the current one before the property setters below refer to components by
    // name.
    runtime.setThisForm();
    // Asks TinyDB1 for the value under "setting", with "" as the default when nothing is stored,
    // and coerces the result to text before setting the label's Text.
    runtime.setAndCoerceProperty$Ex(settingLblSym, textSym, runtime.callComponentMethod(tinyDB1Sym, getValueSym, LList.list2("setting", ""), getValueTypes), textTypeSym);
    runtime.setAndCoerceProperty$Ex(probLblSym, textSym, runtime.callComponentMethod(tinyDB1Sym, getValueSym, LList.list2("prob", ""), getValueTypes), textTypeSym);
    runtime.setAndCoerceProperty$Ex(confLblSym, textSym, runtime.callComponentMethod(tinyDB1Sym, getValueSym, LList.list2("conf", ""), getValueTypes), textTypeSym);
    // The last setter's result becomes the handler's result.
    return runtime.setAndCoerceProperty$Ex(resLblSym, textSym, runtime.callComponentMethod(tinyDB1Sym, getValueSym, LList.list2("res", ""), getValueTypes), textTypeSym);
  }

  /**
   * Closes this screen and opens Problem, which shows the stored problem again.
   */
  public Object restart_btn$Click () throws Throwable
  {
    runtime.setThisForm();
    // Closes this screen before asking for Problem; neither call takes a result from the other.
    runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
    // Passes the screen name as text, checked against openScreenTypes.
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Problem"), openScreenTypes, "open another screen");
  }

  /**
   * Builds the screen as the other screens do: run the description, bind the form under its own
   * name, register the events, bind the globals, force the form settings, then create, set up and
   * initialize the components in three passes.
   */
  @Override
  public void $define ()
  {
    try
      {
        // Sets Scheme as the default language before run() needs Kawa's apply and list procedures.
        Language.setDefaults(Scheme.getInstance());
        try
          {
            // An Exception thrown here raises an alert but does not stop the build, so the screen
            // goes on with whatever run(CallContext) managed to queue.
            run();
          }
        catch (Exception exception)
          {
            androidLogForm(exception.getMessage());
            processException(exception);
          }
        // Stored only after run(), which clears this field.
        Summary = this;
        // Binds the form under "Summary" so that components whose container is summarySym find
        // this form during creation.
        addToFormEnvironment(summarySym, this);
        // Walks the list newest first without reversing it, so restart_btn/Click is registered
        // before Summary/Initialize.
        for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = ((Pair) rest).getCdr())
          {
            Object eventInfo = ((Pair) rest).getCar();
            Object componentName = lists.car.apply1(eventInfo);
            Object eventName = lists.cdr.apply1(eventInfo);
            // The names are symbols, so toString yields the plain strings the dispatcher stores.
            EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
          }
        try
          {
            // Pushed onto the front, so after the reverse below it is bound after any globals that
            // run(CallContext) queued; on this screen it is the only entry.
            addToGlobalVars(nullValueSym, nullValueProc);
            for (Object rest = lists.reverse(this.global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = ((Pair) rest).getCdr())
              {
                Object varVal = ((Pair) rest).getCar();
                // cadr is the thunk, applied with no arguments, and its result becomes the
                // variable's value in the global environment.
                addToGlobalVarEnvironment((Symbol) lists.car.apply1(varVal), Scheme.applyToArgs.apply1(lists.cadr.apply1(varVal)));
              }
            // Forces the form settings promise, so the form's own properties are set before any
            // component exists.
            for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = ((Pair) rest).getCdr())
              misc.force(((Pair) rest).getCar());
            // One reversed copy serves all three passes, each in the order addComponent was
            // called, so each container is made before its contents.
            LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr())
              {
                Object componentInfo = ((Pair) rest).getCar();
                Object componentName = lists.caddr.apply1(componentInfo);
                // Constructs the class named in the descriptor, passing the container found by
                // name: summarySym gives the form, other containers were bound earlier in this
                // same loop. For example, Image2 receives HorizontalArrangement1, created two
                // steps before it.
                Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo), lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo)));
                // Sets the public field whose name matches the component, which is why each
                // component has a public field of its own name.
                SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                // This binding is what dispatchEvent's identity check compares against.
                addToFormEnvironment((Symbol) componentName, componentObject);
              }
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr())
              {
                // cadddr is the fourth descriptor element, the settings thunk; TinyDB1's is FALSE
                // and is skipped.
                Object initThunk = lists.cadddr.apply1(((Pair) rest).getCar());
                if (initThunk != Boolean.FALSE)
                  Scheme.applyToArgs.apply1(initThunk);
              }
            for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr())
              callInitialize(SlotGet.field.apply2(this, lists.caddr.apply1(((Pair) rest).getCar())));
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
   * Discards what run(CallContext) writes, then hands the saved consumer and any failure to
   * runCleanup.
   */
  @Override
  public void run ()
  {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    // While run(CallContext) runs, its REPL output goes to a consumer that discards it.
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try
      {
        run(context);
        failure = null;
      }
    catch (Throwable thrown)
      {
        // The failure is kept rather than thrown so the context always reaches runCleanup.
        failure = thrown;
      }
    // runCleanup receives the original consumer and decides what to do with any failure.
    ModuleBody.runCleanup(context, failure, consumer);
  }

  /** The value of *the-null-value*. */
  static Object nullValueThunk ()
  {
    // The thunk behind *the-null-value*: null.
    return null;
  }

  /** The form settings, the same as on the other screens but for the title. */
  static Object formSettings () throws Throwable
  {
    // Each call names the form by summarySym and gives the value together with its coercion type;
    // the Title setter's result is returned.
    runtime.setAndCoerceProperty$Ex(summarySym, alignHorizontalSym, intThree, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(summarySym, appNameSym, "Tell_me_a_Story", textTypeSym);
    runtime.setAndCoerceProperty$Ex(summarySym, backgroundImageSym, "paper_bg.jpg", textTypeSym);
    runtime.setAndCoerceProperty$Ex(summarySym, closeScreenAnimationSym, "fade", textTypeSym);
    runtime.setAndCoerceProperty$Ex(summarySym, openScreenAnimationSym, "slidehorizontal", textTypeSym);
    runtime.setAndCoerceProperty$Ex(summarySym, screenOrientationSym, "landscape", textTypeSym);
    runtime.setAndCoerceProperty$Ex(summarySym, scrollableSym, Boolean.TRUE, booleanTypeSym);
    return runtime.setAndCoerceProperty$Ex(summarySym, titleSym, "Summary", textTypeSym);
  }

  /** A title bar: HorizontalArrangement1 at the top, HorizontalArrangement2 below the button. */
  static Object titleBar (Symbol arrangement) throws Throwable
  {
    // Both title bars share these four settings; only the target symbol differs.
    runtime.setAndCoerceProperty$Ex(arrangement, alignVerticalSym, intTwo, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(arrangement, heightSym, arrangementHeight, numberTypeSym);
    runtime.setAndCoerceProperty$Ex(arrangement, widthSym, intMinus1095, numberTypeSym);
    return runtime.setAndCoerceProperty$Ex(arrangement, imageSym, "title_bg.jpg", textTypeSym);
  }

  /** A label in TableArrangement1: headings in column 0, the stored texts in column 1. */
  static Object tableLabel (Symbol label, IntNum column, IntNum row, String text) throws Throwable
  {
    // Column is set before row for every label; the row setter's result is returned when there is
    // no text.
    runtime.setAndCoerceProperty$Ex(label, columnSym, column, numberTypeSym);
    Object result = runtime.setAndCoerceProperty$Ex(label, rowSym, row, numberTypeSym);
    // A null text leaves Text unset. The value labels pass null, since Summary$Initialize fills
    // them from TinyDB1.
    return text == null ? result : runtime.setAndCoerceProperty$Ex(label, textSym, text, textTypeSym);
  }

  /**
   * The component settings come in pairs: the REPL thunk, then the one that $define runs, which
   * sets the same through its twin.
   */
  static Object horizontalArrangement1SettingsRepl () throws Throwable
  {
    // HorizontalArrangement1 gets the shared title bar settings.
    return titleBar(horizontalArrangement1Sym);
  }

  static Object horizontalArrangement1Settings () throws Throwable
  {
    // Delegates to the REPL thunk, so both modes set exactly the same properties.
    return horizontalArrangement1SettingsRepl();
  }

  static Object image2SettingsRepl () throws Throwable
  {
    // The picture is given by its file name as text.
    return runtime.setAndCoerceProperty$Ex(image2Sym, pictureSym, "summary_title.png", textTypeSym);
  }

  static Object image2Settings () throws Throwable
  {
    return image2SettingsRepl();
  }

  static Object tableArrangement1SettingsRepl () throws Throwable
  {
    // Only the width is set; the cells come from each label's Column and Row.
    return runtime.setAndCoerceProperty$Ex(tableArrangement1Sym, widthSym, intMinus1095, numberTypeSym);
  }

  static Object tableArrangement1Settings () throws Throwable
  {
    return tableArrangement1SettingsRepl();
  }

  static Object label1SettingsRepl () throws Throwable
  {
    // Heading at column 0, row 0; its stored text sits beside it in setting_lbl at column 1, row
    // 0.
    return tableLabel(label1Sym, intZero, intZero, "Setting:");
  }

  static Object label1Settings () throws Throwable
  {
    return label1SettingsRepl();
  }

  static Object settingLblSettingsRepl () throws Throwable
  {
    // No text here; Summary$Initialize sets it from the "setting" entry.
    return tableLabel(settingLblSym, intOne, intZero, null);
  }

  static Object settingLblSettings () throws Throwable
  {
    return settingLblSettingsRepl();
  }

  static Object label2SettingsRepl () throws Throwable
  {
    // Row 1 holds the problem pair: this heading in column 0, prob_lbl in column 1.
    return tableLabel(label2Sym, intZero, intOne, "Problem:");
  }

  static Object label2Settings () throws Throwable
  {
    return label2SettingsRepl();
  }

  static Object probLblSettingsRepl () throws Throwable
  {
    // Text comes later from the "prob" entry.
    return tableLabel(probLblSym, intOne, intOne, null);
  }

  static Object probLblSettings () throws Throwable
  {
    return probLblSettingsRepl();
  }

  static Object label3SettingsRepl () throws Throwable
  {
    // Row 2 holds the conflicts pair.
    return tableLabel(label3Sym, intZero, intTwo, "Conflicts:");
  }

  static Object label3Settings () throws Throwable
  {
    return label3SettingsRepl();
  }

  static Object confLblSettingsRepl () throws Throwable
  {
    // Text comes later from the "conf" entry.
    return tableLabel(confLblSym, intOne, intTwo, null);
  }

  static Object confLblSettings () throws Throwable
  {
    return confLblSettingsRepl();
  }

  static Object label4SettingsRepl () throws Throwable
  {
    // Row 3 holds the resolution pair, the last row of the table.
    return tableLabel(label4Sym, intZero, intThree, "Resolution:");
  }

  static Object label4Settings () throws Throwable
  {
    return label4SettingsRepl();
  }

  static Object resLblSettingsRepl () throws Throwable
  {
    // Text comes later from the "res" entry.
    return tableLabel(resLblSym, intOne, intThree, null);
  }

  static Object resLblSettings () throws Throwable
  {
    return resLblSettingsRepl();
  }

  static Object restartBtnSettingsRepl () throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(restartBtnSym, textSym, "Restart", textTypeSym);
    // Width 75 is set after the text; its result is returned.
    return runtime.setAndCoerceProperty$Ex(restartBtnSym, widthSym, buttonWidth, numberTypeSym);
  }

  static Object restartBtnSettings () throws Throwable
  {
    return restartBtnSettingsRepl();
  }

  static Object horizontalArrangement2SettingsRepl () throws Throwable
  {
    // HorizontalArrangement2 gets the same title bar settings as HorizontalArrangement1.
    return titleBar(horizontalArrangement2Sym);
  }

  static Object horizontalArrangement2Settings () throws Throwable
  {
    return horizontalArrangement2SettingsRepl();
  }

  static Object image1SettingsRepl () throws Throwable
  {
    // The picture inside HorizontalArrangement2, given by its file name as text.
    return runtime.setAndCoerceProperty$Ex(image1Sym, pictureSym, "summary_intro.png", textTypeSym);
  }

  static Object image1Settings () throws Throwable
  {
    return image1SettingsRepl();
  }

  // Rethrows a checked throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T
  {
    // The cast to T is erased, so the throwable leaves unchanged; the method never returns, and
    // callers write throw rethrow$(...) only so the statement ends their control flow.
    throw (T) thrown;
  }
}
