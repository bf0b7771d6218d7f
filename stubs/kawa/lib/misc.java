// Stand-in for Kawa's kawa.lib.misc: symbols to and from strings, and force.
package kawa.lib;

import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import kawa.lang.Promise;

public class misc
{
  public static SimpleSymbol string$To$Symbol(CharSequence name)
  {
    return (SimpleSymbol) new SimpleSymbol(name.toString()).readResolve();
  }

  public static String symbol$To$String(Symbol symbol)
  {
    return symbol.toString();
  }

  /** The value of a promise, or the argument itself when it is not one. */
  public static Object force(Object promise) throws Throwable
  {
    return promise instanceof Promise ? ((Promise) promise).force() : promise;
  }
}
