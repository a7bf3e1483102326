/*
 * Owns at most one OpenGL ES 2D texture name and uploads TextureLevel data into it, either a
 * single image through load or a whole mipmap chain through loadMipmaps. Both entry points first
 * release any texture already held, then generate and bind a new name. They set filtering and
 * wrapping from the first level's sampler and upload each level in order. A textureId of -1 marks
 * the released state, and dataSize tracks the byte size of level 0 for the texture currently held.
 */
package com.renvinor.material;

import android.opengl.ETC1Util;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class GlTexture {

  private int textureId;
  private int dataSize;

  public GlTexture() {
    this.textureId = -1;
    this.dataSize = 0;
  }

  /**
   * CLAMP maps to clamp-to-edge; every other mode repeats.
   */
  private static int wrapMode(Sampler.WrapMode mode) {
    switch (mode) {
    case CLAMP:
      return GL10.GL_CLAMP_TO_EDGE;
    default:
      return GL10.GL_REPEAT;
    }
  }

  /**
   * mipmappable decides whether NEAREST and TRILINEAR use a mipmap minification filter; BILINEAR
   * never does. Without a sampler the texture gets linear filtering, mipmapped when possible, and
   * repeat wrapping on both axes.
   */
  private void applySampler(GL10 gl, Sampler sampler, boolean mipmappable) {
    if (sampler != null) {
      switch (sampler.filter()) {
      case NEAREST:
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
            mipmappable ? GL10.GL_NEAREST_MIPMAP_NEAREST : GL10.GL_NEAREST);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        break;
      case BILINEAR:
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        break;
      case TRILINEAR:
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
            mipmappable ? GL10.GL_LINEAR_MIPMAP_LINEAR : GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        break;
      }
      gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrapMode(sampler.wrapS()));
      gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrapMode(sampler.wrapT()));
    } else {
      gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
          mipmappable ? GL10.GL_LINEAR_MIPMAP_LINEAR : GL10.GL_LINEAR);
      gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
      gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
    }
  }

  private void uploadLevel(GL10 gl, int level, TextureLevel textureLevel) {
    int textureFormat = -1;
    ByteString textureData = textureLevel.data();
    switch (textureLevel.format()) {
    case LUMINANCE8:
      textureFormat = GL10.GL_LUMINANCE;
      break;
    case RGB8:
      textureFormat = GL10.GL_RGB;
      break;
    case RGBA8:
      textureFormat = GL10.GL_RGBA;
      break;
    case ETC1_RGB8:
      try {
        // ETC1Util parses the encoded stream and uploads it itself, falling back to RGB 5-6-5 when
        // the device lacks ETC1 support; clearing textureData skips the uncompressed upload below.
        ETC1Util.ETC1Texture etcTexture = ETC1Util.createTexture(textureData.newInput());
        ETC1Util.loadTexture(GL10.GL_TEXTURE_2D, level, 0, GL10.GL_RGB,
            GL10.GL_UNSIGNED_SHORT_5_6_5, etcTexture);
        if (level == 0) {
          dataSize = textureData.size();
        }
        textureData = null;
      } catch (IOException ex) {
        throw new RuntimeException("Failed to load ETC1 texture");
      }
      break;
    }

    if (textureData != null) {
      // The bytes are copied into a direct native-order buffer and rewound to 0 so glTexImage2D
      // reads them from the start.
      ByteBuffer textureBuffer = ByteBuffer.allocateDirect(textureData.size());
      textureBuffer.order(ByteOrder.nativeOrder());
      textureBuffer.put(textureData.asReadOnlyByteBuffer());
      textureBuffer.position(0);
      gl.glTexImage2D(GL10.GL_TEXTURE_2D, level, textureFormat, textureLevel.width(),
          textureLevel.height(), 0, textureFormat, GL10.GL_UNSIGNED_BYTE, textureBuffer);
      if (level == 0) {
        dataSize = textureData.size();
      }
    }
  }

  public final void load(GL10 gl, TextureLevel textureLevel) {
    release(gl);

    // A zero or negative size leaves the texture released with no GL name generated.
    if (textureLevel.width() <= 0 || textureLevel.height() <= 0) {
      return;
    }

    int[] textureIds = new int[1];
    gl.glGenTextures(1, textureIds, 0);
    textureId = textureIds[0];

    gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

    // Only level 0 is uploaded, so the minification filter must not require mipmaps.
    applySampler(gl, textureLevel.sampler(), false);
    uploadLevel(gl, 0, textureLevel);
  }

  public final void loadMipmaps(GL10 gl, List<TextureLevel> textureLevels) {
    release(gl);

    if (textureLevels.size() == 0) {
      return;
    }

    int[] textureIds = new int[1];
    gl.glGenTextures(1, textureIds, 0);
    textureId = textureIds[0];

    gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);

    for (int i = 0; i < textureLevels.size(); i++) {
      TextureLevel textureLevel = textureLevels.get(i);
      if (i == 0) {
        // True only when the list is a full chain down to 1x1: a 256x256 base needs 9 levels,
        // since 2 * 256 = 512 = 1 << 9; a shorter list falls back to non-mipmap filtering.
        boolean mipmappable = 2 * Math.max(textureLevel.width(), textureLevel.height()) == 1 << textureLevels
            .size();
        applySampler(gl, textureLevel.sampler(), mipmappable);
      }

      uploadLevel(gl, i, textureLevel);
    }
  }

  public final boolean isReleased() {
    return textureId == -1;
  }

  public final void release(GL10 gl) {
    if (textureId != -1) {
      int[] textureIds = new int[1];
      textureIds[0] = textureId;
      gl.glDeleteTextures(1, textureIds, 0);
    }
    // The reset runs even when nothing was held, so calling release again does nothing further.
    textureId = -1;
    dataSize = 0;
  }

  public final void bind(GL10 gl) {
    // With nothing held, the current binding is left unchanged.
    if (textureId != -1) {
      gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
  }

  public final int getDataSize() {
    return dataSize;
  }
}
