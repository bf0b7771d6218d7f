// Stand-in for Kawa's gnu.lists.LList: a Scheme list, either LList.Empty or a Pair.
package gnu.lists;

public class LList
{
  public static final LList Empty = new LList();

  public static Pair list1(Object a)
  {
    return new Pair(a, Empty);
  }

  public static Pair list2(Object a, Object b)
  {
    return new Pair(a, list1(b));
  }

  public static Pair list4(Object a, Object b, Object c, Object d)
  {
    return new Pair(a, new Pair(b, list2(c, d)));
  }

  /** The list of args[start..]. */
  public static LList makeList(Object[] args, int start)
  {
    LList list = Empty;
    for (int i = args.length - 1; i >= start; i--)
      list = new Pair(args[i], list);
    return list;
  }

  /** Reverses the list by turning its links around; the list passed in is used up. */
  public static LList reverseInPlace(Object list)
  {
    LList reversed = Empty;
    Object rest = list;
    while (rest != Empty)
      {
        Pair pair = (Pair) rest;
        rest = pair.cdr;
        pair.cdr = reversed;
        reversed = pair;
      }
    return reversed;
  }
}
