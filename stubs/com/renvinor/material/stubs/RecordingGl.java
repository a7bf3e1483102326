/*
 * Stand-in for the device's OpenGL ES driver: a GL10 made with java.lang.reflect.Proxy that
 * records each call as text and hands out texture names from glGenTextures. It draws nothing.
 */
package com.renvinor.material.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class RecordingGl implements InvocationHandler {

  public final List<String> calls = new ArrayList<String>();
  public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
      new Class<?>[] {GL10.class}, this);
  private int nextName = 1;

  /** The text recorded for a call: int arrays as their elements, buffers as their byte count. */
  public static String call(String name, Object... args) {
    StringBuilder text = new StringBuilder(name).append('(');
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg instanceof int[]) {
        arg = Arrays.toString((int[]) arg);
      } else if (arg instanceof Buffer) {
        arg = ((Buffer) arg).remaining() + " bytes";
      }
      text.append(i == 0 ? "" : ", ").append(arg);
    }
    return text.append(')').toString();
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    if (method.getDeclaringClass() == Object.class) {
      return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
    }
    if (method.getName().equals("glGenTextures")) {
      int[] names = (int[]) args[1];
      for (int i = 0; i < (Integer) args[0]; i++) {
        names[(Integer) args[2] + i] = nextName++;
      }
    }
    calls.add(call(method.getName(), args == null ? new Object[0] : args));
    return null;
  }
}
