/*
 * Stand-in for the device's static OpenGL ES upload, for Robolectric only (listed in
 * robolectric.properties): glTexImage2D records level, width and height of what ETC1Util uploads.
 */
package com.renvinor.material.stubs;

import android.opengl.GLES10;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GLES10.class)
public class ShadowGLES10 {

  /** One {level, width, height} for each glTexImage2D since the last test. */
  public static final List<int[]> uploads = new ArrayList<int[]>();

  @Implementation
  protected static void glTexImage2D(int target, int level, int internalformat, int width,
      int height, int border, int format, int type, Buffer pixels) {
    uploads.add(new int[] {level, width, height});
  }

  @Resetter
  public static void reset() {
    uploads.clear();
  }
}
