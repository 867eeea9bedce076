package com.calreza.Happy.Burger.android;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU: a GL10 whose glGenTextures hands out fresh names; every other call does
 * nothing and returns its type's default.
 */
public class GLStandIn
{
   private static int lastName = 0;

   public static GL10 create()
   {
      return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> {
               if (method.getName().equals("glGenTextures"))
               {
                  int[] names = (int[]) args[1];
                  // Names count up from 1 and never repeat, while real GL may reuse a deleted
                  // name.
                  for (int i = 0; i < (Integer) args[0]; i++)
                     names[(Integer) args[2] + i] = ++lastName;
               }
               Class<?> type = method.getReturnType();
               if (type == boolean.class)
                  return false;
               return type.isPrimitive() && type != void.class ? 0 : null;
            });
   }
}
