// Stand-in for Kawa's gnu.kawa.functions.GetNamedPart: (object:name) gives a procedure that calls
// that public method of the object, the one that takes as many arguments; a number passed for an
// int parameter is converted. Without such a method it throws NoSuchMethodException.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart
{
  public static final Procedure getNamedPart = new Procedure()
  {
    @Override
    public Object applyN(Object[] args) throws Throwable
    {
      Object object = args[0];
      String name = args[1].toString();
      return new Procedure()
      {
        @Override
        public Object applyN(Object[] methodArgs) throws Throwable
        {
          for (Method method : object.getClass().getMethods())
            if (method.getName().equals(name) && method.getParameterCount() == methodArgs.length)
              {
                Class<?>[] parameterTypes = method.getParameterTypes();
                for (int i = 0; i < methodArgs.length; i++)
                  if (parameterTypes[i] == int.class)
                    methodArgs[i] = ((Number) methodArgs[i]).intValue();
                try
                  {
                    return method.invoke(object, methodArgs);
                  }
                catch (InvocationTargetException e)
                  {
                    throw e.getCause();
                  }
              }
          throw new NoSuchMethodException(object.getClass().getName() + "." + name);
        }
      };
    }
  };
}
