// Stand-in for Kawa's gnu.kawa.functions.Format: only the ~A directive, which puts in the text of
// the next argument.
package gnu.kawa.functions;

public class Format
{
  public static String formatToString(int column, Object... formatAndArgs)
  {
    String format = formatAndArgs[0].toString();
    StringBuilder text = new StringBuilder();
    int next = 1;
    int start = 0;
    for (int at = format.indexOf("~A"); at >= 0; at = format.indexOf("~A", start))
      {
        text.append(format, start, at).append(formatAndArgs[next++]);
        start = at + 2;
      }
    return text.append(format.substring(start)).toString();
  }
}
