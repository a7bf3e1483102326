/*
 * Runnable demonstration of the package's parts in sequence. A Loader subclass loads a model and a
 * mip chain on a worker thread. main polls until both are ready, uploads the chain through
 * GlTexture to a RecordingGl and prints the recorded calls. It then hand-encodes wire bytes with
 * bytes() to parse a MaterialStyle and an Envelope, and finally stops and joins the worker.
 */
package com.renvinor.material;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.renvinor.material.stubs.RecordingGl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A caller's part: loads a model and a mip chain in the background, uploads the chain to the GL10
 * stand-in, then reads a MaterialStyle and an Envelope from bytes.
 */
public final class Example {

  static final class NamedModel implements Model {
    final String name;

    NamedModel(String name) {
      this.name = name;
    }
  }

  static final class Loader extends BackgroundLoader {
    @Override
    protected Model loadModel(long id) {
      return new NamedModel("model " + id);
    }

    /** A square RGBA texture of side 4, filled with the id, down to 1x1 when withMipmaps. */
    @Override
    protected List<TextureLevel> buildTextures(long id, int level, boolean withMipmaps) {
      List<TextureLevel> levels = new ArrayList<TextureLevel>();
      // The loop halves the side from 4. When withMipmaps is false, it stops after the 4x4 level
      // because side == 4 no longer holds. Otherwise it yields 4x4, 2x2 and 1x1, which at 4 bytes
      // per pixel are 64, 16 and 4 bytes.
      for (int side = 4; side >= 1 && (withMipmaps || side == 4); side /= 2) {
        byte[] pixels = new byte[side * side * 4];
        // The cast keeps only the low 8 bits of the id, so id 3 fills every byte with 3.
        Arrays.fill(pixels, (byte) id);
        levels.add(new TextureLevel(side, side, TextureLevel.Format.RGBA8,
            ByteString.copyFrom(pixels), null));
      }
      return levels;
    }
  }

  /** Writes fields with CodedOutputStream; each writer is one field. */
  interface Fields {
    void write(CodedOutputStream output) throws IOException;
  }

  static ByteString bytes(Fields fields) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    CodedOutputStream output = CodedOutputStream.newInstance(out);
    fields.write(output);
    // CodedOutputStream buffers internally, so it must be flushed before the byte array holds
    // everything written.
    output.flush();
    return ByteString.copyFrom(out.toByteArray());
  }

  public static void main(String[] args) throws Exception {
    Loader loader = new Loader();
    Thread worker = new Thread(loader);
    worker.start();
    loader.requestModel(7);
    loader.requestTexture(3, 0, true);
    // Both results must be present before use, because getModel and getTexture return null until
    // the worker has stored them.
    while (loader.getModel(7) == null || loader.getTexture(3, 0) == null) {
      Thread.sleep(10);
    }
    System.out.println("loaded " + ((NamedModel) loader.getModel(7)).name);

    RecordingGl gl = new RecordingGl();
    GlTexture texture = new GlTexture();
    // getTexture(3, 0) returns the whole chain, which is passed to loadMipmaps as is.
    texture.loadMipmaps(gl.gl, loader.getTexture(3, 0));
    for (String call : gl.calls) {
      System.out.println("gl " + call);
    }
    System.out.println("data size " + texture.getDataSize());

    // Fields 1 to 3 as floats match Color's tags 13, 21 and 29; the encoded Color then goes inside
    // the style as length-delimited field 4.
    ByteString color = bytes(o -> { o.writeFloat(1, 0.8f); o.writeFloat(2, 0.4f); o.writeFloat(3, 0.2f); });
    MaterialStyle style = MaterialStyle.newBuilder().mergeFrom(bytes(o -> {
      o.writeString(1, "brick");
      o.writeEnum(2, MaterialStyle.ShadingModel.LAMBERT.getNumber());
      o.writeBytes(4, color);
      o.writeEnum(6, MaterialStyle.CullMode.BACK.getNumber());
    })).build();
    Color diffuse = style.getDiffuse();
    System.out.println("style " + style.getName() + " " + style.getShading() + " diffuse "
        + diffuse.getRed() + "," + diffuse.getGreen() + "," + diffuse.getBlue() + " cull "
        + style.getCullMode());

    ByteString first = bytes(o -> o.writeBytes(1, ByteString.copyFromUtf8("head")));
    ByteString second = bytes(o -> o.writeBytes(1, ByteString.copyFromUtf8("body")));
    // Each part is encoded on its own and nested as fields 1 and 2 of the envelope.
    Envelope envelope = Envelope.newBuilder()
        .mergeFrom(bytes(o -> { o.writeBytes(1, first); o.writeBytes(2, second); })).build();
    System.out.println("envelope " + envelope.getFirstPart().getData().toStringUtf8() + " / "
        + envelope.getSecondPart().getData().toStringUtf8());

    // stop lets the worker's run method return, and join waits for that.
    loader.stop();
    worker.join();
  }
}
