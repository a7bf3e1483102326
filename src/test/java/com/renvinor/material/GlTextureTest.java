/*
 * Tests GlTexture under Robolectric against RecordingGl, which records each GL10 call as a string
 * built by call(...), so expected sequences can be compared exactly. The tests cover
 * sampler-to-parameter mapping, which chains get a mipmapped minification filter, reported data
 * sizes, release behaviour, and ETC1 uploads. ETC1 uploads are checked through ShadowGLES10
 * instead of the recorded calls.
 */
package com.renvinor.material;

import static com.renvinor.material.stubs.RecordingGl.call;
import static javax.microedition.khronos.opengles.GL10.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.opengl.ETC1;

import com.google.protobuf.ByteString;
import com.renvinor.material.stubs.RecordingGl;
import com.renvinor.material.stubs.ShadowGLES10;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlTextureTest {

  private final RecordingGl gl = new RecordingGl();
  private final GlTexture texture = new GlTexture();

  private static TextureLevel rgba(int side, Sampler sampler) {
    return new TextureLevel(side, side, TextureLevel.Format.RGBA8,
        ByteString.copyFrom(new byte[side * side * 4]), sampler);
  }

  private String minFilter() {
    // On a fresh texture the calls are glGenTextures, glBindTexture and then the minification
    // filter, so the filter is at index 2.
    return gl.calls.get(2);
  }

  @Test
  public void uploadsLevelAndKeepsTexture() {
    Sampler sampler = new Sampler(Sampler.Filter.BILINEAR, Sampler.WrapMode.CLAMP,
        Sampler.WrapMode.CLAMP);
    texture.load(gl.gl, new TextureLevel(2, 2, TextureLevel.Format.RGB8,
        ByteString.copyFrom(new byte[12]), sampler));

    assertEquals(Arrays.asList(
        call("glGenTextures", 1, new int[] {1}, 0),
        call("glBindTexture", GL_TEXTURE_2D, 1),
        call("glTexParameterx", GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR),
        call("glTexParameterx", GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR),
        call("glTexParameterx", GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE),
        call("glTexParameterx", GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE),
        call("glTexImage2D", GL_TEXTURE_2D, 0, GL_RGB, 2, 2, 0, GL_RGB, GL_UNSIGNED_BYTE,
            ByteString.copyFrom(new byte[12]).asReadOnlyByteBuffer())), gl.calls);
    // A 2x2 RGB8 level is 2 × 2 × 3 = 12 bytes.
    assertEquals(12, texture.getDataSize());

    gl.calls.clear();
    texture.bind(gl.gl);
    texture.release(gl.gl);
    assertTrue(texture.isReleased());
    texture.bind(gl.gl);
    texture.release(gl.gl);
    // After the first release, the second bind and release are expected to record nothing, leaving
    // only one bind and one delete.
    assertEquals(Arrays.asList(call("glBindTexture", GL_TEXTURE_2D, 1),
        call("glDeleteTextures", 1, new int[] {1}, 0)), gl.calls);
  }

  @Test
  public void onlyAChainDownTo1x1GetsAMipmappedMinFilter() {
    texture.loadMipmaps(gl.gl, Arrays.asList(rgba(4, null), rgba(2, null), rgba(1, null)));
    assertEquals(call("glTexParameterx", GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER,
        GL_LINEAR_MIPMAP_LINEAR), minFilter());
    assertEquals(call("glTexImage2D", GL_TEXTURE_2D, 2, GL_RGBA, 1, 1, 0, GL_RGBA,
        GL_UNSIGNED_BYTE, ByteString.copyFrom(new byte[4]).asReadOnlyByteBuffer()),
        gl.calls.get(gl.calls.size() - 1));
    // The expected size is 64, the bytes of the 4x4 base level alone.
    assertEquals(64, texture.getDataSize());

    gl.calls.clear();
    texture.loadMipmaps(gl.gl, Arrays.asList(rgba(4, null), rgba(2, null)));
    // On a texture that already holds data, the filter is expected one call later; a chain that
    // stops at 2x2 gets plain GL_LINEAR.
    assertEquals(call("glTexParameterx", GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR),
        gl.calls.get(3));
  }

  @Test
  public void nearestOnASingleLevelIsNotMipmapped() {
    texture.load(gl.gl, rgba(4, new Sampler(Sampler.Filter.NEAREST, Sampler.WrapMode.REPEAT,
        Sampler.WrapMode.REPEAT)));
    assertEquals(call("glTexParameterx", GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST),
        minFilter());
  }

  @Test
  public void sizeZeroOrEmptyChainLeavesItReleased() {
    texture.load(gl.gl, rgba(4, null));
    // A zero-sized level after a real upload is expected to delete texture 1 and leave the texture
    // released.
    texture.load(gl.gl, rgba(0, null));
    assertTrue(texture.isReleased());
    assertEquals(call("glDeleteTextures", 1, new int[] {1}, 0), gl.calls.get(gl.calls.size() - 1));

    texture.loadMipmaps(gl.gl, Collections.<TextureLevel>emptyList());
    assertTrue(texture.isReleased());
    assertEquals(0, texture.getDataSize());
  }

  private static ByteString pkm(String magic, int width, int height, int dataSize) {
    // Lays out a PKM file: the magic at the start, then the big-endian width in bytes 12 and 13
    // and the height in bytes 14 and 15. Width 8 gives file[12] = 0 and file[13] = 8.
    byte[] file = new byte[ETC1.ETC_PKM_HEADER_SIZE + dataSize];
    System.arraycopy(magic.getBytes(), 0, file, 0, magic.length());
    file[12] = (byte) (width >> 8);
    file[13] = (byte) width;
    file[14] = (byte) (height >> 8);
    file[15] = (byte) height;
    return ByteString.copyFrom(file);
  }

  @Test
  public void etc1GoesThroughEtc1UtilAndRejectsOtherBytes() {
    texture.load(gl.gl, new TextureLevel(8, 4, TextureLevel.Format.ETC1_RGB8,
        pkm("PKM 10", 8, 4, 16), null));
    List<int[]> uploads = ShadowGLES10.uploads;
    assertEquals(1, uploads.size());
    // Expects exactly one recorded upload equal to {0, 8, 4}, and no glTexImage2D call at all.
    assertArrayEquals(new int[] {0, 8, 4}, uploads.get(0));
    assertFalse(gl.calls.stream().anyMatch(c -> c.startsWith("glTexImage2D")));

    TextureLevel notPkm = new TextureLevel(8, 4, TextureLevel.Format.ETC1_RGB8,
        pkm("JPG 10", 8, 4, 16), null);
    // The same header with a different magic must be rejected with a RuntimeException.
    assertThrows(RuntimeException.class, () -> texture.load(gl.gl, notPkm));
  }
}
