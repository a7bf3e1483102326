package com.renvinor.material;

import com.google.protobuf.ByteString;

/**
 * One level of a texture as GlTexture uploads it. For ETC1_RGB8 the data is the whole PKM file; the
 * sampler may be null.
 */
public final class TextureLevel {

  public enum Format {
    LUMINANCE8, RGB8, RGBA8, ETC1_RGB8
  }

  private final int width;
  private final int height;
  private final Format format;
  private final ByteString data;
  private final Sampler sampler;

  public TextureLevel(int width, int height, Format format, ByteString data, Sampler sampler) {
    this.width = width;
    this.height = height;
    this.format = format;
    this.data = data;
    this.sampler = sampler;
  }

  public int width() {
    return width;
  }

  public int height() {
    return height;
  }

  public Format format() {
    return format;
  }

  public ByteString data() {
    return data;
  }

  public Sampler sampler() {
    return sampler;
  }
}
