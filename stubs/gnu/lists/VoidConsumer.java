// Stand-in for Kawa's gnu.lists.VoidConsumer: a consumer that drops what is written to it.
package gnu.lists;

public class VoidConsumer implements Consumer
{
  public static final VoidConsumer instance = new VoidConsumer();

  @Override
  public void writeObject(Object value)
  {
    // The value is dropped: that is this consumer's whole job.
  }
}
