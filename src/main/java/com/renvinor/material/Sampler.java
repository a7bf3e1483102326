/*
 * Immutable triple of a filter and the wrap modes for the S and T texture axes, fixed in the
 * constructor; GlTextureTest checks which GL parameters GlTexture emits for them.
 */
package com.renvinor.material;

/**
 * How GlTexture filters and wraps a texture.
 */
public final class Sampler {

  public enum Filter {
    NEAREST, BILINEAR, TRILINEAR
  }

  public enum WrapMode {
    CLAMP, REPEAT
  }

  private final Filter filter;
  private final WrapMode wrapS;
  private final WrapMode wrapT;

  public Sampler(Filter filter, WrapMode wrapS, WrapMode wrapT) {
    this.filter = filter;
    this.wrapS = wrapS;
    this.wrapT = wrapT;
  }

  public Filter filter() {
    return filter;
  }

  public WrapMode wrapS() {
    return wrapS;
  }

  public WrapMode wrapT() {
    return wrapT;
  }
}
