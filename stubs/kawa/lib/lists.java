// Stand-in for Kawa's kawa.lib.lists: cons, reverse and the car/cdr procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists
{
  public static final Procedure car = new CxR(0, true);
  public static final Procedure cdr = new CxR(1, false);
  public static final Procedure cadr = new CxR(1, true);
  public static final Procedure caddr = new CxR(2, true);
  public static final Procedure cadddr = new CxR(3, true);

  public static Pair cons(Object car, Object cdr)
  {
    return Pair.make(car, cdr);
  }

  /** A new list with the elements in the opposite order; the list passed in is left as it was. */
  public static LList reverse(LList list)
  {
    LList reversed = LList.Empty;
    for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr())
      reversed = Pair.make(((Pair) rest).getCar(), reversed);
    return reversed;
  }

  /** Takes the cdr cdrs times, then the car when takeCar is set. */
  private static class CxR extends Procedure
  {
    private final int cdrs;
    private final boolean takeCar;

    CxR(int cdrs, boolean takeCar)
    {
      this.cdrs = cdrs;
      this.takeCar = takeCar;
    }

    @Override
    public Object applyN(Object[] args)
    {
      Object list = args[0];
      for (int i = 0; i < cdrs; i++)
        list = ((Pair) list).getCdr();
      return takeCar ? ((Pair) list).getCar() : list;
    }
  }
}
