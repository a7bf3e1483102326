/*
 * Stand-in for the device's ETC1 codec, for Robolectric only (listed in robolectric.properties):
 * android.opengl.ETC1's natives do nothing there. It reads a PKM header; it decodes no image.
 */
package com.renvinor.material.stubs;

import android.opengl.ETC1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ETC1.class)
public class ShadowETC1 {

  /** A PKM header starts with "PKM 10". */
  @Implementation
  protected static boolean isValid(Buffer header) {
    ByteBuffer bytes = (ByteBuffer) header;
    byte[] magic = "PKM 10".getBytes();
    for (int i = 0; i < magic.length; i++) {
      if (bytes.get(i) != magic[i]) {
        return false;
      }
    }
    return true;
  }

  /** Big-endian width at byte 12 of the header. */
  @Implementation
  protected static int getWidth(Buffer header) {
    return bigEndian(header).getShort(12) & 0xffff;
  }

  /** Big-endian height at byte 14 of the header. */
  @Implementation
  protected static int getHeight(Buffer header) {
    return bigEndian(header).getShort(14) & 0xffff;
  }

  private static ByteBuffer bigEndian(Buffer header) {
    return ((ByteBuffer) header).duplicate().order(ByteOrder.BIG_ENDIAN);
  }

  /** 8 bytes for each 4x4 block. */
  @Implementation
  protected static int getEncodedDataSize(int width, int height) {
    return ((width + 3) / 4) * ((height + 3) / 4) * ETC1.ENCODED_BLOCK_SIZE;
  }
}
