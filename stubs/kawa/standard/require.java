// Stand-in for Kawa's kawa.standard.require: find gives a module's one instance, the one registered
// with ModuleInfo, or one made and registered the first time it is asked for.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require
{
  public static synchronized Object find(String className) throws Exception
  {
    Object instance = ModuleInfo.find(className);
    if (instance == null)
      {
        instance = Class.forName(className).getDeclaredConstructor().newInstance();
        ModuleInfo.register(instance);
      }
    return instance;
  }
}
