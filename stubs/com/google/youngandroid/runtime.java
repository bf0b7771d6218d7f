// Stand-in for App Inventor's runtime module com.google.youngandroid.runtime: what the screens call
// to reach the current form's components, properties and global variables, and the primitives that
// their blocks use.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import java.util.ArrayList;
import java.util.Objects;

public class runtime implements Runnable
{
  /** Not FALSE in live development, where a screen applies each of its parts at once. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  public static Object $Stthis$Mnform$St;
  public static Object $Stthe$Mnnull$Mnvalue$St;

  /** (= a b): numbers are equal by value, anything else by equals. */
  public static final Procedure yail$Mnequal$Qu = new Procedure()
  {
    @Override
    public Object applyN(Object[] args)
    {
      boolean numbers = args[0] instanceof Number && args[1] instanceof Number;
      return numbers ? ((Number) args[0]).doubleValue() == ((Number) args[1]).doubleValue() : Objects.equals(args[0], args[1]);
    }
  };

  /** (close-screen): closes the current form. */
  public static final Procedure close$Mnscreen = new Procedure()
  {
    @Override
    public Object applyN(Object[] args)
    {
      ((Form) $Stthis$Mnform$St).closeScreen();
      return null;
    }
  };

  /** (open-another-screen name): starts the screen of that name. */
  public static final Procedure open$Mnanother$Mnscreen = new Procedure()
  {
    @Override
    public Object applyN(Object[] args)
    {
      ((Form) $Stthis$Mnform$St).openScreen(args[0].toString());
      return null;
    }
  };

  /** The module's body, which the screens run before they use it: it makes the active form current. */
  @Override
  public void run()
  {
    setThisForm();
  }

  public static void initRuntime()
  {
    setThisForm();
  }

  public static void setThisForm()
  {
    $Stthis$Mnform$St = Form.activeForm;
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable
  {
    return invoke(lookupComponent(component), property.toString(), new Object[] { coerce(value, type, property) });
  }

  public static Object getProperty$1(Object component, Object property) throws Throwable
  {
    return invoke(lookupComponent(component), property.toString(), new Object[0]);
  }

  public static Object callComponentMethod(Object component, Object method, Object args, Object types) throws Throwable
  {
    return invoke(lookupComponent(component), method.toString(), coerceAll(args, types, method));
  }

  public static Object callYailPrimitive(Object procedure, Object args, Object types, Object name) throws Throwable
  {
    return ((Procedure) procedure).applyN(coerceAll(args, types, name));
  }

  public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) throws Throwable
  {
    formEnvironment("global$Mnvar$Mnenvironment").put(name, value);
    return null;
  }

  public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) throws Throwable
  {
    Environment globals = formEnvironment("global$Mnvar$Mnenvironment");
    return globals.isBound(name) ? globals.get(name) : defaultValue;
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) throws Throwable
  {
    formEnvironment("form$Mnenvironment").put(name, value);
  }

  /** Live development: makes the component in its container now, sets its properties and initializes it. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk) throws Throwable
  {
    Object component = Invoke.make.apply2(type, lookupComponent(containerName));
    SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
    addToCurrentFormEnvironment((Symbol) componentName, component);
    if (initThunk != Boolean.FALSE)
      ((Procedure) initThunk).apply0();
    ((Form) $Stthis$Mnform$St).callInitialize(component);
    return component;
  }

  /** A component given by name: bound in the current form's environment, or the form's own name. */
  private static Object lookupComponent(Object component) throws Throwable
  {
    if (!(component instanceof Symbol))
      return component;
    Environment components = formEnvironment("form$Mnenvironment");
    if (components.isBound((Symbol) component))
      return components.get((Symbol) component);
    if (component == SlotGet.field.apply2($Stthis$Mnform$St, "form$Mnname$Mnsymbol"))
      return $Stthis$Mnform$St;
    throw new YailRuntimeError("There is no component named " + component + " on this screen", "Unknown component");
  }

  private static Environment formEnvironment(String field) throws Throwable
  {
    return (Environment) SlotGet.field.apply2($Stthis$Mnform$St, field);
  }

  /** Calls the target's public method of that name that takes as many arguments. */
  private static Object invoke(Object target, String name, Object[] args) throws Throwable
  {
    try
      {
        return ((Procedure) GetNamedPart.getNamedPart.apply2(target, name)).applyN(args);
      }
    catch (NoSuchMethodException e)
      {
        throw new YailRuntimeError(target.getClass().getSimpleName() + " has no property or method " + name + " that takes " + args.length + " arguments", "Unknown property or method");
      }
  }

  private static Object[] coerceAll(Object args, Object types, Object name)
  {
    ArrayList<Object> coerced = new ArrayList<>();
    for (Object arg = args, type = types; arg != LList.Empty; arg = ((Pair) arg).getCdr(), type = ((Pair) type).getCdr())
      coerced.add(coerce(((Pair) arg).getCar(), ((Pair) type).getCar(), name));
    return coerced.toArray();
  }

  /** The value as the type asks: 'number, 'text, 'boolean or 'any. */
  private static Object coerce(Object value, Object type, Object name)
  {
    switch (type.toString())
      {
      case "number":
        if (value instanceof Number)
          return value;
        break;
      case "text":
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean)
          return value.toString();
        break;
      case "boolean":
        if (value instanceof Boolean)
          return value;
        break;
      default:
        return value;
      }
    throw new YailRuntimeError(name + " takes a " + type + ", and " + value + " is not one", "Bad argument");
  }
}
